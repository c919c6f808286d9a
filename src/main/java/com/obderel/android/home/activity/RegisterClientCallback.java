/*
 * Success callback for the register-client request that takes the result and does nothing with it.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.comm.RegisterClientResponse;

import rx.functions.Action1;

class RegisterClientCallback implements Action1
{
    final IndexActivity activity;

    RegisterClientCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object result)
    {
        // A result of another type makes this cast throw ClassCastException before the empty
        // method runs.
        this.ignoreRegisterClient((RegisterClientResponse) result);
    }

    public void ignoreRegisterClient(RegisterClientResponse result)
    {
    }
}
