/*
 * A dialog that searches the pages of one book by text and shows matching thumbnails in a
 * three-column grid. The keyboard search action, pull-to-refresh and load-more all lead to
 * toSearch. toSearch hides the keyboard and asks StringHttp.searchBooKPages for page pNum of
 * results for the book id given at construction. Results pile up in mFile across pages, and the
 * whole list goes to the adapter, so a new query or a refresh must reset pNum to 1 and clear mFile
 * first. An empty page shows the empty label when nothing was found, or a no-more toast once
 * results exist.
 */
package com.renrolix.oldstreet.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookPageSortingAdapter;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.BaseDialog;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchBookPageDialog extends BaseDialog {
    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadInfo;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.rl_select_number)
    RelativeLayout rlSelectNumber;
    @BindView(R.id.tv_delete)
    RTextView tvDelete;
    @BindView(R.id.tv_rename)
    RTextView tvRename;
    @BindView(R.id.tv_rename_2)
    RTextView tvRename2;
    @BindView(R.id.tv_cancel)
    RTextView tvCancel;
    @BindView(R.id.tv_select_all)
    RTextView tvSelectAll;
    @BindView(R.id.rl_delete_content)
    LinearLayout rlDeleteContent;
    private Context mContext;
    /**
     * 1-based page number sent with each search. Load-more increments it; a new search or a
     * refresh resets it to 1.
     */
    private int pNum = 1;
    private BookPageSortingAdapter mBookMemoryList2Adapter;
    /**
     * Every result fetched for the current query, across pages. The adapter receives this same
     * list after each non-empty response.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mFile = new ArrayList<>();
    private String mBookid;

    private int number = 5;

    public SearchBookPageDialog(Context context, String bookid) {
        super(context, true);
        mContext = context;
        mBookid = bookid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_book_pages;
    }

    @Override
    protected void init() {
        etSearch.setHint("请输入要搜索的内容");
        recyclerView.setHasFixedSize(true);

        // Three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        loadInfo.delayShowContainer(true);
        mBookMemoryList2Adapter = new BookPageSortingAdapter(mContext,"else");
        recyclerView.setAdapter(mBookMemoryList2Adapter);
        // The results area and the loader stay hidden until the first search is submitted.
        llSearchContent.setVisibility(View.GONE);
        loadInfo.setVisibility(View.GONE);


        //弹出输入法
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as soon as the dialog
        // window shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);



        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); other actions return
                // false so default handling runs. Empty text shows a toast and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        loadInfo.setProgressShown(true);
                        // Old results are cleared before the request so that a new query does not
                        // append to the previous one, and a new query starts at page 1.
                        pNum = 1;
                        mFile.clear();
                        mBookMemoryList2Adapter.notifyDataSetChanged();
                        // Besides the adapter notification, this drops the grid's current child
                        // views at once, so old thumbnails vanish before the new response arrives.
                        recyclerView.removeAllViews();
                        loadInfo.setVisibility(View.VISIBLE);
                        toSearch();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text. Pressing it calls setText(""),
                // which passes through here again and hides it.
                if (s.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reruns the current text from page 1. finishRefresh is called right
                // after the request is issued, not from the response callback.
                pNum = 1;
                mFile.clear();
                mBookMemoryList2Adapter.notifyDataSetChanged();
                toSearch();
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pNum is increased before the request, so the next page is fetched and appended
                // to mFile. finishLoadMore(1000) ends the load-more state after one second,
                // whatever the response does.
                pNum++;
                toSearch();
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    /**
     * Back closes the dialog. Clear empties the field, which also hides the clear icon through the
     * text watcher.
     */
    @OnClick({R.id.tvBack, R.id.imgClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                dismiss();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    /**
     * 搜索
     */
    private void toSearch() {
        //隐藏输入法
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard here covers all three triggers: the search action, refresh and
        // load-more.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

        // The page number is sent as a string. The query is whatever the field holds at request
        // time, so editing the text before a load-more changes the query used for the next page.
        StringHttp.getInstance().searchBooKPages(mBookid, "" + pNum, etSearch.getText().toString())
                .subscribe(new HttpSubscriber<BookDetailsBean>() {
                    @Override
                    public void onNext(BookDetailsBean bookDetailsBean) {
                        // Each nested level is null-checked. A missing level leaves the list, the
                        // views and the loader exactly as they were.
                        if (null != bookDetailsBean && null != bookDetailsBean.getGet_memory_book_details_response()
                                && null != bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item()) {
                            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memoryBookItemBean = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                            if (null != memoryBookItemBean.getMemorypage_list() && null != memoryBookItemBean.getMemorypage_list().getMemorypage_summary()) {
                                List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> data = memoryBookItemBean.getMemorypage_list().getMemorypage_summary();

                                // Runs for any response that contains a page list, before deciding
                                // between results and the empty state.
                                loadInfo.delayShowContainer(true);
                                if (data.size() > 0) {
                                    llSearchContent.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.GONE);
                                    for (int i = 0; i < data.size(); i++) {

                                        // The thumbnail URL and the page number are copied into the
                                        // adapter's bean type, so the other fields keep their defaults.
                                        JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean
                                                memorypageSummaryBean = new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean();
                                        memorypageSummaryBean.setThumbnail_url(data.get(i).getThumbnail_url());
                                        memorypageSummaryBean.setPage_number(data.get(i).getPage_number());
                                        mFile.add(memorypageSummaryBean);
                                    }


                                    // setData receives the accumulated list. For example, if two
                                    // pages return 20 items each, the grid shows 40.
                                    mBookMemoryList2Adapter.setData(mFile);
                                } else {
                                    // An empty page after earlier results means the end was
                                    // reached, so only a toast appears. An empty first page shows
                                    // the empty label instead. mFile is set at declaration, so it
                                    // is not null here.
                                    if (mFile != null && mFile.size() > 0) {
                                        ToastUtils.showToast("暂无更多");
                                    } else {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    }

                });
    }
}
