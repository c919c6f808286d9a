package com.obderel.stub;

import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The taxi order calls of the stand-in server. A taxi order is an element of "orders" with its
 * taxi fields (taxiStatus 0 waiting, 1 assigned, 2 arrived, 3 on the way, 4 finished, 5 cancelled).
 * Provider 19 charges for a cancel after a driver is assigned: 5 yuan plus 1 a minute since then.
 */
final class TaxiEndpoints {
    static final int CANCELLED = 5;

    private TaxiEndpoints() {
    }

    static void install(StandInServer s) {
        long started = System.currentTimeMillis();
        s.onOrder("taxi_1_1/GetOrderDetail/api/", 3001, (user, id) -> taxiOrder(s, user, id), (r, user, order) -> {
            JsonObject model = new JsonObject();
            model.addProperty("OrderId", str(order, "orderNo"));
            model.addProperty("Status", order.get("taxiStatus").getAsInt());
            model.addProperty("OrderProvider", order.get("provider").getAsInt());
            model.addProperty("DriverName", str(order, "driverName"));
            model.addProperty("DriverPhone", str(order, "driverPhone"));
            model.addProperty("CarInfo", str(order, "carInfo"));
            model.addProperty("Fare", order.get("amount").getAsDouble());
            model.addProperty("IsPaid", order.get("paid").getAsBoolean());
            model.addProperty("StartAddress", str(order, "startAddress"));
            model.addProperty("EndAddress", str(order, "endAddress"));
            JsonArray items = new JsonArray();
            items.add(model);
            JsonObject list = new JsonObject();
            list.add("items", items);
            JsonObject answer = ok();
            answer.add("zcOrderListModel", list);
            return answer;
        });
        s.on("taxi_1_1/CancelOrderTimely/api/", r -> {
            JsonObject user = s.sessionUser(r);
            JsonObject order = user == null ? null : taxiOrder(s, user, str(r, "orderId"));
            JsonObject answer = new JsonObject();
            if (order == null) {
                return user == null ? cancelAnswer(answer, 1002, "登录已过期，请重新登录") : cancelAnswer(answer, 3001, "订单不存在");
            }
            int status = order.get("taxiStatus").getAsInt();
            if (status >= 3) {
                return cancelAnswer(answer, 3002, status == CANCELLED ? "订单已取消" : "行程已开始，不能取消");
            }
            boolean confirm = r.has("confirm") && r.get("confirm").getAsBoolean();
            double cost = 0;
            if (status >= 1 && order.get("provider").getAsInt() == 19) {
                long minutes = order.get("assignedMinutesAgo").getAsLong() + (System.currentTimeMillis() - started) / 60000;
                cost = 5 + minutes;
            }
            if (cost > 0 && !confirm) {
                answer.addProperty("cost", String.format(Locale.US, "%.2f", cost));
                return cancelAnswer(answer, 24, "取消订单需支付费用");
            }
            order.addProperty("taxiStatus", CANCELLED);
            order.addProperty("status", "cancelled");
            order.addProperty("cancelCost", cost);
            return cancelAnswer(answer, 0, "取消成功");
        });
    }

    /** The user's own taxi order of that number, or null. */
    private static JsonObject taxiOrder(StandInServer s, JsonObject user, String orderNo) {
        JsonObject order = s.find("orders", "orderNo", orderNo);
        return order != null && order.has("taxiStatus") && str(user, "userName").equals(str(order, "userName")) ? order : null;
    }

    private static JsonObject cancelAnswer(JsonObject answer, int code, String msg) {
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
