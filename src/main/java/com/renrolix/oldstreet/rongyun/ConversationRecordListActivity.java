/*
 * Searches one conversation's chat records by keyword through an HTTP call and shows the matches
 * in a paged list. Each edit of the search box clears the list and posts a delayed message to a
 * weakly referenced handler, and that message starts a first-page request. Pull to refresh also
 * restarts from page one, while load more moves to the next page until the page count worked out
 * from the first response runs out. The current page and the page count are fields shared by these
 * paths, and setUrl reads the search box each time it runs.
 */
package com.renrolix.oldstreet.rongyun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationRecordBean;
import com.renrolix.oldstreet.rongyun.adapter.ConversationRecordListAdapter;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话记录列表
 */

public class ConversationRecordListActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;   //取消
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;  //清空
    @BindView(R.id.fl_no_search)
    FrameLayout mFlNoSearch;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    private ConversationRecordListAdapter mAdapter; //adapter
    /**
     * Stays 0 until a first page with results arrives, so a load-more before that sees pageNum 1
     * >= 0 and reports no more data.
     */
    private int totalPage;  //总页
    private int pageNum = 1;   //当前页
    /**
     * Passed to the adapter at setup; every change to it here is followed by notifyDataSetChanged.
     */
    private List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> recordList = new ArrayList<>();  //记录列表
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Read from the "touserid" extra in initData and sent with every search request.
     */
    private String targetId;  //用户ID(群ID)
    private String channeltype;  //类型
    /**
     * Created during construction, so its messages are handled on the thread that built the
     * activity.
     */
    private Handler mHandler = new myHandler(this);

    /**
     * Holds the activity only weakly and skips any message that arrives after the activity has
     * been collected. Only what == 111 is handled.
     */
    static class myHandler extends Handler {  //避免内存泄露
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity theActivity = mActivity.get();
            if (theActivity != null) {
                if (msg.what == 111) {
                    // The check uses the text captured when the message was posted, but setUrl
                    // reads the search box again, so the request uses whatever text is there when
                    // the delay ends.
                    if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                        ((ConversationRecordListActivity) theActivity).pageNum = 1;
                        ((ConversationRecordListActivity) theActivity).setUrl();
                    }
                }
            }
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversation_record_list);

        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ConversationRecordListAdapter(this, recordList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {  //监听搜索

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box cancels any pending search and drops an in-flight request, so a
                // late response cannot refill the emptied list.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    mFlNoSearch.setVisibility(View.GONE);
                    unSubscribes();
                    recordList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    Message msg = new Message();
                    msg.what = 111;
                    msg.obj = "" + s;
                    // Debounce: each keystroke cancels the previous pending message and restarts
                    // the 500 ms delay. Typing "abc" quickly therefore sends one request, 500 ms
                    // after the "c".
                    mHandler.removeMessages(111);
                    unSubscribes();
                    recordList.clear();
                    mAdapter.notifyDataSetChanged();
                    mHandler.sendMessageDelayed(msg, 500);//延迟发送
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears before the request because onNext only appends, so without this the first
                // page would repeat the old rows.
                recordList.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                setUrl();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is only raised when another page exists. At the last page the footer is
                // closed after 1000 ms with the no-more-data state.
                if (pageNum >= totalPage) {
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);

                } else {
                    pageNum++;
                    setUrl();
                }
            }
        });


    }

    @Override
    protected void initData() {

        // The extras may be absent, in which case null ids are passed on to the request.
        targetId = getIntent().getStringExtra("touserid");
        channeltype = getIntent().getStringExtra("channeltype");  //类型
        // Sets LoadingFrameView's custom state until a first result or error replaces it.
        mLoadingFv.setCustomShown(true);

        mEtSearch.requestFocus();
        // The keyboard is toggled 200 ms after focusing, once the view can take input.
        mEtSearch.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 200);

    }

    private void setUrl() {
        // Drops any earlier request first, so only the latest page or keyword can deliver results.
        unSubscribes();
        String key = mEtSearch.getText().toString().trim();

        // An empty or blank keyword makes no request and only ends the refresh and load-more
        // states.
        if (TextUtils.isEmpty(key)) {
            mSmRl.finishRefresh();
            mSmRl.finishLoadMore(1000);
            return;
        }

        subscribe(StringHttp.getInstance().getSearchList(pageNum, targetId, channeltype, key), new HttpSubscriber<ConversationRecordBean>() {
            @Override
            public void onNext(ConversationRecordBean conversationRecordBean) {
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);

                // Every level of the response is null-checked, and an empty content list counts as
                // no match.
                if (conversationRecordBean != null
                        && conversationRecordBean.getGet_im_search_list_response() != null
                        && conversationRecordBean.getGet_im_search_list_response().getIm_contents() != null
                        && conversationRecordBean.getGet_im_search_list_response().getIm_contents().getIm_content() != null
                        && conversationRecordBean.getGet_im_search_list_response().getIm_contents().getIm_content().size() != 0) {

                    mFlNoSearch.setVisibility(View.GONE);
                    mLoadingFv.setContainerShown(true, 0);

                    // The page count comes only from page one, at 20 records per page. Examples:
                    // 45 items gives 45/20 = 2 plus 1 for the remainder, so 3 pages; 40 gives
                    // exactly 2; 0 gives 1.
                    if (pageNum == 1) {
                        int totalItem = conversationRecordBean.getGet_im_search_list_response().getTotal_item();  //获取总条数
                        int size = totalItem / 20;

                        if (totalItem > 0 && (totalItem % 20 == 0)) {
                            totalPage = size;
                        } else if (totalItem == 0) {
                            totalPage = 1;
                        } else if (totalItem > 0 && (totalItem % 20 != 0)) {
                            totalPage = size + 1;
                        }
                    }


                    // Appends, so later pages extend earlier ones; refresh and text edits do the
                    // clearing.
                    recordList.addAll(conversationRecordBean.getGet_im_search_list_response().getIm_contents().getIm_content());  //添加元素
                    mAdapter.notifyDataSetChanged();
                    Log.d("luobo", "记录11：" + conversationRecordBean.getGet_im_search_list_response().getIm_contents().getIm_content().get(0).getMsg_time_stamp());


                } else {
                    // An empty first page fixes the count at 1, so load-more stops at once. An
                    // empty later page only shows the no-result view.
                    if (pageNum == 1) {
                        totalPage = 1;
                    }
                    mFlNoSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
                // The retry button re-runs setUrl with the same pageNum and the current search
                // text.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setUrl();
                    }
                });


            }
        });
    }

    private void dosome(String text) {
        RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, targetId,
                text,
                50, 0L, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        Log.d("luobo", "记录22：" + messages.size());
                        if (messages != null && messages.size() > 0) {

                            Log.d("luobo", "记录33：" + messages.get(0).getSentTime());
                            if (messages.size() > 1) {
                                Log.d("luobo", "记录33：" + messages.get(1).getSentTime() + "/" + messages.get(1).getTargetId() + "/" + messages.get(1).getConversationType() + "/");


                            }
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text goes through onTextChanged's empty branch, which cancels
                // pending work and clears the list.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                // Cancel closes the screen without any other cleanup here.
                finish();
                break;
        }
    }
}
