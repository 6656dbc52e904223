/*
 * Shows a paged list of article topics with pull-to-refresh and load-more, switching among
 * loading, retry, empty and list views in the same layout as PersonalTourFragment. initViews
 * builds the adapter, installs the listeners, sets userId and shows the loading view once.
 * lazyLoad then requests page pageNum, appends the topics to listData and hands the whole list to
 * the adapter through setData. The first page's total_item fixes totalPage, which load-more
 * compares against pageNum, and refreshView alone decides which container is visible.
 */
package com.renrolix.oldstreet.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyArticalListAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.PostArticleBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PostArticleFragment extends TourBaseFragment {

    /**
     * Filled by PostArticleFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.sv_empty)
    NestedScrollView mSvEmpty;
    @BindView(R.id.progress)
    LinearLayout mLLprogress;
    @BindView(R.id.repeat)
    LinearLayout mLLrepeat;
    @BindView(R.id.tv_try)
    TextView mTvTry;
    @BindView(R.id.empty)
    LinearLayout mLLempty;
    private LinearLayoutManager mLinearLayoutManager;
    private MyArticalListAdapter mAdapter;
    @BindView(R.id.load_pic)
    ImageView loadInfoPic;

    /**
     * Screen states for refreshView; as compile-time constants they can serve as case labels in
     * its switch.
     */
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;

    /**
     * Rows loaded so far, grown page by page; refresh and the event handler clear it before
     * reloading page 1.
     */
    private List<PostArticleBean.GetChatTopicListResponseBean.ChatTopicsBean.ChatTopicBean> listData = new ArrayList<>();
    /**
     * Next page to request, starting at 1; totalPage stays 1 until the first page's total is
     * known, so load-more ends with no more data before that.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    private int userId;

    /**
     * Same layout as PersonalTourFragment, so the ids bound here are the same.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_personal_tour;
    }

    public static PostArticleFragment newInstance(int userId) {
        PostArticleFragment postArticleFragment = new PostArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);
        postArticleFragment.setArguments(bundle);
        return postArticleFragment;
    }

    /**
     * Fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {
        // No loading view is set here, so refresh and load-more keep the list on screen while the
        // request runs; a negative userId skips the request.
        if(userId<0) return;
        subscribe(StringHttp.getInstance().getPostArticleList(pageNum, userId), new HttpSubscriber<PostArticleBean>() {
            @Override
            public void onNext(PostArticleBean string) {
                // A null body or null chat_topics shows the retry view. A present but empty topic
                // list shows the empty view only when no rows are loaded.
                if (string != null) {
                    if(string.getGet_chat_topic_list_response().getChat_topics() != null) {
                        if (string.getGet_chat_topic_list_response().getChat_topics() != null && string.getGet_chat_topic_list_response().getChat_topics().getChat_topic() != null && string.getGet_chat_topic_list_response().getChat_topics().getChat_topic().size() > 0) {
                            List<PostArticleBean.GetChatTopicListResponseBean.ChatTopicsBean.ChatTopicBean> topicList =
                                    string.getGet_chat_topic_list_response().getChat_topics().getChat_topic();
                            listData.addAll(string.getGet_chat_topic_list_response().getChat_topics().getChat_topic());
                            // The whole accumulated list is handed over after each page, not only
                            // the new rows.
                            mAdapter.setData(listData);
                            refreshView(httpSuccess);

                            // With 20 rows per page, a first-page total_item of 60 gives 3 pages,
                            // 61 gives 60/20=3 plus 1 for the remainder, so 4, and 0 gives 1; a
                            // negative total leaves totalPage as it was.
                            if (pageNum == 1) {
                                int counntPage = string.getGet_chat_topic_list_response().getTotal_item();
                                int page = 20;
                                int sum = counntPage / page;
                                if (counntPage >0 && counntPage % page == 0) {
                                    totalPage = sum;
                                } else if (counntPage == 0) {
                                    totalPage = 1;
                                } else if (counntPage > 0 && counntPage % page != 0) {
                                    totalPage = sum + 1;
                                }
                            }

                        } else if (listData.isEmpty()) {
                            refreshView(httpNoCount);
                        }
                    }else {
                        refreshView(httpError);
                    }
                } else {
                    refreshView(httpError);
                }
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable t) {
                // Any failure shows the retry view, even when rows are loaded, and pageNum keeps
                // the failed page, so the Try button requests that same page again.
                super.onError(t);

                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                refreshView(httpError);
            }
        });
    }

    @Override
    protected void refreshLoad() {
    }

    /**
     * 这里是对视图的初始化操作，比如RecyclerView设置Adapter
     */
    @Override
    protected void initViews() {
        mAdapter = new MyArticalListAdapter(getActivity());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

        // Pull-to-refresh restarts from page 1; rows are cleared and the adapter notified before
        // the request is sent.
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At the last page the footer ends with the no-more-data state after 1000 ms
                // instead of requesting; e.g. with totalPage 4, pageNum 4 stops here while pageNum
                // 3 moves to 4 and loads it.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }, 1000);
                } else {
                    pageNum++;
                    lazyLoad();
                }
            }
        });
        userId = 4;

        // The loading view is shown once here, after the listeners are set; later requests keep
        // the current state until their response arrives.
        refreshView(httpStart);
    }

    /**
     * Sets all five containers for one state: mSvEmpty, holding the loading, retry and empty
     * views, is shown for every state but success, and the refresh layout with the list only on
     * success.
     */
    private void refreshView(int type){
        switch (type){
            case httpError:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.VISIBLE);
                // The Try button repeats lazyLoad with the current pageNum; each error call
                // replaces the previous listener.
                mTvTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lazyLoad();
                    }
                });
                mSvEmpty.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                break;
            case httpNoCount:
                mLLempty.setVisibility(View.VISIBLE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                break;
            case httpStart:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.setVisibility(View.VISIBLE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);

                // Starts the loading image's frame animation only when its drawable is an
                // AnimationDrawable not already running.
                if (loadInfoPic.getDrawable() != null && loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) loadInfoPic.getDrawable();
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
                break;
            case httpSuccess:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.GONE);
                mSmRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Event-bus handler for "tour_refresh", the same tag PersonalTourFragment uses, so a single
     * true post reloads each registered instance of both from page 1; false is ignored.
     */
    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isrrefrsh ) {
        if(isrrefrsh){
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }


}
