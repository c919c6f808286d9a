/*
 * Gives screens one static entry point for the payment calls. Each method passes its request
 * straight to the matching AccountService method and returns that Observable unchanged, so
 * threading and error behaviour are those of AccountService. The two methods named request are
 * overloads, chosen by the declared type of the argument at compile time.
 */
package com.obderel.android.common.api;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.ChangePaymentPwdRequest;
import com.obderel.android.business.account.ChangePaymentPwdResponse;
import com.obderel.android.business.account.CheckPayPwdRequest;
import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.business.account.GetPaymentMethodRequest;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.account.GetSmsCodeRequest;
import com.obderel.android.business.account.GetSmsCodeResponse;
import com.obderel.android.business.account.MobileDirectPayRequest;
import com.obderel.android.business.account.MobileDirectPayResponse;

import rx.Observable;

/**
 * The payment calls, each handed to AccountService so that its error mapper is always in the chain.
 */
public final class ApiClient {
    /**
     * Only static methods; never instantiated.
     */
    private ApiClient() {
    }

    /**
     * Subscribing to the returned Observable and handling its result and errors is left to the
     * caller.
     */
    public static Observable<GetPaymentMethodResponse> request(GetPaymentMethodRequest request) {
        return AccountService.getPaymentMethod(request);
    }

    /**
     * Shares its name with the payment-method call; which of the two runs depends only on the
     * argument's declared type.
     */
    public static Observable<MobileDirectPayResponse> request(MobileDirectPayRequest request) {
        return AccountService.mobileDirectPay(request);
    }

    public static Observable<CheckPayPwdResponse> checkPayPassword(CheckPayPwdRequest request) {
        return AccountService.checkPayPwd(request);
    }

    public static Observable<GetSmsCodeResponse> getSmsCode(GetSmsCodeRequest request) {
        return AccountService.getSmsCode(request);
    }

    public static Observable<ChangePaymentPwdResponse> changePaymentPwd(ChangePaymentPwdRequest request) {
        return AccountService.changePaymentPwd(request);
    }
}
