/*
 * Base RxJava subscriber for HTTP calls that shows a MyProgressDialog when the subscription starts
 * and dismisses it on completion or error; subclasses supply onNext. The constructor used decides
 * whether a dialog exists and whether cancelling it unsubscribes through setOnDialogCancel. The
 * no-argument constructor, and the int constructor with any value other than 1, leave the dialog
 * null, so no dialog is shown.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;

import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> implements MyProgressDialog.OnDialogCancel {

    private MyProgressDialog dialog;
    private Activity context;

    public HttpSubscriber(Activity context) {
        this.context = context;
        dialog = new MyProgressDialog(context, true, "加载中");
    }

    /**
     * Only i equal to 1 creates a dialog, and it registers this subscriber as the dialog's cancel
     * callback.
     */
    public HttpSubscriber(Activity context, int i) {
        this.context = context;
        if (i == 1) {
            dialog = new MyProgressDialog(context, this);
        }
    }

    //isCancel 为 false 时，取消对话框会取消订阅
    public HttpSubscriber(Activity context, boolean isCancel) {
        this.context = context;
        if (isCancel) {
            dialog = new MyProgressDialog(context, isCancel);
        }else {
            dialog = new MyProgressDialog(context,this);
        }
    }

    public HttpSubscriber() {
    }

    /**
     * Stops the subscription when the dialog reports a cancel, so later results are no longer
     * delivered to this subscriber.
     */
    @Override
    public void setOnDialogCancel() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
    @Override
    public void onCompleted() {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }


    @Override
    public void onError(Throwable e) {
        dismiss();
        if (!(e instanceof HttpException) && !(e instanceof JSONException)) {
            "请求取消".equals(e.getMessage());
        }
    }

    /**
     * Runs before any items arrive; the isShowing check keeps the same dialog from being shown
     * twice.
     */
    @Override
    public void onStart() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

}
