package com.obderel.stub;

import static com.obderel.stub.StandInServer.fail;
import static com.obderel.stub.StandInServer.ok;

/** The train order list call of the stand-in server: open to a logged-in user only. */
final class TrainOrderListEndpoints {
    private TrainOrderListEndpoints() {
    }

    static void install(StandInServer s) {
        s.on("train_1_1/GetOrdersList/api", r -> s.sessionUser(r) == null ? fail(1002, "登录已过期，请重新登录") : ok());
    }
}
