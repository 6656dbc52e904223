/*
 * Runs a searchable, paged list of gang summaries. A search-key press, a place picked in
 * ChoiceProvinceActivity or a date picked in ChoiceDateDialog each set a filter field and then
 * call refresh, which clears the list, resets the page to 1 and calls getHttpData. getHttpData
 * asks for ten rows of the current page, filtered by keyword, address, time and, in my-mate mode,
 * the cached user id, and appends them to the list the adapter draws. Pull-to-refresh and
 * load-more drive the same pair, refresh and More, with num as the shared page counter. Event-bus
 * messages fill in the two halves of the place and trigger reloads after deletions.
 */
package com.renrolix.oldstreet.activity.mate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.dialog.ChoiceDateDialog;
import com.renrolix.oldstreet.activity.mate.dialog.ChoiceProvinceActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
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

public class MateSearchActivity extends SayActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Draws rows straight from list, so every change to list is followed by notifyDataSetChanged.
     */
    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;
    /**
     * The only store of loaded rows: getHttpData appends each page here and refresh empties it.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list = new ArrayList<>();

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The 1-based page sent with each request. More raises it before asking, and onError lowers it
     * again for pages after the first.
     */
    private int num = 1;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * text1 and text2 hold the province and area from the picker events. address is the filter
     * built from them in initText. time is a seconds timestamp as a string, or "" for no date
     * filter.
     */
    private String text1 = "", text2 = "", address = "", time = "";
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Each picker event sets its own flag, and initText acts only once both are set.
     */
    private boolean isText1 = false, isText2 = false;
    @BindView(R.id.llChoice)
    LinearLayout llChoice;
    @BindView(R.id.tvNullC)
    TextView tvNullC;
    /**
     * Read from the "isId" extra in initData. It limits requests to the cached user's entries and
     * switches rows to show badges and review status.
     */
    private boolean isMyMate = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_mate_search);

        // Until the first search, the list area stays hidden and a blank placeholder takes its
        // place.
        mSmartRefreshLayout.setVisibility(View.GONE);
        tvNullC.setVisibility(View.VISIBLE);
        tvNullC.setText("");
        tvNullC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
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
            protected void convert(ViewHolder viewHolder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean bean, int position) {
                viewHolder.setText(R.id.tvTitle, bean.getGang_title());
                // Start and end dates are turned into strings and formatted by DateUtil as
                // month.day, joined by " - ".
                viewHolder.setText(R.id.tvTime, DateUtil.timeStamp2Date(bean.getStart_date() + "", "MM.dd") + " - " + DateUtil.timeStamp2Date(bean.getEnd_date() + "", "MM.dd"));
                // The label is "province · city", the province alone when there is no city, or
                // empty when there is no province.
                if (bean.getLocation_province() != null) {
                    if (bean.getLocation_city() != null) {
                        viewHolder.setText(R.id.tvAddress, bean.getLocation_province() + " · " + bean.getLocation_city());
                    } else {
                        viewHolder.setText(R.id.tvAddress, bean.getLocation_province());
                    }
                } else {
                    viewHolder.setText(R.id.tvAddress, "");
                }
                // Each optional view is hidden first and then shown if its condition holds,
                // because a recycled row keeps whatever state its previous item left.
                viewHolder.getView(R.id.imageRight).setVisibility(View.GONE);
                if (bean.isIs_recommend()) {
                    viewHolder.getView(R.id.imageRight).setVisibility(View.VISIBLE);
                }
                viewHolder.getView(R.id.imgType).setVisibility(View.GONE);
                viewHolder.getView(R.id.llStatus).setVisibility(View.GONE);

                //type2 标记本人发布的，type1 标记其他
                if (isMyMate) {
                    ImageView image = (ImageView) viewHolder.getView(R.id.imgType);
                    // A user_id of 0 leaves the badge hidden. Otherwise the id, as a string, is
                    // compared with the cached "user_id" to pick the badge.
                    if (bean.getUser_id() != 0) {
                        image.setVisibility(View.VISIBLE);
                        if (("" + bean.getUser_id()).equals(BaseApplication.getACache().getAsString("user_id"))) {
                            image.setImageResource(R.drawable.ic_mate_list_type2);
                        } else {
                            image.setImageResource(R.drawable.ic_mate_list_type1);
                        }
                    }
                    // Status 1 shows the pending label and status 3 the rejected label. Status 2
                    // and any other value leave llStatus hidden, as set above.
                    if (bean.getStatus() > 0) {

                        ImageView imgStatus = (ImageView) viewHolder.getView(R.id.imgStatus);
                        TextView tvStatus = (TextView) viewHolder.getView(R.id.tvStatus);
                        switch (bean.getStatus()) {
                            case 1:
                                viewHolder.getView(R.id.llStatus).setVisibility(View.VISIBLE);
                                imgStatus.setImageResource(R.drawable.ic_mate_status1);
                                tvStatus.setText("审核中");
                                break;
                            case 2:
                                viewHolder.getView(R.id.llStatus).setVisibility(View.GONE);
                                break;
                            case 3:
                                imgStatus.setImageResource(R.drawable.ic_mate_status2);
                                viewHolder.getView(R.id.llStatus).setVisibility(View.VISIBLE);
                                tvStatus.setText("审核不通过");
                                break;

                        }
                    }
                    // In my-mate mode the recommendation marker is always hidden, whatever
                    // isIs_recommend returns.
                    viewHolder.getView(R.id.imageRight).setVisibility(View.GONE);
                }

                SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(bean.getGang_title_img(), draweeView);
                viewHolder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when ToastUtils.isFastClick reports a rapid repeat, so one
                        // tap opens the detail screen only once.
                        if (ToastUtils.isFastClick()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // MateDetailActivity receives the gang id as a string under "id".
                        bundle.putString("id", bean.getGang_id() + "");
                        JumperUtils.JumpTo(MateSearchActivity.this, MateDetailActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The first search reveals the list area that initUI hid.
                    if (mSmartRefreshLayout.getVisibility() != View.VISIBLE) {
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    refresh();
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(etSearch.getWindowToken(), 0);


                    // Returning true consumes the search action. Any other editor action returns
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // The mode flag and the keyboard pop-up apply only when the intent carries extras. Without
        // extras the screen stays in normal mode with no keyboard.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isMyMate = getIntent().getExtras().getBoolean("isId", false);
            etSearch.requestFocus();
            // The 200 ms delay gives the focus request time to settle before the keyboard is
            // toggled.
            etSearch.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);

        }
    }

    private void getHttpData() {
        // In normal mode an empty user id is sent.
        final String user_id = isMyMate ? BaseApplication.getACache().getAsString("user_id") : "";
        // Page size is fixed at 10. The keyword is the trimmed search text read at request time.
        subscribe(StringHttp.getInstance().getGangList(num, 10, user_id, address, time, etSearch.getText().toString().trim()), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean mBean) {

                // Any reply, even an empty one, hides the placeholder and shows the filter bar.
                tvNullC.setText("");
                tvNullC.setVisibility(View.GONE);

                llChoice.setVisibility(View.VISIBLE);
                // Both finish calls run because the request may have come from either gesture.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // If any link in the response chain is missing, page 1 shows the empty message. A
                // later page just returns, so load-more stays enabled.
                if (mBean == null || mBean.getGet_gang_response() == null ||
                        mBean.getGet_gang_response().getGang_list() == null ||
                        mBean.getGet_gang_response().getGang_list().getGang_summary() == null) {

                    if (num == 1) {
                        notData();
                    }
                    return;
                }

                List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> row = mBean.getGet_gang_response().getGang_list().getGang_summary();
                if (row == null) {
                    if (num == 1) {
                        notData();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }

                // An empty page 1 shows the empty message. An empty later page marks the end, so
                // load-more stops until refresh calls setNoMoreData(false).
                if (row.size() == 0) {
                    if (num == 1) {
                        notData();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Rows are appended, so page 2 adds up to ten rows after the first ten.
                list.addAll(row);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A first-page failure also hides the filter bar; later pages show the toast and
                // step the page back so it is requested again.
                if (num == 1) {
                    llChoice.setVisibility(View.GONE);
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                } else {
                    num--;
                    ToastUtils.showToastOnlyOnce("网络请求失败，请稍后再试");
                }
            }
        });
    }

    private void notData() {
        tvNullC.setVisibility(View.VISIBLE);
        tvNullC.setText("未找到相关结果");
    }

    /**
     * The list is emptied and redrawn before the request, so old results never show next to new
     * ones. Resetting no-more-data reopens load-more after an earlier end.
     */
    private void refresh() {
        unSubscribes();
        list.clear();
        adapter.notifyDataSetChanged();
        num = 1;
        mSmartRefreshLayout.setNoMoreData(false);
        getHttpData();
    }

    /**
     * Raises the page before the request. onError lowers it again if the request fails.
     */
    private void More() {
        num++;
        getHttpData();
    }

    @Subscriber(tag = "MateSearchActivity1")
    public void ChoiceProvinceActivity1(String city) {
        // text1 keeps "不限" literally, because initText checks for that value to show it as the
        // label.
        if (city.equals("不限")) {
            text1 = "不限";
        } else {
            text1 = city;
        }
        isText1 = true;
        initText();
    }

    @Subscriber(tag = "MateSearchActivity2")
    public void ChoiceProvinceActivity2(String area) {
        // An area of "不限" becomes empty, so it adds nothing to the address.
        if (area.equals("不限")) {
            text2 = "";
        } else {
            text2 = area;
        }
        isText2 = true;
        initText();
    }

    @SuppressLint("SetTextI18n")
    private void initText() {

        // Waits until both picker events have arrived, in either order. The flags are then
        // cleared, so the next change needs a new pair.
        if (!isText1 || !isText2)
            return;

        isText1 = false;
        isText2 = false;


        // Both empty gives the "请选择" label. A province of "不限" gives that label. In both cases the
        // address filter is cleared.
        if (text1.equals("") && text2.equals("")) {
            tvAddress.setText("请选择");
            address = "";
        } else if (text1.equals("不限")) {
            tvAddress.setText("不限");
            address = "";
        } else {
            address = "";
            // A trailing 省 or 市 is dropped from the filter but kept on the label. For example,
            // "浙江省" and "杭州" give the address "浙江杭州" and the label "浙江省杭州".
            if (!text1.endsWith("省") && !text1.endsWith("市")) {
                address = text1 + text2;
            } else {
                address = text1.substring(0, text1.length() - 1) + text2;
            }

            // For "港澳" the label shows only the area, while the filter still joins both parts.
            if (text1.equals("港澳")) {
                tvAddress.setText(text2);
            } else {
                tvAddress.setText(text1 + text2);
            }
        }
        // Every branch reloads, including those that clear the filter.
        refresh();
    }


    @OnClick({R.id.tvClose, R.id.llCity, R.id.llTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                finish();
                break;
            case R.id.llCity:
                Bundle bundle = new Bundle();
                // The tag sent to the picker is the name that the subscriber tags above begin
                // with.
                bundle.putString("tag", "MateSearchActivity");
                JumperUtils.JumpTo(this, ChoiceProvinceActivity.class, bundle);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.llTime:

                Calendar currentDate = Calendar.getInstance(Locale.getDefault());
                // The dialog opens on today's date and is titled with the last argument.
                new ChoiceDateDialog(this, currentDate, null, null, new ChoiceDateDialog.Callbackbirthday() {

                    @Override
                    public void done(Calendar time) {
                        // The chosen day is formatted as yyyy-MM-dd and given a time of midnight
                        // before DateUtil turns it into a timestamp.
                        String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time.getTimeInMillis()));
                        long timestamp = DateUtil.getStringToDate(currentTime + " 00:00:00");
                        // A value longer than 10 digits keeps only its first 10. For example, a
                        // 13-digit millisecond count becomes its 10-digit seconds form.
                        if (("" + timestamp).length() > 10) {
                            MateSearchActivity.this.time = ("" + timestamp).substring(0, 10);
                        } else {
                            MateSearchActivity.this.time = timestamp + "";
                        }
                        refresh();
                        // The label shows the same day with dots instead of dashes.
                        currentTime = currentTime.replace("-", ".");
                        tvTime.setText(currentTime);
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void isNull() {
                        // Clearing the date removes the time filter and reloads.
                        time = "";
                        tvTime.setText("不限");
                        refresh();
                    }
                }, "出发时间").show();
                break;
        }
    }


    /**
     * Type -1 reloads in either mode. Type -2 reloads only in my-mate mode.
     */
    @Subscriber(tag = "MATE_DEL")
    public void mateDel(int type) {
        if (type == -1) {
            refresh();
        }
        if (isMyMate) {
            if (type == -2) {
                refresh();
            }
        }
    }
}
