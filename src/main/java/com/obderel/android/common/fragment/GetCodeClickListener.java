/*
 * Checks the mobile number before an SMS code is requested. The typed number is validated only
 * when payInfo holds no receiveMobile; a number on file is used as it is.
 */
package com.obderel.android.common.fragment;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.util.StringUtils;

class GetCodeClickListener implements View.OnClickListener {
    final SetCorpPayPasswordFragment fragment;

    GetCodeClickListener(SetCorpPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (StringUtils.isEmpty(fragment.payInfo.receiveMobile)) {
            String mobile = fragment.mobileText.getText().toString();
            // The first failure sets an error on the mobile field, focuses it and stops, so no
            // code is requested.
            if (StringUtils.isEmpty(mobile)) {
                fragment.mobileText.setError(fragment.getString(R.string.tip_input_phone));
                fragment.mobileText.requestFocus();
                return;
            } else if (!StringUtils.isMobile(mobile)) {
                fragment.mobileText.setError("手机号码格式不正确");
                fragment.mobileText.requestFocus();
                return;
            }

        }
        // Reached when a number is on file or the typed one passes both checks.
        fragment.requestSmsCode();
    }
}
