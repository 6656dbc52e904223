/*
 * Base dialog that sets a subclass layout, binds its views with ButterKnife, stretches the window
 * to fill the screen and then calls the subclass's init. It keeps a list of HttpSubscribers:
 * subscribe attaches one to an Observable and records it. dismiss cancels any that are still
 * active, unbinds the views and unregisters from EventBus before closing. The dialog is registered
 * on EventBus while it is attached to a window.
 */
package com.renrolix.oldstreet.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseDialog extends Dialog {
    private Context mContext;
    private Unbinder mUnbinder;

    public BaseDialog(Context context, boolean isFullWindow) {
        // isFullWindow picks one of two themes; getLayoutId is called from this constructor, so a
        // subclass cannot rely on its own fields being initialized there.
        super(context, isFullWindow ? R.style.dialog2 : R.style.dialog);
        setContentView(getLayoutId());
        mContext = context;
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        //去除dialog四边间隙
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // init runs after the content view and bindings exist, so subclasses can use their bound
        // views in it.
        init();
    }

    protected abstract void init();

    private List<HttpSubscriber> subscriptions;

    /**
     * 手动添加订阅，增强处理
     */
    public void addSubscriptions(HttpSubscriber s) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(s);
    }

    /**
     * 订阅并加入订阅列表
     */
    protected void subscribe(Observable observable, HttpSubscriber s) {
        observable.subscribe(s);
        addSubscriptions(s);
    }


    public void unSubscribes() {
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()) {
                    LogUtils.e("unSubscribes", "unsubscribe");
                    subscriptions.get(i).unsubscribe();
                    // After unsubscribing, onError is called directly with a "请求取消" throwable, so
                    // the subscriber's error handling also runs for the cancellation.
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
        }
    }

    @Override
    public void dismiss() {
        unSubscribes();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }
}
