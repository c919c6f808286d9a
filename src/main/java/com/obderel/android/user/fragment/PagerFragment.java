/*
 * Shows a list of strings as swipeable pages, one text view per page, created and removed as
 * ViewPager asks. The fragment must be built with newInstance, since onCreateView reads the pages
 * from the arguments it stores. Page selections go to the listener, which must be set before the
 * view is created to also receive the first page.
 */
package com.obderel.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;

import java.util.ArrayList;

/** Pages of text to swipe through; tells its listener which page shows (0-based). */
public class PagerFragment extends Fragment {
    private static final String ARG_PAGES = "pages";

    public interface PageChangeListener {
        void onPageChanged(int position);
    }

    private PageChangeListener pageChangeListener;
    private ViewPager viewPager;

    public static PagerFragment newInstance(ArrayList<String> pages) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PAGES, pages);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The adapter below reads this list directly for both its count and each page's text.
        final ArrayList<String> pages = getArguments().getStringArrayList(ARG_PAGES);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a page matches only
                // its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                TextView page = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager_page, parent, false);
                page.setText(pages.get(position));
                // The pager expects instantiateItem to add the view to the parent; destroyItem
                // removes that same view.
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(position);
                }
            }
        });
        if (pageChangeListener != null && !pages.isEmpty()) {
            // ViewPager calls onPageSelected only on later changes, so the first page is reported
            // here, position 0 on a new pager. An empty list reports nothing.
            pageChangeListener.onPageChanged(viewPager.getCurrentItem());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so getViewPager returns null until the next onCreateView and the
        // old pager is not kept alive.
        viewPager = null;
    }
}
