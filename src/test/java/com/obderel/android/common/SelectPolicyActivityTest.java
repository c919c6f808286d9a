package com.obderel.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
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
import com.obderel.android.common.fragment.EmployeeListFragment;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.data.PassengerCache;
import com.obderel.android.widget.ListIndexView;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPolicyActivityTest {
    StandInServer server;
    ActivityController<SelectPolicyActivity> screen;
    SelectPolicyActivity activity;
    /**
     * The same list the screen reads and writes; it outlives each test, so setUp clears it.
     */
    final List<PersonModel> chosen = PassengerCache.getInstance().selectedPassengers;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        login("zhangsan");
        chosen.clear();
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    void login(String user) {
        MiutripApplication.getInstance().getLocalStore().saveLogin(user, server.newToken(user));
        // C001 is the company that the seeded staff belong to, so the staff list loads for it.
        UserInfoResponse info = new UserInfoResponse(); // what the app keeps after login
        info.corpID = "C001";
        AppCacheManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    void start(int product, PersonModel... picked) {
        // Added before the screen is built, so it starts with these passengers already selected.
        chosen.addAll(Arrays.asList(picked));
        if (screen != null) {
            // A test may start several screens in turn; only the last one is left for tearDown to
            // destroy.
            screen.destroy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPolicyActivity.class)
                .putExtra(SelectPolicyActivity.EXTRA_PRODUCT, product);
        screen = Robolectric.buildActivity(SelectPolicyActivity.class, intent).setup();
        activity = screen.get();
    }

    static PersonModel person(String id, String name) {
        PersonModel p = new PersonModel();
        p.id = id;
        p.userName = name;
        return p;
    }

    View staffPage(int id) {
        // Looks inside the view of the employee page fragment, not the activity's own views.
        return activity.pagerAdapter.employeePage.getView().findViewById(id);
    }

    ListView loaded(ListView list) {
        // Waits for more than one row, so a list holding only a loading row is not taken as
        // loaded.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    /** The rows of a list: "#X" for a letter title, else the name. */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PersonModel) {
                PersonModel p = (PersonModel) item;
                // Items that are not PersonModel are skipped; a person with an empty userName is
                // listed by fullENName.
                texts.add(p.isTitle ? "#" + p.nameFirstLetter : p.userName.isEmpty() ? p.fullENName : p.userName);
            }
        }
        return texts;
    }

    static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // Renders the row for that name from the adapter with no recycled view, so the returned
        // view reflects the adapter's current state.
        return adapter.getView(rows(list).indexOf(name), null, list);
    }

    static List<String> names(List<PersonModel> persons) {
        List<String> names = new ArrayList<>();
        for (PersonModel p : persons) {
            names.add(p.userName);
        }
        return names;
    }

    /** Whether a shown TextView (screen or dialog) or the latest toast reads the text. */
    public static boolean shown(String text) {
        // Covers every window the app has open, so text in a dialog is found as well as text on
        // the screen.
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            if (shows(global.getRootView(name), text)) {
                return true;
            }
        }
        // String.valueOf turns a missing toast into the text "null" rather than throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    public static boolean shows(View view, String text) {
        // Matches by containment, so a label with a prefix still counts; hidden views never match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The ViewGroup check is in the loop condition, so a leaf view simply skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        TestServer.await(() -> true);
    }

    void answerDialog(boolean yes) {
        // Presses the chosen button on whichever kind of dialog was shown last, then drains the
        // looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(yes ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        TestServer.await(() -> true);
    }

    @Test
    public void staffListIsIndexedAndAddLoadsFlightPolicy() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        ListView staff = loaded((ListView) staffPage(R.id.list));
        // Names are grouped under a title row for their first letter, with Chinese names placed by
        // the first letter of their pinyin, and the index shows only the letters that occur.
        assertEquals(Arrays.asList("#A", "Alice", "#C", "陈晨", "#L", "李四", "刘洋", "#W", "王五", "#Z", "张三"), rows(staff));
        assertEquals(Arrays.asList("A", "C", "L", "W", "Z"), ((ListIndexView) staffPage(R.id.index_view)).getIndexLetters());
        ListAdapter first = staff.getAdapter();
        activity.reload(EmployeeListFragment.TAG);
        // reload installs a new adapter, so the wait compares against the first one before
        // checking the rows again.
        TestServer.await(() -> staff.getAdapter() != first && staff.getAdapter().getCount() > 1);
        assertEquals(Arrays.asList("#A", "Alice", "#C", "陈晨", "#L", "李四", "刘洋", "#W", "王五", "#Z", "张三"), rows(staff));
        row(staff, "李四").performClick();
        row(staff, "王五").performClick();
        staffPage(R.id.btn).performClick();
        // Ticking rows and pressing the button stores the picks in the shared list, in the order
        // they were ticked.
        assertEquals(Arrays.asList("李四", "王五"), names(chosen));
        // needFltRc is set only when the flight policy response arrives.
        TestServer.await(() -> activity.flightModel.needFltRc != null);
        assertTrue(activity.flightModel.hasPolicy);
        assertTrue(shown("员工差旅标准：国内航班限经济舱；需提前3天预订"));
    }

    @Test
    public void aStaffNameWithoutLettersShowsTheLoadFailure() {
        // A staff name with no letters to index makes the whole list show the load-failure text.
        server.find("staff", "userName", "王五").addProperty("userName", "");
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        TestServer.await(() -> shown(activity.getString(R.string.common_load_failed)));
    }

    @Test
    public void nothingPickedOrSavedShowsTips() {
        // lisi has no saved contacts, so the contacts page shows its empty tip.
        login("lisi");
        start(SelectPolicyActivity.PRODUCT_HOTEL);
        loaded((ListView) staffPage(R.id.list));
        staffPage(R.id.btn).performClick();
        assertTrue(shown(activity.getString(R.string.select_hotel_passenger)));
        // Pressing the button with nobody picked only shows the tip and loads no hotel policy.
        assertNull(activity.hotelPolicy);
        activity.viewPager.setCurrentItem(1);
        TestServer.await(() -> shown(activity.getString(R.string.tip_passenager_empty)));
    }

    @Test
    public void staffBeyondOnePageLoadsOnScroll() {
        // Adds 55 staff to the 6 seeded ones, 61 in all, which is more than the first page holds.
        for (int i = 0; i < 55; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", "X" + i);
            s.addProperty("corpId", "C001");
            s.addProperty("userName", "Staff" + i);
            server.array("staff").add(s);
        }
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        ListView list = loaded((ListView) staffPage(R.id.list));
        // While more pages remain, the letter index is hidden.
        assertEquals(51, list.getAdapter().getCount()); // 50 rows and the loading footer
        assertEquals(View.GONE, staffPage(R.id.index_view).getVisibility());
        // Reports the first row visible, 51 rows in view and 51 in total, meaning the end of the
        // list is shown, which triggers the next page; the remaining 11 staff bring the count to
        // 61 and the footer goes away.
        activity.pagerAdapter.employeePage.onScroll(list, 0, 51, 51);
        TestServer.await(() -> list.getAdapter().getCount() == 61);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void contactsAreSectionedAndNewContactIsSelected() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        activity.viewPager.setCurrentItem(1);
        // The add-contact control is visible only on the contacts page.
        assertEquals(View.VISIBLE, activity.addContactView.getVisibility());
        ListView contacts = loaded((ListView) activity.pagerAdapter.contactPage.getView().findViewById(R.id.contact_list));
        assertEquals(Arrays.asList("#B", "Bob Smith", "#S", "孙丽", "#Z", "赵敏"), rows(contacts));
        row(contacts, "孙丽").performClick();
        click(R.id.add_contact);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("周杰");
        answerDialog(true);
        // The new contact is saved on the server, listed on the page and selected at once, next to
        // the contact ticked before.
        TestServer.await(() -> chosen.size() == 2 && rows(contacts).contains("周杰"));
        assertEquals(Arrays.asList("孙丽", "周杰"), names(chosen));
        assertEquals("zhangsan", server.find("passengers", "userName", "周杰").get("owner").getAsString());
        activity.viewPager.setCurrentItem(0);
        assertEquals(View.GONE, activity.addContactView.getVisibility());
    }

    @Test
    public void searchAddsAHitOnceAndLeavesSearchMode() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        for (int round = 0; round < 2; round++) {
            shadowOf(activity).clickMenuItem(R.id.menu_search);
            assertFalse(activity.addMenuItem.isVisible());
            ((TextView) activity.findViewById(R.id.search_edit)).setText("li");
            click(R.id.search_go);
            ListView hits = (ListView) activity.findViewById(R.id.search_list);
            // Waits for the search to finish and return at least one hit.
            TestServer.await(() -> !activity.isLoading && hits.getAdapter().getCount() > 0);
            // "li" matches names by their letters too, so 李四, 刘洋 and 孙丽 are found alongside Alice.
            assertEquals(Arrays.asList("李四", "Alice", "刘洋", "孙丽"), rows(hits));
            // Picking a hit closes the search list and brings back both menu items.
            row(hits, "孙丽").performClick();
            assertEquals(View.GONE, activity.searchResultLayout.getVisibility());
            assertTrue(activity.addMenuItem.isVisible() && activity.searchMenuItem.isVisible());
        }
        // The second round picks the same person again, yet she is in the list only once.
        assertEquals(Arrays.asList("孙丽"), names(chosen));
    }

    @Test
    public void policiesFillTheirModelsOrShowTheError() {
        start(SelectPolicyActivity.PRODUCT_HOTEL, person("S002", "李四"));
        // done_button loads the hotel policy for the picked staff member, and its text is shown.
        click(R.id.done_button);
        TestServer.await(() -> shown("员工差旅标准：一线城市每晚不超过500元；其他城市每晚不超过350元"));
        assertTrue(activity.hotelModel.canBook && activity.hotelPolicy != null);

        chosen.clear();
        start(SelectPolicyActivity.PRODUCT_TRAIN, person("S005", "Alice"));
        click(R.id.done_button);
        TestServer.await(() -> shown("外籍员工标准：高铁 一等座，动车 一等座，普通列车 软卧"));
        // For Alice the train policy arrives but does not allow booking.
        assertFalse(activity.trainModel.canBook);

        // Clearing the server's sessions makes the saved token unknown, so the policy call fails
        // with the login-expired text and the flight model is left unset.
        server.sessions.clear();
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        click(R.id.done_button);
        TestServer.await(() -> shown("登录已过期，请重新登录"));
        assertNull(activity.flightModel.needFltRc);
    }

    @Test
    public void flightClassIsTakenOnlyAfterConfirm() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT, person("S001", "张三"));
        // First class asks for confirmation; declining leaves no class chosen.
        click(R.id.class_first);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        answerDialog(false);
        assertNull(activity.flightModel.flightClass);
        click(R.id.class_business);
        // Confirming business class sets class code C and shows the label.
        answerDialog(true);
        assertEquals("C", activity.flightModel.flightClass.classCode);
        assertTrue(shown("舱位：公务舱"));
    }

    @Test
    public void clearEmptiesTheSelectionOnEveryPage() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT, person("S003", "王五"));
        ListView staff = loaded((ListView) staffPage(R.id.list));
        // A passenger selected before the screen opens shows as checked once the staff list loads.
        assertTrue(((Checkable) row(staff, "王五")).isChecked());
        click(R.id.clear_selection);
        // Clearing asks for confirmation first; confirming empties the shared list and unticks the
        // loaded rows.
        answerDialog(true);
        assertTrue(chosen.isEmpty());
        assertFalse(((Checkable) row(staff, "王五")).isChecked());
    }

    @Test
    public void leavingAsksToSaveTheSelection() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT, person("S003", "王五"));
        // Back asks whether to save; declining keeps the screen open.
        activity.onBackPressed();
        answerDialog(false);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answerDialog(true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirming returns RESULT_OK with the passengers as JSON text, which contains the picked
        // id.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(SelectPolicyActivity.EXTRA_PASSENGERS).contains("\"S003\""));
    }

    @Test
    public void toggleAndSelectionReviewKeepBarsInSync() {
        start(SelectPolicyActivity.PRODUCT_HOTEL, person("S003", "王五"), person("S004", "陈晨"));
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertTrue(shown("已选 2 人"));
        // The toggle hides the policy container.
        click(R.id.toggle_switch);
        assertEquals(View.GONE, activity.findViewById(R.id.policy_container).getVisibility());
        click(R.id.selected_count);
        MaterialDialog review = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Keeps only the second of the two picked passengers, so 王五 is dropped once the dialog is
        // confirmed.
        review.setSelectedIndices(new Integer[]{1});
        answerDialog(true);
        assertFalse(review.isShowing());
        assertEquals(Arrays.asList("陈晨"), names(chosen));
        assertTrue(shown("已选 1 人"));
    }

    @Test
    public void savedPassengerTicksCountInTheBar() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        activity.viewPager.setCurrentItem(1);
        ListView contacts = loaded((ListView) activity.pagerAdapter.contactPage.getView().findViewById(R.id.contact_list));
        // Ticking a saved contact counts in the bar and enables done_button, as staff picks do.
        row(contacts, "孙丽").performClick();
        assertTrue(shown("已选 1 人"));
        assertTrue(activity.findViewById(R.id.done_button).isEnabled());
    }

    @Test
    public void staffTicksSurviveATabSwitch() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        ListView staff = loaded((ListView) staffPage(R.id.list));
        row(staff, "李四").performClick();
        // Leaving the staff page and coming back does not lose the tick on 李四.
        activity.viewPager.setCurrentItem(1);
        activity.viewPager.setCurrentItem(0);
        assertTrue(((Checkable) row(staff, "李四")).isChecked());
    }
}
