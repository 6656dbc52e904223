/*
 * Shows a paged list of history chat topics from `getTourHistoryList`, with its own cover for
 * loading, empty and error states. `refreshView(state)` switches which cover parts and the refresh
 * layout are visible, and saves the state in `httpState`; the cover click uses it to retry only
 * after an error. A pull-to-refresh or a "tour_refresh" event reloads from page 1, and so does a
 * "clickOne" event, but only while this fragment is visible. Load-more raises `pageNum` up to
 * `totalPage`. Scrolling the list or the cover posts 0 or 1 under "scroll_tour_up_or_down", and
 * "focus_refresh" updates follow flags in place.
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

public class TourTabFiveHistoryFragment extends TourBaseFragment {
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
    @BindView(R.id.load_pic)
    ImageView loadInfoPic;


    private TourAdapter mAdapter;
    /**
     * Passed to the adapter; `userFocus` can later rebind it to the adapter's own list.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private int pageNum = 1;
    private int totalPage = 1;
    //  http请求状态
    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;
    /**
     * -1 until `initViews` calls `refreshView(httpStart)`.
     */
    private int httpState = -1;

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
                // On the last page no request is sent; the "no more data" footer appears after one
                // second.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();//没有数据时回调
                        }
                    }, 1000);
                } else {
                    // Raised before the request; `onError` steps it back on failure.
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
                // 0 is posted when the list comes to rest, 1 while it is being dragged or flung.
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
                // The cover reports direction too: 1 when `scrollY` grows, 0 when it shrinks or
                // stays the same.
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
                // 0 is `httpError`, so tapping the cover retries only from the error state. Taps
                // while loading, empty or loaded do nothing.
                if (httpState == 0) {
                    lazyLoad();
                }
            }
        });
        // The fragment starts with the progress cover showing and the list hidden until a page
        // succeeds.
        refreshView(httpStart);
    }

    @Override
    protected void lazyLoad() {
        subscribe(StringHttp.getInstance().getTourHistoryList(pageNum), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                // A response without `chat_topics` shows the error cover. An empty topic list
                // shows the empty cover only on page 1; on a later page nothing changes.
                if (null != tourBean && null != tourBean.getGet_chat_topic_my_list_response().getChat_topics()) {
                    if (tourBean.getGet_chat_topic_my_list_response().getChat_topics() != null
                            && tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic() != null
                            && tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic().size() > 0) {
                        //有内容刷新完成
                        listData.addAll(tourBean.getGet_chat_topic_my_list_response().getChat_topics().getChat_topic());
                        // Pages are appended without clearing here, so every path back to page 1
                        // (refresh, "tour_refresh", "focus_refresh") clears `listData` first.
                        mAdapter.notifyDataSetChanged();
                        refreshView(httpSuccess);
                        //设置总页数
                        if (pageNum == 1) {
                            int totalCount = tourBean.getGet_chat_topic_my_list_response().getTotal_item();
                            // Rounds up at 20 per page. 41 items give 41/20 = 2 with remainder 1,
                            // so `totalPage` is 3. 60 items give 3. 0 gives 1.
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
                        //加载刷新无内容
                        refreshView(httpNoCount);
                    }
                } else {
                    refreshView(httpError);

                }
                // Both spinners are stopped after every response, whichever branch ran.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // A failed later page only steps `pageNum` back, so the next load-more asks for it
                // again and no cover appears. A failed first page shows the error cover, which
                // retries when tapped.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refreshView(httpError);
                }
            }
        });
    }

    /**
     * `httpState` is set before the switch, so even a value with no matching case is recorded
     * while the views stay as they were.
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
                // The frame animation starts only if the image's drawable is an
                // `AnimationDrawable` that is not already running, so a repeated `httpStart` does
                // not restart it.
                if (loadInfoPic.getDrawable() != null && loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) loadInfoPic.getDrawable();
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
                break;
            // Success is the only state that hides the whole cover and shows the refresh layout.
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
        // Reloads only when the list is empty.
        if (listData.size() == 0)
            lazyLoad();
    }

    @Subscriber(tag = "clickOne")
    public void refresh(String str) {
        // Only the visible fragment reacts. It jumps to the top, and `autoRefresh` then triggers
        // the refresh listener set in `initViews`, which resets to page 1.
        if (getUserVisibleHint()) {
            mRV.scrollToPosition(0);
            mSmRl.autoRefresh();
        }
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

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message msg) {
        if (msg == null || mAdapter == null) {
            return;
        }
        if (listData.size() == mAdapter.getData().size()) {
            Boolean isOk = false;
            listData = mAdapter.getData();
            int fromUserId = msg.what;
            boolean isFocus = (boolean) msg.obj;
            for (TourBean.ChatTopicBean tmp : listData) {
                if (tmp.getFrom_user() != null && tmp.getFrom_user().getUser_id() == fromUserId) {
                    isOk = true;
                    tmp.setIs_follow(isFocus);
                }
            }

            if (isOk) {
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
