package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment calls of the stand-in server: payment methods, corporate pay info, SMS codes, pay
 * password check and change, and direct pay. Orders live in the collection "orders" (orderNo,
 * orderType, amount, status "unpaid"/"paid", paid, payMode, userName); the corp's pay rules in
 * "corpPaySettings"; balances in "corps" (preDepositBalance, creditLeft).
 */
final class PayEndpoints {
    static final long RESEND_MILLIS = 60_000L;

    private PayEndpoints() {
    }

    static void install(StandInServer s) {
        Map<String, Integer> codeTypes = new HashMap<>();
        Map<String, Long> sentAt = new HashMap<>();
        // Users just checked: whether the pay password and whether an SMS code was checked.
        Map<String, boolean[]> passwordChecked = new HashMap<>();

        s.on("MobilePay/GetPaymentMethod", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject rules = s.find("corpPaySettings", "corpId", str(user, "corpId"));
            JsonObject answer = ok();
            String source = str(r, "tradeSource");
            boolean corp = rules != null && "PUB".equals(str(r, "expensesType"))
                    && (source == null || contains(rules, "corpPaySources", source));
            answer.addProperty("isSuccess", "T");
            answer.addProperty("errorMsg", "操作成功");
            answer.addProperty("isSupportPreDeposit", corp && flag(rules, "preDeposit"));
            answer.addProperty("isSupportCreditConsume", corp && flag(rules, "creditConsume"));
            answer.addProperty("isSupportThirdParty", rules == null || flag(rules, "thirdParty"));
            for (String key : new String[]{"preDepositSMS", "preDepositPassword", "creditConsumeSMS", "creditConsumePassword"}) {
                answer.addProperty(key, rules != null && flag(rules, key));
            }
            return answer;
        });

