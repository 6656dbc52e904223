/*
 * Shows the pages of a memory book in a three-column grid, either to preview them or, in edit
 * mode, to reorder them by dragging and send the new order back. Pages come either from a JSON
 * intent extra or, when a book id is given, from paged server requests whose results are appended
 * to mList, the list the adapter shows. In edit mode, once data has arrived, mList ends with an
 * empty placeholder bean that cannot be dragged. Each fetch or merge removes that placeholder,
 * appends the new pages and adds it back. Results leave as EventBus posts tagged sortingEditPages,
 * sortingPreviewPages or previewPages, after which the activity finishes.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.BookPageSortingAdapter;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.SearchBookPageDialog;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SortingActivity extends SayActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loadframe)
    LoadingFrameView loadInfo;

    /**
     * The adapter is built on this list. Reassignment happens only in initData before the adapter
     * exists; after that the list is changed in place and passed to setData.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mList = new ArrayList<>();
    private BookPageSortingAdapter mBookPageSortingAdapter;

    /**
     * Intent mode: "preview" and "edit" select the branches below, and any other value gets the
     * sorting title without the drag handling. The extra must be present because equals is called
     * on it.
     */
    private String mType;
    /**
     * 加载弹出框
     */
    private MyProgressDialog mProgressDialog;
    //翻页
    private int pNum = 1;

    private String mBookId;

    /**
     * Held so previewPages can close the search dialog before finishing.
     */
    private SearchBookPageDialog mSearchBookPageDialog;
    private List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> mMemorypageSummary = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sorting);
    }

    @Override
    protected void initData() {

        // JSON array of page summaries. It is used only when no book id is given and the mode is
        // not preview.
        String pagecontent = getIntent().getStringExtra("pagecontent");
        mBookId = getIntent().getStringExtra("book_id");
        if (!TextUtils.isEmpty(mBookId)) {
            // With a book id, loading starts at page 1 from the server. Without one, the content
            // container is shown at once.
            getBookDetail(pNum);
        } else {
            loadInfo.delayShowContainer(true);
        }

        mType = getIntent().getStringExtra("type");
        if (mType.equals("preview")) {
            title.setText("预览全部");
        } else {
            title.setText("排序");
            if (!TextUtils.isEmpty(pagecontent) && TextUtils.isEmpty(mBookId)) {
                // Parsed before the adapter is created, so the adapter gets this list. The empty
                // bean appended next is the trailing placeholder that onMove refuses to move.
                mList = new Gson().fromJson(pagecontent, new TypeToken<List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean>>() {
                }.getType());
                mList.add(new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean());
            }

        }

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a book id there is nothing to reload, so the indicator stops and the
                // local list stays.
                if (TextUtils.isEmpty(mBookId)) {
                    smartRefresh.finishRefresh();
                    return;
                }
                // Refresh restarts at page 1. The list is emptied and the adapter updated before
                // the request, so results are not appended to old pages. finishRefresh runs right
                // away, not when the response arrives.
                pNum = 1;
                mList.clear();
                mBookPageSortingAdapter.setData(mList);
                getBookDetail(pNum);
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and an error retry reuses it.
                // finishLoadMore(1000) ends the indicator after a delay, whatever the response.
                pNum++;
                getBookDetail(pNum);
                smartRefresh.finishLoadMore(1000);
            }

        });

        // Three columns. The adapter also gets the mode, so items can render differently for
        // preview and edit.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mBookPageSortingAdapter = new BookPageSortingAdapter(SortingActivity.this, mList, mType);
        recyclerview.setAdapter(mBookPageSortingAdapter);

        if (mType.equals("edit")) {

            tvMaterial.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.GONE);

            //添加拖拽排序
            ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                    RecyclerView.Adapter adapter = recyclerView.getAdapter();

                    // The last index holds the placeholder. If either end of the move is that
                    // index, the move is refused, so no page can be placed after it.
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();

                    //最后一页不拖拽
                    if (fromPosition == mList.size() - 1 || toPosition == mList.size() - 1) {
                        return false;
                    }

                    // Adjacent swaps shift the items in between, which matches notifyItemMoved.
                    // Example: from 1 to 4 swaps (1,2), (2,3) and (3,4), so the item from 1 ends
                    // at 4 and the old items 2 to 4 each move up one.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mList, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mList, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                // Swipe directions are given as 0, so swiping is not enabled and there is nothing
                // to do here.
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    // After the drag ends, every item is rebound at its final position, not only
                    // the moved ones.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            };

            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerview);

        } else {
            // Outside edit mode no drag helper is attached. The save action is hidden but keeps
            // its space, and search is offered instead.
            tvMaterial.setVisibility(View.INVISIBLE);
            tvSearch.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 获取书籍详情
     */
    private void getBookDetail(int pageindex) {
        // The page index is sent as a string. Results are only appended here, so a fresh load
        // needs mList cleared first, as onRefresh does.
        StringHttp.getInstance().getBookDetail(mBookId, pageindex + "")
                .subscribe(new HttpSubscriber<BookDetailsBean>() {
                    @Override
                    public void onNext(BookDetailsBean bookDetailsBean) {
                        // Every nested response level is checked. If any level is null, mList and
                        // the adapter are left as they are.
                        if (bookDetailsBean != null && bookDetailsBean.getGet_memory_book_details_response() != null && bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                            BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memory_book_item = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                            if (memory_book_item.getMemorypage_list() != null && memory_book_item.getMemorypage_list().getMemorypage_summary() != null) {
                                List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> memorypage_summary = memory_book_item.getMemorypage_list().getMemorypage_summary();
                                if (memorypage_summary != null && memorypage_summary.size() > 0) {
                                    loadInfo.delayShowContainer(true);
                                    // In edit mode the placeholder is removed first, so the new
                                    // pages go before it. Each server summary is copied into a new
                                    // bean that carries only its thumbnail URL.
                                    if (mList.size() > 0 && mType.equals("edit")){

                                        mList.remove(mList.size() - 1);
                                    }
                                    for (int i = 0; i < memorypage_summary.size(); i++) {
                                        JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean memoryPageSummaryBean = new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean();
                                        memoryPageSummaryBean.setThumbnail_url(memorypage_summary.get(i).getThumbnail_url());
                                        mList.add(memoryPageSummaryBean);

                                    }
                                } else {
                                    // An empty page while pages are already shown means the end
                                    // was reached, and a toast says so. With nothing shown, the
                                    // empty-state view appears instead. Edit mode drops the
                                    // placeholder here as well, because the code below re-adds it
                                    // in both branches.
                                    if (mList != null && mList.size() > 0) {
                                        if (mType.equals("edit")) {
                                            mList.remove(mList.size() - 1);
                                        }

                                        ToastUtils.showToast("暂无更多");

                                    } else {
                                        loadInfo.setNoInfo("暂无数据");
                                        loadInfo.setNoShown(true);
                                    }

                                }

                                // This keeps one placeholder at the end. Example: 3 pages plus the
                                // placeholder, then 2 new pages: remove (3), add 2 (5), add the
                                // placeholder (6).
                                if (mType.equals("edit")){
                                    mList.add(new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean());
                                }
                                mBookPageSortingAdapter.setData(mList);

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A retry requests the current page index. pNum and mList are left as they are.
                        loadInfo.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getBookDetail(pNum);
                            }
                        });
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.tv_material, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.tv_material:
                // A wait dialog is shown, and the hand-off runs 1000 ms later through a Handler on
                // the main thread.
                mProgressDialog = new MyProgressDialog(this, true, "请等待...");
                mProgressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is read from the adapter, so it has the dragged order. Outside
                        // preview, the last entry (the placeholder) is removed before serializing,
                        // so receivers get only real pages.
                        List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> list = mBookPageSortingAdapter.getList();
                        if (mType.equals("preview")) {
                            EventBus.getDefault().post(new Gson().toJson(list), "sortingPreviewPages");
                        } else {
                            list.remove(list.size() - 1);
                            EventBus.getDefault().post(new Gson().toJson(list), "sortingEditPages");
                        }

                        //取消加载弹出框
                        mProgressDialog.dismiss();

                        // The dialog is dismissed before finish so it is not left on a closing
                        // activity.
                        finish();
                    }
                }, 1000);

                break;
            case R.id.tv_search:
                //搜索
                mSearchBookPageDialog = new SearchBookPageDialog(this, mBookId);
                mSearchBookPageDialog.show();
                break;
        }
    }

    /**
     * On a "position" event, re-posts the same index under "previewPages", closes the search
     * dialog if it is showing, and finishes this screen.
     */
    @Subscriber(tag = "position")
    public void previewPages(int position) {
        EventBus.getDefault().post(position, "previewPages");

        if (mSearchBookPageDialog != null && mSearchBookPageDialog.isShowing()) {
            mSearchBookPageDialog.dismiss();
        }
        finish();
    }


    @Subscriber(tag = "sortingselectdatas")
    public void sortingselectdatas(String sortinglists) {

        // An empty string, a null parse result or an empty list changes nothing.
        if (!TextUtils.isEmpty(sortinglists)) {

            List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> sortinglist = new Gson().fromJson(sortinglists, new TypeToken<List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean>>() {
            }.getType());
            if (sortinglist != null && sortinglist.size() > 0) {
                // Expects mList to end with the placeholder. New pages go in its place, and a
                // fresh placeholder is appended after them.
                mList.remove(mList.size() - 1);
                mList.addAll(sortinglist);
                mList.add(new JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean());
                mBookPageSortingAdapter.setData(mList);
            }
        }
    }
}
