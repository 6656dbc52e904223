/*
 * A search screen that shows one of three result kinds, "tour", "article" or "road", picked by the
 * intent's "type" extra, each with its own list and adapter. Typing cancels any pending search,
 * empties the lists and queues a message that runs getData 500 ms later through a handler holding
 * the activity weakly. getData reads the trimmed text and the cached user_id, shows progress, and
 * subscribes to the request for the current type. Its callbacks append results, set totalPage from
 * the first page's total_item and finish the refresh layout. Pull-to-refresh restarts at page 1,
 * and load-more advances pageNum until it reaches totalPage.
 */
package com.renrolix.oldstreet.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyArticalListAdapter;
import com.renrolix.oldstreet.adapter.RoadTopAdapter;
import com.renrolix.oldstreet.adapter.TourPersonAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.RoadDiscoverBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.bean.PostArticleBean;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.EditDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendSearchActivity extends SayActivity implements View.OnClickListener {
    /**
     * Read once from the intent in initUI; every switch below branches on it, and a value other
     * than the three cases matches no branch, so no adapter is set and nothing is requested.
     */
    private String mType;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerViewOne)
    RecyclerView mRecyclerViewAttention;


    //搜索结果的接口，请求回调加入延时
    private Handler mHandler = new myHandler(this);
    /**
     * Trimmed search box text captured at the start of each getData call and sent with that
     * request.
     */
    private String mSearch;
    private UserDialog mUserDialog;
    private EditDialog editDialog;
    /**
     * pageNum is 1-based. totalPage is recomputed from the total_item of each search's first page.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * Stays null until the first road result on page 1 replaces it with the response's own list;
     * later road pages append to that same list.
     */
    private List<ChatTopicBean> lists = null;
    private RoadTopAdapter mRoadTopAdapter;
    /**
     * Tour results collected across pages; the same list object is handed to the tour adapter.
     */
    private List<TourBean.ChatTopicBean> listData = new ArrayList<>();
    private TourPersonAdapter mTourPersonAdapter;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    /**
     * Article results collected across pages; emptied by refreshData(true) and by pull-to-refresh.
     */
    private List<PostArticleBean.GetChatTopicListResponseBean.ChatTopicsBean.ChatTopicBean> articleList = new ArrayList<>();
    private MyArticalListAdapter mMyArticalListAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_recommend_search_list);
        mType = getIntent().getStringExtra("type");
        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        mRecyclerViewAttention.setHasFixedSize(true);
        mRecyclerViewAttention.setLayoutManager(new LinearLayoutManager(this));

        mLoadingFv.showContainer(true);
        // Only the adapter for the current type is created, so the other two adapter fields stay
        // null for the life of the screen.
        switch (mType) {
            case "tour":
                mTourPersonAdapter = new TourPersonAdapter(this, listData);
                mRecyclerViewAttention.setAdapter(mTourPersonAdapter);
                break;
            case "article":
                mMyArticalListAdapter = new MyArticalListAdapter(this);
                mRecyclerViewAttention.setAdapter(mMyArticalListAdapter);
                break;
            case "road":
                mRoadTopAdapter = new RoadTopAdapter(this, lists, null);
                mRecyclerViewAttention.setAdapter(mRoadTopAdapter);
                break;
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text cancels the queued search, hides the clear button, cancels requests
                // in flight and empties the lists without starting a new search.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    unSubscribes();
                    refreshData(true);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    // Each keystroke removes the earlier 111 message before queuing a new one, so
                    // only text left unchanged for 500 ms is searched. Example: "a" typed at 0 ms
                    // is queued for 500 ms, and "b" at 100 ms replaces it with one firing at 600
                    // ms.
                    Message message = new Message();
                    message.what = 111;
                    message.obj = s + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    refreshData(true);
                    // Reset before the delayed message fires, so the new search always asks for
                    // page 1.
                    pageNum = 1;
                    mHandler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and empties the current type's list first, so
                // getData's results replace the old ones rather than being appended to them;
                // refreshData(false) only redraws.
                pageNum = 1;
                switch (mType) {
                    case "tour":
                        listData.clear();
                        break;
                    case "article":
                        articleList.clear();
                        break;
                    case "road":
                        if (lists != null) {
                            lists.clear();
                        }
                        break;
                }
                refreshData(false);
                getData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is reached no request is made, and the no-more-data state is
                // shown after 1 s. Example: totalPage 3 and pageNum 3 stop here, while pageNum 2
                // moves on to page 3.
                if (pageNum >= totalPage) {
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // pageNum advances before the request; a failed load's retry asks for the
                    // same page.
                    pageNum++;
                    // 通知刷新数据
                    getData();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Focuses the search box and keeps the soft keyboard open when the screen first appears.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    private void getData() {
        // Cancels earlier subscriptions through the base class before reading the text and
        // starting a new request.
        unSubscribes();
        mSearch = mEtSearch.getText().toString().trim();

        // Blank text or no cached user_id returns before the progress view is shown, after
        // finishing the refresh layout.
        if (TextUtils.isEmpty(mSearch)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            return;
        }
        String userID = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userID)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            return;
        }
        // Hides the keyboard 200 ms after a search starts, so the result list is not covered.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.hideKeyboard2(RecommendSearchActivity.this, getWindow(), mEtSearch);
            }
        }, 200);
        mLoadingFv.setProgressShown(true);
        switch (mType) {
            case "tour":
                subscribe(StringHttp.getInstance().getTourHotList(pageNum, mSearch), new HttpSubscriber<TourBean>() {
                    @Override
                    public void onNext(TourBean result) {
                        // On page 1 a missing response or an empty list shows the no-data view
                        // instead of the list.
                        if (pageNum == 1) {
                            if (result == null || result.getFind_main_page_travels_response() == null) {
                                mLoadingFv.setNoInfo("暂无数据");
                                mLoadingFv.setNoShown(true);
                            } else if (result.getFind_main_page_travels_response().getChat_topics() != null
                                    && result.getFind_main_page_travels_response().getChat_topics().getChat_topic() != null
                                    && result.getFind_main_page_travels_response().getChat_topics().getChat_topic().size() > 0) {
                                listData.addAll(result.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                                mTourPersonAdapter.setData(listData);
                                mLoadingFv.delayShowContainer(true);
                                // Ceiling division by a page size of 20: total_item 45 gives
                                // (45+19)/20 = 3, 40 gives 59/20 = 2, and 0 gives 0.
                                totalPage = (result.getFind_main_page_travels_response().getTotal_item() + 19) / 20;
                            } else {
                                mLoadingFv.setNoInfo("暂无数据");
                                mLoadingFv.setNoShown(true);
                            }
                        } else {
                            // Later pages append the new topics without the null checks used on
                            // page 1.
                            listData.addAll(result.getFind_main_page_travels_response().getChat_topics().getChat_topic());
                            mTourPersonAdapter.setData(listData);
                        }
                        smartRefresh.finishRefresh();
                        // finishLoadMore(1000) ends the load-more animation after a 1 s delay.
                        smartRefresh.finishLoadMore(1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore(1000);
                        // The error view's click runs getData again with the current pageNum and
                        // search text.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
                break;
            case "article":
                subscribe(StringHttp.getInstance().searchArticleList(pageNum, mSearch), new HttpSubscriber<PostArticleBean>() {
                    @Override
                    public void onNext(PostArticleBean postArticleBean) {
                        // A null body or missing chat_topics shows the error view here, not the
                        // no-data view as the tour branch does.
                        if (postArticleBean == null || postArticleBean.getGet_chat_topic_list_response().getChat_topics() == null) {
                            mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    getData();
                                }
                            });
                        } else {

                            if (postArticleBean.getGet_chat_topic_list_response().getChat_topics() != null
                                    && postArticleBean.getGet_chat_topic_list_response().getChat_topics().getChat_topic() != null
                                    && postArticleBean.getGet_chat_topic_list_response().getChat_topics().getChat_topic().size() > 0) {

                                List<PostArticleBean.GetChatTopicListResponseBean.ChatTopicsBean.ChatTopicBean>
                                        data = postArticleBean.getGet_chat_topic_list_response().getChat_topics().getChat_topic();
                                // Unlike tour, article results are appended on every page, and
                                // only page 1 recomputes totalPage.
                                mLoadingFv.delayShowContainer(true);
                                articleList.addAll(postArticleBean.getGet_chat_topic_list_response().getChat_topics().getChat_topic());

                                mMyArticalListAdapter.setData(articleList);

                                // Same ceiling as the tour branch, written out, except that zero
                                // gives 1 page. Example: 45 gives a=2, b=5, so 3 pages; 40 gives
                                // a=2, b=0, so 2 pages; 0 gives 1 page. A negative total leaves
                                // totalPage unchanged.
                                if (pageNum == 1) {
                                    // 如果刚好相除等于0则不进行加1
                                    int currentPageSize = 20;
                                    int totalCount = postArticleBean.getGet_chat_topic_list_response().getTotal_item();
                                    int a = totalCount / currentPageSize;
                                    int b = totalCount % currentPageSize;
                                    // 如果大于0并且能够整除则刚好是刚好是整数页
                                    if (totalCount > 0 && b == 0) {
                                        totalPage = a;
                                    }// 没有数据，则应该为1页
                                    else if (totalCount == 0) {
                                        totalPage = 1;
                                    }// 大于0并且不能够整除则刚好是a+1页
                                    else if (totalCount > 0 && b != 0) {
                                        totalPage = a + 1;
                                    }
                                }
                            } else {
                                // An empty list on any page, including a later one, switches to
                                // the no-data view.
                                mLoadingFv.setNoInfo("暂无数据");
                                mLoadingFv.setNoShown(true);
                            }
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore(1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore(1000);
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
                break;
            case "road":
                subscribe(StringHttp.getInstance().getRoadDiscoverList(pageNum, false, null, null, null, true, mSearch), new HttpSubscriber<RoadDiscoverBean>() {
                    @Override
                    public void onNext(RoadDiscoverBean roadDiscoverBean) {
                        // Page 1 replaces lists with the response's list rather than appending to
                        // it, and hands that list to the adapter.
                        if (pageNum == 1) {
                            if (roadDiscoverBean.getFind_main_page_essay_response() == null
                                    || roadDiscoverBean.getFind_main_page_essay_response().getChat_topics() == null
                                    || roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic() == null
                                    || roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic().size() <= 0) {
                                mLoadingFv.setNoInfo("暂无数据");
                                mLoadingFv.setNoShown(true);
                            } else {
                                mLoadingFv.delayShowContainer(true);
                                lists = roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic();
                                mRoadTopAdapter.setData(lists, null);
                                // Ceiling division by 20, as in the tour branch: 45 items give 3
                                // pages.
                                totalPage = (roadDiscoverBean.getFind_main_page_essay_response().getTotal_item() + 19) / 20;
                            }

                        } else {
                            // Later road pages append to the list set by page 1.
                            lists.addAll(roadDiscoverBean.getFind_main_page_essay_response().getChat_topics().getChat_topic());
                            mRoadTopAdapter.setData(lists, null);
                        }

                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore(1000);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore(1000);

                        // The error view's click runs getData again with the current pageNum and
                        // search text.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_search_clear:
                // Clearing the text fires onTextChanged with empty input, which cancels the queued
                // search and empties the lists.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
        }
    }


    /**
     * isClear empties listData, the tour list, and articleList, the article list. For every type
     * the current adapter is then told to redraw.
     */
    private void refreshData(boolean isClear) {
        if (isClear) {
            listData.clear();
            articleList.clear();

        }
        switch (mType) {
            case "tour":
                mTourPersonAdapter.notifyDataSetChanged();
                break;
            case "article":
                mMyArticalListAdapter.notifyDataSetChanged();
                break;
            case "road":
                mRoadTopAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Holds the activity through a weak reference, so a queued delayed message does not keep a
     * closed screen alive; messages are dropped once the activity is collected or finishing.
     */
    static class myHandler extends Handler {
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == 111) {
                    // Blank text is checked again here, but getData reads the search box itself,
                    // not msg.obj.
                    if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                        ((RecommendSearchActivity) activity).getData();
                    }
                }
            }
        }
    }
}
