/*
 * Shows a paged list of tour topics loaded from StringHttp.getTourAuthList and lets the user
 * refresh it or load more. lazyLoad requests page pageNum and appends the topics to listData, the
 * list given to TourAdapter, then calls refreshView. refreshView switches between the loading,
 * error, empty and list panes and records the choice in httpState. Pull-to-refresh and the
 * tour_refresh and focus_refresh events reset pageNum to 1 and clear the list before reloading.
 * Load-more raises pageNum until it reaches totalPage, which the first page's total_item sets.
 * Scroll listeners post 0 or 1 under the tag "scroll_tour_up_or_down".
 */
package com.renrolix.oldstreet.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.TourAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TourTabFourApproveFragment extends TourBaseFragment {

    private TourAdapter mAdapter;

    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.sv_empty)
    RelativeLayout mSvEmpty;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.empty_cover)
    NestedScrollView mSvEmptyCover;

    @BindView(R.id.progress)
    LinearLayout mLLprogress;
    @BindView(R.id.repeat)
    LinearLayout mLLrepeat;
    @BindView(R.id.tv_try)
    TextView mTvTry;
    @BindView(R.id.empty)
    LinearLayout mLLempty;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * These values are the case labels in refreshView; being final with literal values they are
     * compile-time constants, which a switch needs. httpState starts at -1, a value that matches
     * none of them, so the cover click does nothing until a state has been set.
     */
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;
    private int httpState = -1;
    /**
     * The adapter receives this same list, so adding to or clearing it followed by
     * notifyDataSetChanged updates the RecyclerView.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    @BindView(R.id.load_pic)
    ImageView loadInfoPic;
    /**
     * Pages are 1-based; totalPage stays 1 until the first page's response sets it.
     */
    private int pageNum = 1;
    private int totalPage = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_tab_one_hot;
    }

    @Override
    protected void initViews() {

        mAdapter = new TourAdapter(getActivity(), listData);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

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
                // On the last known page no request is sent; after 1000 ms the footer is switched
                // to "no more data". Since totalPage starts at 1, a load-more before the first
                // page has set totalPage also ends here.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);

                } else {
                    // pageNum is raised before the request; onError lowers it again so that the
                    // next attempt asks for the same page.
                    pageNum++;
                    lazyLoad();
                }

            }
        });
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle posts 0; dragging or settling posts 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(0, "scroll_tour_up_or_down");
                } else {
                    EventBus.getDefault().post(1, "scroll_tour_up_or_down");
                }
            }
        });
        mSvEmptyCover.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // A growing scrollY (content moving up) posts 1; any other change, including no
                // change, posts 0.
                if (scrollY - oldScrollY > 0) {
                    EventBus.getDefault().post(1, "scroll_tour_up_or_down");
                } else {
                    EventBus.getDefault().post(0, "scroll_tour_up_or_down");
                }

            }
        });
        mRlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("luobo", "点击了：" + httpState);
                // The cover retries the request only when the error pane is showing.
                if (httpState == httpError) {
                    lazyLoad();
                }
            }
        });
        refreshView(httpStart);


    }

    @Override
    protected void lazyLoad() {
        subscribe(StringHttp.getInstance().getTourAuthList(pageNum), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                // A null response or a null response body shows the error pane, even when earlier
                // pages are already listed.
                if (tourBean != null && tourBean.getFind_main_page_travels_response() != null) {
                    if (tourBean.getFind_main_page_travels_response().getChat_topics() != null && tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic() != null && tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic().size() > 0) {
                        listData.addAll(tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                        mAdapter.notifyDataSetChanged();
                        refreshView(httpSuccess);
                        // totalPage is the ceiling of total_item / 20, and only the first page
                        // sets it. For example, 45 gives page 2 with remainder 5, so totalPage is
                        // 3, while 40 gives exactly 2. A total of 0 gives 1, and a negative total
                        // leaves totalPage unchanged.
                        if (pageNum == 1) {
                            int total_item = tourBean.getFind_main_page_travels_response().getTotal_item();
                            int page = total_item / 20;
                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPage = page;
                            } else if (total_item == 0) {
                                totalPage = 1;

                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPage = page + 1;
                            }
                        }

                    } else if (listData.isEmpty()) {
                        refreshView(httpNoCount);
                    }
                } else {
                    refreshView(httpError);

                }
                mSmRl.finishRefresh();
                // Both finish calls run on every response so the refresh header and load-more
                // footer never stay spinning.
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // A failure on a later page keeps the listed items visible and rolls pageNum back;
                // only a first-page failure shows the error pane.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refreshView(httpError);
                }
            }
        });


    }

    /**
     * Exactly one of the progress, retry and empty views is made visible, and the list is shown
     * only on success. The start case also starts the AnimationDrawable in loadInfoPic if it is
     * not already running; the other cases only call clearAnimation on the progress view.
     */
    private void refreshView(int state) {
        httpState = state;
        switch (state) {
            case httpError:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.VISIBLE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                break;
            case httpNoCount:
                mLLempty.setVisibility(View.VISIBLE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                break;
            case httpStart:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.setVisibility(View.VISIBLE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                if (loadInfoPic.getDrawable() != null) {
                    if (loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) loadInfoPic.getDrawable();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }

                    }
                }
                break;
            case httpSuccess:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.GONE);
                mSvEmptyCover.setVisibility(View.GONE);
                mSmRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void refreshLoad() {
        // Reloads only when nothing is listed, so the items already shown and the current pageNum
        // are kept.
        if (listData.size() == 0) {
            lazyLoad();
        }
    }

    @Subscriber(tag = "clickOne")
    public void refresh(String name) {
        // Acts only while this fragment is visible to the user: it jumps to the top and starts a
        // refresh through mSmRl.
        if (getUserVisibleHint()) {
            mRV.scrollToPosition(0);
            mSmRl.autoRefresh();
        }
    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isRefresh) {
        // Same reset as pull-to-refresh: page 1, empty list, then reload.
        if (isRefresh) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }

    /**
     * eventBus
     * 刷新关注
     *
     * @param message
     */
    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {

        //刷新关注
        if (message != null) {

            if (mAdapter == null) {
                return;
            }

            // When the fragment's list and the adapter's data are the same size, follow flags are
            // updated in place; otherwise the whole list is reloaded from page 1.
            if (listData.size() == mAdapter.getData().size()) {

                // From here on, listData refers to whatever list the adapter returns.
                listData = mAdapter.getData();

                int tab = message.what;
                // message.what is the user id to match, and message.obj must be a Boolean holding
                // the new follow state, or the cast throws.
                boolean isFocus = (boolean) message.obj;
                boolean isSetAdapter = false;

                for (TourBean.ChatTopicBean chatTopicBean : listData) {

                    // Every topic whose sender has that id gets the flag, and the adapter is given
                    // the list again only if at least one topic matched.
                    if (chatTopicBean.getFrom_user() != null && chatTopicBean.getFrom_user().getUser_id() == tab) {
                        chatTopicBean.setIs_follow(isFocus);
                        isSetAdapter = true;
                    }
                }

                if (isSetAdapter) {

                    mAdapter.setData(listData);
                }

            } else {
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        }
    }
}
