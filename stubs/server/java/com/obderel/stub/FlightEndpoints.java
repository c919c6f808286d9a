package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The flight order calls the order screens reach: one order, cancel, return of some passengers'
 * tickets, the change options of a date, a change application, and the approval id of an order.
 * Orders live in "flightOrders" (seed flight.json); status 1 unpaid, 2 ticketed, 3 cancelled,
 * 4 all tickets returned. Schedules for changes live in "flightSchedules" (route and date).
 * Each unpaid order, and each unpaid change fee, is a payable record of the payment calls'
 * collection "orders" (orderNo = the order id; orderType 1 order, 2 change fee): a payment
 * recorded there makes the order ticketed, or the change paid. Approvals live in "approvals"
 * (orderList names the orders); an order with an approvalID gets its approval there if missing.
 */
final class FlightEndpoints {
    static final int UNPAID = 1;
    static final int TICKETED = 2;
    static final int CANCELLED = 3;
    static final int RETURNED = 4;
    /** Share of a returned ticket's price that the airline keeps. */
    static final double RETURN_FEE_RATE = 0.1;

    private FlightEndpoints() {
    }

    static void install(StandInServer s) {
        for (JsonElement e : s.array("flightOrders")) {
            JsonObject order = e.getAsJsonObject();
            // A payable record the payment calls' own seed holds for this number is kept as it is.
            if (status(order) == UNPAID && s.find("orders", "orderNo", str(order, "id")) == null) {
                addPayable(s, order, 1, order.get("amount").getAsDouble(), null);
            }
            for (JsonElement c : order.getAsJsonArray("changes")) {
                JsonObject change = c.getAsJsonObject();
                if (!change.get("paid").getAsBoolean()) {
                    addPayable(s, order, 2, change.get("fee").getAsDouble(), str(change, "changeId"));
                }
            }
            if (order.has("approvalID") && s.find("approvals", "approvalID", str(order, "approvalID")) == null) {
                JsonObject approval = new JsonObject();
                approval.addProperty("approvalID", order.get("approvalID").getAsInt());
                approval.addProperty("approvalType", "flight");
                approval.addProperty("applicant", str(order, "userName"));
                approval.addProperty("approver", "lisi");
                approval.addProperty("status", 0);
                approval.addProperty("reason", order.get("fromCity").getAsString() + "出差");
                JsonArray orderList = new JsonArray();
                orderList.add(str(order, "id"));
                approval.add("orderList", orderList);
                approval.add("records", new JsonArray());
                s.array("approvals").add(approval);
            }
        }

        s.onOrder("Flight_1_0/GetFlightOrder/api/", 4001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            JsonObject answer = ok();
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(view(s, order));
            data.add("orderLists", list);
            answer.add("orderData", data);
            return answer;
        });

