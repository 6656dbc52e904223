/*
 * Shows a paged list of memory books below a fixed "create" entry, loaded through StringHttp.
 * Pull-to-refresh, the "update_book" event and the "LOGIN_SUCCESS" event all set pageNum to 1,
 * clear listData, notify the adapter and call lazyLoad. lazyLoad fetches one page and appends it
 * to listData. Load-more increments pageNum only while it is below totalPage, which is computed
 * from the first page's total at twenty books per page. The adapter reads listData directly with
 * positions shifted by one for the header. Each book row opens an edit dialog that leads either to
 * deletion, followed by autoRefresh, or to the cover screen.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.ChangeMemoryBookCoverActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateMemoryBookActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookListActivity;
import com.renrolix.oldstreet.base.TourBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.bean.MemoryBookListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.EditDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MemoryBookListFragment extends TourBaseFragment {


    private static final String TAG = "PhotoBookListFragment";
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadFv;

    private MemoryBookListAdapter mAdapter;
    /**
     * The network callbacks and the adapter share this list. Each reset path clears it and
     * notifies the adapter before fetching, so rows are not drawn against stale positions.
     */
    private List<MemoryBookListBean.GetBookResponseBean.BookListBean.BookSummaryBean> listData = new ArrayList<>();

    /**
     * This is the 1-based page that getMyBookList requests next.
     */
    private int pageNum = 1;
    /**
     * It starts at 1, so a load-more before the first response finds pageNum >= totalPage and
     * reports no more data.
     */
    private int totalPage = 1;

    /**
     * At most one of each dialog is kept: the code dismisses the old instance before it creates a
     * new one.
     */
    private UserDialog mUserDialog;

    private EditDialog editDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_photo_book_list;
    }

    @Override
    protected void initViews() {
        mAdapter = new MemoryBookListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared before loading so that the appended first page does not land
                // after the old rows.
                pageNum = 1;
                listData.clear();
                mAdapter.notifyDataSetChanged();
                lazyLoad();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, 45 books give totalPage 3. Once page 3 is loaded, the next pull
                // only shows the no-more-data footer after a one-second delay.
                if (pageNum >= totalPage) {
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }, 1000);
                } else {
                    // The page number is advanced before the call because getMyBookList reads
                    // pageNum to choose which page to request.
                    pageNum++;
                    lazyLoad();
                }
            }
        });


    }


    /**
     * This does nothing; every reload goes through lazyLoad.
     */
    @Override
    protected void refreshLoad() {

    }

    private void getMyBookList() {
        // The response is appended to listData rather than replacing it, so callers reset pageNum
        // and clear the list first when they want a fresh load.
        StringHttp.getInstance().getAllBookList(pageNum, "").subscribe(new HttpSubscriber<MemoryBookListBean>() {
            @Override
            public void onNext(MemoryBookListBean memoryBookListBean) {

                // A missing level anywhere in the nested response is treated like an error: the
                // loading view shows a retry that requests the current pageNum again.
                if (memoryBookListBean != null && memoryBookListBean.getGet_book_response() != null &&
                        memoryBookListBean.getGet_book_response().getBook_list() != null &&
                        memoryBookListBean.getGet_book_response().getBook_list().getBook_summary() != null) {
                    listData.addAll(memoryBookListBean.getGet_book_response().getBook_list().getBook_summary());
                    mAdapter.notifyDataSetChanged();

                    loadFv.delayShowContainer(true);

                    // Page count from the total on the first page, 20 books per page
                    if (pageNum == 1) {
                        // For example, a total of 40 gives 2 pages, 41 gives 3 and 0 gives 1. A
                        // negative total matches no branch and leaves totalPage as it was.
                        int totalNum = memoryBookListBean.getGet_book_response().getTotal_item();
                        int toTemp = totalNum / 20;
                        if (totalNum > 0 && totalNum % 20 == 0) {
                            totalPage = toTemp;
                        } else if (totalNum == 0) {
                            totalPage = 1;
                        } else if (totalNum > 0 && totalNum % 20 != 0) {
                            totalPage = toTemp + 1;
                        }
                    }

                } else {
                    loadFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMyBookList();
                        }
                    });
                }

                // Both finish calls run on success and on an empty response, so neither the
                // refresh header nor the load-more footer keeps spinning. finishLoadMore closes
                // the footer after a 1000 ms delay.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore(1000);

            }

            @Override
            public void onError(Throwable e) {
                // This ends refresh and load-more the same way onNext does, then shows the retry
                // view.
                super.onError(e);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore(1000);
                loadFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyBookList();
                    }
                });
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getMyBookList();
    }

    /**
     * The String value is not read, so any post with this tag reloads from page 1.
     */
    @Subscriber(tag = "update_book")
    public void refreshData(String test) {

        Log.d("dev", "刷新");

        pageNum = 1;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        lazyLoad();
    }

    /**
     * The UserBean is not read; a login event reloads from page 1 the same way a pull-to-refresh
     * does.
     */
    @Subscriber(tag = "LOGIN_SUCCESS")
    public void loginUserInfo(UserBean userInfo) {
        pageNum = 1;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        lazyLoad();
    }

    public class MemoryBookListAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 is returned by getItemViewType only for position 0.
            if (viewType == 1) {
                return new MemoryBookListTopHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_memory_book_list_top_f, parent, false));
            }
            return new MemoryBookListHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_memory_book_list_f, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof MemoryBookListHolder) {

                // Position 0 is the "create" header, so books are shifted by one
                final MemoryBookListBean.GetBookResponseBean.BookListBean.BookSummaryBean bookSummaryBean =
                        listData.get(position - 1);

                // These values are captured as finals because the click listeners below read them
                // later, after binding has finished.
                int page_total = bookSummaryBean.getPage_total();
                final String coverUrl = bookSummaryBean.getBig_frontcover_url();
                final String bookName = bookSummaryBean.getBook_name();
                final String bookAuthor = bookSummaryBean.getBook_author();

                final MemoryBookListHolder memoryBookListHolder = (MemoryBookListHolder) holder;

                final int templateId = bookSummaryBean.getFront_cover_template_id();
                final String imageUrl = bookSummaryBean.getFrontcover_url();
                final String imageId = bookSummaryBean.getFrontcover_url_id();

                // An empty cover URL falls back to the bundled default drawable.
                if (!TextUtils.isEmpty(coverUrl)) {
                    FrescoUtils.loadImage(coverUrl, memoryBookListHolder.mSdv);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.icon_book_cover_default, memoryBookListHolder.mSdv);
                }

                if (!TextUtils.isEmpty(bookAuthor)) {
                    memoryBookListHolder.mTvAuthor.setText("作者：" + bookAuthor);
                } else {
                    memoryBookListHolder.mTvAuthor.setText("作者：");
                }

                if (!TextUtils.isEmpty(bookName)) {
                    memoryBookListHolder.mTvName.setText(bookName);
                } else {
                    memoryBookListHolder.mTvName.setText("书籍未命名");
                }

                // page_total is an int, so a count of 0 is still shown.
                memoryBookListHolder.mTvNum.setText("页数：" + page_total + "页");

                memoryBookListHolder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any dialog left from an earlier tap is dismissed and dropped before the
                        // new one replaces it.
                        if (editDialog != null) {
                            editDialog.dismiss();
                            editDialog = null;
                        }
                        // The first listener leads to the delete confirmation and the second opens
                        // the cover screen.
                        editDialog = new EditDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editDialog.dismiss();

                                if (mUserDialog != null) {
                                    mUserDialog.dismiss();
                                    mUserDialog = null;
                                }
                                mUserDialog = new UserDialog(getActivity());
                                mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mUserDialog.dismiss();
                                        // The confirm listener dismisses the dialog before it
                                        // sends the delete request for this row's book id.
                                        StringHttp.getInstance().deleteMemoryBook(bookSummaryBean.getBook_id()).subscribe(new HttpSubscriber<PackResponse>() {
                                            @Override
                                            public void onNext(PackResponse packResponse) {
                                                // number_result is parsed as an integer. A value
                                                // above zero calls autoRefresh, which runs the
                                                // refresh listener and reloads from page 1; any
                                                // other value only shows a toast.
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
                                // bookId is sent as a String by concatenating the id with an empty
                                // string, while templateId goes as an int.
                                Bundle bundle = new Bundle();
                                bundle.putString("imageId", imageId);
                                bundle.putString("imageUrl", imageUrl);
                                bundle.putInt("templateId", templateId);
                                bundle.putString("coverUrl", coverUrl);
                                bundle.putString("bookName", bookName);
                                bundle.putString("author", bookAuthor);
                                bundle.putString("bookId", bookSummaryBean.getBook_id() + "");

                                JumperUtils.JumpTo(getActivity(), ChangeMemoryBookCoverActivity.class, bundle);
                                editDialog.dismiss();
                            }
                        });

                        editDialog.show();
                    }
                });

                // Tapping the row opens MemoryBookListActivity with the same String bookId.
                memoryBookListHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookId", bookSummaryBean.getBook_id() + "");
                        JumperUtils.JumpTo(getActivity(), MemoryBookListActivity.class, bundle);
                    }
                });

            } else if (holder instanceof MemoryBookListTopHolder) {

                MemoryBookListTopHolder memoryBookListTopHolder = (MemoryBookListTopHolder) holder;
                // The header always shows the fixed "create" label and opens
                // CreateMemoryBookActivity when tapped.
                memoryBookListTopHolder.mTvCb.setText("创建记忆书");

                memoryBookListTopHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumperUtils.JumpTo(getActivity(), CreateMemoryBookActivity.class);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // For example, 5 books give 6 rows, a header plus 5. An empty list still gives 1, so
            // the create entry always shows.
            return listData.size() > 0 ? listData.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position maps to listData at position
            // minus 1 in onBindViewHolder.
            return position == 0 ? 1 : 0;
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor and are in place before
         * onBindViewHolder uses them.
         */
        class MemoryBookListHolder extends RecyclerView.ViewHolder {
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

            public MemoryBookListHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * This holds the header row's label and its clickable layout, both bound in the
         * constructor.
         */
        class MemoryBookListTopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_c_b)
            TextView mTvCb;
            @BindView(R.id.rl_item)
            RelativeLayout mRlItem;

            public MemoryBookListTopHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
