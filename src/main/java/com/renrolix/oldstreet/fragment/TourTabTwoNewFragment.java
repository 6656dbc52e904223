/*
 * Shows a paged, pull-to-refresh list of tour topics fetched through StringHttp, one page at a
 * time, into listData, which TourAdapter renders. lazyLoad requests the current pageNum and
 * appends the results. On page 1 it also derives totalPage from the reported item count. The
 * refresh and load-more listeners reset or advance pageNum before calling it. refreshView switches
 * between loading, error, empty and content layouts and records the chosen state in httpState,
 * which the cover click reads to retry after an error. EventBus tags trigger reloads, a scroll to
 * top or an in-place follow-flag update, and scroll changes are broadcast back as 0 or 1.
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

public class TourTabTwoNewFragment extends TourBaseFragment {

    /**
     * These views are assigned by TourTabTwoNewFragment_ViewBinding and nulled again by its
     * unbind, so they can only be used between binding and unbinding.
     */
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;

    @BindView(R.id.rv_content)
    RecyclerView mRV;
    //空视图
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

    @BindView(R.id.load_pic)
    ImageView loadInfoPic;


    /**
     * Built over listData in initViews; each change to listData in this class is followed by
     * notifyDataSetChanged or setData so the list reflects it.
     */
    private TourAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * View states passed to refreshView and used as its switch cases; httpState holds the last
     * one, or -1 before the first call.
     */
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;
    private int httpState = -1;

    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();

    /**
     * pageNum is the 1-based page last requested; totalPage is set from the first page's item
     * count and caps load-more.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 and clearing the list before the request keeps the new
                // first page from being appended after old items.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        });


        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At or past the last page nothing is requested; the no-more-data footer is shown
                // after a one-second delay instead.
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so 0 is posted when the list stops
                // and 1 while it is dragged or settling.
                if (newState == 0) {
                    EventBus.getDefault().post(0, "scroll_tour_up_or_down");
                } else {
                    EventBus.getDefault().post(1, "scroll_tour_up_or_down");
                }
            }
        });

        mSvEmptyCover.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // On the empty/error cover the value follows direction: 1 when scrolling down
                // (scrollY grows), 0 when moving up or not moving.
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
                Log.d("tourdev", "点击了：" + httpState);
                // Taps retry only after an error; in the loading, empty or content states they are
                // ignored.
                if (httpState == httpError) {
                    lazyLoad();
                }
            }
        });


        // The loading cover stays up until the first response selects another state.
        refreshView(httpStart);
    }

    @Override
    protected void lazyLoad() {
        subscribe(StringHttp.getInstance().getTourNewList(pageNum), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                // A null body or a missing response wrapper is treated as an error, even if
                // earlier pages are already shown.
                if (tourBean == null || tourBean.getFind_main_page_travels_response() == null) {
                    refreshView(httpError);
                } else {
                    // A missing or empty topic list shows the empty state only when nothing is
                    // loaded yet, and nothing is appended.
                    if (tourBean.getFind_main_page_travels_response().getChat_topics() == null
                            || tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic() == null
                            || tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic().size() <= 0) {
                        refreshView(listData.isEmpty() ? httpNoCount : httpSuccess);
                    } else {
                        listData.addAll(tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                        mAdapter.notifyDataSetChanged();
                        refreshView(httpSuccess);
                        // The page count is fixed from the first page at 20 items per page,
                        // rounding up: 45 items gives 45/20 = 2 with remainder 5, so totalPage =
                        // 3; 40 items gives exactly 2; 0 gives 1. A negative count matches no
                        // branch and leaves totalPage unchanged.
                        if (pageNum == 1) {
                            int totalItem = tourBean.getFind_main_page_travels_response().getTotal_item();
                            int i = totalItem / 20;
                            if (totalItem > 0 && totalItem % 20 == 0) {
                                totalPage = i;
                            } else if (totalItem == 0) {
                                totalPage = 1;
                            } else if (totalItem > 0 && totalItem % 20 != 0) {
                                totalPage = i + 1;
                            }
                        }
                    }
                }
                // Both indicators are stopped after every response, whichever gesture started the
                // request.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // Undoing the increment from onLoadMore lets the next load-more ask for the same
                // failed page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                // When items are already shown, the error cover is skipped and the existing list
                // stays visible.
                if (listData.isEmpty()) {
                    refreshView(httpError);
                }
            }
        });
    }

    /**
     * Each state sets all six views so no layout from a previous state stays visible; only success
     * hides the covers and shows the refresh layout.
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
                // The loading image animates only if its drawable is a frame animation; the start
                // call is skipped when it is already running.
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
                mSvEmptyCover.setVisibility(View.GONE);
                mSmRl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void refreshLoad() {
        // Reloads only when the list is empty, so returning to a filled tab keeps its data and
        // page.
        if (listData.size() == 0) {
            lazyLoad();
        }
    }

    @Subscriber(tag = "clickOne")
    public void refresh(String s) {
        // The event has no effect while this fragment is not visible to the user.
        if (getUserVisibleHint()) {
            Log.d("tourdev", "twoRefresh");
            mRV.scrollToPosition(0);
            // Scrolling first puts the refresh header in view; the refresh then runs through the
            // listener set in initViews.
            mSmRl.autoRefresh();
        }
    }

    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean isActively) {
        // false is ignored; true reloads from page 1 the same way as a pull-to-refresh, but
        // without the header animation.
        if (isActively) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        if (message == null) {
            return;
        }

        if (mAdapter == null) {
            return;
        }
        List<TourBean.ChatTopicBean> data = mAdapter.getData();
        // Matching sizes are taken to mean the adapter holds the same topics, so the follow flag
        // is patched in place; otherwise the list is reloaded from page 1.
        if (listData.size() == data.size()) {
            boolean isSet = false;
            listData = data;
            // The message carries the user id in what and the new follow flag in obj, which must
            // be a Boolean for the cast to succeed.
            int user_id = message.what;
            boolean is_follow = (boolean) message.obj;
            // Every topic from that user is updated, not just the first; setData runs only if at
            // least one topic matched.
            for (TourBean.ChatTopicBean bean : listData
                    ) {
                if (bean.getFrom_user() != null && bean.getFrom_user().getUser_id() == user_id) {
                    bean.setIs_follow(is_follow);
                    isSet = true;
                }
            }
            if (isSet) {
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
