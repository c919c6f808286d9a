package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Traveller picker calls: company staff and saved passengers (paged, keyword-filtered), saving a
 * passenger, the travel policy of the chosen travellers, and the company's cost centres.
 */
final class PickerEndpoints {
    private PickerEndpoints() {
    }

    static void install(StandInServer s) {
        s.on("account_1_2/GetCorpStaff/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            List<JsonObject> staff = new ArrayList<>();
            for (JsonElement e : s.array("staff")) {
                JsonObject person = e.getAsJsonObject();
                if (str(user, "corpId").equals(str(person, "corpId")) && matches(person, str(r, "keyword"))) {
                    staff.add(person);
                }
            }
            return page(staff, r, "stuffs");
        });
        s.on("account_1_3/SearchPassengersByPage/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            List<JsonObject> passengers = new ArrayList<>();
            for (JsonElement e : s.array("passengers")) {
                JsonObject person = e.getAsJsonObject();
                if (str(user, "userName").equals(str(person, "owner")) && matches(person, str(r, "keyword"))) {
                    passengers.add(person);
                }
            }
            // newest first: the client selects the first result after an add
            passengers.sort((a, b) -> Long.compare(b.get("addedAt").getAsLong(), a.get("addedAt").getAsLong()));
            return page(passengers, r, "results");
        });
        s.on("account_1_1/SavePassengerList/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonArray given = r.has("passengers") ? r.getAsJsonArray("passengers") : new JsonArray();
            if (given.size() == 0) {
                return fail(1101, "请填写旅客信息");
            }
            JsonArray saved = s.array("passengers");
            for (JsonElement e : given) {
                JsonObject person = e.getAsJsonObject();
                if (blank(str(person, "userName")) && blank(str(person, "fullENName"))) {
                    return fail(1102, "旅客姓名不能为空");
                }
            }
            for (JsonElement e : given) {
                JsonObject in = e.getAsJsonObject();
                // A passenger given with the id of one of the user's own is updated in place.
                JsonObject known = s.find("passengers", "id", str(in, "id"));
                if (known != null && str(user, "userName").equals(str(known, "owner"))) {
                    known.addProperty("userName", str(in, "userName") == null ? "" : str(in, "userName"));
                    known.addProperty("fullENName", str(in, "fullENName"));
                    continue;
                }
                long next = 0;
                for (JsonElement p : saved) {
                    next = Math.max(next, p.getAsJsonObject().get("addedAt").getAsLong());
                }
                JsonObject person = new JsonObject();
                person.addProperty("id", "P" + String.format("%03d", saved.size() + 1) + "-" + (next + 1));
                person.addProperty("owner", str(user, "userName"));
                person.addProperty("userName", str(in, "userName") == null ? "" : str(in, "userName"));
                person.addProperty("fullENName", str(in, "fullENName"));
                person.addProperty("addedAt", next + 1);
                saved.add(person);
            }
            return ok();
        });
        s.on("account_1_1/GetCorpPolicy/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            String product = str(r, "productType");
            String key = "Flight".equals(product) ? "flight" : "Hotel".equals(product) ? "hotel" : "Train".equals(product) ? "train" : null;
            if (key == null) {
                return fail(1201, "产品类型错误");
            }
            JsonArray ids = r.has("passengerIds") && r.get("passengerIds").isJsonArray() ? r.getAsJsonArray("passengerIds") : new JsonArray();
            if (ids.size() == 0) {
                return fail(1202, "请选择出行人");
            }
            JsonObject policy = policyOf(s, user, ids.get(0).isJsonNull() ? null : ids.get(0).getAsString());
            if (policy == null) {
                return fail(1203, "公司未设置差旅标准");
            }
            JsonObject flight = policy.getAsJsonObject("flight");
            JsonObject train = policy.getAsJsonObject("train");
            JsonObject answer = ok();
            answer.addProperty("policyName", str(policy, "policyName"));
            answer.addProperty("isFltBooking", flight.get("canBook").getAsBoolean());
            answer.addProperty("isHotelBooking", policy.getAsJsonObject("hotel").get("canBook").getAsBoolean());
            answer.addProperty("isTrainBooking", train.get("canBook").getAsBoolean());
            answer.addProperty("isNeedFltRC", str(flight, "needRc"));
            answer.addProperty("insuranceRc", str(flight, "insuranceRc"));
            answer.addProperty("isTrainNeedRC", str(train, "needRc"));
            for (String seat : new String[]{"gSeat", "dSeat", "commonSeat", "trainReason"}) {
                answer.addProperty(seat, str(train, seat));
            }
            answer.add("rules", policy.getAsJsonObject(key).getAsJsonArray("rules").deepCopy());
            return answer;
        });
        s.on("account_1_1/GetPublicCorpCostCenterInfo/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonArray centers = new JsonArray();
            for (JsonElement e : s.array("costCenters")) {
                if (str(user, "corpId").equals(str(e.getAsJsonObject(), "corpId"))) {
                    centers.add(e.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.add("costCenterModels", centers);
            JsonObject answer = ok();
            answer.add("modelCenterResult", result);
            return answer;
        });
    }

    /** The policy of a staff member, or the company default for anyone else. */
    static JsonObject policyOf(StandInServer s, JsonObject user, String personId) {
        JsonObject staff = s.find("staff", "id", personId);
        String policyId = staff != null && str(user, "corpId").equals(str(staff, "corpId")) ? str(staff, "policyId") : null;
        for (JsonElement e : s.array("policies")) {
            JsonObject policy = e.getAsJsonObject();
            if (!str(user, "corpId").equals(str(policy, "corpId"))) {
                continue;
            }
            if (policyId != null ? policyId.equals(str(policy, "policyId")) : policy.has("isDefault") && policy.get("isDefault").getAsBoolean()) {
                return policy;
            }
        }
        return null;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static boolean matches(JsonObject person, String keyword) {
        if (blank(keyword)) {
            return true;
        }
        String k = keyword.trim().toLowerCase();
        String name = str(person, "userName");
        String en = str(person, "fullENName");
        return (name != null && name.toLowerCase().contains(k)) || (en != null && en.toLowerCase().contains(k));
    }

    /** Page pageNumber (from 1) of pageSize rows, with the number of pages. */
    static JsonObject page(List<JsonObject> rows, JsonObject request, String listName) {
        int size = request.has("pageSize") ? Math.max(1, request.get("pageSize").getAsInt()) : 50;
        int number = request.has("pageNumber") ? Math.max(1, request.get("pageNumber").getAsInt()) : 1;
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "userName", "login", "fullENName"}) {
                row.addProperty(field, str(rows.get(i), field));
            }
            list.add(row);
        }
        JsonObject answer = ok();
        answer.add(listName, list);
        answer.addProperty("totalPages", (rows.size() + size - 1) / size);
        return answer;
    }
}
