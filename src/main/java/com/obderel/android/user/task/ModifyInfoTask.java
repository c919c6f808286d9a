/*
 * Wraps one update of personal information: execute subscribes to
 * AccountService.updatePersonalInformation with the held request and turns its single outcome into
 * one call of the callback.
 */
package com.obderel.android.user.task;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.UpdatePersonalInformationRequest;

/**
 * Sends the edited personal information and reports the server's verdict: (true, null) when it
 * accepted it, otherwise (false, its message).
 */
public class ModifyInfoTask {

    public interface ModifyInfoCallback {
        void onModifyResult(boolean isSuccess, String message);
    }

    private final UpdatePersonalInformationRequest request;
    private final ModifyInfoCallback callback;

    public ModifyInfoTask(UpdatePersonalInformationRequest request, ModifyInfoCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * No scheduler is set here, so the callback runs on whichever thread the observable delivers
     * on. Even on failure the message may be null, since Throwable.getMessage can return null.
     */
    public void execute() {
        AccountService.updatePersonalInformation(request).subscribe(
                response -> callback.onModifyResult(true, null),
                error -> callback.onModifyResult(false, error.getMessage()));
    }
}
