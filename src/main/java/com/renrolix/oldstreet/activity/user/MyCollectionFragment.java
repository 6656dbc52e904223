/*
 * Shows the user's collected external links (requested as "Out_Url") as a paged list inside
 * BaseFragment's state views. loadData requests page pageNum with the current search text, appends
 * the rows to mCommonCollect, and reports success, empty or error through runOnUiThread.
 * showSucceedView builds the RecyclerView once and afterwards only hands the adapter the list
 * again. Search events, "out_url_refresh" events and pull-to-refresh all reset to page 1 and
 * reload, and load-more advances the page. cancelCollection deletes one link on the server, then
 * reloads the list and also removes a matching time-axis entry.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CollectionOuturlListAdapter;
import com.renrolix.oldstreet.base.BaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.model.bean.DeleteCollectionOutUrlBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述:我的收藏-外部链接
 */
public class MyCollectionFragment extends BaseFragment implements CollectionOuturlListAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private CollectionOuturlListAdapter adapter;
    /**
     * Pages start at 1. Every reset path sets this back to 1, and load-more adds one before
     * requesting.
     */
    private int pageNum = 1;
    /**
     * Each loadData takes the next number, and a reply whose number is no longer the latest is
     * dropped. For example, typing "a" then "ab" issues requests 5 and 6; if reply 5 arrives last,
     * it is ignored.
     */
    private int requestSeq;
    /**
     * The adapter gets this same list object; showSucceedView tells it when the list has changed.
     */
    private List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> mCommonCollect = new ArrayList<>();

    private List<String> mTimeList = new ArrayList<>();
    HashMap<Object, List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean>> dateMap = new HashMap<>();

    /**
     * null means no filter; search stores null for null or empty input.
     */
    private String search = null;

    @Override
    protected void showSucceedView() {
        // Built once; each later call hands the adapter the list again, which redraws its rows,
        // and re-adds the view.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_recy, null).findViewById(R.id.recyclerview);
            // Vertical scrolling is switched off for this list, so it does not handle vertical
            // drags itself.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new CollectionOuturlListAdapter(getActivity(), mCommonCollect);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(mCommonCollect);
        }
        // Adds the inflated layout root, which is the recycler's parent, not the recycler itself.
        addSubView((View) recyclerView.getParent());

    }

    @Override
    protected void loadData() {
        final int seq = ++requestSeq;
        subscribe(StringHttp.getInstance().getCollectionOutUrl(pageNum, "Out_Url", search), new HttpSubscriber<CollectionOutUrlBean>() {
            @Override
            public void onNext(CollectionOutUrlBean bean) {
                if (seq != requestSeq) return;
                // A first page replaces the list: each letter typed in the search loads page 1 at
                // once, on every tab.
                if (pageNum == 1) {
                    mCommonCollect.clear();
                }
                // Rows are appended only when every nested level exists and the list is non-empty;
                // any missing level counts as an empty page.
                if (bean != null && bean.getGet_common_collect_list_response() != null && bean.getGet_common_collect_list_response().getCommon_collects() != null && bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect() != null && bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect().size() > 0) {
                    List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> common_collect = bean.getGet_common_collect_list_response().getCommon_collects().getCommon_collect();
                    mCommonCollect.addAll(common_collect);
                    runOnUiThread(false, false);
                } else {
                    // The (false, true) state is chosen only when nothing is held. So an empty
                    // page 3 after 20 loaded rows keeps those rows on screen.
                    if (mCommonCollect.size() == 0)
                        runOnUiThread(false, true);
                    else
                        runOnUiThread(false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs for every failure, but only the newest request may switch the
                // screen to the error state.
                if (seq != requestSeq) return;
                runOnUiThread(true);
            }
        });


    }

    @Subscriber(tag = "collection_search")
    public void search(String search) {
        Log.e("TAG--->", "search: -------->" + search);
        // isEmpty is true for both null and zero-length text.
        if (TextUtils.isEmpty(search)) {
            this.search = null;

        } else {
            this.search = search;
        }
        pageNum = 1;
        // The list is cleared here as well, so the old rows are gone before the new page 1
        // arrives.
        mCommonCollect.clear();
        loadData();
    }

    @Subscriber(tag = "out_url_refresh")
    public void refresh(boolean refreshFlag) {
        // The flag is not read; any post on this tag reloads from page 1.
        onDataRefresh();

    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        pageNum = 1;
        mCommonCollect.clear();
        loadData();
    }

    @Override
    protected void onDataLoadMore() {
        super.onDataLoadMore();
        pageNum++;
        loadData();
    }

    @Override
    public void cancelCollection(String id, int position) {
        StringHttp.getInstance().toCancelOuturl(id).subscribe(new HttpSubscriber<DeleteCollectionOutUrlBean>() {
            @Override
            public void onNext(DeleteCollectionOutUrlBean bean) {
                if (bean != null && bean.getDelete_common_collect_response() != null) {
                    // Only a result above zero counts as a successful delete. Zero, a negative
                    // value or a missing response part shows the failure toast.
                    if (bean.getDelete_common_collect_response().getCommon_collect_result() > 0) {
                        ToastUtils.showToast("取消收藏成功");
                        // Tells subscribers of the "TimeAxisRefresh" tag to reload.
                        EventBus.getDefault().post("", "TimeAxisRefresh");
                        // Row views are cleared before the reload, so the cancelled link does not
                        // stay on screen while page 1 is fetched.
                        recyclerView.removeAllViews();
                        onDataRefresh();
                        // This request starts after the refresh, and its reply is ignored, so a
                        // failure here shows nothing.
                        StringHttp.getInstance().deleteTimeAxis("3", id).subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse response) {
                            }
                        });
                    } else {
                        ToastUtils.showToast("取消收藏失败");
                    }
                } else {
                    ToastUtils.showToast("取消收藏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }
}
