package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The home screen's and settings' calls of the stand-in server: app version, the user's profile,
 * the company settings cached at start, push registration, taxi cities and logout.
 */
final class HomeEndpoints {
    static final int LOGIN_EXPIRED = 1002;
    static final String LOGIN_EXPIRED_MSG = "登录已过期，请重新登录";

    private HomeEndpoints() {
    }

    static void install(StandInServer s) {
        s.on("common_1_1/GetAppVersion/api/", r -> appVersion(s));
        s.on("account_1_4/GetUserLoginInfo/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(LOGIN_EXPIRED, LOGIN_EXPIRED_MSG);
            }
            JsonObject corp = s.find("corps", "corpId", str(user, "corpId"));
            JsonObject settings = corpSettings(s, user);
            JsonObject answer = ok();
            answer.addProperty("uid", str(user, "userName"));
            answer.addProperty("realName", str(user, "realName"));
            answer.addProperty("corpID", str(user, "corpId"));
            answer.addProperty("corpName", corp == null ? null : str(corp, "corpName"));
            answer.addProperty("policyName", settings == null ? null : str(settings, "policyName"));
            answer.addProperty("defaultCostCenter", user.has("defaultCostCenter") ? user.get("defaultCostCenter").getAsInt() : 0);
            ProfileEndpoints.addProfile(s, user, answer);
            return answer;
        });
        s.on("account_1_0/GetCorpInfo/api/", r -> withSettings(s, r, (user, settings) -> {
            JsonObject answer = ok();
            answer.addProperty("htlDisplayPay", settings.get("htlDisplayPay").getAsBoolean());
            return answer;
        }));
        s.on("account_1_4/GetCorpNoteToolTip/api/", r -> withSettings(s, r, (user, settings) -> {
            JsonObject answer = ok();
            answer.add("NoteToolTips", settings.getAsJsonArray("noteToolTips").deepCopy());
            return answer;
        }));
        s.on("account_1_4/GetSourceMode/api/", r -> withSettings(s, r, (user, settings) -> {
            JsonObject answer = ok();
            String code = str(settings, "appCodeUrl");
            answer.addProperty("appCodeUrl", code == null || code.isEmpty() ? "" : baseUrl() + code);
            JsonObject mode = new JsonObject();
            mode.addProperty("sourceTel", str(settings, "sourceTel"));
            answer.add("sourceDTOMode", mode);
            return answer;
        }));
        // The code picture of a company whose settings hand out this address: three corner squares and the id.
        s.onFiles("qr/", path -> {
            JsonObject settings = s.find("corpSettings", "appCodeUrl", path);
            return settings == null ? null : StandInServer.picture(160, 160, "png", g -> {
                for (int[] at : new int[][] {{8, 8}, {104, 8}, {8, 104}}) {
                    g.fillRect(at[0], at[1], 48, 48);
                    g.clearRect(at[0] + 8, at[1] + 8, 32, 32);
                    g.fillRect(at[0] + 16, at[1] + 16, 16, 16);
                }
                g.drawString(str(settings, "corpId"), 100, 130);
            });
        });
        // The installer of a release: a small file holding the release's description.
        s.onFiles("apk/", path -> {
            JsonObject release = s.find("appReleases", "url", path);
            return release == null ? null : release.toString().getBytes(StandardCharsets.UTF_8);
        });
        s.on("account_1_3/YunBaRegisterClient/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(LOGIN_EXPIRED, LOGIN_EXPIRED_MSG);
            }
            String clientId = str(r, "clientId") != null ? str(r, "clientId") : str(user, "userName");
            for (JsonElement e : s.array("pushClients")) {
                JsonObject c = e.getAsJsonObject();
                if (clientId.equals(str(c, "clientId")) && str(user, "userName").equals(str(c, "userName"))) {
                    return ok();
                }
            }
            JsonObject client = new JsonObject();
            client.addProperty("userName", str(user, "userName"));
            client.addProperty("clientId", clientId);
            s.array("pushClients").add(client);
            return ok();
        });
        s.on("account_1_1/GetCorpCost/api/", r -> withSettings(s, r, (user, settings) -> {
            JsonObject answer = ok();
            answer.addProperty("corpId", str(user, "corpId"));
            answer.addProperty("costBearer", str(settings, "costBearer"));
            return answer;
        }));
        s.on("taxi_1_0/GetTaxiCityList/api/", r -> {
            if (s.sessionUser(r) == null) {
                return fail(LOGIN_EXPIRED, LOGIN_EXPIRED_MSG);
            }
            JsonObject answer = ok();
            answer.add("cities", s.array("taxiCities").deepCopy());
            return answer;
        });
        s.on("account_1_1/Logout/api/", r -> {
            String token = str(r, "authTkn") != null ? str(r, "authTkn") : str(r, "token");
            if (token == null || s.sessions.remove(token) == null) {
                return fail(LOGIN_EXPIRED, LOGIN_EXPIRED_MSG);
            }
            return ok();
        });
    }

    /** The newest release as the new version, and the release marked current (code 0 when none is). */
    static JsonObject appVersion(StandInServer s) {
        JsonObject newest = null;
        JsonObject current = null;
        for (JsonElement e : s.array("appReleases")) {
            JsonObject release = e.getAsJsonObject();
            if (newest == null || release.get("code").getAsInt() > newest.get("code").getAsInt()) {
                newest = release;
            }
            if (release.has("current") && release.get("current").getAsBoolean()) {
                current = release;
            }
        }
        if (newest == null) {
            return fail(2001, "没有可用的版本");
        }
        JsonObject answer = ok();
        answer.addProperty("mTMC_AndroidNewVersion", str(newest, "name"));
        answer.addProperty("mTMC_AndroidNewVersionCode", newest.get("code").getAsInt());
        answer.addProperty("mTMC_AndroidNewVersionUrl", baseUrl() + str(newest, "url"));
        answer.addProperty("mTMC_AndroidNewVersionExplain", str(newest, "explain"));
        answer.addProperty("mTMC_AndroidCurrentVersion", current == null ? "" : str(current, "name"));
        answer.addProperty("mTMC_AndroidCurrentVersionCode", current == null ? 0 : current.get("code").getAsInt());
        return answer;
    }

    interface SettingsCall {
        JsonObject answer(JsonObject user, JsonObject settings);
    }

    /** Runs the call for a logged-in user whose company has settings. */
    static JsonObject withSettings(StandInServer s, JsonObject request, SettingsCall call) {
        JsonObject user = s.sessionUser(request);
        if (user == null) {
            return fail(LOGIN_EXPIRED, LOGIN_EXPIRED_MSG);
        }
        JsonObject settings = corpSettings(s, user);
        if (settings == null) {
            return fail(2002, "未找到公司设置");
        }
        return call.answer(user, settings);
    }

    static JsonObject corpSettings(StandInServer s, JsonObject user) {
        return s.find("corpSettings", "corpId", str(user, "corpId"));
    }

    /** Where the server is reached, so the links it hands out point back at it. */
    static String baseUrl() {
        String base = System.getProperty("obderel.api.url", "http://localhost:8080/");
        return base.endsWith("/") ? base : base + "/";
    }
}
