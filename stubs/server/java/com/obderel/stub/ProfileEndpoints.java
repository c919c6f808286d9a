package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile calls of the stand-in server: the profile part of the user's info (collection
 * "profiles": birthDate, cards, defaultCostCenter, by userName), the cost centres of the user's company ("costCenters",
 * shared with the picker), the login-mobile change by SMS code, the saved contacts (the picker's
 * "passengers"), delivery addresses ("delivers") and the corp's notices ("announcements").
 */
final class ProfileEndpoints {
    static final long RESEND_MILLIS = 60_000L;
    static final long CODE_LIFE_MILLIS = 10 * 60_000L;
    static final String MOBILE = "1\\d{10}";

    private ProfileEndpoints() {
    }

    interface UserCall {
        JsonObject handle(JsonObject user, JsonObject request);
    }

    /** The call for a logged-in user only. */
    static void onUser(StandInServer s, String path, UserCall call) {
        s.on(path, r -> {
            JsonObject user = s.sessionUser(r);
            return user == null ? fail(1002, "登录已过期，请重新登录") : call.handle(user, r);
        });
    }

    static JsonObject profile(StandInServer s, JsonObject user) {
        JsonObject profile = s.find("profiles", "userName", str(user, "userName"));
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("userName", str(user, "userName"));
            profile.add("cards", new JsonArray());
            s.array("profiles").add(profile);
        }
        return profile;
    }

    static boolean validCard(String type, String number) {
        return number != null && ("1".equals(type) ? number.matches("\\d{17}[\\dXx]") : number.matches("[A-Za-z0-9]{5,20}"));
    }

    /** Whether the cost centre belongs to the user's company. */
    static boolean mayCharge(StandInServer s, JsonObject user, int costCenterId) {
        for (JsonElement e : s.array("costCenters")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("CostCenterListId").getAsInt() == costCenterId && str(user, "corpId").equals(str(c, "corpId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The profile part of the user info answer (account_1_4/GetUserLoginInfo/api/, served by
     * HomeEndpoints): mobile, birth date, ID cards, default cost centre and the corp-pay flags.
     */
    static void addProfile(StandInServer s, JsonObject user, JsonObject answer) {
        JsonObject profile = profile(s, user);
        answer.addProperty("mobile", str(user, "mobile"));
        answer.addProperty("birthDate", str(profile, "birthDate"));
        if (profile.has("defaultCostCenter")) {
            answer.addProperty("defaultCostCenter", profile.get("defaultCostCenter").getAsInt());
        }
        answer.add("cards", profile.getAsJsonArray("cards").deepCopy());
        JsonObject rules = s.find("corpPaySettings", "corpId", str(user, "corpId"));
        boolean corpPay = rules != null && (PayEndpoints.flag(rules, "preDeposit") || PayEndpoints.flag(rules, "creditConsume"));
        for (String key : new String[]{"canUserCorpPay", "fCanUseCorpPay", "hCanUseCorpPay", "tCanUseCorpPay"}) {
            answer.addProperty(key, corpPay ? 1 : 0);
        }
    }

    static void install(StandInServer s) {
        Map<String, Long> codeSentAt = new HashMap<>();

        onUser(s, "account_1_3/GetCostCenterList/api/", (user, r) -> {
            String uid = str(user, "userName");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.array("costCenters")) {
                JsonObject c = e.getAsJsonObject();
                if (mayCharge(s, user, c.get("CostCenterListId").getAsInt())) {
                    JsonObject item = new JsonObject();
                    item.add("CostCenterListId", c.get("CostCenterListId"));
                    item.add("CostCenterListName", c.get("CostCenterListName"));
                    mine.add(item);
                }
            }
            JsonObject maps = new JsonObject();
            maps.add(uid, mine);
            JsonObject answer = ok();
            answer.add("maps", maps);
            return answer;
        });

        onUser(s, "account_1_3/UpdatePersonalInformation/api/", (user, r) -> {
            JsonObject profile = profile(s, user);
            String birthDate = str(r, "birthDate");
            if (birthDate == null || !birthDate.matches("(19|20)\\d{2}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])")) {
                return fail(2001, "出生日期格式不正确");
            }
            JsonArray cards = r.has("cards") ? r.getAsJsonArray("cards") : new JsonArray();
            List<String> types = new ArrayList<>();
            for (JsonElement e : cards) {
                JsonObject card = e.getAsJsonObject();
                if (!validCard(str(card, "cardType"), str(card, "cardNumber")) || types.contains(str(card, "cardType"))) {
                    return fail(2002, "证件信息不正确：" + str(card, "cardNumber"));
                }
                types.add(str(card, "cardType"));
            }
            int costCenter = r.has("defaultCostCenter") ? r.get("defaultCostCenter").getAsInt() : 0;
            if (!mayCharge(s, user, costCenter)) {
                return fail(2003, "不能使用该成本中心");
            }
            profile.addProperty("birthDate", birthDate);
            profile.add("cards", cards.deepCopy());
            profile.addProperty("defaultCostCenter", costCenter);
            return ok();
        });

        onUser(s, "account_1_3/AddIDCard/api/", (user, r) -> {
            JsonObject profile = profile(s, user);
            String type = str(r, "cardType");
            String number = str(r, "cardNumber");
            if (!validCard(type, number)) {
                return fail(2002, "证件号码格式不正确");
            }
            for (JsonElement e : profile.getAsJsonArray("cards")) {
                if (type.equals(str(e.getAsJsonObject(), "cardType"))) {
                    return fail(2004, "已有该类型的证件");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardType", type);
            card.addProperty("cardNumber", number);
            card.addProperty("isDefault", profile.getAsJsonArray("cards").size() == 0 ? "T" : "F");
            profile.getAsJsonArray("cards").add(card);
            return ok();
        });

        onUser(s, "account_1_2/GetCodeByLoginMobile/api/", (user, r) -> {
            String mobile = str(r, "mobile");
            if (mobile == null || !mobile.matches(MOBILE) || !mobile.equals(str(user, "mobile"))) {
                return fail(2101, "手机号码与账户不符");
            }
            Long last = codeSentAt.get(mobile);
            long now = System.currentTimeMillis();
            if (last != null && now - last < RESEND_MILLIS) {
                return fail(2102, "验证码已发送，请60秒后再试");
            }
            s.sendSmsCode(mobile);
            codeSentAt.put(mobile, now);
            return ok();
        });

        onUser(s, "account_1_2/UpdateMobileByOldNumber/api/", (user, r) -> {
            String mobile = str(user, "mobile");
            String code = s.smsCodes.get(mobile);
            Long sent = codeSentAt.get(mobile);
            if (!mobile.equals(str(r, "mobile")) || code == null || !code.equals(str(r, "code"))
                    || sent == null || System.currentTimeMillis() - sent > CODE_LIFE_MILLIS) {
                return fail(2103, "验证码错误或已过期");
            }
            String newMobile = str(r, "newMobile");
            if (newMobile == null || !newMobile.matches(MOBILE)) {
                return fail(2104, "手机号码格式不正确");
            }
            if (s.user(newMobile) != null) {
                return fail(2105, "该手机号码已被使用");
            }
            s.smsCodes.remove(mobile);
            codeSentAt.remove(mobile);
            user.addProperty("mobile", newMobile);
            return ok();
        });

        onUser(s, "account_1_1/GetContact/api/", (user, r) -> {
            if (!str(user, "corpId").equals(str(r, "corpId"))) {
                return fail(2201, "公司信息不符");
            }
            JsonArray results = new JsonArray();
            for (JsonElement e : s.array("passengers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(user, "userName").equals(str(p, "owner"))) {
                    JsonObject contact = new JsonObject();
                    for (String key : new String[]{"id", "userName", "fullENName"}) {
                        contact.addProperty(key, str(p, key));
                    }
                    results.add(contact);
                }
            }
            JsonObject answer = ok();
            answer.add("results", results);
            return answer;
        });

        onUser(s, "account_1_1/DeleteMemberPassenger/api/", (user, r) ->
                remove(s, "passengers", owned(s, "passengers", str(r, "passengerId"), user), "联系人不存在"));

        onUser(s, "account_1_1/GetMemberDeliverList/api/", (user, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("delivers")) {
                if (str(user, "userName").equals(str(e.getAsJsonObject(), "owner"))) {
                    list.add(e.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.add("deliverList", list);
            return answer;
        });

        onUser(s, "account_1_1/SaveDeliver/api/", (user, r) -> {
            JsonObject d = r.has("deliver") ? r.getAsJsonObject("deliver") : null;
            if (d == null || str(d, "receiver") == null || str(d, "address") == null || str(d, "mobile") == null || !str(d, "mobile").matches(MOBILE)) {
                return fail(2301, "地址信息不完整");
            }
            JsonObject stored = str(d, "id") == null ? null : owned(s, "delivers", str(d, "id"), user);
            if (str(d, "id") != null && stored == null) {
                return fail(2302, "地址不存在");
            }
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("id", "D" + s.randomText("0123456789", 8));
                stored.addProperty("owner", str(user, "userName"));
                s.array("delivers").add(stored);
            }
            for (String key : new String[]{"receiver", "mobile", "address"}) {
                stored.addProperty(key, str(d, key));
            }
            return ok();
        });

        onUser(s, "account_1_1/DeleteDeliver/api/", (user, r) ->
                remove(s, "delivers", owned(s, "delivers", str(r, "deliverId"), user), "地址不存在"));

        onUser(s, "common_1_1/GetAnnouncement/api/", (user, r) -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement e : s.array("announcements")) {
                if (str(user, "corpId").equals(str(e.getAsJsonObject(), "corpId"))) {
                    notices.add(e.getAsJsonObject());
                }
            }
            notices.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
            JsonArray list = new JsonArray();
            notices.forEach(n -> list.add(n.deepCopy()));
            JsonObject answer = ok();
            answer.add("announcements", list);
            return answer;
        });
    }

    /** The element of the collection with that id that belongs to the user, or null. */
    static JsonObject owned(StandInServer s, String collection, String id, JsonObject user) {
        JsonObject item = s.find(collection, "id", id);
        return item != null && str(user, "userName").equals(str(item, "owner")) ? item : null;
    }

    static JsonObject remove(StandInServer s, String collection, JsonObject item, String unknown) {
        if (item == null) {
            return fail(2205, unknown);
        }
        s.array(collection).remove(item);
        return ok();
    }
}
