package com.renrolix.oldstreet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

/**
 * Activity 基类：initUI 设置布局，绑定视图后 initData 加载数据。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private List<HttpSubscriber> subscriptions;
    private Unbinder mUnbinder;
    private MyProgressDialog mProgressDialog;
    /** Set by a screen that lets the device turn it (the video player sets it false on start). */
    protected boolean isRotating;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        EventBus.getDefault().register(this);
        initData();
    }

    /** The views are bound as soon as the layout is set, so initUI can use them. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
    }

    protected abstract void initUI();

    protected abstract void initData();

    public abstract String getPageName();

    /** The id of the view that holds this screen's fragments, 0 when it has none. */
    public abstract int fragmentRoot();

    /**
     * 添加订阅者到集合并开启订阅
     */
    protected void subscribe(Observable observable, HttpSubscriber subscribe) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscribe);
        observable.subscribe(subscribe);
    }

    /**
     * 取消所有订阅
     */
    public void unSubscribes() {
        if (subscriptions != null) {
            for (HttpSubscriber subscriber : subscriptions) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading() {
        showDialog("加载中");
    }

    public void showDialog() {
        showDialog("加载中");
    }

    public void showDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(this, true, msg);
        } else {
            mProgressDialog.setContent(msg);
        }
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        unSubscribes();
        dismissLoading();
        EventBus.getDefault().unregister(this);
        // The fragments go first: the callbacks of their cancelled requests still reach these views.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
