/*
 * Base fragment that inflates a subclass layout, registers on the event bus and binds its views
 * with Butter Knife. Once the view exists, it calls initViews and then initData. Network
 * subscribers added through subscribe are collected so onDestroyView can cancel the active ones
 * before unbinding views and leaving the event bus.
 */
package com.renrolix.oldstreet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.oldstreet.utils.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

/**
 * Fragment 基类
 */

public abstract class SellBaseFragment extends Fragment {


    protected View rootView;
    private List<HttpSubscriber> subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated fresh on every onCreateView, so a fragment coming back from the back stack
        // rebuilds its views and registers and binds again; onDestroyView undoes both each time.
        rootView = inflater.inflate(getContentViewId(), container, false);
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private Unbinder mUnbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("BaseClassName", " For Fragment run:--------->" + "当前类名: " + getPageName());
        // initViews runs before initData, so data loading can rely on views already being set up.
        initViews();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    /**
     * 获取数据，在 onViewCreated() 中 view 创建完成后调用
     */
    public abstract void initData();


    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 添加订阅者到集合
     */
    public void addSubscriptions(HttpSubscriber subscribe) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscribe);
    }

    /**
     * 添加订阅者到集合并开启订阅
     */
    protected void subscribe(Observable observable, HttpSubscriber subscribe) {
        // Subscribing before recording means even a synchronously finished request is kept in the
        // list.
        observable.subscribe(subscribe);
        addSubscriptions(subscribe);
    }


    /**
     * 取消所有订阅，释放内存
     */
    public void unSubscribes() {
        if (subscriptions != null && subscriptions.size() > 0)
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()) {
                    // Each still-active subscriber is cancelled and then handed an error, so its
                    // error handling runs for the cancelled request.
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled while the bound views still exist, before unbind clears them.
        unSubscribes();
        super.onDestroyView();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
