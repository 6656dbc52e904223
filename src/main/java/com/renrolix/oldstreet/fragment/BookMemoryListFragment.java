/*
 * Loads the user's photo books a page at a time into one list. pNum holds the page last asked for,
 * and getBookList appends each non-empty page to mMemorybookSummary and hands that same list to
 * the adapter. Pull-to-refresh and the "updateTimeaxis" event clear the rows and start again at
 * page 1. Load-more steps pNum up, and a failed load-more steps it back. Deleting a book goes
 * through a confirm dialog and, on success, posts "updateTimeaxis", so the list reloads through
 * the same path.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookListActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.adapter.BookMemoryList2Adapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SellBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.rongyun.ConversationListActivity;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.MenuView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 印象书：当前用户的照片书列表（分页，下拉刷新、上拉加载），可新建、删除，并进入书籍详情、网格书架和消息。
 * The rows come from BookMemoryList2Adapter, whose delete asks are posted under
 * "deleteFragmentBook1"; a book saved or deleted elsewhere reloads the list through
 * "updateTimeaxis".
 */
public class BookMemoryListFragment extends SellBaseFragment {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_unRead)
    TextView tv_unRead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;
    @BindView(R.id.mv_ball)
    MenuView mMVBall;

    /**
     * Page last requested, starting at 1. getBookList gets its own copy as an argument, so pNum
     * can move on while that request is still running.
     */
    private int pNum = 1;
    /**
     * Rows of all pages loaded so far, in the order they arrived; cleared before any reload so
     * page 1 is not appended after old rows.
     */
    private List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> mMemorybookSummary = new ArrayList<>();
    private BookMemoryList2Adapter mBookMemoryList2Adapter;
    private UserDialog mUserDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_book_memory_list;
    }

    @Override
    protected void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBookMemoryList2Adapter = new BookMemoryList2Adapter(getActivity(), 1);
        recyclerview.setAdapter(mBookMemoryList2Adapter);
        // Clears the rows at once so old books vanish, then asks for page 1. finishRefresh is
        // called right after the request starts, not when its answer arrives.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pNum = 1;
                mMemorybookSummary.clear();
                mBookMemoryList2Adapter.notifyDataSetChanged();
                getBookList(pNum);
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pNum++;
                getBookList(pNum);
                // The footer is closed after 1000 ms whatever the answer; an empty page later
                // switches it to no-more-data.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void initData() {
        getBookList(pNum);
    }

    /** A book was saved or deleted: the list starts again from page 1. */
    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String update) {
        // Same reset as pull-to-refresh, but it shows the loading frame's progress instead of the
        // pull header.
        pNum = 1;
        loadInfo.setProgressShown(true);
        mMemorybookSummary.clear();
        mBookMemoryList2Adapter.notifyDataSetChanged();
        getBookList(pNum);
    }

    private void getBookList(final int pnum) {
        // The page goes to the server as a decimal string, e.g. 2 as "2".
        subscribe(StringHttp.getInstance().getBookList(pnum + ""), new HttpSubscriber<BookListBean>() {
            @Override
            public void onNext(BookListBean t) {
                // Only a non-empty summary list counts as a page of books; a null anywhere in the
                // response chain falls through to the empty cases.
                if (t != null && t.getGet_memorybook_response() != null
                        && t.getGet_memorybook_response().getMemorybook_list() != null
                        && t.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary() != null
                        && t.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary().size() > 0) {
                    loadInfo.delayShowContainer(true);
                    mMemorybookSummary.addAll(t.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary());
                } else if (mMemorybookSummary.size() == 0) {
                    loadInfo.setNoInfo("暂未创建记忆成书");
                    loadInfo.setNoShown(true);
                    loadInfo.setNoIconshow(false);
                    loadInfo.setLoginVisible("开始创建", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumperUtils.JumpTo(getActivity(), CreatbookmemoryNameActivity.class);
                        }
                    });
                } else {
                    // An empty page after earlier ones means the end, so the footer stops offering
                    // load-more.
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                // Runs for every answer, empty or not, so the adapter holds the current
                // accumulated list.
                mBookMemoryList2Adapter.setData(mMemorybookSummary);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps back only a failed load-more that is still the latest request. If page 3
                // fails while pNum is 3, pNum becomes 2 and the next pull asks for 3 again; if a
                // refresh has reset pNum to 1 in the meantime, it is kept.
                if (pnum > 1 && pNum == pnum) {
                    pNum = pnum - 1;
                }
                // A failure with no rows shows the no-data state; when rows are already loaded,
                // the list stays as it is.
                if (mMemorybookSummary.size() == 0) {
                    loadInfo.setNoInfo("暂无数据");
                    loadInfo.setNoShown(true);
                }
            }
        });
    }

    /** The delete of a row's edit sheet: the list in front (resumed) asks, then deletes the book and reloads the list. */
    @Subscriber(tag = "deleteFragmentBook1")
    public void deleteBook(final String bookid) {
        // Without this check, every instance that receives the event would open its own dialog;
        // only a resumed one acts.
        if (!isResumed()) return;
        mUserDialog = new UserDialog(getActivity());
        // The first listener only closes the dialog; the second closes it and sends the delete.
        mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserDialog.dismiss();
                subscribe(StringHttp.getInstance().toDeleteBook(bookid), new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // The delete counts as done only when number_result parses to a number
                        // above 0, e.g. "1"; "0" shows the failure toast.
                        if (packResponse != null && packResponse.number_result_response != null
                                && Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            ToastUtils.showToast("删除成功");
                            // Every "updateTimeaxis" subscriber, this fragment included, reloads
                            // from page 1.
                            EventBus.getDefault().post("", "updateTimeaxis");
                        } else {
                            ToastUtils.showToast("删除失败");
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_edit, R.id.iv_message, R.id.iv_book_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit://新建照片书
                JumperUtils.JumpTo(getActivity(), CreatbookmemoryNameActivity.class);
                break;
            case R.id.iv_message://消息
                // checkLoginState opens the login screen itself when nobody is logged in, so the
                // messages screen opens only for a logged-in user.
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(getActivity(), ConversationListActivity.class);
                }
                break;
            case R.id.iv_book_list://书架
                JumperUtils.JumpTo(getActivity(), BookListActivity.class);
                break;
        }
    }
}
