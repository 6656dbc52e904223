/*
 * Shows the user's memory books in a two-column grid, with pull-to-refresh and load-more paging.
 * pNum tracks the last page requested. getBookList appends each response to mMemorybookSummary,
 * the list the adapter also holds. An empty first page shows an empty state with a create button,
 * and a failed load-more moves pNum back. The "updateTimeaxis" event reloads the list from page 1.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookMemoryListAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class BookListActivity extends SayActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;
    /**
     * The last page requested (1-based); refresh and updateTimeaxis reset it, load-more raises it,
     * and onError can lower it.
     */
    private int pNum = 1;
    private BookMemoryListAdapter mBookMemoryListAdapter;
    private List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean>
            mMemorybookSummary = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_book_memory_lists);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns, 20 spacing, with edge spacing included.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mBookMemoryListAdapter = new BookMemoryListAdapter(this, mMemorybookSummary);
        recyclerview.setAdapter(mBookMemoryListAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and notifying the adapter before the request stops stale rows
                // from showing while page 1 loads.
                pNum = 1;
                mMemorybookSummary.clear();
                mBookMemoryListAdapter.notifyDataSetChanged();
                getBookList(pNum);
                // The refresh indicator stops at once, without waiting for the response.
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pNum++;
                getBookList(pNum);
                // The load-more indicator stops after 1000 ms, whether or not the response has
                // arrived.
                smartRefresh.finishLoadMore( 1000);
            }
        });

        // The first load starts here, which leaves initData empty.
        getBookList(pNum);
    }

    @Subscriber(tag = "updateTimeaxis")
    public void updateTimeaxis(String update) {
        pNum = 1;
        loadInfo.setProgressShown(true);
        mMemorybookSummary.clear();
        getBookList(pNum);
        smartRefresh.finishRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * pnum is captured per request so onError can tell whether its page is still the latest one
     * requested.
     */
    private void getBookList(final int pnum) {
        StringHttp.getInstance().getBookList(pnum + "")
                .subscribe(new HttpSubscriber<BookListBean>() {
                    @Override
                    public void onNext(BookListBean t) {


                        if (t != null && t.getGet_memorybook_response() != null &&
                                t.getGet_memorybook_response().getMemorybook_list() != null &&
                                t.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary() != null) {
                            List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean>
                                    memorybook_summary = t.getGet_memorybook_response().getMemorybook_list().getMemorybook_summary();
                            if (memorybook_summary != null && memorybook_summary.size() > 0) {
                                // A non-empty page reveals the content area and is appended to the
                                // existing rows.
                                loadInfo.delayShowContainer(true);
                                mMemorybookSummary.addAll(t.getGet_memorybook_response().getMemorybook_list().
                                        getMemorybook_summary());
                            } else {
                                // An empty page with no rows shows the create prompt; an empty
                                // page after earlier pages only shows a "no more" toast.
                                if (mMemorybookSummary.size() == 0) {
                                    loadInfo.setNoInfo("暂未创建记忆成书");
                                    loadInfo.setNoShown(true);
                                    loadInfo.setNoIconshow(false);
                                    loadInfo.setLoginVisible("开始创建", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            JumperUtils.JumpTo(BookListActivity.this, CreatbookmemoryNameActivity.class);
                                        }
                                    });

                                } else {
                                    ToastUtils.showToast("暂无更多");
                                }
                            }
                            // setData runs for every response that passes the null checks,
                            // including empty pages.
                            mBookMemoryListAdapter.setData(mMemorybookSummary);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page number moves back only if this failed page is still the latest
                        // request. Example: load-more from 2 to 3 fails, pNum returns to 2, and
                        // the next load-more asks for page 3 again. If a refresh reset pNum to 1
                        // in the meantime, it is left alone.
                        if (pnum > 1 && pNum == pnum) {
                            pNum = pnum - 1;
                        }
                        // Shows the no-data view only when nothing is listed yet.
                        if (mMemorybookSummary.size() == 0) {
                            loadInfo.setNoInfo("暂无数据");
                            loadInfo.setNoShown(true);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            // The tv_save button opens the creation screen, the same one the empty-state button
            // opens.
            case R.id.tv_save:
                JumperUtils.JumpTo(this, CreatbookmemoryNameActivity.class);
                break;
            default:
                break;
        }
    }
}
