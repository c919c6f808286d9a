/*
 * Rx error handler for loading user info. For a RequestErrorThrowable, it shows
 * get_user_info_failed through DialogHelper, anchored on the activity's content view; other
 * throwables show nothing.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

class ModifyUserErrorAction implements rx.functions.Action1 {

    final UserInfoModifyActivity activity;

    ModifyUserErrorAction(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showUserError((Throwable) o);
    }

    public void showUserError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            // android.R.id.content is the root view of the activity's own layout.
            DialogHelper.showMessage(this.activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.get_user_info_failed);
        }
    }
}
