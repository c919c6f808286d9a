package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Hotel order calls and the approval calls (info, approve, turn down, forward). The approval id of
 * an order is served with the flight calls (FlightEndpoints), from the same "approvals".
 */
final class HotelEndpoints {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int CANCELLED = 2;
    static final int AWAITING_APPROVAL = 3;
    static final String[] STATUS_TEXT = {"待支付", "已支付", "已取消", "待审批"};

    private HotelEndpoints() {
    }

    static void install(StandInServer s) {
        for (JsonElement e : s.array("hotelOrders")) {
            syncPayment(s, e.getAsJsonObject());
        }
        s.on("Hotel_1_0/GetHotelOrders/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject order = s.find("hotelOrders", "orderID", str(r, "orderID"));
            if (order == null || !mayRead(s, user, order)) {
                return fail(2001, "订单不存在");
            }
            syncPayment(s, order);
            JsonObject answer = ok();
            JsonArray data = new JsonArray();
            data.add(orderView(s, order));
            answer.add("data", data);
            return answer;
        });
        s.on("Hotel_1_0/CancelHotelOrder/api/", r -> {
            JsonObject user = s.sessionUser(r);
            if (user == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject order = s.find("hotelOrders", "orderID", str(r, "orderID"));
            if (order == null || !str(user, "userName").equals(str(order, "userName"))) {
                return fail(2001, "订单不存在");
            }
            syncPayment(s, order);
            JsonObject answer = ok();
            int status = order.get("status").getAsInt();
            if (status == UNPAID || status == AWAITING_APPROVAL) {
                order.addProperty("status", CANCELLED);
                syncPayment(s, order);
                answer.addProperty("orderId", str(order, "orderID"));
            } else {
                answer.addProperty("orderId", "");
            }
            return answer;
        });
        s.on("User_1_5/GetApprovalInfo/api/", r -> {
            if (s.sessionUser(r) == null) {
                return fail(1002, "登录已过期，请重新登录");
            }
            JsonObject approval = s.find("approvals", "approvalID", str(r, "approvalID"));
            if (approval == null) {
                return fail(3001, "审批单不存在");
            }
            JsonObject answer = ok();
            answer.add("approvalInfo", approval.deepCopy());
            return answer;
        });
        s.on("User_1_5/ApprovedApproval/api/", r -> decide(s, r, (user, approval) -> {
            approval.addProperty("status", 1);
            log(approval, user, "通过", str(r, "remark"));
            setOrders(s, approval, UNPAID);
            return ok();
        }));
        s.on("User_1_5/TurnDownApproval/api/", r -> decide(s, r, (user, approval) -> {
            approval.addProperty("status", 2);
            log(approval, user, "驳回", str(r, "remark"));
            setOrders(s, approval, CANCELLED);
            return ok();
        }));
        s.on("User_1_5/ForwardingApproval/api/", r -> decide(s, r, (user, approval) -> {
            String next = str(r, "approver");
            if (!colleague(s, user, next)) {
                return fail(3004, "转交的审批人不存在");
            }
            log(approval, user, "通过并转交" + next, str(r, "remark"));
            // The app names a staff member as shown; the approval keeps his login, so that he can decide it.
            for (JsonElement e : s.array("staff")) {
                if (next.equals(str(e.getAsJsonObject(), "userName")) && e.getAsJsonObject().has("login")) {
                    next = str(e.getAsJsonObject(), "login");
                }
            }
            approval.addProperty("approver", next);
            return ok();
        }));
    }

    interface Decision {
        JsonObject apply(JsonObject user, JsonObject approval);
    }

    /** Only the current approver of a pending approval may decide on it. */
    static JsonObject decide(StandInServer s, JsonObject r, Decision decision) {
        JsonObject user = s.sessionUser(r);
        if (user == null) {
            return fail(1002, "登录已过期，请重新登录");
        }
        JsonObject approval = s.find("approvals", "approvalID", str(r, "approvalID"));
        if (approval == null) {
            return fail(3001, "审批单不存在");
        }
        if (approval.get("status").getAsInt() != 0) {
            return fail(3002, "该审批已处理");
        }
        if (!str(user, "userName").equals(str(approval, "approver"))) {
            return fail(3003, "您不是该审批的当前审批人");
        }
        return decision.apply(user, approval);
    }

