/*
 * Supplies, for compose, the Transformer that runs subscription work on the io scheduler and
 * delivers results on the Android main thread, so callbacks may touch views.
 */
package com.valrobex.mexcel.network.transformers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransformUtils {
    /** 在 io 线程请求，在主线程回调 */
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
