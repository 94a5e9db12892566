/*
 * Callback pair to which ProgressSubscriber forwards each result and each error.
 */
package com.valrobex.mexcel.network;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