        s.onOrder("Flight_1_0/CancelFlightOrder/api/", 4001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            if (status(order) != UNPAID) {
                return fail(4002, "订单" + statusText(order) + "，不能取消");
            }
            order.addProperty("status", CANCELLED);
            s.array("orders").remove(payable(s, order, 1));
            JsonObject answer = ok();
            answer.addProperty("orderId", str(order, "id"));
            return answer;
        });

        s.onOrder("Flight_1_0/ReturnFlightTicket/api/", 4001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            if (status(order) != TICKETED) {
                return fail(4003, "订单" + statusText(order) + "，不能退票");
            }
            String remark = str(r, "remark");
            if (remark == null || remark.trim().isEmpty()) {
                return fail(4004, "请填写退票原因");
            }
            List<JsonObject> chosen = new ArrayList<>();
            String problem = choose(order, r, chosen);
            if (problem != null) {
                return fail(4005, problem);
            }
            double perTicket = order.get("amount").getAsDouble() / order.getAsJsonArray("passengers").size();
            JsonArray ids = new JsonArray();
            for (JsonObject p : chosen) {
                p.addProperty("returned", true);
                ids.add(str(p, "passengerId"));
            }
            JsonObject refund = new JsonObject();
            refund.add("passengerIds", ids);
            refund.addProperty("remark", remark.trim());
            refund.addProperty("refundAmount", Math.round(perTicket * chosen.size() * (1 - RETURN_FEE_RATE) * 100) / 100.0);
            if (!order.has("refunds")) {
                order.add("refunds", new JsonArray());
            }
            order.getAsJsonArray("refunds").add(refund);
            if (open(order).isEmpty()) {
                order.addProperty("status", RETURNED);
            }
            JsonObject answer = ok();
            answer.addProperty("orderId", str(order, "id"));
            return answer;
        });

        s.onOrder("Flight_1_0/GetChangeOptions/api/", 4001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            List<JsonObject> flights = flights(s, order, str(r, "date"));
            Set<String> airlines = new LinkedHashSet<>();
            Set<String> classes = new LinkedHashSet<>();
            Set<String> times = new LinkedHashSet<>();
            for (JsonObject f : flights) {
                airlines.add(str(f, "airlineName"));
                classes.add(str(f, "className"));
                times.add(str(f, "departTime"));
            }
            JsonObject answer = ok();
            answer.add("airlineOptions", options(airlines, "airlineName"));
            answer.add("classOptions", options(classes, "className"));
            answer.add("timeOptions", options(times, "className"));
            return answer;
        });

        s.onOrder("Flight_1_0/ApplyFlightChange/api/", 4001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            if (status(order) != TICKETED) {
                return fail(4006, "订单" + statusText(order) + "，不能改签");
            }
            for (JsonElement c : order.getAsJsonArray("changes")) {
                if (!c.getAsJsonObject().get("paid").getAsBoolean()) {
                    return fail(4007, "请先支付上一笔改签费");
                }
            }
            List<JsonObject> chosen = new ArrayList<>();
            String problem = choose(order, r, chosen);
            if (problem != null) {
                return fail(4005, problem);
            }
            String date = str(r, "date");
            boolean offered = false;
            for (JsonObject f : flights(s, order, date)) {
                offered |= str(f, "airlineName").equals(str(r, "airlineName")) && str(f, "className").equals(str(r, "className"))
                        && str(f, "departTime").equals(str(r, "timeName"));
            }
            if (!offered) {
                return fail(4008, "所选航班不存在");
            }
            JsonArray ids = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonObject p : chosen) {
                p.addProperty("changing", true);
                ids.add(str(p, "passengerId"));
                names.append(names.length() == 0 ? "" : "、").append(str(p, "passengerName"));
            }
            JsonObject change = new JsonObject();
            change.addProperty("changeId", "C" + str(order, "id").substring(1) + "-" + (order.getAsJsonArray("changes").size() + 1));
            change.add("passengerIds", ids);
            change.addProperty("passengerNames", names.toString());
            change.addProperty("changeDate", date);
            change.addProperty("airlineName", str(r, "airlineName"));
            change.addProperty("className", str(r, "className"));
            change.addProperty("timeName", str(r, "timeName"));
            change.addProperty("fee", order.get("changeFee").getAsDouble() * chosen.size());
            change.addProperty("paid", false);
            order.getAsJsonArray("changes").add(change);
            addPayable(s, order, 2, change.get("fee").getAsDouble(), str(change, "changeId"));
            JsonObject answer = ok();
            answer.addProperty("orderId", str(order, "id"));
            return answer;
        });

        s.on("User_1_5/GetApprvoalIDByOrderID/api/", r -> {
            if (s.sessionUser(r) == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject approval = approvalOf(s, str(r, "orderID"));
            JsonObject answer = ok();
            answer.addProperty("orderResult", approval == null ? "Error: 该订单没有审批" : str(approval, "approvalID"));
            return answer;
        });
    }

    /** The user's own order, with payments the payment calls recorded taken over. */
    static JsonObject ownOrder(StandInServer s, JsonObject user, String orderId) {
        JsonObject order = s.find("flightOrders", "id", orderId);
        if (order == null || !str(user, "userName").equals(str(order, "userName"))) {
            return null;
        }
        JsonObject paidOrder = payable(s, order, 1);
        if (status(order) == UNPAID && paidOrder != null && isPaid(paidOrder)) {
            order.addProperty("status", TICKETED);
            int n = 0;
            for (JsonElement p : order.getAsJsonArray("passengers")) {
                p.getAsJsonObject().addProperty("ticketNo", "999-" + str(order, "id").substring(1) + (++n));
            }
            // The order's number is free again for its change fees.
            s.array("orders").remove(paidOrder);
        }
        JsonObject paidChange = payable(s, order, 2);
        if (paidChange != null && isPaid(paidChange)) {
            for (JsonElement c : order.getAsJsonArray("changes")) {
                if (str(c.getAsJsonObject(), "changeId").equals(str(paidChange, "changeId"))) {
                    c.getAsJsonObject().addProperty("paid", true);
                }
            }
            s.array("orders").remove(paidChange);
        }
        return order;
    }

    static JsonObject view(StandInServer s, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("statusText", statusText(order));
        view.addProperty("hasApproval", approvalOf(s, str(order, "id")) != null);
        view.remove("userName");
        return view;
    }

    /** The passengers the request names, each of the order and neither returned nor being changed. */
    static String choose(JsonObject order, JsonObject r, List<JsonObject> chosen) {
        if (!r.has("passengerIds") || r.getAsJsonArray("passengerIds").size() == 0) {
            return "请选择乘客";
        }
        for (JsonElement id : r.getAsJsonArray("passengerIds")) {
            JsonObject p = null;
            for (JsonElement e : order.getAsJsonArray("passengers")) {
                if (id.getAsString().equals(str(e.getAsJsonObject(), "passengerId"))) {
                    p = e.getAsJsonObject();
                }
            }
            if (p == null) {
                return "乘客不在该订单中";
            }
            if (p.get("returned").getAsBoolean() || p.get("changing").getAsBoolean()) {
                return str(p, "passengerName") + "的机票已退票或正在改签";
            }
            if (!chosen.contains(p)) {
                chosen.add(p);
            }
        }
        return null;
    }

    static List<JsonObject> open(JsonObject order) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            if (!e.getAsJsonObject().get("returned").getAsBoolean()) {
                open.add(e.getAsJsonObject());
            }
        }
        return open;
    }

    /** The flights of the order's route on a date (yyyy-MM-dd). */
    static List<JsonObject> flights(StandInServer s, JsonObject order, String date) {
        List<JsonObject> flights = new ArrayList<>();
        for (JsonElement e : s.array("flightSchedules")) {
            JsonObject schedule = e.getAsJsonObject();
            if (str(schedule, "fromCity").equals(str(order, "fromCity")) && str(schedule, "toCity").equals(str(order, "toCity"))
                    && str(schedule, "date").equals(date)) {
                for (JsonElement f : schedule.getAsJsonArray("flights")) {
                    flights.add(f.getAsJsonObject());
                }
            }
        }
        return flights;
    }

    static JsonArray options(Set<String> values, String key) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            JsonObject o = new JsonObject();
            o.addProperty(key, v);
            array.add(o);
        }
        return array;
    }

    static void addPayable(StandInServer s, JsonObject order, int orderType, double amount, String changeId) {
        JsonObject payable = new JsonObject();
        payable.addProperty("orderNo", str(order, "id"));
        payable.addProperty("orderType", orderType);
        payable.addProperty("amount", amount);
        payable.addProperty("status", "unpaid");
        payable.addProperty("paid", false);
        payable.addProperty("userName", str(order, "userName"));
        if (changeId != null) {
            payable.addProperty("changeId", changeId);
        }
        s.array("orders").add(payable);
    }

    static JsonObject payable(StandInServer s, JsonObject order, int orderType) {
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(order, "id").equals(str(o, "orderNo")) && o.has("orderType") && o.get("orderType").getAsInt() == orderType) {
                return o;
            }
        }
        return null;
    }

    static boolean isPaid(JsonObject payable) {
        return payable.has("paid") && payable.get("paid").getAsBoolean();
    }

    static JsonObject approvalOf(StandInServer s, String orderId) {
        for (JsonElement e : s.array("approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (orderId != null && a.has("orderList") && a.getAsJsonArray("orderList").contains(new JsonPrimitive(orderId))) {
                return a;
            }
        }
        return null;
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    static String statusText(JsonObject order) {
        switch (status(order)) {
            case UNPAID:
                return "待支付";
            case TICKETED:
                return "已出票";
            case CANCELLED:
                return "已取消";
            default:
                return "已退票";
        }
    }
}
