/*
 * Shows a paged feed of hot travel topics alongside a gang list in a RecyclerView inside a
 * pull-to-refresh layout. lazyLoad fires the gang and topic requests together, topics are appended
 * to listData, and refreshView swaps among loading, error, empty and content panels while
 * recording httpState. EventBus subscribers either reset to page 1 and reload, or patch follow
 * flags in place. Scrolling posts 0 or 1 on "scroll_tour_up_or_down". The adapter's jump callback
 * fetches the current user and routes to a phone-binding dialog, a message dialog or
 * PushCompanyActivity.
 */
package com.renrolix.oldstreet.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.renrolix.oldstreet.activity.PushCompanyActivity;
import com.renrolix.oldstreet.activity.mate.dialog.BindMsgCopyDialog;
import com.renrolix.oldstreet.adapter.TourNewAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TourTabOneHotFragment extends TourBaseFragment {

    private final int httpError = 0;
    private final int httpNoCount = 1;
    private final int httpStart = 2;
    private final int httpSuccess = 3;
    /**
     * Last state passed to refreshView; -1 until the first call, and the cover tap only reloads
     * when this equals httpError.
     */
    private int httpState = -1;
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

    private TourNewAdapter mAdapter;

    /**
     * Passed to the adapter at construction and again through setData; every reload path clears it
     * and notifies the adapter before calling lazyLoad, because topic results are appended with
     * addAll.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gangList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page numbers start at 1; totalPage is recomputed only from a page-1 response, so later pages
     * keep the count from the first.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Cached user for toPushCompany; the adapter callback resets it to null so the user is fetched
     * again on each jump.
     */
    UserBean mUserBean = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tour_tab_one_hot;
    }


    @Override
    protected void initViews() {
        mAdapter = new TourNewAdapter(getActivity(),listData ,gangList);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRV.setLayoutManager(mLinearLayoutManager);
        mRV.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before lazyLoad keeps the fresh page 1 from being appended after stale
                // topics.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();

            }
        });
        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No request is made once the last page is loaded; after 1000 ms the footer is
                // marked as having no more data. With totalPage 3 and pageNum 3 this branch runs.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // Incremented before lazyLoad because the request reads pageNum; the topic
                    // onError rolls it back if the page fails.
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
                // Idle posts 0 and any other scroll state posts 1, on the same tag the empty cover
                // uses.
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
                // A growing scrollY (content moving up) posts 1; an upward or zero change posts 0.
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
                // lazyLoad does not switch back to the loading panel, so the error panel stays
                // until a result arrives.
                if (httpState == httpError) {
                    lazyLoad();
                }
            }
        });
        // The loading panel with its animation shows until the first topic response.
        refreshView(httpStart);

        mAdapter.setTourNewImpl(new TourNewAdapter.TourNewImpl() {
            @Override
            public void toJump() {
                mUserBean = null;
                toPushCompany();
            }
        });
    }


    @Subscriber(tag = "MATE_DEL")
    public void mateDel(int i){
        // Only -1 triggers a reload from page 1.
        if ( i== -1 ) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        // The gang and topic requests run independently; a failure in either ends refresh and
        // load-more, and shows the error state unless topics are loaded.
        subscribe(StringHttp.getInstance().getGangList(), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean getGangListBean) {
                // If any level of the response is null, gangList and the adapter are left
                // untouched; an empty summary list clears gangList.
                if (getGangListBean != null && getGangListBean.getGet_gang_response() != null
                        && getGangListBean.getGet_gang_response().getGang_list() != null
                        && getGangListBean.getGet_gang_response().getGang_list().getGang_summary() != null) {
                    List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> glb = getGangListBean.getGet_gang_response().getGang_list().getGang_summary();
                    gangList.clear();
                    if (glb != null && glb.size() > 0) {
                        gangList.addAll(glb);
                    } else {
                        gangList.clear();
                    }
                    mAdapter.setData(listData, gangList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                if (listData.isEmpty()) {
                    refreshView(httpError);
                }
            }
        });

        subscribe(StringHttp.getInstance().getTourHotList(pageNum), new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                if (tourBean != null && tourBean.getFind_main_page_travels_response() != null) {
                    if (tourBean.getFind_main_page_travels_response().getChat_topics() != null && tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic() != null && tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic().size() > 0) {
                        // Adding topics always moves the view to the content state, even on later
                        // pages.
                        listData.addAll(tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                        mAdapter.setData(listData, gangList);
                        refreshView(httpSuccess);
                        if (pageNum == 1) {
                            // totalPage is the ceiling of totalItem / 20. For 45 items, size is 2
                            // with remainder 5, so totalPage is 3; 40 gives 2; 0 gives 1; a
                            // negative total leaves totalPage as it was.
                            int totalItem = tourBean.getFind_main_page_travels_response().getTotal_item();
                            int size = totalItem / 20;
                            if (totalItem > 0 && totalItem % 20 == 0) {
                                totalPage = size;
                            } else if (totalItem == 0) {
                                totalPage = 1;
                            } else if (totalItem > 0 && totalItem % 20 != 0) {
                                totalPage = size + 1;
                            }
                        }
                    } else if (listData.isEmpty()) {
                        // A page that returns no topics switches to the empty state only while
                        // nothing is loaded.
                        refreshView(httpNoCount);
                    }
                } else {
                    // A missing response body shows the error panel even when topics are already
                    // loaded, hiding the list.
                    refreshView(httpError);
                }
                // Every onNext outcome ends the refresh and load-more indicators, the latter after
                // 1000 ms.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // A failed later page is undone so the next load-more asks for the same page, and
                // the loaded topics stay visible; only a page-1 failure shows the error panel.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refreshView(httpError);
                }
            }
        });
    }

    /**
     * Records the state and sets visibility: error and empty share the cover with a different
     * child shown, start shows the progress child and starts the loading animation if it is idle,
     * and success hides the cover and shows the refresh layout. Unknown values only change
     * httpState.
     */
    private void refreshView(int i) {
        httpState = i;
        switch (i) {
            case httpError: {
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.VISIBLE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
            }
            break;
            case httpNoCount: {
                mLLempty.setVisibility(View.VISIBLE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
            }
            break;
            case httpStart: {
                mLLempty.setVisibility(View.GONE);
                mLLprogress.setVisibility(View.VISIBLE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.VISIBLE);
                mSvEmptyCover.setVisibility(View.VISIBLE);
                mSmRl.setVisibility(View.GONE);
                if (loadInfoPic.getDrawable() != null && loadInfoPic.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) loadInfoPic.getDrawable();
                    if (!drawable.isRunning()) {
                        drawable.start();
                    }
                }
            }
            break;
            case httpSuccess: {
                mLLempty.setVisibility(View.GONE);
                mLLprogress.clearAnimation();
                mLLprogress.setVisibility(View.GONE);
                mLLrepeat.setVisibility(View.GONE);
                mSvEmpty.setVisibility(View.GONE);
                mSvEmptyCover.setVisibility(View.GONE);
                mSmRl.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void refreshLoad() {
        // Reloads only when no topics are held, so returning to a filled list makes no request.
        if (listData.size() == 0) {
            lazyLoad();
        }

    }

    /**
     * 点击第一个tab，刷新接口
     */
    @Subscriber(tag = "clickOne")
    public void refresh(String str) {
        // Acts only while this tab is visible; autoRefresh drives the same refresh listener, which
        // resets to page 1.
        if (this.getUserVisibleHint()) {
            Log.d("luobo", "oneRefresh");
            mRV.scrollToPosition(0);
            mSmRl.autoRefresh();
        }
    }


    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean refresh) {
        // A false value is ignored.
        if (refresh) {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }

    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message message) {
        if (message == null) return;
        if (mAdapter == null) return;
        int userId;
        boolean focus;
        // Patching in place is done only while the local list and the adapter's list have the same
        // size; otherwise the whole feed reloads from page 1.
        if (listData.size() == mAdapter.getData().size()) {
            boolean focused = false;
            // From here listData refers to the adapter's list, so the follow flags are edited on
            // the data it shows.
            listData = mAdapter.getData();
            userId = message.what;
            // message.what carries the user id and message.obj must be a Boolean follow state; any
            // other obj type fails the cast.
            focus = (Boolean) message.obj;
            for (TourBean.ChatTopicBean chatTopicBean : listData) {
                // A topic without a from_user is skipped.
                if (chatTopicBean.getFrom_user() != null && chatTopicBean.getFrom_user().getUser_id() == userId) {
                    chatTopicBean.setIs_follow(focus);
                    focused = true;
                }
            }
            // The adapter is resubmitted only when at least one topic changed.
            if (focused) {
                mAdapter.setData(listData, gangList);
            }
        } else {
            pageNum = 1;
            listData.clear();
            mAdapter.notifyDataSetChanged();
            lazyLoad();
        }
    }


    private void toPushCompany() {
        if (mUserBean == null) {
            // The cached "user_id" must be a numeric string, since it is parsed to an int before
            // the request.
            subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))), new HttpSubscriber<LoginResponse>() {
                @Override
                public void onNext(LoginResponse loginResponse) {
                    // A response without a user does nothing and shows no toast; only a request
                    // error does.
                    if (loginResponse.get_user_response != null && loginResponse.get_user_response.user != null) {
                        mUserBean = loginResponse.get_user_response.user;
                        setUser();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToastOnlyOnce("数据出错~请重试");
                }
            });
        } else {
            setUser();
        }

    }

    private void setUser() {
        if (mUserBean == null) return;
        // A mobile that is null or shorter than 11 characters counts as unbound and opens the
        // binding dialog.
        if (mUserBean.mobile == null || mUserBean.mobile.length() < 11) {
            new CommonDialog.CommonDialogBuilder(getActivity())
                    .content("发起结伴，\n您的账号需绑定手机号")
                    .confrim("暂不发布")
                    .cancle("前去绑定").create().show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean isConfirm) {
                    // Only the cancel choice, reported as isConfirm false, opens
                    // ChangeMobileNewActivity with a "bindphone" extra.
                    if (!isConfirm) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bindphone", "bindphone");
                        JumperUtils.JumpTo(getActivity(), ChangeMobileNewActivity.class, bundle);
                    }
                }
            });
        } else {
            // authenticated_state 2 goes straight to PushCompanyActivity; any other value shows
            // BindMsgCopyDialog with the user's mobile.
            if (mUserBean.authenticated_state == 2) {
                JumperUtils.JumpTo(getActivity(), PushCompanyActivity.class);
            } else {
                new BindMsgCopyDialog(getActivity(), mUserBean.mobile).show();
            }
        }
    }
}
