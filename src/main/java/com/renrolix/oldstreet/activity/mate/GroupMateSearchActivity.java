/*
 * Shows a searchable, paged list of gang summaries for one target user, fetched from StringHttp as
 * the user types. Each text change clears the list and posts a delayed message 111 to a handler,
 * so only the last edit within 500 ms reaches getHttpData. Pull-to-refresh and load-more call that
 * same method. pageNum, totalPage and list are shared by the text watcher, the handler, the
 * refresh listeners and the response callback, and totalPage is set only from a first-page
 * response that has results. Tapping a row opens MateDetailActivity for that gang.
 */
package com.renrolix.oldstreet.activity.mate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索同行
 */

public class GroupMateSearchActivity extends SayActivity implements View.OnClickListener {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;
    @BindView(R.id.fl_no_search)
    FrameLayout mFlNoSearch;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    /**
     * One-based page that getHttpData requests. A new search or a refresh resets it to 1, and
     * load-more advances it.
     */
    private int pageNum = 1;
    /**
     * Page count worked out from total_item at page 1, with 20 items per page. It stays 0 until a
     * first page with results arrives, so load-more stops at once before then.
     */
    private int totalPage;
    /**
     * User id read from the "touserid" extra. getHttpData does nothing while it is empty, and it
     * must parse as an int.
     */
    private String targetId;

    /**
     * Holds only a weak reference to this activity, so queued search messages do not keep it
     * reachable.
     */
    private Handler mHandler = new myHandler(this);
    /**
     * Rows shown by the adapter. Each response page is appended, and the list is cleared on every
     * text change or refresh.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> list = new ArrayList<>();
    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;

    /**
     * Handles only message 111. A message is ignored once the weak reference to the activity has
     * been cleared or the activity is finishing.
     */
    static class myHandler extends Handler {
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast relies on the handler having been built with a GroupMateSearchActivity, as
            // the field initialiser does.
            GroupMateSearchActivity activity = (GroupMateSearchActivity) mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 111:
                        // msg.obj carries the text as it was at the time of the edit.
                        // Whitespace-only input fetches nothing and leaves the list empty.
                        if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                            activity.pageNum = 1;
                            activity.getHttpData();
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversation_record_list);
        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each GangSummaryBean in list to item_mate_list. The adapter reads list directly,
        // so every change to list is followed by notifyDataSetChanged.
        adapter = new CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean>(this, R.layout.item_mate_list, list) {
            @Override
            protected void convert(ViewHolder holder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean bean, int position) {
                holder.setText(R.id.tvTitle, bean.getGang_title());
                // Start and end timestamps are each formatted as month.day and joined with " - "
                // to form a range.
                holder.setText(R.id.tvTime, DateUtil.timeStamp2Date(bean.getStart_date() + "", "MM.dd") + " - " + DateUtil.timeStamp2Date(bean.getEnd_date() + "", "MM.dd"));
                // The address shows province and city joined by " · ", the province alone when
                // city is null, and blank when province is null.
                if (bean.getLocation_province() != null) {
                    if (bean.getLocation_city() != null) {
                        holder.setText(R.id.tvAddress, bean.getLocation_province() + " · " + bean.getLocation_city());
                    } else {
                        holder.setText(R.id.tvAddress, bean.getLocation_province());
                    }
                } else {
                    holder.setText(R.id.tvAddress, "");
                }
                // The type icon and status block are hidden on every search row.
                holder.getView(R.id.imgType).setVisibility(View.GONE);
                holder.getView(R.id.llStatus).setVisibility(View.GONE);

                SimpleDraweeView mSimpleDraweeView = holder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(bean.getGang_title_img(), mSimpleDraweeView);

                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The gang id is passed as a string under the key "id".
                        bundle.putString("id", bean.getGang_id() + "");
                        JumperUtils.JumpTo(GroupMateSearchActivity.this, MateDetailActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box cancels any pending search and hides both the clear button and
                // the no-result view.
                if (TextUtils.isEmpty(charSequence)) {
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    mFlNoSearch.setVisibility(View.GONE);
                    unSubscribes();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    // Any pending message is removed before the new one is sent after 500 ms, so
                    // typing "abc" quickly gives one fetch for "abc" rather than three.
                    Message message = new Message();
                    message.what = 111;
                    message.obj = charSequence + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    mHandler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with the current text and drops the rows already
                // shown.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getHttpData();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: 45 results give totalPage 3. On page 3, load-more ends after 1 s with
                // the no-more-data footer instead of asking for page 4.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // pageNum is raised before the request, and onNext appends the new rows to the
                    // existing list.
                    pageNum++;
                    getHttpData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // targetId is read only when the intent has extras. Otherwise it stays null and searches
        // never fire.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                targetId = getIntent().getStringExtra("touserid");
            }
        }

        mLoadingFv.setCustomShown(true);
        mEtSearch.requestFocus();
        // The keyboard is toggled 200 ms after the field takes focus.
        mEtSearch.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) GroupMateSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, 2);
            }
        }, 200);
    }

    //同行列表
    private void getHttpData() {

        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        unSubscribes();

        String str = mEtSearch.getText().toString().trim();
        // The query is read from the box at request time, not taken from the message, so it always
        // matches what is shown. Empty text only stops the refresh and load-more indicators.
        if (TextUtils.isEmpty(str)) {
            mSmRl.finishRefresh();
            mSmRl.finishLoadMore(1000);
            return;
        }

        // Requests page pageNum with 20 items per page. Integer.parseInt throws
        // NumberFormatException if targetId is not an integer.
        subscribe(StringHttp.getInstance().getGangGroupList(pageNum, 20, Integer.parseInt(targetId), str), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean bean) {
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // Rows are appended only when every level of the response, down to gang_summary,
                // is non-null and gang_summary is non-empty.
                if (bean != null && bean.getGet_gang_response() != null
                        && bean.getGet_gang_response().getGang_list() != null
                        && bean.getGet_gang_response().getGang_list().getGang_summary() != null
                        && bean.getGet_gang_response().getGang_list().getGang_summary().size() != 0) {
                    mFlNoSearch.setVisibility(View.GONE);
                    mLoadingFv.setContainerShown(true, 0);
                    // Worked totalPage values: total_item 40 gives 40/20 = 2 pages, 45 gives 2 + 1
                    // = 3, and 0 gives 1.
                    if (pageNum == 1) {
                        int item = bean.getGet_gang_response().getTotal_item();
                        int a = item / 20;
                        if (item > 0 && item % 20 == 0) {
                            totalPage = a;
                        } else if (item == 0) {
                            totalPage = 1;
                        } else if (item > 0 && item % 20 != 0) {
                            totalPage = a + 1;
                        }
                    }

                    list.addAll(bean.getGet_gang_response().getGang_list().getGang_summary());
                    adapter.notifyDataSetChanged();
                } else if (list.isEmpty()) {
                    mFlNoSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // The error view's retry calls getHttpData again with the current pageNum and
                // text.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getHttpData();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:// 清空
                // Setting empty text goes through the text watcher, which clears the list and
                // cancels any pending search.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:// 取消搜索
                this.finish();
                break;
            default:
                break;
        }
    }

}
