/*
 * Shows a paged, searchable list of chat topics for the current user, in one of two modes chosen
 * once by the is_myroad extra. initUI picks the title and adapter and wires pull-to-refresh,
 * load-more and the search box. Every path ends in getData, which requests page pageNum with the
 * current search text and either replaces or appends to lists before setRoadData pushes it to the
 * adapter. pageNum and search are shared state: refresh, search edits and the event-bus handlers
 * reset pageNum to 1, load-more increments it, and a failed later page rolls it back. It also
 * reports a share mission when isSharing was set before the activity restarted.
 */
package com.renrolix.oldstreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.HrefRoadAdapter;
import com.renrolix.oldstreet.adapter.MyRoadAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.MyRoadBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyRoadActivity extends SayActivity implements View.OnClickListener {
    private final String TAG = "MyRoadActivity";
    @BindView(R.id.href_tv_title)
    TextView hrefTvTitle;
    @BindView(R.id.href_recy)
    RecyclerView hrefRecy;
    @BindView(R.id.rl_null_img)
    RelativeLayout rlNullImg;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_clear)
    ImageView ivClear;
    @BindView(R.id.tv_et_cancle)
    TextView tvCancle;

    private int pageNum = 1;
    private RecyclerView.Adapter adapter;
    /**
     * Read once from the is_myroad extra and defaults to true; it picks the title and the adapter
     * class, and setRoadData casts adapter by the same flag, so the two must stay in step.
     */
    private boolean ISMYROAD = true;        //是否是获取我的路边数据
    /**
     * Backing list handed to the adapter; a first page replaces it with the response's own list,
     * later pages append to it.
     */
    private List<ChatTopicBean> lists = null;

    /**
     * Current search text, or null when the box is empty.
     */
    String search = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_href_road);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ISMYROAD = extras.getBoolean("is_myroad");
        }
        if (ISMYROAD) {
            hrefTvTitle.setText("我的路边观察");
        } else {
            hrefTvTitle.setText("引用我的路边观察");
        }

        // Load-more advances pageNum and refresh resets it to 1; both indicators are finished in
        // setRoadData or onError.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        initRecy();

        hrefTvTitle.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                search = etSearch.getText().toString();
                // Empty text becomes null, so clearing the box requests the unfiltered list and
                // matches the initial null value in the stale-response check.
                if (TextUtils.isEmpty(search)) {
                    search = null;
                }
                // Each new query starts from page 1; every keystroke sends a request, and getData
                // drops responses meant for older text.
                pageNum = 1;
                getData();      //每次输入变化后重新搜索
            }
        });
    }

    /**
     * The empty list is created before the adapter so the adapter starts with a non-null list.
     */
    private void initRecy() {
        lists = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hrefRecy.setLayoutManager(manager);
        if (ISMYROAD) {
            adapter = new MyRoadAdapter(this, lists);
        } else {
            adapter = new HrefRoadAdapter(this, lists);
        }
        hrefRecy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Snapshot of the query this request was sent for; both callbacks compare it with the live
        // search. Example: typing a then ab sends two requests, and if the reply for a arrives
        // last it is ignored.
        final String requestSearch = search;
        subscribe(StringHttp.getInstance().getMyRoadList(pageNum, search), new HttpSubscriber<MyRoadBean>() {
            @Override
            public void onNext(MyRoadBean myRoadBean) {
                if (!TextUtils.equals(requestSearch, search)) {
                    return;
                }
                // The branch uses pageNum as it is when the response arrives, not when the request
                // was sent.
                if (pageNum == 1) {                       //下拉刷新的
                    if (myRoadBean.getFind_my_essay_response() != null && myRoadBean.getFind_my_essay_response().getChat_topics() != null
                            && myRoadBean.getFind_my_essay_response().getChat_topics().getChat_topic() != null
                            && myRoadBean.getFind_my_essay_response().getChat_topics().getChat_topic().size() > 0) {
                        rlNullImg.setVisibility(View.GONE);
                        hrefRecy.setVisibility(View.VISIBLE);
                        // The response's list object itself becomes lists and is passed to the
                        // adapter.
                        lists = myRoadBean.getFind_my_essay_response().getChat_topics().getChat_topic();
                        setRoadData();
                    } else {       //没有数据
                        // setRoadData is not called on this path, so the refresh indicator is
                        // stopped here and the empty placeholder replaces the list.
                        refreshLayout.finishRefresh();
                        rlNullImg.setVisibility(View.VISIBLE);
                        hrefRecy.setVisibility(View.GONE);
                    }
                } else {                        //找到数据后加载更多的数据
                    if (myRoadBean.getFind_my_essay_response() != null && myRoadBean.getFind_my_essay_response().getChat_topics() != null
                            && myRoadBean.getFind_my_essay_response().getChat_topics().getChat_topic() != null) {
                        lists.addAll(myRoadBean.getFind_my_essay_response().getChat_topics().getChat_topic());
                    }
                    // Called even when the page carried no topics, so the load-more indicator
                    // still stops.
                    setRoadData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment from loadMore so the same page is requested again. Example:
                // page 3 fails, pageNum goes back to 2, and the next load-more asks for 3 again.
                // Page 1 and replies for an outdated query leave pageNum alone.
                if (pageNum > 1 && TextUtils.equals(requestSearch, search)) {
                    pageNum--;
                }
            }
        });
    }

    private void loadMore() {
        pageNum++;
        getData();
    }

    private void refresh() {
        pageNum = 1;
        getData();
    }

    private void setRoadData() {
        // Both indicators are finished whichever request completed.
        refreshLayout.finishRefresh();      //完成刷新
        refreshLayout.finishLoadMore();     //完成加载更多
        // The cast must match the adapter class built in initRecy for the same ISMYROAD value.
        if (ISMYROAD) {
            ((MyRoadAdapter) adapter).setData(lists);
        } else {
            ((HrefRoadAdapter) adapter).setData(lists);
        }
    }

    /**
     * Event-bus handler; a true flag reloads from page 1.
     */
    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean isRefresh) {
        if (isRefresh)
            refresh();
    }

    /**
     * 添加路边观察评论的时候刷新数据
     */
    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean needRefresh) {
        if (needRefresh) {
            refresh();
        }
    }

    /**
     * 关注变化后刷新列表
     */
    @Subscriber(tag = "focus_refresh")
    public void userFocus(Message msg) {
        // Reloads from page 1 only when a message is given and the adapter already exists.
        if (msg != null && adapter != null) {
            refresh();
        }
    }

    /**
     * true swaps the header row for the search bar and opens the keyboard on the input; false does
     * the reverse and hides the keyboard. The parameter shadows the search field.
     */
    public void isSearch(boolean search) {
        if (search) {
            rlSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            EditTextUtil.openKeyboard2(this,etSearch);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            EditTextUtil.hideKeyboard2(this,getWindow(),getCurrentFocus());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_clear:
                // Setting empty text fires afterTextChanged, which sets search to null and reloads
                // page 1.
                etSearch.setText("");
                break;
            case R.id.tv_et_cancle:
                etSearch.setText("");
                isSearch(false);
                break;
            case R.id.iv_search:
                isSearch(true);
                break;
            case R.id.href_tv_title:
                finish();
                break;
        }
    }

    /**
     * Static, so code outside this instance can set it; onRestart consumes it and onResume clears
     * it.
     */
    public static boolean isSharing = false;
    /**
     * True between onResume and onPause; read by the delayed check in onRestart.
     */
    private boolean isResume;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        LogUtils.e(TAG, "onRestart");
        // After a flagged share, waits 200 ms and reports it only if onResume has not run by then;
        // clearing the flag first means one restart reports at most once.
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isResume) {
                            LogUtils.e(TAG, "分享成功，留在微信");
                            shareSuccess();
                        }
                    }
                },
                200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause");
        isResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e(TAG, "onStop");
    }


    private void shareSuccess() {
        // Without a cached user_id nothing is reported.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))) {
            return;
        }
        // Sends the shareroadside mission for this user; a positive result is only logged, and
        // errors are logged with no change to the screen.
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside")
            .subscribe(new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse pack) {
                    if (pack != null && pack.add_mission_complete_response != null
                            && pack.add_mission_complete_response.result > 0) {
                        LogUtils.e(TAG, "shareSuccess--" + pack.add_mission_complete_response.result);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e(TAG, "shareSuccess--onError");
                }
            });
    }
}
