/*
 * Searches memory books page by page. toSearch sends the query in etSearch and appends each page
 * to mMemorybookSummary, which is handed whole to the adapter. The search key, pull-to-refresh and
 * the updateTimeaxis event reset the page to 1 and clear the list first, while load-more
 * increments the page and appends. deleteBook asks for confirmation, deletes on the server and
 * posts updateTimeaxis, so the current query runs again from the first page. init creates the
 * adapter that the reset and search paths use.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookMemoryList2Adapter;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.BaseDialog;
import com.renrolix.oldstreet.utils.EditTextUtil;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 搜索回忆书的对话框
 */
public class SearchBookDialog extends BaseDialog {

    @BindView(R.id.imgClear)
    ImageView imgClear;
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
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private Context mContext;
    /**
     * 1-based page number sent with each search; reset to 1 before a fresh search and incremented
     * only by load-more.
     */
    private int pNum = 1;
    /**
     * All results loaded so far for the current query; its size decides between showing the empty
     * text (nothing loaded yet) and marking no more data (a later page came back empty).
     */
    private List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> mMemorybookSummary = new ArrayList<>();
    private BookMemoryList2Adapter mBookMemoryList2Adapter;
    private UserDialog mUserDialog;

    public SearchBookDialog(@NonNull Context context) {
        super(context, true);
        mContext = context;
    }

    /**
     * Rebuilds the result list from scratch for the current query, starting again at page 1.
     */
    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String json) {
        // setNoMoreData(false) re-enables load-more, which an earlier empty page may have turned
        // off; unlike the search-key path, this path does not make loadInfo visible.
        pNum = 1;
        smartRefresh.setNoMoreData(false);
        loadInfo.setProgressShown(true);
        mMemorybookSummary.clear();
        mBookMemoryList2Adapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        toSearch();
    }

    /**
     * 删除回忆书
     */
    @Subscriber(tag = "deleteFragmentBook2")
    public void deleteBook(String bookid) {
        // A new UserDialog is built for each request; the first listener only closes it, and the
        // second closes it and sends the delete.
        mUserDialog = new UserDialog(mContext);
        mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
                StringHttp.getInstance().toDeleteBook(bookid)
                        .subscribe(new HttpSubscriber<PackResponse>() {

                            @Override
                            public void onNext(PackResponse packResponse) {
                                // A number_result above zero counts as a successful delete; any
                                // other value only shows the failure toast.
                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                    ToastUtils.showToast("删除成功");
                                    // Posting updateTimeaxis triggers updateTimeaxis() below,
                                    // which clears the list and searches again with the current
                                    // query from the first page.
                                    EventBus.getDefault().post("", "updateTimeaxis");
                                } else ToastUtils.showToast("删除失败");
                            }
                        });
            }
        });
    }

    @Override
    protected void init() {
        // The loading view and the results area start hidden; toSearch makes the content area
        // visible on the first non-empty page.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        loadInfo.delayShowContainer(true);
        mBookMemoryList2Adapter = new BookMemoryList2Adapter(mContext, 2);
        recyclerView.setAdapter(mBookMemoryList2Adapter);
        loadInfo.setVisibility(View.GONE);
        llSearchContent.setVisibility(View.GONE);

        // 输入框的搜索键
        etSearch.setHint("请输入搜索内容");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the search IME action is consumed, by returning true; an empty query shows
                // a hint toast and sends nothing, and other actions return false so the editor
                // handles them itself.
                if (action == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {

                        // 显示load_info
                        pNum = 1;
                        smartRefresh.setNoMoreData(false);
                        loadInfo.setProgressShown(true);
                        mMemorybookSummary.clear();
                        mBookMemoryList2Adapter.notifyDataSetChanged();
                        recyclerView.removeAllViews();
                        loadInfo.setVisibility(View.VISIBLE);
                        toSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        // 自动获取焦点并弹出键盘
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds text.
                if (charSequence.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // finishRefresh runs right after the request is issued, so the refresh indicator
                // closes without waiting for the response.
                pNum = 1;
                mMemorybookSummary.clear();
                mBookMemoryList2Adapter.notifyDataSetChanged();
                toSearch();
                smartRefresh.finishRefresh();

            }
        });

        // 加载下一页
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Asks for the next page of the same query; finishLoadMore(1000) ends the
                // indicator after 1000 ms whether or not the page has arrived.
                pNum++;
                toSearch();
                smartRefresh.finishLoadMore(1000);

            }
        });
    }

    @OnClick({R.id.tvBack, R.id.imgClear})
    public void onViewClicked(View view) {
        // tvBack hides the keyboard before dismissing; imgClear empties the field, and the text
        // watcher then hides the clear icon as well.
        switch (view.getId()) {
            case R.id.tvBack:
                EditTextUtil.hideKeyboard2(mContext, getWindow(), etSearch);
                dismiss();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_book_1;
    }

    /**
     * Sends the current page and query; an empty query only shows a toast. For example, with 10
     * results loaded, a load-more whose page comes back empty keeps the list and calls
     * finishLoadMoreWithNoMoreData, while the same empty answer to page 1 of a fresh search shows
     * tvEmpty. A response missing any nesting level is handled like an empty page.
     */
    private void toSearch() {

        if (TextUtils.isEmpty(etSearch.getText().toString())) {

            ToastUtils.showToast("请输入搜索内容");
        } else {

            // 隐藏软键盘
            InputMethodManager searchIsm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before every request, including load-more and refresh, so
            // the results are not covered.
            searchIsm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

            StringHttp.getInstance().searchBookList(pNum + "", etSearch.getText().toString())
                    .subscribe(new HttpSubscriber<BookListBean>() {
                        @Override
                        public void onNext(BookListBean memorybookEntityBean) {
                            if (memorybookEntityBean != null) {
                                if (memorybookEntityBean.getGet_memorybook_response() != null &&
                                        memorybookEntityBean.getGet_memorybook_response().getMemorybook_list() != null &&
                                        memorybookEntityBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary() != null) {

                                    List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> memorybook_summary = memorybookEntityBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary();
                                    loadInfo.delayShowContainer(true);
                                    if (memorybook_summary != null && memorybook_summary.size() > 0) {

                                        llSearchContent.setVisibility(View.VISIBLE);
                                        tvEmpty.setVisibility(View.GONE);
                                        // Results are appended rather than replacing the list,
                                        // which is what makes paging work; each reset path clears
                                        // the list before calling here.
                                        mMemorybookSummary.addAll(memorybookEntityBean.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary());
                                    } else {

                                        if (mMemorybookSummary.size() == 0) {
                                            tvEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            smartRefresh.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // setData always receives the whole accumulated list, not only
                                    // the page that just arrived.
                                    mBookMemoryList2Adapter.setData(mMemorybookSummary);

                                } else {
                                    if (mMemorybookSummary.size() == 0) {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        smartRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {

                                if (mMemorybookSummary.size() == 0) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    });
        }
    }
}
