/*
 * Receives the password typed into PasswordInputFragment and passes it unchanged to the train
 * order activity's submitPassword method.
 */
package com.obderel.android.user.activity;

import com.obderel.android.user.fragment.PasswordInputFragment;

class PaymentPasswordCallback implements PasswordInputFragment.OnPasswordInputListener {
    final TrainOrderDetailActivity activity;

    PaymentPasswordCallback(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordInput(String password) {
        activity.submitPassword(password);
    }
}
