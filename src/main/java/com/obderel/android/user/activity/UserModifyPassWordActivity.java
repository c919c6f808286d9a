/*
 * Shows a password screen as a pager of plain views: a login-password page that opens
 * ChangePasswordActivity and, when corporate pay is supported, a pay-password page. onCreate
 * builds the pager with one page, shows the loading view and asks PayManager for the payment
 * methods, with CorpPaySupportCallback receiving the answer. loadCorpPayInfo marks support and
 * requests the pay info, handled by CorpPayInfoAction and CorpPayInfoErrorAction. hasMobile and
 * receiveMobile feed both the pay page's text and the setup form, and closing that form reads the
 * pay info again.
 */
package com.obderel.android.user.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.ChangePasswordActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.GetCorpPayInfoRequest;
import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.common.fragment.SetCorpPayPasswordFragment;
import com.obderel.android.pay.PayManager;
import com.obderel.android.widget.PagingViewPager;

/**
 * The password screen: page 0 changes the login password (ChangePasswordActivity in its change
 * mode); page 1, only when the company allows corporate pay, sets or changes the corporate pay
 * password through the pay part's setup dialog.
 */
public class UserModifyPassWordActivity extends BaseActivity {
    static final String LOADING_TAG = "UserModifyPassWordActivity";

    PagingViewPager mViewPager;
    View tabLayout;
    PasswordPagerAdapter pagerAdapter;
    boolean hasMobile;
    String receiveMobile;
    /** Whether the corporate pay page belongs to the pager (set once corp pay is supported). */
    boolean corpPaySupported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_modify_password_layout);
        getSupportActionBar().setTitle(R.string.user_password_title);
        mViewPager = (PagingViewPager) findViewById(R.id.password_pager);
        tabLayout = findViewById(R.id.password_tabs);
        findViewById(R.id.tab_login_password).setOnClickListener(v -> mViewPager.setCurrentItem(0));
        findViewById(R.id.tab_pay_password).setOnClickListener(v -> mViewPager.setCurrentItem(1));
        // Until the company's pay methods are known, only the login password page is there.
        pagerAdapter = new PasswordPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        showLoadingFragment(R.id.password_loading, LOADING_TAG, ContextCompat.getColor(this, R.color.blue));
        new PayManager(this).fetchPaymentMethodsOptionalSource(true, 0, new CorpPaySupportCallback(this));
    }

    void loadCorpPayInfo() {
        // The flag is set before the request, so it stays true even if the pay info fails to load.
        corpPaySupported = true;
        AccountService.getCorpPayInfo(new GetCorpPayInfoRequest()).subscribe(new CorpPayInfoAction(this), new CorpPayInfoErrorAction(this));
    }

    /** Opens the corporate pay-password form; when it closes, the pay info is read again. */
    void showPayPasswordSetup() {
        GetCorpPayInfoResponse info = new GetCorpPayInfoResponse();
        info.hasMobile = hasMobile;
        // The number is passed on only when hasMobile is true; the form gets a fresh info object
        // built from these two fields.
        info.receiveMobile = hasMobile ? receiveMobile : null;
        SetCorpPayPasswordFragment fragment = new SetCorpPayPasswordFragment();
        fragment.setPayInfo(info, null);
        fragment.setDismissListener(() -> {
            // Once the activity is finishing, closing the form no longer sends a request.
            if (!isFinishing()) {
                loadCorpPayInfo();
            }
        });
        fragment.show(getFragmentManager(), SetCorpPayPasswordFragment.class.getSimpleName());
    }

    /** The pages as views: 0 the login password, 1 (when corp pay is supported) the pay password. */
    class PasswordPagerAdapter extends PagerAdapter {
        final FragmentManager fragmentManager;
        final int count;

        PasswordPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            // The page count is read once here, so setting corpPaySupported later only affects
            // adapters built afterwards; the one built in onCreate has one page.
            this.count = corpPaySupported ? 2 : 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.user_password_page, container, false);
            TextView text = (TextView) page.findViewById(R.id.password_page_text);
            TextView button = (TextView) page.findViewById(R.id.password_page_button);
            if (position == 0) {
                text.setText(R.string.user_login_password_tip);
                button.setText(R.string.user_change_login_password);
                // Page 0 opens ChangePasswordActivity with no extras.
                button.setOnClickListener(v -> startActivity(new Intent(UserModifyPassWordActivity.this, ChangePasswordActivity.class)));
            } else {
                // Any position other than 0 is the pay page; with a mobile the tip includes
                // receiveMobile.
                text.setText(hasMobile ? getString(R.string.user_pay_password_mobile, receiveMobile) : getString(R.string.user_pay_password_no_mobile));
                button.setText(R.string.user_set_pay_password);
                button.setOnClickListener(v -> showPayPasswordSetup());
            }
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, so it is removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so the match is by identity.
            return view == object;
        }
    }
}
