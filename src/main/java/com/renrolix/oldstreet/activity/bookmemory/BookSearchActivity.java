/*
 * Lets the user search their books by text and shows the matches in a paged list with two kinds of
 * row. Each change to the search field clears the list and schedules a search 500 ms later through
 * a handler, so only the last pause in typing reaches getBookList. getBookList requests page
 * pageNum for the trimmed text and the cached user id, then appends the results to listData.
 * Pull-to-refresh restarts at page 1. Load-more advances pageNum until it reaches totalPage, which
 * is derived from the first page's total. Each row opens an edit dialog: its delete path calls the
 * server and then triggers a refresh, and its other path opens an editing screen.
 */
package com.renrolix.oldstreet.activity.bookmemory;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.BookAllSearchBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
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

import org.simple.eventbus.EventBus;

public class BookSearchActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;
    @BindView(R.id.recyclerViewOne)
    RecyclerView mRecyclerViewAttention;
    @BindView(R.id.fl_no_search)
    FrameLayout mFlNoSearch;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Reads listData directly, so every change to listData is followed by a notify call on this
     * adapter.
     */
    private BookSearchAdapter mAdapter;
    /**
     * Debounces searches: messages with what 111 carry the typed text and end in getBookList, and
     * onDestroy drains the queue.
     */
    private Handler mHandler = new myHandler(this);
    /**
     * Rows shown by the adapter in server order. The list is cleared for a new word, a refresh or
     * a retry, and each successful page is appended to it.
     */
    private List<BookAllSearchBean.GetBookAllResponseBean.BookAllListBean.BookAllSummaryBean> listData = new ArrayList<>();
    private UserDialog mUserDialog;
    private EditDialog editDialog;
    /**
     * Starts at 1 and is reset to 1 by a non-empty new word, a refresh or a retry before
     * getBookList runs.
     */
    private int pageNum = 1;//页码
    /**
     * Set only when page 1 returns rows; load-more stops once pageNum reaches it.
     */
    private int totalPage = 1;//总页数

    /**
     * The text watcher, the refresh and load-more listeners set up here, the handler and the retry
     * buttons are the only callers of getBookList.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_search_list);
        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new BookSearchAdapter();
        mRecyclerViewAttention.setLayoutManager(layoutManager);
        mRecyclerViewAttention.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Emptying the field cancels the pending search, hides the no-result frame and
                // clears the list without sending a request.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    mFlNoSearch.setVisibility(View.GONE);
                    unSubscribes();
                    refreshData(true);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    Message message = new Message();
                    message.what = 111;
                    message.obj = s + "";
                    // Order matters: the old message and request are dropped before the list is
                    // cleared, so a late response cannot append to the cleared list. The new word
                    // starts at page 1 with load-more open again.
                    mHandler.removeMessages(111);
                    unSubscribes();
                    pageNum = 1;
                    smartRefresh.setNoMoreData(false);
                    refreshData(true);
                    // The search waits 500 ms, and a further keystroke within that time removes
                    // this message. Typing "abc" quickly therefore sends one request for "abc",
                    // not three.
                    mHandler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and empties the rows before requesting, so
                // the reply refills the list instead of extending it.
                pageNum = 1;
                refreshData(true);
                getBookList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, load-more requests pages 2 and 3. The next pull finds pageNum
                // equal to totalPage and, after a one second delay, marks the list as having no
                // more data. That state lasts until setNoMoreData(false) runs for the next word.
                if (pageNum >= totalPage) {
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }, 1000);
                } else {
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
        // The keyboard is toggled 200 ms after the field takes focus. toggleSoftInput flips the
        // current state, so it opens the keyboard only if it is hidden at that moment.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * Requests page pageNum for the field's current trimmed text and appends the result to
     * listData. Callers clear listData and set pageNum before calling.
     */
    private void getBookList() {
        unSubscribes();
        String trim = mEtSearch.getText().toString().trim();
        // An empty query or a missing cached user id ends both spinners and sends nothing, so a
        // refresh or load-more never stays spinning.
        if (TextUtils.isEmpty(trim)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            return;
        }
        String asString = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(asString)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            return;
        }
        // The user id is cached as a string and parsed to int here; a non-numeric value throws
        // NumberFormatException before subscribing.
        subscribe(StringHttp.getInstance().getAllBookList(pageNum, trim, Integer.parseInt(asString)), new HttpSubscriber<BookAllSearchBean>() {
            @Override
            public void onNext(BookAllSearchBean bookAllSearchBean) {
                // A null anywhere along the response chain is treated as a failure. The error
                // view's retry resets to page 1, clears the rows and fetches again.
                if (bookAllSearchBean == null || bookAllSearchBean.getGet_book_all_response() == null || bookAllSearchBean.getGet_book_all_response().getBook_all_list() == null || bookAllSearchBean.getGet_book_all_response().getBook_all_list().getBook_all_summary() == null) {
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageNum = 1;
                            listData.clear();
                            getBookList();
                        }
                    });

                } else {
                    // An empty summary list shows the no-result frame in place of the list frame
                    // and appends nothing.
                    if (bookAllSearchBean.getGet_book_all_response().getBook_all_list().getBook_all_summary().size() > 0) {
                        mFlNoSearch.setVisibility(View.GONE);
                        mLoadingFv.setVisibility(View.VISIBLE);
                        listData.addAll(bookAllSearchBean.getGet_book_all_response().getBook_all_list().getBook_all_summary());
                        mAdapter.notifyDataSetChanged();
                        mLoadingFv.delayShowContainer(true);
                        // totalPage is taken from page 1 only, assuming 20 rows a page. A total of
                        // 45 gives 45 / 20 = 2 with remainder 5, so 3 pages; a total of 40 gives
                        // exactly 2; a total of 0 gives 1. A negative total matches no branch and
                        // leaves totalPage unchanged.
                        if (pageNum == 1) {
                            int total = bookAllSearchBean.getGet_book_all_response().getTotal_item();
                            int i = total / 20;
                            if ((total > 0 && total % 20 == 0)) {
                                totalPage = i;
                            } else if (total == 0) {
                                totalPage = 1;
                            } else if (total > 0 && total % 20 != 0) {
                                totalPage = i + 1;
                            }
                        }

                    } else {
                        mFlNoSearch.setVisibility(View.VISIBLE);
                        mLoadingFv.setVisibility(View.GONE);
                    }
                }
                // Both outcomes end the refresh spinner at once and the load-more spinner after
                // 1000 ms.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request ends the spinners the same way, and the error view offers a
                // retry from page 1 with an emptied list.
                super.onError(e);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore(1000);
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageNum = 1;
                        listData.clear();
                        getBookList();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing the text goes through onTextChanged, which cancels the pending search and
        // empties the list.
        switch (v.getId()) {
            case R.id.iv_search_clear:
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
        }
    }

    /**
     * Every caller passes true, so in practice this empties the rows and redraws the list.
     */
    private void refreshData(boolean isClear) {
        if (isClear) {
            listData.clear();
        }
        mAdapter.notifyDataSetChanged();// data refreshed, So refresh the UI.
    }

    /**
     * Shows listData with two row kinds, chosen per item by book_type. Both kinds open an edit
     * dialog, but their delete calls, follow-up steps and target screens differ.
     */
    public class BookSearchAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // book_type 13 selects the photo-book row (view type 1); every other value uses the
            // memory-book row (view type 0).
            int book_type = listData.get(position).getBook_type();
            if (book_type == 13) {
                return 1;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new BookSearchPhotoHolder(LayoutInflater.from(BookSearchActivity.this).inflate(
                        R.layout.item_timeaxis_book, parent, false));
            }
            return new BookSearchMemoryHolder(LayoutInflater.from(BookSearchActivity.this).inflate(R.layout.item_memory_book_list_f, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Listeners are set anew on every bind, so a recycled holder acts on the item now at
            // its position.
            if (holder instanceof BookSearchMemoryHolder) {
                final BookAllSearchBean.GetBookAllResponseBean.BookAllListBean.BookAllSummaryBean bookAllSummaryBean = listData.get(position);
                int num = bookAllSummaryBean.getPage_total();
                final String mUrl = bookAllSummaryBean.getBig_frontcover_url();
                final String mName = bookAllSummaryBean.getBook_name();
                final String mAuthor = bookAllSummaryBean.getBook_author();
                final String imageUrl = bookAllSummaryBean.getFrontcover_url();
                final String imageId = bookAllSummaryBean.getFrontcover_url_id();
                final int templateId = bookAllSummaryBean.getFront_cover_template_id();

                BookSearchMemoryHolder bookMemoryAllHolder = (BookSearchMemoryHolder) holder;
                // A missing large cover URL falls back to the bundled default cover drawable.
                if (!TextUtils.isEmpty(mUrl)) {
                    FrescoUtils.loadImage(mUrl, bookMemoryAllHolder.mSdv);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.icon_book_cover_default, bookMemoryAllHolder.mSdv);
                }
                if (!TextUtils.isEmpty(mAuthor)) {
                    bookMemoryAllHolder.mTvAuthor.setText("作者：" + mAuthor);
                } else {
                    bookMemoryAllHolder.mTvAuthor.setText("作者：");
                }
                if (!TextUtils.isEmpty(mName)) {
                    bookMemoryAllHolder.mTvName.setText(mName);
                } else {
                    bookMemoryAllHolder.mTvName.setText("书籍未命名");
                }
                bookMemoryAllHolder.mTvNum.setText("页数：" + num + "页");
                bookMemoryAllHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A dialog still open from an earlier tap is dismissed first, so only one
                        // edit dialog is referenced at a time.
                        if (editDialog != null) {
                            editDialog.dismiss();
                            editDialog = null;
                        }
                        // EditDialog takes two listeners: the first leads to the delete
                        // confirmation and the second to the cover editor.
                        editDialog = new EditDialog(BookSearchActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                editDialog.dismiss();
                                if (mUserDialog != null) {
                                    mUserDialog.dismiss();
                                    mUserDialog = null;
                                }
                                mUserDialog = new UserDialog(BookSearchActivity.this);
                                // showSimpleDialog gets a cancel listener, which only closes the
                                // prompt, followed by a confirm listener that sends the delete.
                                mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                        StringHttp.getInstance().deleteMemoryBook(bookAllSummaryBean.getBook_id()).subscribe(new HttpSubscriber<PackResponse>() {
                                            @Override
                                            public void onNext(PackResponse packResponse) {
                                                // number_result is parsed as a decimal count. A
                                                // value above zero counts as deleted, and
                                                // autoRefresh reloads page 1 through the refresh
                                                // listener; any other value shows a failure toast.
                                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                                    smartRefresh.autoRefresh();
                                                } else {
                                                    ToastUtils.showToast("删除失败");
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The cover screen gets the row's cover ids, URLs, template, name
                                // and author, and the book id converted to a string.
                                Bundle bundle = new Bundle();
                                bundle.putString("imageId", imageId);
                                bundle.putString("imageUrl", imageUrl);
                                bundle.putInt("templateId", templateId);
                                bundle.putString("coverUrl", mUrl);
                                bundle.putString("bookName", mName);
                                bundle.putString("author", mAuthor);
                                bundle.putString("bookId", bookAllSummaryBean.getBook_id() + "");
                                JumperUtils.JumpTo(BookSearchActivity.this, ChangeMemoryBookCoverActivity.class, bundle);
                                editDialog.dismiss();
                            }
                        });
                        editDialog.show();
                    }
                });
                // Tapping the row opens the memory-book list for this book, passing the id under
                // the key bookId.
                bookMemoryAllHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookId", bookAllSummaryBean.getBook_id() + "");
                        JumperUtils.JumpTo(BookSearchActivity.this, MemoryBookListActivity.class, bundle);
                    }
                });
            } else if (holder instanceof BookSearchPhotoHolder) {
                final BookSearchPhotoHolder BookSearchPhotoHolder = (BookSearchPhotoHolder) holder;
                final BookAllSearchBean.GetBookAllResponseBean.BookAllListBean.BookAllSummaryBean bookAllSummaryBean = listData.get(position);
                String bookImgPath = bookAllSummaryBean.getBig_frontcover_url();
                String urtpath = bookAllSummaryBean.getThumbnail_url();
                // Both image URLs pass through StringUtils.toGetPath with the suffix _310x310
                // before loading; neither is checked for empty here.
                String path = StringUtils.toGetPath(bookImgPath, "_310x310");
                String iconPath = StringUtils.toGetPath(urtpath, "_310x310");
                FrescoUtils.loadImage(path, BookSearchPhotoHolder.ivBookIcon);
                FrescoUtils.loadImage(iconPath, BookSearchPhotoHolder.ivBookFirst);
                BookSearchPhotoHolder.tvBookName.setText("《" + bookAllSummaryBean.getBook_name() + "》");
                BookSearchPhotoHolder.tvTotalPage.setText(bookAllSummaryBean.getPage_total() + "页");
                String remarks = bookAllSummaryBean.getRemarks();
                if (TextUtils.isEmpty(remarks)) {
                    remarks = "暂无描述";
                    BookSearchPhotoHolder.tvBookDetails.setText(remarks);
                } else {
                    BookSearchPhotoHolder.tvBookDetails.setText(remarks);
                }
                String tags = bookAllSummaryBean.getTags();
                // Without tags the view becomes INVISIBLE rather than GONE, so the row keeps its
                // height. Otherwise ASCII commas in the tags are replaced with full-width commas.
                if (TextUtils.isEmpty(tags)) {
                    BookSearchPhotoHolder.tvBookTags.setVisibility(View.INVISIBLE);
                } else {
                    BookSearchPhotoHolder.tvBookTags.setVisibility(View.VISIBLE);
                    BookSearchPhotoHolder.tvBookTags.setText(tags.replace(",", "，"));
                }
                BookSearchPhotoHolder.llBookContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // This row kind uses the lower-case key bookid, unlike the memory row's
                        // bookId.
                        bundle.putString("bookid", "" + bookAllSummaryBean.getBook_id());
                        JumperUtils.JumpTo(BookSearchActivity.this, BookMemoryListActivity.class, bundle);
                    }
                });
                BookSearchPhotoHolder.tvBookEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editDialog = new EditDialog(BookSearchActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editDialog.dismiss();
                                if (mUserDialog != null) {
                                    mUserDialog.dismiss();
                                    mUserDialog = null;
                                }
                                mUserDialog = new UserDialog(BookSearchActivity.this);
                                mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                        // This row type is deleted through toDeleteBook, and a
                                        // successful delete reloads this list.
                                        StringHttp.getInstance().toDeleteBook(bookAllSummaryBean.getBook_id() + "").subscribe(new HttpSubscriber<PackResponse>() {
                                            @Override
                                            public void onNext(PackResponse packResponse) {
                                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                                    ToastUtils.showToast("删除成功");
                                                    // Besides reloading, a successful delete posts the
                                                    // updateTimeaxis event and sends a second server
                                                    // call through cancelCollection for the same book
                                                    // id.
                                                    EventBus.getDefault().post("", "updateTimeaxis");
                                                    cancelCollection(bookAllSummaryBean.getBook_id() + "");
                                                    smartRefresh.autoRefresh();
                                                } else {
                                                    ToastUtils.showToast("删除失败");
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bookid", "" + bookAllSummaryBean.getBook_id());
                                bundle.putString("bookname", "");
                                bundle.putString("type", "edit");
                                // The edit path opens CreateBookActivity with type "edit", the
                                // book id and an empty book name.
                                JumperUtils.JumpTo(BookSearchActivity.this, CreateBookActivity.class, bundle);


                            }
                        });
                        editDialog.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        /**
         * Row for any book_type other than 13; ButterKnife.bind in the constructor fills the
         * fields.
         */
        class BookSearchMemoryHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.iv_memory_book)
            SimpleDraweeView mSdv;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_author)
            TextView mTvAuthor;
            @BindView(R.id.tv_num)
            TextView mTvNum;
            @BindView(R.id.tv_edit)
            TextView mTvEdit;
            @BindView(R.id.rl_memory_book)
            RelativeLayout mRlItem;

            public BookSearchMemoryHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Row for book_type 13, inflated from item_timeaxis_book.
         */
        class BookSearchPhotoHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_book_icon)
            SimpleDraweeView ivBookIcon;
            @BindView(R.id.iv_book_first)
            SimpleDraweeView ivBookFirst;
            @BindView(R.id.tv_book_name)
            TextView tvBookName;
            @BindView(R.id.tv_total_page)
            TextView tvTotalPage;
            @BindView(R.id.tv_book_edit)
            TextView tvBookEdit;
            @BindView(R.id.tv_book_details)
            TextView tvBookDetails;
            @BindView(R.id.tv_book_tags)
            TextView tvBookTags;
            @BindView(R.id.ll_book_content)
            LinearLayout llBookContent;
            @BindView(R.id.view_line)
            View mView;

            public BookSearchPhotoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping all queued messages stops a pending debounced search from running after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static handler. The WeakReference check skips work once the activity has been collected or
     * is finishing.
     */
    static class myHandler extends Handler {
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            // The activity is held only weakly, so queued messages do not keep it alive.
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            Activity theActivity = mActivity.get();
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }

            if (msg.what == 111) {
                // Only the emptiness of the message text is checked here. getBookList then reads
                // the field itself, so the search uses whatever text is current when the message
                // fires.
                if (TextUtils.isEmpty(msg.obj.toString().trim())) {//empty,return

                } else {
                    ((BookSearchActivity) theActivity).getBookList();
                }
            }
        }
    }

    /**
     * Calls deleteTimeAxis with the fixed first argument "5" and the book id, and ignores the
     * response.
     */
    public void cancelCollection(String b_id) {
        StringHttp.getInstance().deleteTimeAxis("5", b_id).subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {

            }
        });
    }
}
