package com.obderel.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.data.PassengerCache;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectPolicyActivityTest {
    StandInServer server;
    SelectPolicyActivity activity;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
        PassengerCache.getInstance().selectedPassengers.clear();
        com.obderel.android.business.account.UserInfoResponse info = new com.obderel.android.business.account.UserInfoResponse();
        com.obderel.android.data.AppCacheManager.getInstance().put(info.getClass().getName(), info);
    }

    SelectPolicyActivity start(int product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPolicyActivity.class)
                .putExtra(SelectPolicyActivity.EXTRA_PRODUCT, product);
        activity = Robolectric.buildActivity(SelectPolicyActivity.class, intent).setup().get();
        return activity;
    }

    ListView staffList() {
        return (ListView) activity.pagerAdapter.employeePage.getView().findViewById(R.id.list);
    }

    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PersonModel) {
                PersonModel p = (PersonModel) item;
                texts.add(p.isTitle ? "#" + p.nameFirstLetter : p.userName);
            }
        }
        return texts;
    }

    /** Taps the row of the named person in a list. */
    static View tap(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PersonModel && name.equals(((PersonModel) item).userName)) {
                View row = adapter.getView(i, null, list);
                row.performClick();
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static List<String> names(List<PersonModel> persons) {
        List<String> names = new ArrayList<>();
        for (PersonModel p : persons) {
            names.add(p.userName);
        }
        return names;
    }

    @Test
    public void staffListIsIndexedAndAddLoadsFlightPolicy() {
        start(SelectPolicyActivity.PRODUCT_FLIGHT);
        TestServer.await(() -> staffList().getAdapter() != null && staffList().getAdapter().getCount() > 1);
        assertEquals(java.util.Arrays.asList("#A", "Alice", "#C", "陈晨", "#L", "李四", "刘洋", "#W", "王五", "#Z", "张三"), rows(staffList()));
        tap(staffList(), "李四");
        tap(staffList(), "王五");
        activity.pagerAdapter.employeePage.getView().findViewById(R.id.btn).performClick();
        assertEquals(java.util.Arrays.asList("李四", "王五"), names(PassengerCache.getInstance().selectedPassengers));
        TestServer.await(() -> activity.flightModel.needFltRc != null);
        assertEquals("T", activity.flightModel.needFltRc);
        assertTrue(activity.flightModel.hasPolicy);
        assertEquals("员工差旅标准：国内航班限经济舱；需提前3天预订", ((TextView) activity.findViewById(R.id.policy_text)).getText().toString());
    }
}
