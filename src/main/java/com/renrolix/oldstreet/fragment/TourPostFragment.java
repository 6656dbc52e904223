/*
 * Shows a paged, pull-to-refresh list of the user's own chat topics, fetched with
 * `StringHttp.getTourMyPostList` and an optional search term. A pull-to-refresh, a "tour_refresh"
 * or "tour_road_add_comment" bus event, or a search sets `pageNum` to 1 and calls `lazyLoad`.
 * Load-more raises `pageNum` until it reaches `totalPage`. `lazyLoad` tags each request with
 * `requestSeq`, so only the newest response changes the list, the page counters and the
 * `LoadingFrameView`. The list also posts "push_show" on the default bus: true when scrolling
 * stops, false while it moves.
 */
package com.renrolix.oldstreet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.TourPersonAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TourPostFragment extends TourBaseFragment {
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.load_view)
    LoadingFrameView mLoadView;

    private TourPersonAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so every change here is followed by
     * `notifyDataSetChanged`.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * One-based page sent with the next request; it is raised before a load-more and stepped back
     * if that load fails.
     */
    private int pageNum = 1;
    /**
     * Raised once per `lazyLoad`; a response whose captured number no longer matches it is
     * ignored.
     */
    private int requestSeq;
    /**
     * Set only from a first-page response, at 20 items per page; load-more stops once `pageNum`
     * reaches it.
     */
    private int totalPage = 1;
    /**
     * Null means no filter; `search()` stores an empty term as null.
     */
    private String search = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_common;
    }

    @Override
    protected void initViews() {
        mAdapter = new TourPersonAdapter(getActivity(), listData);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the reload, so the first-page response starts from
                // nothing.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page no request is sent; the "no more data" footer appears after a
                // one-second delay.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();//没有数据时回调
                        }
                    }, 1000);
                } else {
                    // Raised before the request; `onError` undoes this if the page fails.
                    pageNum++;
                    lazyLoad();
                }
            }
        });

        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(true, "push_show");
                } else {
                    EventBus.getDefault().post(false, "push_show");
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Capturing the number matters when calls overlap. For example, a search while a load-more
        // is pending makes the older response stale, and both `onNext` and `onError` then return
        // untouched.
        final int seq = ++requestSeq;
        subscribe(StringHttp.getInstance().getTourMyPostList(pageNum, search), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                if (seq != requestSeq) return;
                // A null body or a missing wrapper object shows the error view; its retry calls
                // `lazyLoad` again with the current `pageNum`.
                if (tourBean != null && tourBean.getGet_chat_topic_my_list_response() != null) {
                    if (tourBean.getGet_chat_topic_my_list_response().getChat_topics() != null
                            && tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic() != null
                            && tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic().size() > 0) {
                        // A first page replaces the list; an empty one empties it below.
                        if (pageNum == 1) {
                            listData.clear();
                        }
                        listData.addAll(tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic());
                        mAdapter.notifyDataSetChanged();
                        mLoadView.showContainer(true);
                        //设置总页数
                        if (pageNum == 1) {
                            int totalCount = tourBean.getGet_chat_topic_my_list_response().getTotal_item();
                            // Pages are counted by rounding up. 45 items give 45/20 = 2 with
                            // remainder 5, so `totalPage` is 3. 40 items give exactly 2. A total
                            // of 0 gives 1.
                            int temp = totalCount / 20;
                            /*下拉刷新根据记录总条数获取总页数*/
                            if (totalCount > 0 && totalCount % 20 == 0) {
                                totalPage = temp;
                            } else if (totalCount == 0) {
                                totalPage = 1;
                            } else if (totalCount > 0 && totalCount % 20 != 0) {
                                totalPage = temp + 1;
                            }
                        }
                    } else if (pageNum == 1) {
                        // Only an empty first page clears the list and shows the "no data" view;
                        // an empty later page leaves the list as it was.
                        listData.clear();
                        mAdapter.notifyDataSetChanged();
                        totalPage = 1;
                        mLoadView.setNoInfo("暂无数据");
                        mLoadView.setNoShown(true);
                    }
                } else {
                    mLoadView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lazyLoad();
                        }
                    });
                }
                // These run on every non-stale `onNext`, whichever branch ran, so the refresh and
                // load-more spinners always stop.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (seq != requestSeq) return;
                // Only a load-more page is stepped back; a failed page 1 stays at 1. The retry
                // click raises it again, so the same page is asked for.
                final boolean rolledBack = pageNum > 1;
                if (rolledBack) pageNum--;
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                mLoadView.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rolledBack) pageNum++;
                        lazyLoad();
                    }
                });
            }
        });
    }

    @Subscriber(tag = "tour_search")
    public void search(String search) {
        Log.e("TAG--->", "search: -------->" + search);
        // Null and empty terms both clear the filter. The list is not cleared here; the first-page
        // response replaces it through the `pageNum == 1` branch.
        if (TextUtils.isEmpty(search))
            this.search = null;
        else this.search = search;
        pageNum = 1;
        lazyLoad();
    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }

    @Override
    protected void refreshLoad() {
        // Reloads only when nothing is shown yet.
        if (listData.size() == 0)
            lazyLoad();
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }
}
