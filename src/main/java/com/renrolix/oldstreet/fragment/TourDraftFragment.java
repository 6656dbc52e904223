/*
 * Shows the user's draft topics in a paged list with pull-to-refresh and load-more, and reloads on
 * search and refresh events. Every load goes through lazyLoad, which requests page pageNum with
 * the current search text. In the reply, page 1 replaces the list and sets totalPage, and later
 * pages append to it. The refresh listener and both event handlers reset pageNum to 1 before
 * loading, and the load-more listener either advances pageNum or stops once totalPage is reached.
 * requestSeq links each reply to the newest request so that stale replies are dropped.
 */
package com.renrolix.oldstreet.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.TourDraftAdapter;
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

/**
 * 漫游--草稿箱
 */
public class TourDraftFragment extends TourBaseFragment {

    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.load_view)
    LoadingFrameView mLoadView;

    private TourDraftAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();

    /**
     * This is the 1-based page of the current request. The reply handler reads it again to choose
     * between replacing and appending, which is why replies from older requests must be filtered
     * out by requestSeq.
     */
    private int pageNum = 1;
    /**
     * Each lazyLoad increments this, and a reply whose captured number differs is ignored.
     * Example: a search starts request 4 while page 2 (request 3) is still loading; the page-2
     * reply arrives with seq 3 and is dropped, so it cannot append to the search results.
     */
    private int requestSeq;
    /**
     * Recomputed only from a non-empty page-1 reply. Its starting value of 1 makes load-more stop
     * until a first page has arrived.
     */
    private int totalPage = 1;      //总页数

    private String search = null;    //搜索内容

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_common;
    }

    @Override
    protected void initViews() {

        mAdapter = new TourDraftAdapter(getActivity(), listData);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the request is sent, and the page-1 reply refills it.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page no request is sent, and the footer is closed as no-more-data
                // after one second.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    pageNum++;
                    lazyLoad();
                }
            }
        });


        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //没有滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Every scroll state change is posted under tag push_show: true only when the
                    // list comes to rest, false while it is dragged or settling.
                    EventBus.getDefault().post(true, "push_show");
                } else {
                    //其他
                    EventBus.getDefault().post(false, "push_show");
                }
            }
        });

    }

    @Subscriber(tag = "tour_search")
    public void search(String searchContent) {

        Log.e("TAG--->", "search: -------->" + searchContent);

        // Empty or null text clears the filter. Unlike a refresh, the old items stay until the
        // page-1 reply replaces them, or until the empty-page branch empties them.
        if (TextUtils.isEmpty(searchContent)) {
            search = null;
        } else {
            search = searchContent;
        }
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
    protected void lazyLoad() {
        // A fresh sequence number is captured before subscribing. Both callbacks compare it with
        // requestSeq and return early if a newer load has started.
        final int seq = ++requestSeq;

        subscribe(StringHttp.getInstance().getTourDraftList(pageNum, search), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean arg) {
                if (seq != requestSeq) return;
                // A null reply or a missing response object shows the error view with a retry
                // button. A response that has no topics counts as an empty page instead.
                if (arg != null && arg.getGet_chat_topic_my_list_response() != null) {
                    if (arg.getGet_chat_topic_my_list_response().getChat_topics() != null && arg.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic() != null && arg
                            .getGet_chat_topic_my_list_response().getChat_topics().getChat_topic().size() > 0) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageNum == 1) {
                            listData.clear();
                        }
                        listData.addAll(arg.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic());
                        mAdapter.notifyDataSetChanged();
                        mLoadView.showContainer(true);
                        if (pageNum == 1) {
                            // Assumes 20 items per page and rounds up. For 45 items, 45/20 = 2
                            // with remainder 5, so there are 3 pages; 40 items gives exactly 2,
                            // and 0 items gives 1. The value is set only from the first page.
                            int totalItem = arg.getGet_chat_topic_my_list_response().getTotal_item();
                            int totalPageCount = totalItem / 20;

                            if (totalItem > 0 && totalItem % 20 == 0) {
                                totalPage = totalPageCount;

                            } else if (totalItem == 0) {
                                totalPage = 1;
                            } else if (totalItem > 0 && totalItem % 20 != 0) {

                                totalPage = totalPageCount + 1;

                            }
                        }

                    } else if (pageNum == 1) {
                        // An empty first page empties the list and switches to the no-data view.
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

                // Both indicators are finished on every reply that gets this far, including the
                // empty and error branches. Load-more closes after a one-second delay. An empty
                // page after the first changes nothing else.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (seq != requestSeq) return;
                // A failed load-more steps pageNum back, so the next load-more asks for the same
                // page again. The retry button steps it forward once more because lazyLoad reads
                // pageNum directly. Example: page 3 fails, pageNum returns to 2, and a retry tap
                // sets it to 3 before reloading. A failed page 1 is not stepped back.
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

    @Override
    protected void refreshLoad() {
        // Loads only when nothing is shown yet, so a filled list is not fetched again.
        if (listData.size() == 0) {
            lazyLoad();
        }
    }


}
