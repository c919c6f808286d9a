package com.obderel.android.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.PagerFragment;

/**
 * The home tab: the signed-in user's travel policy as last loaded.
 */
public class HomeFragment extends PagerFragment {
    private TextView policyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        policyText = (TextView) view.findViewById(R.id.home_policy);
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        if (policyText == null || getActivity() == null) {
            return;
        }
        UserInfoResponse userInfo = AppCacheManager.getInstance().getUserInfo(getActivity());
        policyText.setText(userInfo == null || userInfo.policyName == null ? "" : userInfo.policyName);
    }
}
