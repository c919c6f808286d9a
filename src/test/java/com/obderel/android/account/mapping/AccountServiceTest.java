package com.obderel.android.account.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obderel.android.MiutripApplication;
import com.obderel.android.TestServer;
import com.obderel.android.business.comm.LoginRequest;
import com.obderel.android.business.train.GetOrderListRequest;
import com.obderel.android.business.train.GetOrderListResponse;
import com.obderel.android.data.RemoteService;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.rx.ThrowableConverter;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
    }

    /**
     * Stores either the emitted value or the error in the same slot and waits until something
     * arrives, so callers cast the result to the type they expect.
     */
    private static Object outcome(Observable<?> call) {
        Object[] got = new Object[1];
        call.subscribe(value -> got[0] = value, error -> got[0] = error);
        TestServer.await(() -> got[0] != null);
        return got[0];
    }

    private static LoginRequest login(String user, String password) {
        LoginRequest request = new LoginRequest();
        request.userName = user;
        request.password = password;
        return request;
    }

    private void logIn() {
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
    }

    @Test
    public void trainOrderListGoesThroughItsMapperPairWithTheStoredToken() {
        // No token from this test's server has been saved yet, so the request is refused with code
        // 1002.
        RequestErrorThrowable refused = (RequestErrorThrowable) outcome(TrainService.getOrderList(new GetOrderListRequest()));
        assertEquals(1002, refused.getErrorCode());

        logIn();
        GetOrderListResponse response = (GetOrderListResponse) outcome(TrainService.getOrderList(new GetOrderListRequest()));
        assertEquals("0", response.result);
    }

    @Test
    public void deadServerReachesOnErrorThroughThrowableConverter() throws Exception {
        String live = System.getProperty(RemoteService.BASE_URL_PROPERTY);
        int closedPort;
        // Opening a socket on port 0 and closing it again yields a port that nothing listens on,
        // so the connection attempt fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RemoteService.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            // A new RemoteService is built after the property change, so the login call goes to
            // the closed port.
            AccountService.init(new RemoteService());
            Object error = outcome(AccountService.login(login("zhangsan", "pass123")));
            assertTrue(error instanceof RequestErrorThrowable);
            assertEquals(ThrowableConverter.NETWORK_ERROR, ((RequestErrorThrowable) error).getErrorCode());
        } finally {
            // Restored in finally so the next test's fresh() and later calls start from the live
            // address even if an assertion fails.
            System.setProperty(RemoteService.BASE_URL_PROPERTY, live);
        }
    }
}
