/*
 * Lets the user search jigsaw entries by keyword and shows the matches in a two-column staggered
 * grid, with pull-to-refresh and paged load-more. Each change to the search text clears the list.
 * For non-empty text it also schedules a search 500 ms later through a static handler, so only the
 * last keystroke in a quick burst reaches getBookList. getBookList reads the current text, asks
 * for the page in pageNum, appends the results to mList (which the adapter shares), and drives the
 * refresh layout, the empty state and the error state. The text watcher, both refresh listeners
 * and the response callbacks all read and change pageNum and totalPage.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyJigsawListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JigsawSearchActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.fl_no_search)
    FrameLayout mFlNoSearch;
    @BindView(R.id.recyclerViewOne)
    RecyclerView recyclerview;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    private MyJigsawListAdapter mMyJigsawListAdapter;
    /**
     * Holds the delayed search messages, all with what 111; onDestroy empties it.
     */
    private Handler mHandler = new myHandler(this);
    /**
     * This is the same list object the adapter was built with, so every change here must be
     * followed by notifyDataSetChanged. getBookList appends to it and refreshData clears it.
     */
    private List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mList = new ArrayList<>();
    /**
     * Pages start at 1. Load-more stops asking once pageNum reaches totalPage, which the first
     * page's total_item sets.
     */
    private int pageNum=1;
    private int totalPage = 1;
    private String mJigsawType;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_search_list);
        // getStringExtra gives null when the extra is absent, and that value goes unchanged into
        // every request.
        mJigsawType = getIntent().getStringExtra("jigsawType");
        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not move items between columns to close gaps left
        // by differing item heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        recyclerview.addItemDecoration(new MyItemDecoration(this,10,getResources().getColor(R.color.cF5F5F5)));
        mMyJigsawListAdapter = new MyJigsawListAdapter(this,mList);
        recyclerview.setAdapter(mMyJigsawListAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框中数据为空时清除键消失
                if (TextUtils.isEmpty(s)) {
                    // Drops a search still queued for the earlier text, so clearing the box cannot
                    // be followed by a late query.
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    mFlNoSearch.setVisibility(View.GONE);
                    unSubscribes();
                    refreshData(true);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    Message message = new Message();
                    message.what = 111;
                    // The handler only checks that this snapshot is not blank; the query itself
                    // rereads the current box text.
                    message.obj = "" + s;
                    mHandler.removeMessages(111);
                    // Earlier results are cancelled and cleared at once, and the new word starts at
                    // page 1 with load-more open again, before the delayed query runs.
                    unSubscribes();
                    pageNum = 1;
                    smartRefresh.setNoMoreData(false);
                    refreshData(true);
                    // Debounce example: typing "a" and then "b" 100 ms later removes the first
                    // message and reschedules it, so one request for "ab" goes out about 600 ms
                    // after the first key.
                    mHandler.sendMessageDelayed(message,500);
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) { // 刷新操作
                // Pull-to-refresh starts again from page 1 and empties the list before refetching,
                // so pages are not appended twice.
                pageNum=1;
                refreshData(true);
                getBookList();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // totalPage stays 1 until a first page with results arrives, so a load-more before
                // that stops here. With totalPage 3 and pageNum 3, the footer shows no-more-data
                // after a 1 s delay.
                if(pageNum>=totalPage){
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                }else {
                    pageNum++;
                    getBookList();
                }

            }
        });
    }

    @Override
    protected void initData() {
        mLoadingFv.setCustomShown(true);
        mEtSearch.requestFocus();
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard is forced open 200 ms after the search box asks for focus.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /**
     * Being static, the handler holds no hidden reference to the activity; it reaches the activity
     * only through the weak reference.
     */
    static class myHandler extends Handler {
        //持有弱引用HandlerActivity,GC回收时会被回收掉.
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity theActivity = mActivity.get();
            // A message that arrives after the activity is collected or finishing is dropped.
            if (theActivity != null && !theActivity.isFinishing()) {
                switch (msg.what) {
                    case 111:
                        // Whitespace-only text such as "  " gets no query, even though the list
                        // was already cleared when it was typed.
                        if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                            ((JigsawSearchActivity) theActivity).getBookList();
                        }
                    default:
                        break;
                }
            }
        }
    }

    private void getBookList() {
        unSubscribes();
        final String key = mEtSearch.getText().toString().trim();
        // With an empty key no request is sent, but any refresh or load-more spinner started by a
        // gesture is stopped so it does not spin forever.
        if(TextUtils.isEmpty(key)){
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            return;
        }
        // The page number is sent as a string. The third argument is always empty, and the jigsaw
        // type comes from the launching intent.
        StringHttp.getInstance().getjigsawList(""+pageNum, key, "",mJigsawType)
                .subscribe(new HttpSubscriber<JigsawSquareListBean>() {

                    @Override
                    public void onNext(JigsawSquareListBean data) {
                        // Both spinners are closed on every response, because the same method
                        // serves refresh, load-more and typed searches.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (null != data &&
                                null != data.getGet_spell_image_response() &&
                                null != data.getGet_spell_image_response().getSpell_image_list() &&
                                null != data.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary()) {
                            List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> spell_image_summary = data.getGet_spell_image_response().getSpell_image_list().getSpell_image_summary();
                            if (spell_image_summary != null && spell_image_summary.size() > 0) {
                                mLoadingFv.delayShowContainer(true);
                                // Results are appended, so page 2 follows page 1 in the grid. A
                                // new search relies on refreshData having emptied the list first.
                                mList.addAll(spell_image_summary);
                                mMyJigsawListAdapter.notifyDataSetChanged();
                                // The page count comes from the first page's total_item, 20 a page.
                                if (pageNum == 1) {
                                    // Worked example: total_item 41 gives (41 + 19) / 20 = 3
                                    // pages, and total_item 40 gives 59 / 20 = 2.
                                    totalPage = (data.getGet_spell_image_response().getTotal_item() + 19) / 20;
                                }
                            } else {
                                // An empty page with nothing shown means the whole search found
                                // nothing. An empty later page only closes load-more.
                                if (mList.size() == 0) {
                                    mLoadingFv.setNoInfo("暂无拼图");
                                    mLoadingFv.setNoShown(true);
                                } else {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            if (mList.size() == 0) {
                                mLoadingFv.setNoInfo("暂无拼图");
                                mLoadingFv.setNoShown(true);
                            } else {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed later page is given back: if loading page 3 fails, pageNum
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying from the error view restarts the search from page 1
                                // with an emptied list.
                                pageNum = 1;
                                refreshData(true);
                                getBookList();
                            }
                        });
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text fires onTextChanged's empty branch, which hides the clear
                // icon, empties the list and drops any pending search.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback on this handler, so no delayed
        // search runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 刷新数据
     *
     * @param isDelDate 是否清空原来的数据
     */
    private void refreshData(boolean isDelDate) {
        // Every call in this class passes true, so the list is always emptied before the adapter
        // is notified.
        if (isDelDate) {
            mList.clear();
        }
        mMyJigsawListAdapter.notifyDataSetChanged();
    }

}
