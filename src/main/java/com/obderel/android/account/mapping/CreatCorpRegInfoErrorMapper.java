/*
 * Maps a failure in a CreatCorpRegInfoResponse stream to an error Observable holding
 * ThrowableConverter.convert's result. Its shape fits Observable.onErrorResumeNext, so the stream
 * ends with the converted error.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.CreatCorpRegInfoResponse;
import com.obderel.android.rx.ThrowableConverter;
import rx.Observable;
import rx.functions.Func1;

class CreatCorpRegInfoErrorMapper implements Func1<Throwable, Observable<? extends CreatCorpRegInfoResponse>> {
    final AccountService owner;

    CreatCorpRegInfoErrorMapper(AccountService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<? extends CreatCorpRegInfoResponse> call(Throwable throwable) {
        return Observable.error(ThrowableConverter.convert(throwable));
    }
}