    /** Another user, or a staff member, of the user's corporation. */
    static boolean colleague(StandInServer s, JsonObject user, String name) {
        if (name == null || name.equals(str(user, "userName"))) {
            return false;
        }
        JsonObject other = s.user(name);
        if (other == null) {
            for (JsonElement e : s.array("staff")) {
                if (name.equals(str(e.getAsJsonObject(), "userName"))) {
                    other = e.getAsJsonObject();
                }
            }
        }
        // A staff entry names its login apart from the name shown: the user is not his own colleague.
        return other != null && str(user, "corpId").equals(str(other, "corpId")) && !str(user, "userName").equals(str(other, "login"));
    }

    static void log(JsonObject approval, JsonObject user, String action, String remark) {
        JsonObject record = new JsonObject();
        record.addProperty("operator", str(user, "userName"));
        record.addProperty("action", action);
        record.addProperty("remark", remark);
        approval.getAsJsonArray("records").add(record);
    }

    /** Hotel orders still awaiting this approval become payable (approved) or cancelled (rejected). */
    static void setOrders(StandInServer s, JsonObject approval, int status) {
        for (JsonElement id : approval.getAsJsonArray("orderList")) {
            JsonObject order = s.find("hotelOrders", "orderID", id.getAsString());
            if (order != null && order.get("status").getAsInt() == AWAITING_APPROVAL) {
                order.addProperty("status", status);
                syncPayment(s, order);
            }
        }
    }

    /**
     * Payment runs through the pay calls, which pay what the collection "orders" holds: an unpaid
     * hotel order is there (orderNo, orderType 2, amount); once paid there, the order is paid.
     */
    static void syncPayment(StandInServer s, JsonObject order) {
        JsonArray payments = s.array("orders");
        JsonObject payment = s.find("orders", "orderNo", str(order, "orderID"));
        int status = order.get("status").getAsInt();
        if (payment != null && payment.has("paid") && payment.get("paid").getAsBoolean()) {
            if (status == UNPAID) {
                order.addProperty("status", PAID);
            }
        } else if (status == UNPAID && payment == null) {
            payment = new JsonObject();
            payment.addProperty("orderNo", str(order, "orderID"));
            payment.addProperty("orderType", 2);
            payment.addProperty("amount", order.get("amount").getAsDouble());
            payment.addProperty("status", "unpaid");
            payment.addProperty("paid", false);
            payment.addProperty("userName", str(order, "userName"));
            payments.add(payment);
        } else if (status != UNPAID && payment != null) {
            payments.remove(payment);
        }
    }

    static JsonObject approvalOf(StandInServer s, String orderId) {
        for (JsonElement e : s.array("approvals")) {
            if (orderId != null && e.getAsJsonObject().getAsJsonArray("orderList").contains(new JsonPrimitive(orderId))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The booker reads the order, and so does whoever holds or held its approval. */
    static boolean mayRead(StandInServer s, JsonObject user, JsonObject order) {
        String name = str(user, "userName");
        if (name.equals(str(order, "userName"))) {
            return true;
        }
        JsonObject approval = approvalOf(s, str(order, "orderID"));
        if (approval == null) {
            return false;
        }
        if (name.equals(str(approval, "approver"))) {
            return true;
        }
        for (JsonElement record : approval.getAsJsonArray("records")) {
            if (name.equals(str(record.getAsJsonObject(), "operator"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject orderView(StandInServer s, JsonObject order) {
        JsonObject view = order.deepCopy();
        int status = order.get("status").getAsInt();
        view.addProperty("statusText", STATUS_TEXT[status]);
        view.addProperty("canCancel", status == UNPAID || status == AWAITING_APPROVAL);
        view.addProperty("canPay", status == UNPAID);
        view.addProperty("hasApproval", approvalOf(s, str(order, "orderID")) != null);
        return view;
    }
}
