package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonObject;

import java.awt.Font;
import java.util.Base64;

/** Login, token, password and corporate-application calls of the stand-in server. */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void install(StandInServer s) {
        s.on("account_1_1/login/api/", r -> {
            JsonObject user = s.user(str(r, "userName"));
            if (user == null || !str(user, "password").equals(str(r, "password"))) {
                return fail(1001, "用户名或密码错误");
            }
            JsonObject answer = ok();
            answer.addProperty("token", s.newToken(str(user, "userName")));
            answer.addProperty("userName", str(user, "userName"));
            return answer;
        });
        s.on("account_1_1/CheckToken/api/", r -> s.sessionUser(r) == null ? fail(1002, "登录已过期，请重新登录") : ok());
        s.on("account_1_1/ChangePassword/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            if (!str(user, "password").equals(str(r, "oldPassword"))) {
                return fail(1003, "原密码错误");
            }
            user.addProperty("password", str(r, "newPassword"));
            return ok();
        });
        s.on("account_1_1/ForgetPassword/api/", r -> {
            JsonObject user = s.user(str(r, "account"));
            if (user == null) {
                return fail(1004, "账号不存在");
            }
            s.sendSmsCode(str(user, "mobile"));
            return ok();
        });
        s.on("account_1_2/ResertPassword/api/", r -> {
            String mobile = str(r, "mobile");
            JsonObject user = s.user(mobile);
            String code = s.smsCodes.get(mobile);
            if (user == null || code == null || !code.equals(str(r, "code"))) {
                return fail(1005, "验证码错误");
            }
            s.smsCodes.remove(mobile);
            user.addProperty("password", str(r, "newPassword"));
            return ok();
        });
        s.on("account_1_4/GetCorpRegImageCode/api/", r -> {
            String code = s.randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
            // Kept in the state by client key, as the picture shows it: a new picture replaces the old code.
            JsonObject drawn = s.find("corpRegImageCodes", "clientKey", str(r, "clientKey"));
            if (drawn == null) {
                drawn = new JsonObject();
                drawn.addProperty("clientKey", str(r, "clientKey"));
                s.array("corpRegImageCodes").add(drawn);
            }
            drawn.addProperty("code", code);
            JsonObject answer = ok();
            answer.addProperty("imageCode", drawCode(code));
            return answer;
        });
        s.on("account_1_4/GenCorpRegCodeNew/api/", r -> {
            String expected = str(s.find("corpRegImageCodes", "clientKey", str(r, "clientKey")), "code");
            if (expected == null || !expected.equalsIgnoreCase(str(r, "imageCode"))) {
                return fail(1006, "图片验证码错误");
            }
            s.sendSmsCode(str(r, "mobile"));
            return ok();
        });
        s.on("account_1_4/CreateCorpRegInfo/api/", r -> {
            String mobile = str(r, "mobile");
            String code = mobile == null ? null : s.smsCodes.get(mobile);
            if (code == null || !code.equals(str(r, "smsCode"))) {
                return fail(1005, "验证码错误");
            }
            if (str(r, "companyName") == null || str(r, "contactName") == null) {
                return fail(1007, "请填写完整的申请信息");
            }
            s.smsCodes.remove(mobile);
            s.array("corpApplications").add(r);
            return ok();
        });
    }

    /** The picture code drawn small (30 x 10, as the app enlarges it), as Base64 PNG text. */
    static String drawCode(String code) {
        return Base64.getEncoder().encodeToString(StandInServer.picture(30, 10, "png", g -> {
            g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 11));
            g.drawString(code, 1, 9);
        }));
    }
}
