/*
 * Base for fragments that show a loading, success, empty or error page in one shared container and
 * drive a SmartRefreshLayout. Loading starts in dynamic(), either when the fragment becomes
 * visible or when the error page is tapped, and only if no load is running and the last one
 * failed. The subclass's loadData must then report through runOnUiThread, which posts to the
 * application handler to choose the page and end any pull in progress. The root layout is inflated
 * once, at construction, and onCreateView returns it. The fragment is registered with EventBus
 * from onCreate to onDestroy, and it records HttpSubscribers so that unSubscribes can cancel them.
 */
package com.renrolix.oldstreet.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseFragment extends Fragment {

    /**
     * 是否正在加载数据
     */
    public boolean isLoadingData = false;

    /**
     * 是否加载失败
     */
    public boolean isError = true;

    /**
     * These flags are read only by setRefresh, which runs after a successful, non-empty load. A
     * subclass sets them in canRefresh_LoadMore.
     */
    protected boolean canRefresh = true;

    protected boolean canLoadMore = true;
    /**
     * Inflated with the application context when the fragment is constructed, so container points
     * into it before any view lifecycle call.
     */
    private LinearLayout baseFragment = (LinearLayout) View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.fragment_content, null);
    private List<HttpSubscriber> subscriptions;

    /**
     * 占位容器
     */
    public ScrollView container = baseFragment.findViewById(R.id.container);

    /**
     * Set in onViewCreated. The page-switching methods and the posted result runnable dereference
     * it, so they need that callback to have run.
     */
    protected SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so events are still delivered while the view is
        // destroyed and recreated.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 统一管理Rx持有的对象
     *
     * @param subss
     */
    public void addSubscriptions(HttpSubscriber subss) {
        // Created on first use. Entries are never removed here, so the list keeps every subscriber
        // added.
        if (this.subscriptions == null) {
            this.subscriptions = new ArrayList();
        }
        this.subscriptions.add(subss);
    }

    /**
     * Subscribes first and then records the subscriber, so unSubscribes can reach it.
     */
    protected void subscribe(Observable observable, HttpSubscriber subscriber) {
        observable.subscribe(subscriber);
        addSubscriptions(subscriber);
    }

    /**
     * 取消HttpSubscriber中的请求，并模拟一个错误回调出去。
     */
    public void unSubscribes() {
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                // Subscribers that are already unsubscribed are skipped. The rest are cancelled
                // and then given an error, so their failure handling runs as it would for a failed
                // request.
                if (!subscriptions.get(i).isUnsubscribed()) {
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
        }
    }

    /**
     * 当填充View时调用
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (baseFragment == null) {
            baseFragment = (LinearLayout) View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.fragment_content, null);
            this.container = baseFragment.findViewById(R.id.container);
        }
        // Returns the same root view on every call, ignoring the inflater and container passed in.
        return baseFragment;
    }

    /**
     * 对用户可见时动态加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only becoming visible triggers a load; dynamic's guard decides whether it actually
            // runs.
            dynamic();
        }
    }

    /**
     * 动态加载数据
     */
    public void dynamic() {
        // isError starts true, so the first call loads. A success sets it false, so later calls do
        // nothing, while a failure sets it true again, so the next visibility or tap retries.
        // isLoadingData blocks overlapping loads.
        if (!isLoadingData && isError) {
            isLoadingData = true;
            showLoadingView();
            loadData();
        }
    }

    /**
     * 在做完加载Load工作后需要调用该方法
     */
    public void runOnUiThread(boolean isError) {
        runOnUiThread(isError, false);
    }

    /**
     * 在做完加载Load工作后需要调用该方法
     */
    public void runOnUiThread(final boolean isError, final boolean isEmpty) {
        // Both flags are set on the calling thread right away, but isLoadingData is cleared only
        // when the runnable runs, so dynamic() still sees a load in progress until then.
        this.isError = isError;
        this.isEmpty = isEmpty;

        // 在主线程中运行
        Runnable runnable = (new Runnable() {
            @Override
            public void run() {
                isLoadingData = false;
                // No error and data: enable the pulls and show content. No error and nothing to
                // show: empty page. Error: error page, whatever isEmpty says.
                if (!isError) {
                    if (!isEmpty) {

                        setRefresh();
                        showSucceedView();
                    } else {
                        Log.e("TAG-->", "onNext: --laojie.collect.topic.list.get-->showEmptyView");
                        showEmptyView();
                    }
                } else {
                    showErrorView();
                }
                // Every answer ends the pull that asked for it, whether a refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // Posted even when called on the main thread, so the page switch happens on a later loop
        // pass.
        BaseApplication.getHandler().post(runnable);
    }

    protected void setRefresh() {
        if (refreshLayout != null) {
            if (!canRefresh) {
                refreshLayout.setEnableRefresh(false);
            } else {
                refreshLayout.setEnableRefresh(true);
            }
            if (!canLoadMore) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * 提供内容数据
     */
    protected abstract void loadData();

    /**
     * Called on the handler thread after setRefresh; it is expected to put the content in place,
     * for example through addSubView.
     */
    protected abstract void showSucceedView();

    /**
     * 带有上拉刷新下拉加载的
     */
    protected void onDataRefresh() {

    }

    protected void onDataLoadMore() {

    }

    //无数据页
    public boolean isEmpty = false;

    /**
     * 设置是否加载刷新和加载跟多。
     */
    public void canRefresh_LoadMore() {

    }

    public void showEmptyView() {
        View errorInduction = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.pager_empty, null);
        addSubView(errorInduction);
        // Both pulls are turned off. Since an empty result leaves isError false, dynamic() will
        // not load again after this page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 加载错误页面
     */
    protected View onCustomErrorView() {
        return null;
    }

    public void showErrorView() {
        // An override is called twice, and the view from the second call is the one added.
        if (onCustomErrorView() != null) {
            addSubView(onCustomErrorView());
        } else {
            View errorPng = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.pager_error, null);
            LinearLayout ll_error = errorPng.findViewById(R.id.ll_error);
            ll_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes dynamic's guard because the error path left isError true.
                    dynamic();
                }
            });
            addSubView(errorPng);
        }

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 加载自定义空页面
     */
    protected View onCustomEmptyView() {
        return null;
    }

    /**
     * @desc: 加载中
     */
    public void showLoadingView() {
        View loadingPng = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.pager_loading, null);
        ImageView load_pic = loadingPng.findViewById(R.id.load_pic);
        // Starts the loading picture only when it is a frame animation that is not already
        // running.
        if (load_pic.getDrawable() != null && load_pic.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) load_pic.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
        addSubView(loadingPng);
    }

    /**
     * 添加子View
     *
     * @param subView
     */
    public void addSubView(View subView) {
        // A ScrollView holds a single direct child, so the old page must be removed before the new
        // one is added.
        container.removeAllViews();
        container.addView(subView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = getView().findViewById(R.id.smart_refresh);
        // Both pulls stay off until a successful load runs setRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onDataRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                onDataLoadMore();
            }
        });
        // Runs last, so a subclass can set canRefresh and canLoadMore before the first setRefresh
        // reads them.
        canRefresh_LoadMore();
    }
}
