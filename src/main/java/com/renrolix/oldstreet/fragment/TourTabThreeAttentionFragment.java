/*
 * Shows a paged list of followed-tour topics plus a strip of recommended accounts to follow, with
 * overlays for loading, empty and error states. initViews wires the adapter, pull-to-refresh,
 * load-more and scroll listeners, then shows the loading overlay. lazyLoad, refreshLoad and the
 * EventBus subscribers start the fetches. loadFocusListsData fills listData page by page and sets
 * totalPage from the first page's item total. loadFocusData fills focusBeanList separately. Both
 * push their data through mAdapter.setData, and refreshView swaps the overlays by recording
 * httpState.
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
import com.renrolix.oldstreet.adapter.TourAttentionAdapter;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.Constant;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TourTabThreeAttentionFragment extends TourBaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView mRV;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;

    @BindView(R.id.sv_empty)
    RelativeLayout mSvEmpty;
    @BindView(R.id.empty_cover)
    NestedScrollView mSvEmptyCover;

    @BindView(R.id.tv_try)
    TextView mTvTry;
    @BindView(R.id.progress)
    LinearLayout mLLprogress;
    @BindView(R.id.repeat)
    LinearLayout mLLrepeat;
    @BindView(R.id.empty)
    LinearLayout mLLempty;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.load_pic)
    ImageView loadInfoPic;
    /**
     * The four states are compile-time constants, which lets refreshView switch on them; httpState
     * starts at -1, which matches none of them until refreshView first runs.
     */
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;
    private int httpState = -1;
    /**
     * This list is handed to the adapter and changed in place, so every clear or addAll must be
     * followed by notifyDataSetChanged or setData.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    /**
     * Stays null until loadFocusData gets a non-empty result, and the "tour_refresh" subscriber
     * resets it to null.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusBeanList;
    private TourAttentionAdapter mAdapter;
    /**
     * pageNum is the 1-based page last requested; totalPage is recomputed only when page 1
     * arrives, so load-more relies on page 1 having loaded.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page index for the recommended-follow request: onRefresh resets it to 1 and the adapter
     * callback increments it.
     */
    private int number = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_tab_one_hot;
    }

    @Override
    protected void initViews() {

        // focusBeanList is normally still null here, so the adapter starts without recommendations
        // until loadFocusData returns.
        mAdapter = new TourAttentionAdapter(getActivity(), listData, focusBeanList, new MyOnRefreshListener());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resets paging and empties the list before refetching, so page 1 replaces rather
                // than extends the old rows.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                loadFocusListsData();
                // number must be reset before loadFocusData, which reads it to choose the
                // recommendation page.
                number = 1;
                loadFocusData();
            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page known from the first response is reached, no request is made
                // and the footer switches to "no more data" after one second.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // If this request fails, onError decrements pageNum again so the next
                    // load-more retries the same page.
                    pageNum++;
                    loadFocusListsData();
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


                // Posts 0 when the list comes to rest and 1 while it is dragged or settling, on
                // the same tag the empty cover uses.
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
                // A positive difference means the cover scrolled down, which posts 1; scrolling up
                // or not moving posts 0.
                if ((scrollY - oldScrollY) > 0) {
                    EventBus.getDefault().post(1, "scroll_tour_up_or_down");
                } else {
                    EventBus.getDefault().post(0, "scroll_tour_up_or_down");
                }
            }
        });

        mRlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("devtag", "点击了：" + httpState);
                // Taps on the cover retry only in the error state; in loading, empty or success
                // states they do nothing.
                if (httpState == httpError) {
                    loadFocusListsData();
                }
            }
        });

        refreshView(httpStart);
    }

    /**
     * Shares its tag and boolean parameter with refreshRoad; this one drops the recommendations
     * and rebinds the adapter without them.
     */
    @Subscriber(tag = "tour_refresh")
    public void refresh(boolean isRefresh) {
        if (isRefresh){
            focusBeanList = null;
            mAdapter.setData(listData, focusBeanList);
        }
    }

    @Override
    protected void lazyLoad() {
        // Recommendations are fetched only while this constant flag is set; the topic list is
        // always fetched.
        if (Constant.EventBusTag.FOCUS_VISIBLE) {
            loadFocusData();
        }
        loadFocusListsData();
    }

    private void loadFocusData() {
        // Requests recommendation page number, with 6 as the second argument.
        subscribe(StringHttp.getInstance().getRoadFocusList(number,6), new HttpSubscriber<FocusBean>() {
            @Override
            public void onNext(FocusBean bean) {
                // Only a non-empty result replaces focusBeanList; an empty or partial response
                // keeps the previous recommendations.
                if (bean.getFollowers_query_response() != null &&
                        bean.getFollowers_query_response().getFollow_other_query_results() != null &&
                        bean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result() != null &&
                        bean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result().size() > 0) {

                    focusBeanList = bean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result();
                    mAdapter.setData(listData, focusBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to the base subscriber, with no change to the views.
                super.onError(e);
            }
        });
    }

    private void loadFocusListsData() {
        // Copies the page into a final local so the callbacks act on the page that was requested,
        // even if pageNum changes before the reply.
        final int page = pageNum;
        subscribe(StringHttp.getInstance().getTourAttentionList(page), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean bean) {
                if (bean != null && bean.getFind_main_page_travels_response() != null) {
                    if (bean.getFind_main_page_travels_response().getChat_topics() != null &&
                            bean.getFind_main_page_travels_response().getChat_topics().getChat_topic() != null &&
                            bean.getFind_main_page_travels_response().getChat_topics().getChat_topic().size() > 0) {
                        // A first page replaces the list: on publishing, the pager turns here (the
                        // first load) and refreshRoad loads too, both page 1 at once.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(bean.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                        mAdapter.setData(listData, focusBeanList);
                        refreshView(httpSuccess);
                        if (page == 1) {
                            // 20 items per page
                            int total_item = bean.getFind_main_page_travels_response().getTotal_item();
                            // Integer division rounds down, so a remainder adds a page: 45 items
                            // gives 2 full pages plus 1, so totalPage is 3; 40 gives 2; 0 gives 1.
                            // A negative total matches no branch and leaves totalPage unchanged.
                            int pageCount = total_item / 20;
                            if (total_item > 0 && total_item % 20 == 0) {
                                totalPage = pageCount;
                            } else if (total_item == 0) {
                                totalPage = 1;
                            } else if (total_item > 0 && total_item % 20 != 0) {
                                totalPage = pageCount + 1;
                            }
                        }
                    } else if (listData.isEmpty()) {
                        // An empty reply switches to the empty overlay only when nothing is shown;
                        // on later pages it leaves the list as it is.
                        refreshView(httpNoCount);
                    }
                } else {
                    refreshView(httpError);
                }

                // Runs on every reply, including empty and malformed ones, so neither the refresh
                // header nor the load-more footer stays spinning.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // A failed later page rolls back the increment from onLoadMore and keeps the rows
                // already shown; only a first-page failure shows the retry overlay.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refreshView(httpError);
                }
            }
        });
    }

    /**
     * Each state sets the visibility of all the overlay pieces and the refresh layout, so the
     * overlay follows whichever state was set last.
     */
    private void refreshView(int httpState) {
        this.httpState = httpState;
        switch (httpState) {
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

                // Starts the loading animation only if the image holds a frame animation that is
                // not already running, so repeated calls do not restart it.
                if (loadInfoPic.getDrawable() != null && loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = ((AnimationDrawable) loadInfoPic.getDrawable());
                    if (!drawable.isRunning()) {
                        drawable.start();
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
            case httpError:
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.VISIBLE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void refreshLoad() {
        // Refetches only when the list is empty, so rows that are already loaded are kept.
        if (listData.size() == 0) {
            loadFocusListsData();
        }
    }

    @Subscriber(tag = "clickOne")
    public void refresh(String value) {
        // Reacts only while this tab reports itself visible; it jumps to the top and lets
        // autoRefresh trigger the pull-to-refresh listener set in initViews.
        if (getUserVisibleHint()) {
            Log.d("devtag", "ThreeRefresh");
            mRV.scrollToPosition(0);
            mSmRl.autoRefresh();
        }
    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isRefresh) {
        // Repeats the list part of the pull-to-refresh reset without touching the recommendations.
        if (isRefresh) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            loadFocusListsData();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        // Skips the event when it carries no message or when initViews has not yet created the
        // adapter.
        if (message != null && mAdapter != null) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            loadFocusListsData();
        }
    }

    /**
     * Receives callbacks from the adapter: a request for more recommendations and a follow toggle
     * at a given index.
     */
    class MyOnRefreshListener implements TourAttentionAdapter.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Moves to the next recommendation page; a non-empty reply replaces the current list
            // rather than appending to it.
            number++;
            loadFocusData();
        }

        @Override
        public void onFocus(int position, boolean isFollow) {
            // position indexes focusBeanList; the flag is changed in place and the adapter is
            // rebound so the row redraws.
            if (focusBeanList != null && focusBeanList.get(position) != null) {
                focusBeanList.get(position).setIs_followed_target(isFollow);
                mAdapter.setData(listData, focusBeanList);
            }
        }
    }
}
