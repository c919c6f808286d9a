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
 * The train order calls of TrainApi that the app reaches: the order list (the caller's orders), one
 * order, cancel, and refund of some passengers' tickets. Orders live in the collection "trainOrders" (seed train.json); an
 * order's status is 1 unpaid, 2 ticketed, 3 cancelled, 4 refunded. Each unpaid train order is also
 * a payable record (orderType 3) of the payment calls' collection "orders", made when the order is
 * read: a payment recorded there makes the train order ticketed, and a cancel withdraws the record.
 */
final class TrainEndpoints {
    static final int UNPAID = 1;
    static final int TICKETED = 2;
    static final int CANCELLED = 3;
    static final int REFUNDED = 4;
    /** Refund fee: a share of the ticket price kept by the railway. */
    static final double REFUND_FEE_RATE = 0.05;

    private TrainEndpoints() {
    }

    static void install(StandInServer s) {
        s.on("train_1_1/GetOrdersList/api", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : s.array("trainOrders")) {
                JsonObject order = ownOrder(s, user, str(e.getAsJsonObject(), "Id"));
                if (order != null) {
                    items.add(view(order));
                }
            }
            JsonObject answer = ok();
            answer.add("items", items);
            return answer;
        });
        for (JsonElement e : s.array("trainOrders")) {
            syncPayment(s, e.getAsJsonObject());
        }
        s.onOrder("train_1_1/GetOrders/api", 3001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            JsonObject answer = ok();
            JsonArray items = new JsonArray();
            items.add(view(order));
            answer.add("items", items);
            return answer;
        });
        s.onOrder("train_1_1/CancelOrder/api", 3001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            if (status(order) != UNPAID) {
                return fail(3002, "订单" + statusText(order) + "，不能取消");
            }
            order.addProperty("status", CANCELLED);
            s.array("orders").remove(s.find("orders", "orderNo", str(order, "Id")));
            return ok();
        });
        s.onOrder("train_1_1/PortionRefundTrain/api", 3001, (user, id) -> ownOrder(s, user, id), (r, user, order) -> {
            if (status(order) != TICKETED) {
                return fail(3003, "订单" + statusText(order) + "，不能退票");
            }
            JsonArray ids = r.has("passengerIds") && r.get("passengerIds").isJsonArray() ? r.getAsJsonArray("passengerIds") : new JsonArray();
            if (ids.size() == 0) {
                return fail(3004, "请选择退票乘客");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject p = passenger(order, id.isJsonNull() ? null : id.getAsString());
                if (p == null || p.get("refunded").getAsBoolean()) {
                    return fail(3005, "乘客" + (p == null ? id.toString() : str(p, "passengerName")) + "没有可退的车票");
                }
                chosen.add(p);
            }
            double refundTotal = 0;
            for (JsonObject p : chosen) {
                double price = p.get("ticketPrice").getAsDouble();
                double refund = Math.round((price - price * REFUND_FEE_RATE) * 100) / 100.0;
                p.addProperty("refunded", true);
                p.addProperty("refundAmount", refund);
                refundTotal += refund;
            }
            boolean anyLeft = false;
            for (JsonElement e : order.getAsJsonArray("passengers")) {
                anyLeft |= !e.getAsJsonObject().get("refunded").getAsBoolean();
            }
            if (!anyLeft) {
                order.addProperty("status", REFUNDED);
            }
            JsonObject answer = ok();
            answer.addProperty("refundAmount", refundTotal);
            return answer;
        });
    }

    static JsonObject ownOrder(StandInServer s, JsonObject user, String orderId) {
        JsonObject order = s.find("trainOrders", "Id", orderId);
        if (order == null || !str(user, "userName").equals(str(order, "userName"))) {
            return null;
        }
        syncPayment(s, order);
        return order;
    }

    /** An unpaid order gets its payable record when it has none; a payment recorded there makes it ticketed. */
    static void syncPayment(StandInServer s, JsonObject order) {
        JsonObject paid = s.find("orders", "orderNo", str(order, "Id"));
        if (paid == null && status(order) == UNPAID) {
            JsonObject payable = new JsonObject();
            payable.addProperty("orderNo", str(order, "Id"));
            payable.addProperty("orderType", 3);
            payable.addProperty("amount", amount(order));
            payable.addProperty("status", "unpaid");
            payable.addProperty("paid", false);
            payable.addProperty("userName", str(order, "userName"));
            s.array("orders").add(payable);
        } else if (paid != null && status(order) == UNPAID && paid.has("paid") && paid.get("paid").getAsBoolean()) {
            order.addProperty("status", TICKETED);
        }
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    static JsonObject passenger(JsonObject order, String passengerId) {
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            if (e.getAsJsonObject().get("passengerId").getAsString().equals(passengerId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String statusText(JsonObject order) {
        switch (order.get("status").getAsInt()) {
            case UNPAID:
                return "待支付";
            case TICKETED:
                for (JsonElement e : order.getAsJsonArray("passengers")) {
                    if (e.getAsJsonObject().get("refunded").getAsBoolean()) {
                        return "部分退票";
                    }
                }
                return "已出票";
            case CANCELLED:
                return "已取消";
            default:
                return "已退票";
        }
    }

    static double amount(JsonObject order) {
        double amount = 0;
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            amount += e.getAsJsonObject().get("ticketPrice").getAsDouble();
        }
        return amount;
    }

    /** The order as GetOrders returns it: the stored fields, its amount and its status text. */
    static JsonObject view(JsonObject order) {
        JsonObject item = order.deepCopy();
        item.remove("userName");
        item.addProperty("amount", amount(order));
        item.addProperty("statusText", statusText(order));
        return item;
    }
}
