/*
 * RxJava Subscriber that, when asked, shows a LoadingDialog while a request runs. It hands each
 * item to a SubscriberOnNextListener and closes the dialog on completion or on error.
 */
package com.valrobex.mexcel.network.subscriber;

import android.content.Context;

import com.valrobex.mexcel.network.SubscriberOnNextListener;
import com.valrobex.mexcel.view.LoadingDialog;

import rx.Subscriber;

/**
 * 请求期间按需显示加载框，结果交给 SubscriberOnNextListener
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final SubscriberOnNextListener<T> mListener;
    private LoadingDialog mDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, String message, boolean showProgress) {
        mListener = listener;
        if (showProgress) {
            mDialog = new LoadingDialog(context);
            mDialog.setMessage(message);
        }
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that calls subscribe, before any request work starts.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog closes before the listener runs, so the listener can show its own message.
        dismiss();
        mListener.onError(e);
    }

    @Override
    public void onNext(T t) {
        mListener.onNext(t);
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
