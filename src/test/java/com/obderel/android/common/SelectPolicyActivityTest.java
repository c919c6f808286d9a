package com.obderel.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.data.PassengerCache;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPolicyActivityTest {
    StandInServer server;
    SelectPolicyActivity activity;
    org.robolectric.android.controller.ActivityController<SelectPolicyActivity> screen;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        login("zhangsan");
        PassengerCache.getInstance().selectedPassengers.clear();
    }

    @org.junit.After
    public void tearDown() {
        screen.destroy();
    }

    void login(String user) {
        MiutripApplication.getInstance().getLocalStore().saveLogin(user, server.newToken(user));
        // the user info the app keeps after login
        UserInfoResponse info = new UserInfoResponse();
        info.corpID = "C001";
        AppCacheManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    SelectPolicyActivity start(int product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPolicyActivity.class)
                .putExtra(SelectPolicyActivity.EXTRA_PRODUCT, product);
        if (screen != null) {
            screen.destroy();
        }
        screen = Robolectric.buildActivity(SelectPolicyActivity.class, intent).setup();
        activity = screen.get();
        return activity;
    }

    ListView staffList() {
        return (ListView) activity.pagerAdapter.employeePage.getView().findViewById(R.id.list);
    }

    ListView contactList() {
        return (ListView) activity.pagerAdapter.contactPage.getView().findViewById(R.id.contact_list);
    }

    ListView loaded(ListView list) {
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PersonModel) {
                PersonModel p = (PersonModel) item;
                texts.add(p.isTitle ? "#" + p.nameFirstLetter : p.userName.isEmpty() ? p.fullENName : p.userName);
            }
        }
        return texts;
    }

    /** Taps the row of the named person. */
    static void tap(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PersonModel && name.equals(((PersonModel) item).userName)) {
                adapter.getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static List<String> chosen() {
        List<String> names = new ArrayList<>();
        for (PersonModel p : PassengerCache.getInstance().selectedPassengers) {
            names.add(p.userName);
        }
        return names;
    }

    PersonModel person(String id, String name) {
        PersonModel p = new PersonModel();
        p.id = id;
        p.userName = name;
        return p;
    }

    /** Whether a shown TextView (screen or dialog) or the latest toast reads the text. */
    static boolean shown(String text) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            if (find(global.getRootView(name), text)) {
                return true;
            }
        }
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    static boolean find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        TestServer.await(() -> true);
    }

    void confirmLatestDialog(boolean positive) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(positive ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        TestServer.await(() -> true);
    }

    @Test
    public void staffListIsIndexedAndAddLoadsFlightPolicy() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        assertEquals(Arrays.asList("#A", "Alice", "#C", "陈晨", "#L", "李四", "刘洋", "#W", "王五", "#Z", "张三"), rows(loaded(staffList())));
        assertEquals(Arrays.asList("A", "C", "L", "W", "Z"), ((com.obderel.android.widget.ListIndexView) activity.pagerAdapter.employeePage.getView().findViewById(R.id.index_view)).getIndexLetters());
        tap(staffList(), "李四");
        tap(staffList(), "王五");
        activity.pagerAdapter.employeePage.getView().findViewById(R.id.btn).performClick();
        assertEquals(Arrays.asList("李四", "王五"), chosen());
        TestServer.await(() -> activity.flightModel.needFltRc != null);
        assertTrue(activity.flightModel.hasPolicy);
        assertTrue(shown("员工差旅标准：国内航班限经济舱；需提前3天预订"));
    }

    @Test
    public void addWithNobodyPickedShowsTip() {
        start(SelectPolicyActivity.PRODUCT_HOTEL);
        loaded(staffList());
        activity.pagerAdapter.employeePage.getView().findViewById(R.id.btn).performClick();
        assertTrue(shown(activity.getString(R.string.select_hotel_passenger)));
        assertEquals(null, activity.hotelPolicy);
    }

    @Test
    public void staffBeyondOnePageLoadsOnScroll() {
        for (int i = 0; i < 55; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", "X" + i);
            s.addProperty("corpId", "C001");
            s.addProperty("userName", "Staff" + i);
            server.array("staff").add(s);
        }
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        ListView list = loaded(staffList());
        assertEquals(50, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, activity.pagerAdapter.employeePage.getView().findViewById(R.id.index_view).getVisibility());
        activity.pagerAdapter.employeePage.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        TestServer.await(() -> list.getAdapter().getCount() == 61);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void contactsAreSectionedAndNewContactIsSelected() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, activity.addContactView.getVisibility());
        assertEquals(Arrays.asList("#B", "Bob Smith", "#S", "孙丽", "#Z", "赵敏"), rows(loaded(contactList())));
        tap(contactList(), "孙丽");
        assertEquals(Arrays.asList("孙丽"), chosen());
        click(R.id.add_contact);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("周杰");
        confirmLatestDialog(true);
        TestServer.await(() -> chosen().size() == 2);
        assertEquals(Arrays.asList("孙丽", "周杰"), chosen());
        assertEquals("周杰", server.find("passengers", "userName", "周杰").get("userName").getAsString());
        TestServer.await(() -> rows(contactList()).contains("周杰"));
        activity.viewPager.setCurrentItem(0);
        assertEquals(View.GONE, activity.addContactView.getVisibility());
    }

    @Test
    public void noSavedPassengersShowsEmptyText() {
        login("lisi");
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        activity.viewPager.setCurrentItem(1);
        TestServer.await(() -> shown(activity.getString(R.string.tip_passenager_empty)));
    }

    @Test
    public void searchAddsAHitOnceAndLeavesSearchMode() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertFalse(activity.addMenuItem.isVisible());
        for (int round = 0; round < 2; round++) {
            ((TextView) activity.findViewById(R.id.search_edit)).setText("li");
            click(R.id.search_go);
            ListView hits = (ListView) activity.findViewById(R.id.search_list);
            TestServer.await(() -> !activity.isLoading && hits.getAdapter().getCount() > 0);
            assertEquals(Arrays.asList("李四", "Alice", "刘洋", "孙丽"), rows(hits));
            tap(hits, "孙丽");
            assertEquals(View.GONE, activity.searchResultLayout.getVisibility());
            assertTrue(activity.addMenuItem.isVisible() && activity.searchMenuItem.isVisible());
            shadowOf(activity).clickMenuItem(R.id.menu_search);
        }
        assertEquals(Arrays.asList("孙丽"), chosen());
    }

    @Test
    public void hotelAndTrainPoliciesFillTheirModels() {
        PassengerCache.getInstance().selectedPassengers.add(person("S002", "李四"));
        start(SelectPolicyActivity.PRODUCT_HOTEL);
        click(R.id.done_button);
        TestServer.await(() -> activity.hotelPolicy != null);
        assertTrue(activity.hotelModel.canBook && activity.hotelModel.hasPolicy);
        TestServer.await(() -> shown("员工差旅标准：一线城市每晚不超过500元；其他城市每晚不超过350元"));

        PassengerCache.getInstance().selectedPassengers.set(0, person("S005", "Alice"));
        start(SelectPolicyActivity.PRODUCT_TRAIN);
        click(R.id.done_button);
        TestServer.await(() -> activity.trainPolicy != null);
        assertFalse(activity.trainModel.canBook);
        assertEquals("一等座", activity.trainModel.gSeat);
        TestServer.await(() -> shown("外籍员工标准：高铁 一等座，动车 一等座，普通列车 软卧"));
    }

    @Test
    public void policyErrorShowsServerMessage() {
        PassengerCache.getInstance().selectedPassengers.add(person("S002", "李四"));
        start(SelectPolicyActivity.PRODUCT_TRAIN);
        server.sessions.clear();
        click(R.id.done_button);
        TestServer.await(() -> shown("登录已过期，请重新登录"));
        assertEquals(null, activity.trainPolicy);
    }

    @Test
    public void flightClassIsTakenOnlyAfterConfirm() {
        PassengerCache.getInstance().selectedPassengers.add(person("S001", "张三"));
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        click(R.id.class_first);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmLatestDialog(false);
        assertEquals(null, activity.flightModel.flightClass);
        click(R.id.class_business);
        confirmLatestDialog(true);
        assertEquals("C", activity.flightModel.flightClass.classCode);
        assertTrue(shown("舱位：公务舱"));
    }

    @Test
    public void clearEmptiesTheSelectionOnEveryPage() {
        PassengerCache.getInstance().selectedPassengers.add(person("S003", "王五"));
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        loaded(staffList());
        click(R.id.clear_selection);
        confirmLatestDialog(true);
        assertTrue(PassengerCache.getInstance().selectedPassengers.isEmpty());
        for (int i = 0; i < staffList().getAdapter().getCount(); i++) {
            View row = staffList().getAdapter().getView(i, null, staffList());
            assertFalse(row instanceof android.widget.Checkable && ((android.widget.Checkable) row).isChecked());
        }
    }

    @Test
    public void leavingAsksToSaveTheSelection() {
        PassengerCache.getInstance().selectedPassengers.add(person("S003", "王五"));
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        activity.onBackPressed();
        confirmLatestDialog(false);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        confirmLatestDialog(true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(SelectPolicyActivity.EXTRA_PASSENGERS).contains("\"S003\""));
    }

    @Test
    public void toggleAndSelectionReviewKeepBarsInSync() {
        PassengerCache.getInstance().selectedPassengers.add(person("S003", "王五"));
        PassengerCache.getInstance().selectedPassengers.add(person("S004", "陈晨"));
        start(SelectPolicyActivity.PRODUCT_HOTEL);
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertTrue(shown("已选 2 人"));
        ((android.widget.CompoundButton) activity.findViewById(R.id.toggle_switch)).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.policy_container).getVisibility());
        click(R.id.selected_count);
        MaterialDialog review = (MaterialDialog) ShadowDialog.getLatestDialog();
        review.setSelectedIndices(new Integer[]{1});
        confirmLatestDialog(true);
        assertFalse(review.isShowing());
        assertEquals(Arrays.asList("陈晨"), chosen());
        assertTrue(shown("已选 1 人"));
    }
}