        s.on("account_1_1/GetCorpPayInfo/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            String mobile = receiveMobile(user);
            JsonObject answer = ok();
            answer.addProperty("hasMobile", mobile != null);
            answer.addProperty("receiveMobile", mobile);
            answer.addProperty("hasPayPwd", str(user, "payPassword") != null);
            return answer;
        });

        s.on("MobilePay/GetSmsCode", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            int codeType = r.has("codeType") ? r.get("codeType").getAsInt() : 0;
            String phone = codeType == 4 ? str(r, "phone") : receiveMobile(user);
            if (phone == null) {
                return refused("您还没有绑定手机号码");
            }
            if (!phone.matches("1\\d{10}")) {
                return refused("手机号码格式不正确");
            }
            Long last = sentAt.get(phone);
            long now = System.currentTimeMillis();
            if (last != null && now - last < RESEND_MILLIS) {
                return refused("验证码已发送，请60秒后再试");
            }
            s.sendSmsCode(phone);
            codeTypes.put(phone, codeType);
            sentAt.put(phone, now);
            return success();
        });

        s.on("MobilePay/CheckPayPwd", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            String password = str(user, "payPassword");
            String smsCode = str(r, "smsCode");
            // An empty password goes with a code alone; the pay rules then decide at direct pay.
            boolean withPassword = smsCode == null || !"".equals(str(r, "password"));
            if (withPassword && (password == null || !password.equals(str(r, "password")))) {
                return refused("支付密码错误");
            }
            if (smsCode != null) {
                String mobile = receiveMobile(user);
                if (!codeMatches(s, codeTypes, mobile, 2, smsCode)) {
                    return refused("短信验证码错误");
                }
                s.smsCodes.remove(mobile);
            }
            passwordChecked.put(str(user, "userName"), new boolean[]{withPassword, smsCode != null});
            return success();
        });

        s.on("MobilePay/ChangePaymentPwd", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            String phone = str(r, "phone");
            int operationType = r.has("operationType") ? r.get("operationType").getAsInt() : 0;
            int codeType = operationType == 2 ? 4 : 3;
            if (operationType != 2 && (phone == null || !phone.equals(receiveMobile(user)))) {
                return refused("手机号码与账户不符");
            }
            if (!codeMatches(s, codeTypes, phone, codeType, str(r, "SmsCode"))) {
                return refused("短信验证码错误");
            }
            String newPassword = str(r, "newPassword");
            if (newPassword == null || newPassword.length() < 6) {
                return refused("支付密码至少6位");
            }
            s.smsCodes.remove(phone);
            if (operationType == 2) {
                user.addProperty("receiveMobile", phone);
            }
            user.addProperty("payPassword", newPassword);
            return success();
        });

        s.on("MobilePay/MobileDirectPay", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            String payMode = str(r, "payMode");
            List<JsonObject> orders = new ArrayList<>();
            double sum = 0;
            for (String no : String.valueOf(str(r, "orderNo")).split(",")) {
                JsonObject order = s.find("orders", "orderNo", no.trim());
                if (order == null || !str(user, "userName").equals(str(order, "userName"))) {
                    return refused("订单不存在：" + no);
                }
                if (order.has("paid") && order.get("paid").getAsBoolean()) {
                    return refused("订单已支付：" + no);
                }
                orders.add(order);
                sum += order.get("amount").getAsDouble();
            }
            if ("Alipay".equals(payMode)) {
                JsonObject answer = success();
                answer.addProperty("AliPayUrl", alipayOrderString(str(r, "orderNo"), orders, sum));
                return answer;
            }
            String balanceKey;
            String shortMessage;
            if ("PreDeposit".equals(payMode)) {
                balanceKey = "preDepositBalance";
                shortMessage = "公司预存款余额不足";
            } else if ("CreditConsume".equals(payMode)) {
                balanceKey = "creditLeft";
                shortMessage = "公司授信额度不足";
            } else {
                return refused("不支持的支付方式");
            }
            boolean[] checked = passwordChecked.remove(str(user, "userName"));
            JsonObject rules = s.find("corpPaySettings", "corpId", str(user, "corpId"));
            String mode = "PreDeposit".equals(payMode) ? "preDeposit" : "creditConsume";
            if (checked == null || rules != null && (flag(rules, mode + "SMS") && !checked[1]
                    || flag(rules, mode + "Password") && !checked[0])) {
                return refused("请先验证支付密码和短信验证码");
            }
            JsonObject corp = s.find("corps", "corpId", str(user, "corpId"));
            double balance = corp == null || !corp.has(balanceKey) ? 0 : corp.get(balanceKey).getAsDouble();
            if (balance < sum) {
                return refused(shortMessage);
            }
            corp.addProperty(balanceKey, balance - sum);
            for (JsonObject order : orders) {
                order.addProperty("paid", true);
                order.addProperty("status", "paid");
                order.addProperty("payMode", payMode);
            }
            return success();
        });
    }

    static JsonObject success() {
        JsonObject answer = ok();
        answer.addProperty("isSuccess", "T");
        return answer;
    }

    /** A call the server handled but refused: result "0", isSuccess "F" and the reason. */
    static JsonObject refused(String message) {
        JsonObject answer = ok();
        answer.addProperty("isSuccess", "F");
        answer.addProperty("errorMsg", message);
        return answer;
    }

    static String receiveMobile(JsonObject user) {
        String mobile = str(user, "receiveMobile");
        return mobile != null ? mobile : str(user, "mobile");
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static boolean contains(JsonObject o, String key, String value) {
        if (!o.has(key)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean codeMatches(StandInServer s, Map<String, Integer> codeTypes, String mobile, int codeType, String code) {
        return mobile != null && code != null && code.equals(s.smsCodes.get(mobile))
                && Integer.valueOf(codeType).equals(codeTypes.get(mobile));
    }

    /** The wallet's order string: the trade word and 订单号：<orderNo> right before "&notify_url. */
    static String alipayOrderString(String orderNo, List<JsonObject> orders, double sum) {
        int type = orders.get(0).get("orderType").getAsInt();
        String word = type == 1 ? "机票" : type == 2 ? "酒店" : type == 3 ? "火车票" : "用车";
        return "partner=\"2088000000000000\"&seller_id=\"pay@travel.example\"&out_trade_no=\"" + orderNo.replace(",", "_")
                + "\"&subject=\"" + word + "\"&total_fee=\"" + String.format("%.2f", sum)
                + "\"&body=\"" + word + "订单号：" + orderNo
                + "\"&notify_url=\"https%3A%2F%2Fpay.travel.example%2Fnotify\"&service=\"mobile.securitypay.pay\"";
    }
}
