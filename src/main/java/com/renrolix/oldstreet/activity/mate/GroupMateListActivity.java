/*
 * Shows a paged list of companion-trip summaries for the id passed in the intent extra "touserid".
 * initData reads that id and requests page num with a page size of 10. refresh clears the shared
 * list and restarts at page 1, while More advances num. Each response either appends to the list
 * behind the adapter or switches the loading frame to its empty view, and a failed later page
 * steps num back. Tapping a row opens its detail after a login check. The release button, hidden
 * in initUI, leads through a user-info fetch to phone and authentication checks before the publish
 * screen.
 */
package com.renrolix.oldstreet.activity.mate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Paging state lives in num and list, which both the adapter and the request callbacks read and
 * change on the UI thread.
 */
public class GroupMateListActivity extends SayActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;

    private float x = 0;

    private float x1 = 0;
    @BindView(R.id.imgRelease)
    ImageView imgRelease;

    /**
     * Back closes the screen; search opens GroupMateSearchActivity with the same targetId under
     * "touserid", so it searches within the same group.
     */
    @OnClick({R.id.imageBack, R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.imgSearch:
                Bundle bundle = new Bundle();
                bundle.putString("touserid", targetId);
                JumperUtils.JumpTo(this, GroupMateSearchActivity.class, bundle);
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The same instance is handed to the adapter, so appends and clears here are what the
     * RecyclerView shows, once notifyDataSetChanged runs.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list = new ArrayList<>();

    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;

    /**
     * 1-based page index sent with each request; the value 1 also decides between the empty view
     * and the no-more-data footer when a page comes back empty.
     */
    private int num = 1;

    private String targetId;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_mate);
        tvTitle.setText("结伴活动");
        imgRelease.setVisibility(View.GONE);
        // Progress stays visible until a page arrives, the empty view is set, or the error view
        // replaces it.
        loadingFv.setProgressShown(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                                              @Override
                                              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                  super.onScrollStateChanged(recyclerView, newState);
                                              }
                                          }
        );

        imgRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().checkLoginState()) {
                    toPushCompany();
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                More();
            }
        });

        adapter = new CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean>(this, R.layout.item_mate_list, list) {
            @Override
            protected void convert(ViewHolder holder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean bean, int position) {
                holder.setText(R.id.tvTitle, bean.getGang_title());
                // Start and end timestamps are turned into strings by concatenation, formatted as
                // "MM.dd" and joined, giving text like "03.01 - 03.05".
                holder.setText(R.id.tvTime, DateUtil.timeStamp2Date("" + bean.getStart_date(), "MM.dd") + " - " + DateUtil.timeStamp2Date("" + bean.getEnd_date(), "MM.dd"));

                // Province and city are joined with " · ", province alone is used without a city,
                // and an empty string is set without a province; setting text in every case
                // matters because recycled holders would otherwise keep the previous row's
                // address.
                if (bean.getLocation_province() != null) {
                    if (bean.getLocation_city() != null) {
                        holder.setText(R.id.tvAddress, bean.getLocation_province() + " · " + bean.getLocation_city());
                    } else {
                        holder.setText(R.id.tvAddress, bean.getLocation_province());
                    }
                } else {
                    holder.setText(R.id.tvAddress, "");
                }


                // This list never shows the type icon or the status row from the shared item
                // layout.
                holder.getView(R.id.imgType).setVisibility(View.GONE);
                holder.getView(R.id.llStatus).setVisibility(View.GONE);
                SimpleDraweeView mSimpleDraweeView = holder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(bean.getGang_title_img(), mSimpleDraweeView);
                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BaseApplication.getInstance().checkLoginState()) {
                            Bundle bundle = new Bundle();
                            // The gang id is passed as a string under "id" for MateDetailActivity
                            // to load.
                            bundle.putString("id", "" + bean.getGang_id());
                            JumperUtils.JumpTo(GroupMateListActivity.this, MateDetailActivity.class, bundle);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // If the extra is missing or empty, getHttpData returns without a request and the progress
        // view stays shown.
        targetId = getIntent().getStringExtra("touserid");
        getHttpData();

    }

    private void getHttpData() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // targetId must parse as a decimal int, otherwise Integer.parseInt throws before any
        // request is sent; num and the fixed size 10 select the page.
        subscribe(StringHttp.getInstance().getGangGroupList(num, 10, Integer.parseInt(targetId), null), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean toGangBean) {
                // Both indicators are stopped on every response, so it does not matter whether a
                // pull-to-refresh or a load-more started this request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // When any level of the response is null the callback returns before
                // notifyDataSetChanged and before choosing the empty view, so the loading frame
                // keeps whatever state it had.
                if (toGangBean == null || toGangBean.getGet_gang_response() == null || toGangBean.getGet_gang_response().getGang_list() == null ||
                        toGangBean.getGet_gang_response().getGang_list().getGang_summary() == null)

                    return;

                List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gang_summary = toGangBean.getGet_gang_response().getGang_list().getGang_summary();
                // An empty result on page 1 shows the empty view; on a later page it only marks
                // the end, e.g. num 3 returning nothing calls finishLoadMoreWithNoMoreData and
                // leaves pages 1 and 2 on screen.
                if (gang_summary == null) {
                    if (num == 1) {
                        notData();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (gang_summary.size() == 0) {
                        if (num == 1) {
                            notData();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Results are appended, never replacing earlier pages, which is why
                        // refresh must clear the list before asking for page 1.
                        loadingFv.delayShowContainer(true);
                        list.addAll(gang_summary);
                    }
                }




                adapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Only a first-page failure replaces the list with the error view and a retry that
                // reloads from page 1; a failed later page keeps the loaded items, toasts and steps
                // the page number back so the same page is requested again.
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
                    // Example: More raised num from 2 to 3, the request failed, num goes back to
                    // 2, and the next load-more asks for page 3 again.
                    num--;
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                }
            }
        });

    }

    /**
     * Replaces the list area with the frame's no-data state and its message.
     */
    private void notData() {
        loadingFv.setNoShown(true);
        loadingFv.setNoInfo("暂无分享到本群的结伴内容");
    }

    /**
     * Clearing and notifying before the request removes stale rows at once; num is reset so the
     * response is treated as page 1.
     */
    private void refresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        getHttpData();
    }

    /**
     * num is raised before the request so getHttpData fetches the next page; onError undoes the
     * increment if it fails.
     */
    private void More() {
        num++;
        getHttpData();
    }

    /**
     * Cached after the first successful user-info fetch so later release taps skip the request.
     */
    UserBean mUserBean = null;

    private void toPushCompany() {

        if (mUserBean == null) {
            // The logged-in user id is read from the ACache entry "user_id" and parsed to int.
            subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))), new HttpSubscriber<LoginResponse>() {
                @Override
                public void onNext(LoginResponse loginResponse) {
                    // The user is stored and checked only when the nested response carries it;
                    // otherwise the tap ends with no message.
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
        if (mUserBean == null)
            return;
        // A mobile shorter than 11 characters counts as unbound; in the dialog only the choice
        // reported as isConfirm false opens ChangeMobileNewActivity with the "bindphone" flag.
        if (mUserBean.mobile == null || mUserBean.mobile.length() < 11) {
            CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(this)
                    .content("发起结伴，\n您的账号需绑定手机号")
                    .confrim("暂不发布")
                    .cancle("前去绑定")
                    .create();
            commonDialog.show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean isConfirm) {
                    if (!isConfirm) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bindphone", "bindphone");
                        JumperUtils.JumpTo(GroupMateListActivity.this, ChangeMobileNewActivity.class, bundle);
                    }
                }
            });
        } else if (mUserBean.authenticated_state != 2) {
            BindMsgCopyDialog bindMsgCopyDialog = new BindMsgCopyDialog(this, mUserBean.mobile);
            bindMsgCopyDialog.show();
        } else
            JumperUtils.JumpTo(GroupMateListActivity.this, PushCompanyActivity.class);

    }
}
