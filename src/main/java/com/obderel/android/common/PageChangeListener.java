/*
 * Reacts to page selection in the activity's ViewPager; scroll callbacks are ignored. Page 0 is
 * treated as the employee list: the add-contact bar is hidden and its adapter redraws. Any other
 * page is treated as the contact list: the bar is shown and the list is refreshed.
 */
package com.obderel.android.common;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obderel.android.common.adapter.PassengerAdapter;
import com.obderel.android.common.fragment.ContactListFragment;
import com.obderel.android.common.fragment.EmployeeListFragment;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final SelectPolicyActivity activity;

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        Fragment item = activity.pagerAdapter.getItem(i);
        // If getItem returns null, the selection changes nothing.
        if (item != null)
        {
            if (i == 0)
            {
                EmployeeListFragment employeePage = (EmployeeListFragment)item;
                activity.addContactView.setVisibility(View.GONE);
                PassengerAdapter adapter = employeePage.getAdapter();
                // A null adapter skips the redraw, while the add-contact bar is still hidden.
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
            } else
            {
                // Any index other than 0 takes this cast, so a page there that is not a
                // ContactListFragment throws ClassCastException.
                ContactListFragment contactPage = (ContactListFragment)item;
                activity.addContactView.setVisibility(View.VISIBLE);
                contactPage.refreshList();
            }
        }
    }

    PageChangeListener(SelectPolicyActivity activity)
    {
        this.activity = activity;
    }
}
