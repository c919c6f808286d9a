/*
 * Drives ApprovalGroupFragment, hosted in a bare Activity, through a cost-centre tree loaded for
 * the logged-in user, and watches it in two ways. The first is the list and the breadcrumb path in
 * its layout. The second is the events it posts on the default Bus, which Host records. setUp logs
 * in, caches user info with corpID C001 and registers Host. tearDown unregisters Host and destroys
 * the last screen, so every test must call show() at least once. The row helpers read items
 * through the adapter and click views that getView builds, not the rows currently on screen.
 */
package com.obderel.android.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.common.SelectPolicyActivityTest;
import com.obderel.android.data.AppCacheManager;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApprovalGroupFragmentTest {
    StandInServer server;
    ApprovalGroupFragment fragment;
    org.robolectric.android.controller.ActivityController<Activity> screen;
    /**
     * One Host per test instance, registered in setUp; its lists and chosen fields start empty for
     * each test.
     */
    final Host host = new Host();

    /**
     * The Bus hands each event to the receiver whose parameter type matches. GetCostCenterModel
     * events are choices, recorded by name in chosen. ArrayList events are loaded lists, only
     * counted in lists.
     */
    public static class Host {
        final List<String> chosen = new ArrayList<>();
        int lists;

        @BusReceiver
        public void onCostCenter(GetCostCenterModel model) {
            chosen.add(model.CostCenterListName);
        }

        @BusReceiver
        public void onCostCenterList(ArrayList<?> list) {
            lists++;
        }
    }

    @BeforeClass
    public static void server() {
        // Makes sure a server exists before the class runs; setUp then gives each test its own
        // logged-in one.
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.freshLoggedIn("zhangsan");
        UserInfoResponse info = new UserInfoResponse();
        info.corpID = "C001";
        AppCacheManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
        Bus.getDefault().register(host);
    }

    @After
    public void tearDown() {
        Bus.getDefault().unregister(host);
        // Assumes show() ran, because screen is only ever set there.
        screen.destroy();
    }

    void show() {
        // A test may call show() twice, as the failure test does, so the earlier activity is
        // destroyed before a new one takes its place.
        if (screen != null) {
            screen.destroy();
        }
        screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        fragment = new ApprovalGroupFragment();
        // commitNow makes the fragment's view exist as soon as show() returns, so the helpers can
        // look up its children.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    ListView list() {
        return (ListView) fragment.getView().findViewById(R.id.cost_center_list);
    }

    LinearLayout path() {
        return (LinearLayout) fragment.getView().findViewById(R.id.cost_center_path);
    }

    /**
     * Returns the names of all adapter items in order, including items that may not be laid out on
     * screen.
     */
    List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            names.add(((GetCostCenterModel) list().getAdapter().getItem(i)).CostCenterListName);
        }
        return names;
    }

    String crumbs() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < path().getChildCount(); i++) {
            sb.append(((TextView) path().getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /**
     * Builds a fresh row view for the first item whose name matches and clicks the child viewId
     * inside it. This relies on the row's click listeners being attached in getView. Throws
     * AssertionError when no row has that name.
     */
    void tapRow(String name, int viewId) {
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            if (name.equals(((GetCostCenterModel) list().getAdapter().getItem(i)).CostCenterListName)) {
                list().getAdapter().getView(i, null, list()).findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void drillIntoTheTreeChooseAndGoBack() {
        show();
        TestServer.await(() -> list().getVisibility() == View.VISIBLE);
        // Exactly one list event follows the first load.
        assertEquals(1, host.lists);
        assertEquals(Arrays.asList("研发中心", "市场部"), rows());
        assertEquals("首页", crumbs());

        // Tapping a branch's name drills into it, adds it to the crumbs and also posts it as
        // chosen.
        tapRow("研发中心", R.id.cost_center_name);
        assertEquals(Arrays.asList("移动组", "后台组"), rows());
        assertEquals("首页 > 研发中心", crumbs());
        // 后台组 has no children, so tapping its name leaves the path alone. The name tap and the
        // choose tap together add only one entry for it.
        tapRow("后台组", R.id.cost_center_name);
        assertEquals("首页 > 研发中心", crumbs());
        tapRow("后台组", R.id.cost_center_choose);
        assertEquals(Arrays.asList("研发中心", "后台组"), host.chosen);
        assertEquals("首页 > 研发中心", crumbs());

        tapRow("移动组", R.id.cost_center_name);
        assertEquals(Arrays.asList("安卓小组"), rows());
        // The first crumb leads back to the top level. The rows and crumbs reset, but the choices
        // already posted stay in chosen.
        path().getChildAt(0).performClick();
        assertEquals("首页", crumbs());
        assertEquals(Arrays.asList("研发中心", "市场部"), rows());
        assertEquals(Arrays.asList("研发中心", "后台组", "移动组"), host.chosen);
    }

    @Test
    public void noCentresOrAFailedLoadShowsWhy() {
        // With no cost centres the fragment shows the empty message and posts no list event.
        server.db.remove("costCenters");
        show();
        TestServer.await(() -> SelectPolicyActivityTest.shows(fragment.getView(), "暂无成本中心"));
        assertEquals(0, host.lists);

        // Dropping every session makes the load fail as an expired login, and that message is what
        // the fragment shows.
        server.sessions.clear();
        show();
        TestServer.await(() -> SelectPolicyActivityTest.shows(fragment.getView(), "登录已过期，请重新登录"));
    }
}
