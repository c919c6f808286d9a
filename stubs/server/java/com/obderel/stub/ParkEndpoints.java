package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;
import static com.obderel.stub.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * Park order calls: order detail (with the fee counted to a day), cancel before hand-over, book or
 * change the pick-up time, take the car now, change the hand-over time. Order status: 0 awaiting
 * hand-over, 1 parked, 2 pick-up booked, 3 car on its way back, 4 finished, 5 cancelled.
 * Seeded times "+Nd hh:mm" / "-Nd hh:mm" are days from today, fixed when the server starts.
 */
final class ParkEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ParkEndpoints() {
    }

    static void install(StandInServer s) {
        for (JsonElement e : s.array("parkOrders")) {
            JsonObject order = e.getAsJsonObject();
            absolute(order, "parkTime");
            absolute(order, "takingTime");
        }

        s.on("epark_1_0/FindOrderDetail/api", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return notFound(s, r);
            }
            LocalDate feeDate = LocalDate.now();
            if (str(r, "date") != null) {
                try {
                    feeDate = LocalDate.parse(str(r, "date"));
                } catch (DateTimeParseException ex) {
                    return fail(3005, "日期格式不正确");
                }
            } else if (str(order, "takingTime") != null) {
                feeDate = time(str(order, "takingTime")).toLocalDate();
            }
            LocalDate parkDay = time(str(order, "parkTime")).toLocalDate();
            long days = Math.max(1, ChronoUnit.DAYS.between(parkDay, feeDate) + 1);
            JsonObject detail = new JsonObject();
            for (String key : new String[] {"orderId", "carNumber", "parkingLot", "parkTime", "takingTime",
                    "parkDriverPhone", "getDriverPhone", "carFrontPhoto", "dashboardPhoto"}) {
                detail.addProperty(key, str(order, key));
            }
            for (String key : new String[] {"carFrontPhoto", "dashboardPhoto"}) {
                if (str(order, key) != null) {
                    detail.addProperty(key, HomeEndpoints.baseUrl() + str(order, key));
                }
            }
            detail.addProperty("status", order.get("status").getAsInt());
            detail.addProperty("estimatedFee", days * order.get("dailyPrice").getAsDouble());
            detail.addProperty("feeDate", feeDate.toString());
            JsonObject resultmodel = new JsonObject();
            resultmodel.add("orderDetail", detail);
            JsonObject answer = ok();
            answer.add("resultmodel", resultmodel);
            return answer;
        });

        // The hand-over photos that orders link to, drawn plainly: the car's front or the dashboard's dials.
        s.onFiles("photos/", path -> {
            JsonObject front = s.find("parkOrders", "carFrontPhoto", path);
            JsonObject order = front != null ? front : s.find("parkOrders", "dashboardPhoto", path);
            return order == null ? null : StandInServer.picture(320, 240, "jpg", g -> {
                if (front != null) {
                    g.fillRoundRect(40, 80, 240, 100, 40, 40);
                    g.fillOval(60, 160, 60, 60);
                    g.fillOval(200, 160, 60, 60);
                } else {
                    g.drawOval(40, 70, 110, 110);
                    g.drawOval(170, 70, 110, 110);
                    g.drawLine(95, 125, 130, 90);
                    g.drawLine(225, 125, 200, 85);
                }
                g.drawString(str(order, "orderId"), 20, 30);
            });
        });

        s.on("epark_1_0/CancelOrder/api", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return notFound(s, r);
            }
            boolean handedOver = status(order) != 0;
            if (!handedOver) {
                order.addProperty("status", 5);
            }
            JsonObject answer = ok();
            answer.addProperty("success", !handedOver);
            return answer;
        });

        s.on("epark_1_0/SubmitTakingTime/api", r -> takingTime(s, r, false));
        s.on("epark_1_0/ModifyTakingTime/api", r -> takingTime(s, r, true));

        s.on("epark_1_0/TakingCarImmediately/api", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return notFound(s, r);
            }
            if (status(order) != 1 && status(order) != 2) {
                return fail(3002, "车辆不在停车场，无法取车");
            }
            order.addProperty("takingTime", LocalDateTime.now().format(TIME));
            order.addProperty("status", 3);
            order.addProperty("getDriverPhone", str(order, "returnDriverPhone"));
            return ok();
        });

        s.on("epark_1_0/ModifyParkingTime/api", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return notFound(s, r);
            }
            if (status(order) != 0) {
                return fail(3006, "车辆已交接，不能修改泊车时间");
            }
            LocalDateTime parkTime;
            try {
                parkTime = LocalDateTime.of(LocalDate.parse(str(r, "parkDate")), LocalTime.parse(str(r, "parkTime")));
            } catch (DateTimeParseException | NullPointerException ex) {
                return fail(3005, "时间格式不正确");
            }
            if (parkTime.isBefore(LocalDateTime.now())) {
                return fail(3007, "泊车时间不能早于当前时间");
            }
            order.addProperty("parkTime", parkTime.format(TIME));
            return ok();
        });
    }

    /** Books (modify=false) or changes (modify=true) the pick-up time of a parked car. */
    private static JsonObject takingTime(StandInServer s, JsonObject r, boolean modify) {
        JsonObject order = order(s, r);
        if (order == null) {
            return notFound(s, r);
        }
        if (status(order) != 1 && status(order) != 2) {
            return fail(3002, "车辆不在停车场，无法预约取车");
        }
        if (modify && str(order, "takingTime") == null) {
            return fail(3003, "尚未预约取车");
        }
        LocalDateTime taking;
        try {
            taking = time(str(r, "takingTime"));
        } catch (DateTimeParseException | NullPointerException ex) {
            return fail(3005, "时间格式不正确");
        }
        if (!taking.isAfter(LocalDateTime.now()) || !taking.isAfter(time(str(order, "parkTime")))) {
            return fail(3004, "取车时间须晚于当前时间和泊车时间");
        }
        order.addProperty("takingTime", taking.format(TIME));
        order.addProperty("status", 2);
        return ok();
    }

    /** The order of the request's orderId that belongs to the logged-in user, or null. */
    private static JsonObject order(StandInServer s, JsonObject r) {
        JsonObject user = s.sessionUser(r);
        JsonObject order = s.find("parkOrders", "orderId", str(r, "orderId"));
        return user == null || order == null || !str(user, "userName").equals(str(order, "userName")) ? null : order;
    }

    private static JsonObject notFound(StandInServer s, JsonObject r) {
        return s.sessionUser(r) == null ? fail(1002, "登录已过期，请重新登录") : fail(3001, "订单不存在");
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }

    private static void absolute(JsonObject order, String key) {
        String value = str(order, key);
        if (value != null && (value.startsWith("+") || value.startsWith("-"))) {
            String[] parts = value.split("d ");
            LocalDate day = LocalDate.now().plusDays(Integer.parseInt(parts[0]));
            order.addProperty(key, LocalDateTime.of(day, LocalTime.parse(parts[1])).format(TIME));
        }
    }
}
