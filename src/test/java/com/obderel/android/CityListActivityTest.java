/*
 * Walks CityListActivity's search from expanding the search item to choosing a result and
 * collapsing it again, checking the city_list adapter's count and items after each query.
 */
package com.obderel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    @Test
    public void searchListsMatchingCitiesAndBlankRestoresAll() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        // The test awaits searchItem before using it, since it may still be null right after
        // setup.
        TestServer.await(() -> activity.searchItem != null);
        ListView list = (ListView) activity.findViewById(R.id.city_list);
        int all = list.getAdapter().getCount();
        activity.searchItem.expandActionView();
        assertEquals(View.VISIBLE, activity.searchResultLayout.getVisibility());
        SearchView search = (SearchView) activity.searchItem.getActionView();
        search.setQuery("州", false);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((String) list.getAdapter().getItem(i)).contains("州"));
        }
        // A query of only spaces counts as blank and brings every city back.
        search.setQuery("  ", false);
        assertEquals(all, list.getAdapter().getCount());
        // A Latin query finds a city whose name is in Han characters, so matching covers a
        // romanised form of the name.
        search.setQuery("shang", false);
        assertEquals("上海", list.getAdapter().getItem(0));
        TestServer.await(() -> list.getChildCount() > 0);
        // The click needs a laid-out row, hence the await for children. It must set RESULT_OK with
        // the chosen city under EXTRA_CITY.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra(CityListActivity.EXTRA_CITY));
        activity.searchItem.collapseActionView();
        assertEquals(View.GONE, activity.searchResultLayout.getVisibility());
    }
}
