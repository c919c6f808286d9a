/*
 * Shows a searchable list of cities and returns the one picked. CityAdapter splits each resource
 * entry into name and pinyin and keeps a full list and a shown list. The search view's listeners
 * drive searchCity, which refilters, refreshes the list and shows how many cities match. A tap
 * returns the name at the tapped position of the shown list through setResult and then closes the
 * screen.
 */
package com.obderel.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the cities; the search in the action bar narrows the list to matching cities by name or
 * pinyin. A picked city goes back to the caller as EXTRA_CITY.
 */
public class CityListActivity extends BaseActivity {
    public static final String EXTRA_CITY = "city";

    View searchResultLayout;
    TextView searchResultCount;
    CityAdapter cityAdapter;
    MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        searchResultLayout = findViewById(R.id.city_search_result_layout);
        searchResultCount = (TextView) findViewById(R.id.city_search_result_count);
        cityAdapter = new CityAdapter(getResources().getStringArray(R.array.city_names));
        ListView list = (ListView) findViewById(R.id.city_list);
        list.setAdapter(cityAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // getItem reads the filtered list, so the clicked position maps to the city actually
            // on screen, even after a search.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, cityAdapter.getItem(position)));
            finish();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_city_list, menu);
        searchItem = menu.findItem(R.id.city_search);
        MenuItemCompat.setOnActionExpandListener(searchItem, new CityListExpandListener(this));
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.city_search_hint));
        searchView.setOnQueryTextListener(new CitySearchQueryListener(this));
        return true;
    }

    /** Shows only the cities whose name or pinyin holds the query. */
    void searchCity(String query) {
        // The adapter is filtered and then notified. Without the notify, the ListView would keep
        // drawing the old rows and could ask for positions that are no longer in shown.
        cityAdapter.filter(query);
        cityAdapter.notifyDataSetChanged();
        searchResultCount.setText(getString(R.string.city_search_count, cityAdapter.getCount()));
    }

    /** The cities, each "name|pinyin"; shows all of them or those matching the last search. */
    static class CityAdapter extends BaseAdapter {
        /**
         * all holds every entry and never changes after construction; shown is what the list
         * draws. Both lists hold the same array objects.
         */
        final List<String[]> all = new ArrayList<>();
        final List<String[]> shown = new ArrayList<>();

        CityAdapter(String[] entries) {
            for (String entry : entries) {
                // For example, "Xian|xian" becomes {"Xian", "xian"}. An entry with no bar becomes
                // a one-element array, which filter allows for.
                all.add(entry.split("\\|"));
            }
            shown.addAll(all);
        }

        /**
         * This refills shown with every entry; the caller must still call notifyDataSetChanged.
         */
        void resetData() {
            shown.clear();
            shown.addAll(all);
        }

        void filter(String query) {
            // Locale.ROOT keeps the lowercasing the same whatever the device language is.
            String q = query.toLowerCase(Locale.ROOT);
            shown.clear();
            for (String[] city : all) {
                // Matching is by substring on the name or, when present, the pinyin part; the
                // length check keeps one-part entries from throwing.
                if (city[0].contains(q) || (city.length > 1 && city[1].contains(q))) {
                    shown.add(city);
                }
            }
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public String getItem(int position) {
            // Only the name part is returned, for both the row text and the result extra.
            return shown.get(position)[0];
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in the filtered list, so it changes with each search.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. A new row is the platform's simple list item,
            // whose root is a TextView, which is why the cast holds.
            TextView view = (TextView) (convertView != null ? convertView
                    : View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null));
            view.setText(getItem(position));
            return view;
        }
    }
}
