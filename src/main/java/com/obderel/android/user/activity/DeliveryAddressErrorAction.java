/*
 * Rx error handler for loading delivery addresses in UserDeliveryAddressActivity. It shows the
 * error code and message in the LoadingFragment and uses the user_get_fail string when the message
 * is empty.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.util.StringUtils;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

class DeliveryAddressErrorAction implements rx.functions.Action1 {

    final UserDeliveryAddressActivity activity;

    final LoadingFragment loadingFragment;

    DeliveryAddressErrorAction(UserDeliveryAddressActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        onAddressLoadError((Throwable) o);
    }

    public void onAddressLoadError(Throwable e) {
        // Other errors count as a RequestErrorThrowable with no code or message.
        RequestErrorThrowable throwable = e instanceof RequestErrorThrowable ? (RequestErrorThrowable) e : new RequestErrorThrowable(0, null);
        // Both the code and the message come from the same throwable, so the shown code always
        // matches the error that was handled.
        String message = throwable.getMessage();
        if (StringUtils.isEmpty(message)){
            message = this.activity.getString(R.string.user_get_fail);
        }
        // Without a LoadingFragment nothing is shown, though the message is still worked out.
        if (this.loadingFragment != null) {
            this.loadingFragment.showError(throwable.getErrorCode(), message, false);
        }
    }
}
