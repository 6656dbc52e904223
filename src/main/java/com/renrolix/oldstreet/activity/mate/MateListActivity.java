/*
 * Shows a paged, pull-to-refresh list of companion trips from StringHttp.getGangList, filtered by
 * an address string and a start-time string that the header pickers set. A filter change, or a
 * MATE_DEL or ADDMATE event carrying -1, calls refresh, which drops pending requests, clears the
 * list, resets the page number to 1 and reloads. Load-more raises the page number and appends the
 * new page. The city picker answers through two event-bus messages, and initText rebuilds the
 * address filter only after both have arrived. A floating release button slides aside while the
 * list is dragged and back when it settles; tapping it checks login, then the user's mobile
 * binding and authentication state, before opening the publishing screen.
 */
package com.renrolix.oldstreet.activity.mate;

import android.annotation.SuppressLint;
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
import com.renrolix.oldstreet.activity.mate.dialog.ChoiceDateDialog;
import com.renrolix.oldstreet.activity.mate.dialog.ChoiceProvinceActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class MateListActivity extends SayActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;
    @BindView(R.id.imgRelease)
    ImageView imgRelease;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlNull)
    RelativeLayout rlNull;
    /**
     * Backing list shared with the adapter; items are appended in server order, so refresh must
     * clear it before page 1 is loaded again.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list = new ArrayList<>();
    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;

    /**
     * One-based page number sent to getGangList with a fixed page size of 10; More raises it,
     * refresh resets it and a failed later page steps it back.
     */
    private int num = 1;

    @OnClick({R.id.imageBack, R.id.rlSearch, R.id.tvMyMate, R.id.llCity, R.id.llTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.rlSearch:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isId", false);
                JumperUtils.JumpTo(this, MateSearchActivity.class, bundle);
                break;
            case R.id.tvMyMate:
                // The login source is recorded before checkLoginState decides whether My Mate
                // opens.
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(MateListActivity.this, MyMateActivity.class);
                }
                break;

            case R.id.llCity:


                // The tag tells the province picker which screen opened it; its answers come back
                // as the MateListActivity1 and MateListActivity2 events handled below.
                Bundle bundleCity = new Bundle();
                bundleCity.putString("tag", "MateListActivity");
                JumperUtils.JumpTo(this, ChoiceProvinceActivity.class, bundleCity);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.llTime:
                Locale currentLocale = Locale.getDefault();
                // The dialog starts on the current moment in the default locale.
                Calendar calendar = Calendar.getInstance(currentLocale);


                ChoiceDateDialog choiceDateDialog = new ChoiceDateDialog(this, calendar, null,null, new ChoiceDateDialog.Callbackbirthday() {
                    @Override
                    public void done(Calendar calendar) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String date = sdf.format(new Date(calendar.getTimeInMillis()));
                        // The chosen day becomes the timestamp of its midnight, kept to its
                        // leading 10 digits when longer; a 13-digit value 1700000000000 becomes
                        // 1700000000, while a 10-digit value is kept as is.
                        long st = DateUtil.getStringToDate(date + " 00:00:00");
                        if (("" + st).length() > 10) {
                            time = ("" + st).substring(0, 10);
                        } else {
                            time = "" + st;
                        }
                        refresh();
                        // The label shows the day with dots instead of dashes; time was already
                        // set from the dashed string.
                        date = date.replace("-", ".");
                        tvTime.setText(date);
                    }

                    @Override
                    public void isNull() {
                        // Clearing the dialog removes the time filter, so the next request sends
                        // an empty time.
                        time = "";
                        tvTime.setText("不限");
                        refresh();
                    }

                    @Override
                    public void dismiss() {
                    }
                }, "出发时间");
                choiceDateDialog.show();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mate_list);
        // The progress view stays until a response reaches delayShowContainer or the first page
        // fails.
        loadingFv.setProgressShown(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        rlNull.setVisibility(View.GONE);
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching views beneath.
        rlNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //检测是否可以上下滑动
                boolean isA = mRecyclerView.canScrollVertically(1);
                boolean isB = mRecyclerView.canScrollVertically(-1);
                if (isA || isB) {
                    // State 0 is SCROLL_STATE_IDLE: if the button sits right of its resting x1, it
                    // animates back by exactly that offset.
                    if (newState == 0) {
                        LogUtils.e("chiqx", "停止x" + imgRelease.getX());
                        if (imgRelease.getX() - x1 > 0) {
                            ViewPropertyAnimator viewPropertyAnimator = imgRelease.animate();
                            // A running animation is cancelled first so the slide-in and slide-out
                            // never run together.
                            viewPropertyAnimator.cancel();
                            viewPropertyAnimator.setStartDelay(0);
                            viewPropertyAnimator.setDuration(300);
                            viewPropertyAnimator.translationXBy(-(imgRelease.getX() - x1));
                            viewPropertyAnimator.start();

                        }
                    } else if (newState == 1) {
                        // State 1 is SCROLL_STATE_DRAGGING; x is captured once, on the first drag,
                        // and the slide-out only starts when the button is within 1 pixel of that
                        // spot, so dragging while it is already aside does not push it further.
                        LogUtils.e("chiqx", "移动x" + imgRelease.getX());
                        if (x == 0)
                            x = imgRelease.getX();
                        if (Math.abs(x - imgRelease.getX()) < 1) {
                            x1 = imgRelease.getX();
                            ViewPropertyAnimator viewPropertyAnimator = imgRelease.animate();
                            viewPropertyAnimator.cancel();
                            viewPropertyAnimator.setStartDelay(0);
                            viewPropertyAnimator.setDuration(300);
                            // Shifting by its own width moves the button one full width to the
                            // right.
                            viewPropertyAnimator.translationXBy(imgRelease.getWidth());
                            viewPropertyAnimator.start();
                        }
                    }

                }
            }
        });

        imgRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    toPushCompany();
                }
            }
        });

        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both indicators
        // are stopped in getHttpData's callbacks.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                More();
            }
        });

        adapter = new CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean>(this, R.layout.item_mate_list, list) {
            @Override
            protected void convert(ViewHolder holder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean gangSummaryBean, int position) {
                holder.setText(R.id.tvTitle, gangSummaryBean.getGang_title());
                // Start and end timestamps are shown as MM.dd - MM.dd through DateUtil.
                holder.setText(R.id.tvTime,
                        DateUtil.timeStamp2Date("" + gangSummaryBean.getStart_date(), "MM.dd")
                                + " - " + DateUtil.timeStamp2Date("" + gangSummaryBean.getEnd_date(), "MM.dd"));
                // The address reads province · city, the province alone when city is null, or
                // nothing without a province.
                if (gangSummaryBean.getLocation_province() != null) {
                    if (gangSummaryBean.getLocation_city() != null)
                        holder.setText(R.id.tvAddress, gangSummaryBean.getLocation_province() + " · " + gangSummaryBean.getLocation_city());
                    else
                        holder.setText(R.id.tvAddress, gangSummaryBean.getLocation_province());
                } else {
                    holder.setText(R.id.tvAddress, "");
                }

                // The badge is hidden before being shown for recommended items because row views
                // are reused and may still show an earlier item's badge.
                holder.getView(R.id.imageRight).setVisibility(View.GONE);
                if (gangSummaryBean.isIs_recommend()) {
                    holder.getView(R.id.imageRight).setVisibility(View.VISIBLE);
                }
                SimpleDraweeView mSimpleDraweeView = holder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(gangSummaryBean.getGang_title_img(), mSimpleDraweeView);
                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeated taps are ignored so the detail screen is not opened
                        // twice.
                        if (ToastUtils.isFastClick()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The gang id is passed as a string under the key id.
                        bundle.putString("id", gangSummaryBean.getGang_id() + "");
                        JumperUtils.JumpTo(MateListActivity.this, MateDetailActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The first load runs with num 1 and empty filters.
        getHttpData();
    }

    /**
     * Cached profile; toPushCompany fetches it once and reuses it on later taps.
     */
    UserBean mUserBean = null;

    private void toPushCompany() {
        if (mUserBean == null) {
            // user_id is read from the app cache and parsed as an int; the profile request runs
            // only while no profile is cached.
            subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))), new HttpSubscriber<LoginResponse>() {
                @Override
                public void onNext(LoginResponse loginStrResponse) {
                    // Only a response carrying a user fills the cache and continues; otherwise
                    // nothing happens and the next tap retries the fetch.
                    if (loginStrResponse.get_user_response != null && loginStrResponse.get_user_response.user != null) {
                        mUserBean = loginStrResponse.get_user_response.user;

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

    /**
     * Chooses the next step from the cached profile: a phone-binding prompt when the mobile is
     * null or shorter than 11 characters, PushCompanyActivity when authenticated_state is 2,
     * otherwise BindMsgCopyDialog with the mobile.
     */
    private void setUser() {
        if (mUserBean == null) {
            return;
        }
        if (mUserBean.mobile == null || mUserBean.mobile.length() < 11) {
            new CommonDialog.CommonDialogBuilder(this).
                    content("发起结伴，\n您的账号需绑定手机号").
                    confrim("暂不发布").cancle("前去绑定").
                    create().show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean x) {
                    // A false choice opens the phone-change screen with the bindphone extra.
                    if (!x) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bindphone", "bindphone");
                        JumperUtils.JumpTo(MateListActivity.this, ChangeMobileNewActivity.class, bundle);
                    }
                }
            });
        } else {
            if (mUserBean.authenticated_state == 2) {
                JumperUtils.JumpTo(MateListActivity.this, PushCompanyActivity.class);
            } else {
                new BindMsgCopyDialog(MateListActivity.this, mUserBean.mobile).show();
            }
        }
    }

    /**
     * text1 and text2 hold the two picker answers; address is the combined filter sent to the
     * server and time the start-time filter, both empty when unset.
     */
    private String text1 = "", text2 = "";
    private String address = "", time = "";

    private void getHttpData() {
        rlNull.setVisibility(View.GONE);
        // Requests page num of 10 items with the current address and time filters; the other
        // string arguments are sent empty.
        subscribe(StringHttp.getInstance().getGangList(num, 10, "", address, time, ""), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean toGangBean) {
                // Each response ends both the refresh and the load-more indicator, whichever
                // started the request.
                loadingFv.delayShowContainer(true);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A missing response body on page 1 shows the empty overlay; on a later page the
                // list is left unchanged.
                if (toGangBean == null ||
                        toGangBean.getGet_gang_response() == null ||
                        toGangBean.getGet_gang_response().getGang_list() == null ||
                        toGangBean.getGet_gang_response().getGang_list().getGang_summary() == null) {
                    if (num == 1) {
                        notData();
                    }
                } else {
                    List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> strLists = toGangBean.getGet_gang_response().getGang_list().getGang_summary();
                    // An empty or null page 1 shows the empty overlay; an empty later page marks
                    // the end so load-more stops offering more.
                    if (strLists == null) {
                        if (num == 1) {
                            notData();
                        } else
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (strLists.size() == 0) {
                        if (num == 1) {
                            notData();
                        } else
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Items are appended, relying on refresh to have cleared the list before
                        // page 1.
                        list.addAll(strLists);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A failed first page replaces the content with an error view whose retry shows
                // progress and refreshes.
                if (num == 1) {
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                    loadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingFv.setProgressShown(true);
                            refresh();
                        }
                    });
                } else {
                    // the failed page has to be requested again on the next load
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
        // Pending requests are dropped first so a late response for an old page or filter cannot
        // append to the cleared list.
        unSubscribes();
        list.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        getHttpData();
    }

    private void More() {
        // num is raised before the request so getHttpData asks for the next page.
        num++;
        getHttpData();

    }

    //初始的x坐标
    private float x = 0;
    //复位用的x坐标
    private float x1 = 0;

    /**
     * A MATE_DEL event carrying -1 reloads from page 1; other values are ignored.
     */
    @Subscriber(tag = "MATE_DEL")
    public void mateDel(int b) {
        if (b == -1) {
            refresh();
        }
    }


    /**
     * First picker answer, at province level; it is stored and flagged, and nothing reloads until
     * the second answer also arrives.
     */
    @Subscriber(tag = "MateListActivity1")
    public void ChoiceProvinceActivity1(String x) {
        if (x.equals("不限"))
            text1 = "不限";
        else
            text1 = x;
        isText1 = true;
        initText();
    }

    @Subscriber(tag = "MateListActivity2")
    public void ChoiceProvinceActivity2(String x) {
        // A 不限 city is stored as an empty string so it adds nothing to the address.
        if (x.equals("不限"))
            text2 = "";
        else
            text2 = x;
        isText2 = true;
        initText();

    }

    private boolean isText1 = false, isText2 = false;

    @SuppressLint("SetTextI18n")
    private void initText() {
        // Runs only once both answers are in and clears the flags so the next pair starts fresh;
        // an empty pair resets the label to 请选择, a 不限 province clears the filter, otherwise a
        // trailing 省 or 市 is dropped from the province before the city is appended: 广东省 with 广州市
        // gives address 广东广州市 and label 广东省广州市.
        if (isText1 && isText2) {
            isText1 = false;
            isText2 = false;
            if (text1.equals("") && text2.equals("")) {
                tvAddress.setText("请选择");
                address = "";
            } else if (text1.equals("不限")) {
                tvAddress.setText("不限");
                address = "";
            } else {
                address = "";
                if (text1.endsWith("省") || text1.endsWith("市"))
                    address = text1.substring(0, text1.length() - 1) + text2;
                else
                    address = text1 + text2;


                // For 港澳 only the second answer is shown as the label, while the address is still
                // 港澳 followed by it.
                if (text1.equals("港澳")) {
                    tvAddress.setText(text2);

                } else
                    tvAddress.setText(text1 + text2);
            }
            // Every completed pair reloads from page 1, even when the address did not change.
            refresh();
        }
    }

    /**
     * An ADDMATE event carrying -1 also reloads from page 1.
     */
    @Subscriber(tag = "ADDMATE")
    public void addMate(int b) {
        if (b == -1) {
            refresh();
        }

    }
}
