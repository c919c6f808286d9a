/*
 * Maps a failure in a GetCorpRegCodeResponse stream to an error Observable of whatever
 * ThrowableConverter.convert returns. The stream then ends with the converted throwable instead of
 * the original.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.GetCorpRegCodeResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class GetCorpRegCodeErrorMapper implements Func1<Throwable, Observable<? extends GetCorpRegCodeResponse>> {
    final AccountService owner;

    GetCorpRegCodeErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends GetCorpRegCodeResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
