/*
 * Turns a throwable back into an error Observable, so the same error reaches the subscriber.
 */
package com.valrobex.mexcel.network.transformers;

import rx.Observable;
import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(throwable);
    }
}
