/*
 * Shows the signed-in user's companion list in a paged RecyclerView with pull-to-refresh and
 * load-more, plus a floating release button for starting a new one. Paging runs through the shared
 * `num` page counter and the `list` that the adapter renders: refresh resets the counter and
 * clears the list, load-more increments it, and each response appends a page. A scroll listener
 * slides the release button off to the right while the list is dragged and back when scrolling
 * stops. Tapping the button checks login, fetches the user once and caches it, then routes to
 * phone binding, an authentication dialog or the publish screen. EventBus tags MATE_DEL and
 * ADDMATE trigger a full refresh.
 */
package com.renrolix.oldstreet.activity.mate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PushCompanyActivity;
import com.renrolix.oldstreet.activity.mate.dialog.BindMsgCopyDialog;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的结伴列表
 */

public class MyMateActivity extends SayActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;

    @BindView(R.id.imgRelease)
    ImageView imgRelease;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;

    /**
     * Renders `list` by reference, so the list is changed in place and `notifyDataSetChanged` is
     * called after each change.
     */
    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;

    /**
     * Home X of `imgRelease`, recorded on the first drag; 0 means nothing has been recorded yet,
     * and once set it is not reset.
     */
    private float x = 0;
    /**
     * X of the button just before it slides out; the idle handler slides the button back to this
     * value.
     */
    private float x1 = 0;
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list = new ArrayList<>();

    /**
     * Current page, starting at 1; each request asks for 10 items.
     */
    private int num = 1;
    /**
     * Not reassigned in this class, so the owner badge and review status are always considered in
     * `convert`.
     */
    private boolean isMyMate = true;//是否显示发布者标识和审核状态

    /**
     * Cached by the first successful user-info request and never cleared here, so later taps skip
     * the network call.
     */
    UserBean mUserBean = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_mate);

        // The progress view stays up until the first response calls `delayShowContainer`.
        loadingFv.setProgressShown(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty state stays hidden until a page-1 load finds nothing. Its empty click listener
        // makes the view clickable, so taps on it are consumed.
        rlNull.setVisibility(View.GONE);
        rlNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //能否向下滚动
                boolean isBottom = mRecyclerView.canScrollVertically(1);
                //能否向上滚动
                boolean isTop = mRecyclerView.canScrollVertically(-1);
                // If the list cannot scroll either way, its content fits the screen and the button
                // never moves.
                if (isBottom || isTop) {
                    // On idle the button moves back by its offset from `x1`. Example: `x1` = 900
                    // and `getX()` = 1000 give `translationXBy(-100)`, which returns it to 900.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止
                        LogUtils.e("MyMateTag", "停止x" + imgRelease.getX());
                        //与弹出时的位置对比
                        if (imgRelease.getX() - x1 > 0) {
                            ViewPropertyAnimator animator = imgRelease.animate();
                            // Cancelling first stops any slide in progress, so the relative move
                            // starts from where the button is now.
                            animator.cancel();

                            animator.setStartDelay(0);
                            animator.setDuration(300);
                            animator.translationXBy(-(imgRelease.getX() - x1));
                            animator.start();
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //移动
                        LogUtils.e("MyMateTag", "移动x" + imgRelease.getX());
                        //首次拖动时记录初始位置
                        if (x == 0) {
                            x = imgRelease.getX();
                        }
                        //按钮仍在初始位置时才移出
                        if (Math.abs(x - imgRelease.getX()) < 1) {
                            x1 = imgRelease.getX();
                            //移至右边
                            ViewPropertyAnimator animator = imgRelease.animate();
                            // Cancelling stops any return slide still running before the outward
                            // move starts.
                            animator.cancel();

                            animator.setStartDelay(0);
                            animator.setDuration(300);
                            animator.translationXBy(imgRelease.getWidth());
                            animator.start();
                        }
                    }
                }
            }
        });

        imgRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login source is set before the check; `toPushCompany` runs only when
                // `checkLoginState` returns true.
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    toPushCompany();
                }
            }
        });

        // 设置上拉下拉
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        //上拉加载数据
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });

        // Views are recycled, so every bind resets the visibility of the badge, status panel and
        // overlay before applying this item's values.
        adapter = new CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean>(this,
                R.layout.item_mate_list, list) {
            @Override
            protected void convert(ViewHolder holder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean bean, int position) {
                holder.setText(R.id.tvTitle, bean.getGang_title());
                //活动时间格式化
                holder.setText(R.id.tvTime, DateUtil.timeStamp2Date(bean.getStart_date() + "", "MM.dd")
                        + " - " + DateUtil.timeStamp2Date(bean.getEnd_date() + "", "MM.dd"));
                //地址显示
                if (bean.getLocation_province() != null) {
                    if (bean.getLocation_city() != null) {
                        holder.setText(R.id.tvAddress, bean.getLocation_province() + " · " + bean.getLocation_city());
                    } else {
                        holder.setText(R.id.tvAddress, bean.getLocation_province());
                    }
                } else {
                    holder.setText(R.id.tvAddress, "");
                }
                //发布者标识(user_id为0时不显示)
                holder.getView(R.id.imgType).setVisibility(View.GONE);
                holder.getView(R.id.llStatus).setVisibility(View.GONE);
                holder.getView(R.id.view_bg).setVisibility(View.GONE);

                if (isMyMate) {
                    ImageView imageView = (ImageView) holder.getView(R.id.imgType);
                    // The owner id is compared as a string with the cached `user_id`: a match
                    // shows `ic_mate_list_type2`, any other non-zero id shows
                    // `ic_mate_list_type1`.
                    if (bean.getUser_id() != 0) {
                        imageView.setVisibility(View.VISIBLE);
                        if ((bean.getUser_id() + "").equals(BaseApplication.getACache().getAsString("user_id"))) {
                            imageView.setImageResource(R.drawable.ic_mate_list_type2);
                        } else {
                            imageView.setImageResource(R.drawable.ic_mate_list_type1);
                        }
                    }
                    //状态设置
                    if (bean.getStatus() > 0) {
                        ImageView imgStatus = (ImageView) holder.getView(R.id.imgStatus);
                        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
                        switch (bean.getStatus()) {
                            case 1:
                                //状态 1=审核中 2=审核通过 3=未通过
                                //显示遮罩和状态显示控件
                                holder.getView(R.id.llStatus).setVisibility(View.VISIBLE);
                                holder.getView(R.id.view_bg).setVisibility(View.VISIBLE);
                                imgStatus.setImageResource(R.drawable.ic_mate_status1);
                                tvStatus.setText("审核中");
                                break;
                            case 2:
                                holder.getView(R.id.llStatus).setVisibility(View.GONE);
                                holder.getView(R.id.view_bg).setVisibility(View.GONE);
                                break;
                            case 3:
                                imgStatus.setImageResource(R.drawable.ic_mate_status2);
                                //显示遮罩和状态显示控件
                                holder.getView(R.id.llStatus).setVisibility(View.VISIBLE);
                                holder.getView(R.id.view_bg).setVisibility(View.VISIBLE);
                                tvStatus.setText("审核不通过");
                                break;
                        }
                    }
                }

                SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) holder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(bean.getGang_title_img(), mSimpleDraweeView);
                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 防止快速点击
                        if (ToastUtils.isFastClick()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The gang id is passed to `MateDetailActivity` as a string.
                        bundle.putString("id", bean.getGang_id() + "");
                        JumperUtils.JumpTo(MyMateActivity.this, MateDetailActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // `num` starts at 1, so the first load fetches page 1.
        getHttpData();
    }

    @OnClick({R.id.imageBack, R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.imgSearch:
                Bundle bundle = new Bundle();
                // Opens search with `isId` set to true.
                bundle.putBoolean("isId", true);
                JumperUtils.JumpTo(this, MateSearchActivity.class, bundle);
                break;
        }

    }

    private void getHttpData() {

        rlNull.setVisibility(View.GONE);
        // Requests page `num`, 10 items, filtered by the cached user id, with the other three
        // filters left empty.
        subscribe(StringHttp.getInstance().getGangList(num, 10, BaseApplication.getACache().getAsString("user_id"), "", "", ""), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean toGangBean) {
                // Both finish calls run, because the same handler serves pull-to-refresh and
                // load-more.
                loadingFv.delayShowContainer(true);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                if (toGangBean != null) {
                    if (toGangBean.getGet_gang_response() != null) {
                        if (toGangBean.getGet_gang_response().getGang_list() != null) {

                            // On page 1 a missing or empty result shows the empty state; on later
                            // pages an empty result ends load-more with no more data. Missing
                            // wrappers above this level show the empty state only on page 1.
                            if (toGangBean.getGet_gang_response().getGang_list().getGang_summary() != null) {

                                List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gang_summary = toGangBean.getGet_gang_response().getGang_list().getGang_summary();

                                if (gang_summary == null) {
                                    if (num == 1) {
                                        notData();
                                    } else {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else if (gang_summary.size() == 0) {
                                    if (num == 1) {
                                        notData();
                                    } else {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    // Appending is correct because `refresh` has already cleared
                                    // the list before page 1 is requested again.
                                    list.addAll(gang_summary);
                                }

                                //通知RecyclerView进行改变
                                adapter.notifyDataSetChanged();

                            } else {
                                if (num == 1) {
                                    notData();
                                }
                            }
                        } else {
                            if (num == 1) {
                                notData();
                            }
                        }
                    } else {
                        if (num == 1) {
                            notData();
                        }
                    }
                } else {
                    if (num == 1) {
                        notData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // On page 1 the list area is replaced by an error view whose retry starts again
                // from page 1. Later pages show a toast and step the page number back.
                if (num == 1) {
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                    loadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingFv.setProgressShown(true);
                            refresh();
                        }
                    });
                } else {
                    // Stepping back lets the next load-more retry the same page. Example: page 3
                    // fails, `num` goes back to 2, and the next load-more asks for 3 again.
                    num--;
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                }
            }
        });
    }

    private void notData() {
        rlNull.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        // Cleared before the request, and the adapter is notified at once.
        list.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        getHttpData();
    }

    private void More() {
        // Incremented before the request; `onError` undoes this on failure.
        num++;
        getHttpData();
    }

    /**
     * 获取用户信息后判断能否发布结伴
     */
    private void toPushCompany() {
        // Fetches the user only while nothing is cached. `Integer.parseInt` throws if the cached
        // `user_id` is null or not numeric.
        if (mUserBean == null) {
            subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))),
                    new HttpSubscriber<LoginResponse>() {
                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            // If the response lacks the user, `mUserBean` stays null and the next
                            // tap requests it again.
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
        if (mUserBean == null) {
            return;
        }
        // A mobile number that is missing or shorter than 11 characters counts as unbound, and a
        // dialog offers to bind one.
        if (mUserBean.mobile == null ||
                mUserBean.mobile.length() < 11) {
            new CommonDialog.CommonDialogBuilder(this)
                    .content("发起结伴，\n您的账号需绑定手机号")
                    .confrim("暂不发布")
                    .cancle("前去绑定")
                    .create()
                    .show(new CommonDialog.OnDialogChoseListener() {
                        @Override
                        public void isConfirm(boolean isCancle) {
                            // The phone-binding screen opens with the `bindphone` flag only when
                            // the listener receives `isCancle` as false.
                            if (!isCancle) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bindphone", "bindphone");
                                JumperUtils.JumpTo(MyMateActivity.this, ChangeMobileNewActivity.class, bundle);
                            }
                        }
                    });
        } else {
            // `authenticated_state` 2 allows publishing; any other value shows `BindMsgCopyDialog`
            // with the user's mobile number.
            if (mUserBean.authenticated_state == 2) {
                JumperUtils.JumpTo(MyMateActivity.this, PushCompanyActivity.class);
            } else {
                //未通过认证时弹出提示
                BindMsgCopyDialog bindMsgCopyDialog = new BindMsgCopyDialog(this, mUserBean.mobile);
                bindMsgCopyDialog.show();
            }
        }
    }

    /**
     * Types -1 and -2 both reload from page 1; other values are ignored.
     */
    @Subscriber(tag = "MATE_DEL")
    public void mateDel(int type) {
        if (type == -1) {
            refresh();
        }
        if (type == -2) {
            refresh();
        }
    }

    /**
     * Only type -1 reloads the list.
     */
    @Subscriber(tag = "ADDMATE")
    public void addMate(int type) {
        if (type == -1) {
            refresh();
        }
    }
}
