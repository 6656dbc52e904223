/*
 * Lazy-loading base fragment for hosts that deliver visibility hints. lazyLoad runs once, the
 * first time the fragment is both visible and has its view; later visible moments call refreshLoad
 * instead. The root view is inflated once and kept across view destruction. Event bus registration
 * and Butter Knife binding are redone in each onCreateView and undone in onDestroyView. Active
 * network subscribers collected through subscribe are cancelled when the view is destroyed.
 */
package com.renrolix.oldstreet.base;

import android.os.Bundle;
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

public abstract class TourBaseFragment extends Fragment {
    protected View rootView;
    public boolean isVisible;
    /**
     * 在Fragment中，只有当该Fragment对用户可见时才会进行数据的加载
     * 这里设置一个全局变量来标志数据是否已经加载完成，以保证下次显示
     * 的时候不再进行加载
     */
    private boolean isLoaded;


    /**
     * setUserVisibleHint()方法在onCreateView()方法之前执行。应该在这个方法中实现懒加载。
     *
     * @param isVisibleToUser 这个boolean值表示:该Fragment的UI 用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("BaseClassName", " For Fragment run:--------->" + "setUserVisibleHint: " + getPageName());
        // Reads the hint back from the fragment rather than using the parameter; the two agree
        // right after the super call.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private boolean isCreateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("BaseClassName", " For Fragment run:--------->" + "onCreateView: " + getPageName());
        // rootView survives onDestroyView, so only the first call inflates and runs initViews;
        // later calls reuse the same views and just rebind them.
        if (rootView == null) {
            rootView = inflater.inflate(getContentViewId(), container, false);
            isCreateView = true;
            EventBus.getDefault().register(this);
            mUnbinder = ButterKnife.bind(this, rootView);

            initViews();

            // Covers a hint that arrived before the view existed: onVisible then ran with
            // isCreateView false and did nothing, so this call performs the lazy load if the hint
            // is still true.
            onVisible();
        } else {
            EventBus.getDefault().register(this);
            mUnbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }


    protected abstract int getContentViewId();

    /**
     * 初始化views、数据
     */
    protected abstract void initViews();


    private Unbinder mUnbinder;


    /**
     * 当该Fragment对用户可见时，才会执行这个方法
     */
    protected void onVisible() {
        this.isVisible = true;

        // Checked before the lazy-load branch, so the first load does not also trigger
        // refreshLoad. Example: the first visible moment runs lazyLoad only, and each later one
        // runs refreshLoad only.
        if (isLoaded) {
            refreshLoad();
        }

        // Example: a true hint before onCreateView fails here because isCreateView is false, and
        // the call from onCreateView then loads. isLoaded is set first, so lazyLoad is never
        // repeated.
        if (isLoaded == false && isCreateView && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }


    /**
     * 在当Fragment对用户不可见时，才会执行这个方法
     */
    protected void onInvisible() {
        this.isVisible = false;
    }


    /**
     * 当view创建完后懒加载
     */
    protected abstract void lazyLoad();

    /**
     * 加载完view之后刷新，不懒加载
     */
    protected void refreshLoad() {

    }


    public String getPageName() {
        return getClass().getSimpleName();
    }

    private List<HttpSubscriber> subscriptions;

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
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
    }

    @Override
    public void onDestroyView() {
        Log.e("BaseClassName", " For Fragment run:--------->" + "onDestroyView: " + getPageName());
        unSubscribes();
        super.onDestroyView();
        mUnbinder.unbind();
        // Unregistering on every view destruction matches registering on every onCreateView,
        // keeping the register and unregister calls balanced.
        EventBus.getDefault().unregister(this);
    }
}
