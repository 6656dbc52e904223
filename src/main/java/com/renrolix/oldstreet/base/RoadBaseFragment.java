/*
 * Base fragment that shows one of four states, loading, success, empty or error, inside a
 * container that each new state replaces. Its layout is inflated once in the constructor with the
 * application context, and every onCreateView call returns it. A visible hint triggers dynamic,
 * which shows the loading view and calls the subclass's loadData. The subclass then reports the
 * outcome through runOnUiThread, which posts the view switch to the main handler and ends any pull
 * in progress. The isLoadingData and isError flags decide whether a later visibility or an error
 * tap loads again, and network subscribers are collected so they can be cancelled together.
 */
package com.renrolix.oldstreet.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Fragment 基类
 */

public abstract class RoadBaseFragment extends Fragment {

    private LinearLayout baseFragment;
    public boolean isLoadingData = false;  /* 是否正在进行从网络加载数据 */

    /**
     * Starts true so the first call to dynamic loads; a successful result sets it false and stops
     * further automatic loads.
     */
    public boolean isError = true;

    public boolean isEmpty = false;
    /**
     * Created on the first add; while it stays null, unSubscribes does nothing.
     */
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
        // The subscription starts before it is recorded, so a request that completes synchronously
        // is still added to the list.
        observable.subscribe(subscribe);
        addSubscriptions(subscribe);
    }


    /**
     * 取消所有订阅，释放内存
     */
    public void unSubscribes() {
        if (subscriptions != null && subscriptions.size() > 0)
            for (int i = 0; i < subscriptions.size(); i++) {
                // Only still-active subscribers are cancelled, and each is then handed an error so
                // its own error path runs for the cancelled request.
                if (!subscriptions.get(i).isUnsubscribed()) {
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
    }

    public RoadBaseFragment() {
        // Inflating here, before any lifecycle call, lets container be used even if dynamic runs
        // before onCreateView, as it can through setUserVisibleHint.
        baseFragment = (LinearLayout) View.inflate(BaseApplication.getInstance().getApplicationContext(),
                R.layout.fragment_road, null);
        container = (FrameLayout) baseFragment.findViewById(R.id.container);
    }

    public FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //为空时才进行实例化，避免UI初始化两次
        if (baseFragment == null) {
            // Because the constructor already inflated the layout, this branch is skipped and the
            // same view object is returned each time.
            baseFragment = (LinearLayout) View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.fragment_road, null);
        }
        return baseFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //此处为了在fragment跳转时，重新刷新
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Every visible moment calls dynamic, which only loads again after an error.
            dynamic();
        }
    }

    public void dynamic() {  /* 第一次获取数据 */

        // Example: on first visibility isLoadingData is false and isError is true, so it loads. A
        // second visibility during the request sees isLoadingData true and does nothing. After a
        // success isError is false, so visibility no longer loads.
        if (!isLoadingData && isError) {

            isLoadingData = true;
            //容器中显示加载中的View
            showLoadingView();

            //请求网络
            loadData();
        }
    }

    /**
     * 请求网络
     */
    protected abstract void loadData();

    protected SmartRefreshLayout refreshLayout;
    protected boolean canRefresh = true;
    protected boolean canLoadMore = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView returns the view from onCreateView, so smart_refresh must be in fragment_road.
        // refreshLayout stays null until this runs, and runOnUiThread, setRefresh and the empty
        // and error views all use it.
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.smart_refresh);
        // Both pulls start off; they are turned on only by setRefresh after a successful load or
        // by the empty view.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onDataRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                onDataLoadMore();
            }
        });


        // Hook that runs after the listeners are set, where a subclass can change canRefresh and
        // canLoadMore before the first success applies them.
        canRefresh_LoadMore();
    }

    protected void onDataLoadMore() {
    }

    protected void onDataRefresh() {
    }

    public void canRefresh_LoadMore() {
    }

    public void runOnUiThread(final boolean isError) {
        runOnUiThread(isError, false);
    }

    /**
     * Can be called from any thread. The flags are written at once on the calling thread, while
     * the view switch is posted to the main-thread handler, so isLoadingData stays true until that
     * post runs.
     */
    public void runOnUiThread(final boolean isError, final boolean isEmpty) {
        this.isError = isError;
        this.isEmpty = isEmpty;
        // 运行在UI的主线程
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                //表示数据加载完成
                isLoadingData = false;
                // These read the final parameters, not the same-named fields, so a later call
                // cannot change the outcome of a run already queued.
                if (!isError) {
                    if (!isEmpty) {
                        //初始化刷新
                        setRefresh();

                        //添加自布局到容器中
                        showSucceedView();
                    } else {
                        showEmptyView();
                    }
                } else {
                    showErrorView();
                }
                // Ends any pull that is in progress, whether a refresh or a load-more, whatever
                // the result.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        };
        //获取应用程序的主线程的Handler
        BaseApplication.getHandler().post(runnable);
    }

    /**
     * 设置刷新模式
     */
    protected void setRefresh() {
        // Copies canRefresh and canLoadMore into the refresh layout; for example, canRefresh true
        // and canLoadMore false enables pull-down only.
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

    /**
     * 加载成功的视图
     */
    protected abstract void showSucceedView();

    /************************************* 自定义View Begin *********************************************************/

    protected View onCustomEmptyView() {
        return null;
    }

    protected View onCustomErrorView() {
        return null;
    }

    /**
     * Unlike the success path, the empty state turns on both pulls regardless of canRefresh and
     * canLoadMore.
     */
    public void showEmptyView() {
        View emptyView = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.fragment_discover_empty, null);
        addSubView(emptyView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    public void showErrorView() {
        View errorView = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.fragment_discover_error, null);

        LinearLayout ll = (LinearLayout) errorView.findViewById(R.id.error_ll);
        // Tapping the error area retries through dynamic, which loads again because isError is
        // true and runOnUiThread has reset isLoadingData.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamic();
            }
        });

        addSubView(errorView);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public void showLoadingView() {
        View loadView = View.inflate(BaseApplication.getInstance().getApplicationContext(), R.layout.pager_loading, null);
        ImageView loadPic = (ImageView) loadView.findViewById(R.id.load_pic);
        // The animation is started only when the image's drawable is an AnimationDrawable that is
        // not already running; any other drawable is shown as it is.
        if (loadPic.getDrawable() != null) {
            if (loadPic.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) loadPic.getDrawable();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();//开始动画
                }
            }
        }
        addSubView(loadView);
    }

    /**
     * 添加view
     *
     * @param view 要添加的view
     */
    public void addSubView(View view) {
        // Removing first keeps exactly one state view in the container, so each show method
        // replaces the previous one.
        container.removeAllViews();
        container.addView(view);
    }
    /************************************* 自定义View End *********************************************************/
}
