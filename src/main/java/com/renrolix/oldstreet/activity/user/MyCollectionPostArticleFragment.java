/*
 * Shows the user's collected posts as a paged list, requested from getCollectionTour with "4", the
 * page number and the search text. Replies are appended to listData, the list the adapter was
 * built with, and requestSeq lets only the newest request change the screen. Search,
 * pull-to-refresh and the "road_refresh" and "tour_road_add_comment" events restart at page 1; the
 * two events do so only when their flag is true. Load-more advances the page. Cancelling a post
 * calls the shared cancel endpoint and reloads the list on success.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.MyCollectionArticalListAdapter;
import com.renrolix.oldstreet.base.BaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述:我的收藏-帖子
 */
public class MyCollectionPostArticleFragment extends BaseFragment implements MyCollectionArticalListAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private MyCollectionArticalListAdapter mAdapter;

    /**
     * Counts from 1; every reset path puts it back to 1 before loading.
     */
    private int pageNum = 1;
    private int requestSeq;
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> listData = new ArrayList<>();
    /**
     * null when the last search text was null or empty, so requests then carry no filter.
     */
    private String search = null;

    @Override
    protected void showSucceedView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_recy, null).findViewById(R.id.recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            mAdapter = new MyCollectionArticalListAdapter(getActivity(), listData);
            mAdapter.setItemClickListener(this);

            recyclerView.setAdapter(mAdapter);

        } else {
            mAdapter.setData(listData);
        }

        // The base fragment receives the layout root that contains the recycler.
        addSubView((View) recyclerView.getParent());

    }

    @Override
    protected void loadData() {
        // Captured for each request, so the callbacks can tell whether a newer request has started
        // since.
        final int seq = ++requestSeq;
        subscribe(StringHttp.getInstance().getCollectionTour(pageNum, "4", this.search), new HttpSubscriber<CollectionTourBean>() {
            @Override
            public void onNext(CollectionTourBean bean) {
                if (seq != requestSeq) return;
                // A first page replaces the list: each letter typed in the search loads page 1 at
                // once, on every tab.
                if (pageNum == 1) {
                    listData.clear();
                }
                // Every level is checked for null before the list is read; any gap is treated like
                // an empty page.
                if (bean != null && bean.getGet_collect_topic_list_response() != null && bean.getGet_collect_topic_list_response().getCollect_topic_list() != null && bean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic() != null && bean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic().size() > 0) {
                    List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> collect_topic = bean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic();

                    listData.addAll(collect_topic);

                    runOnUiThread(false, false);
                } else {
                    // Example: if page 1 returns nothing, listData is empty and the empty state
                    // shows. If page 2 returns nothing after 10 rows, the rows stay.
                    if (listData.size() == 0)
                        runOnUiThread(false, true);
                    else
                        runOnUiThread(false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the latest request may show the error state.
                if (seq != requestSeq) return;
                runOnUiThread(true);
            }
        });
    }

    @Subscriber(tag = "collection_search")
    public void search(String search) {
        Log.e("TAG--->", "search: -------->" + search);
        if (TextUtils.isEmpty(search)) {
            this.search = null;

        } else {
            this.search = search;
        }
        pageNum = 1;
        // Cleared at once, so the old results are gone even before the new reply arrives.
        listData.clear();
        loadData();
    }

    @Override
    public void cancelCollection(String id) {
        // Nothing is sent for a null or empty id.
        if (TextUtils.isEmpty(id))
            return;

        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 4, id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                // A result greater than zero is the only success. A null response or a missing
                // part leads to the failure toast.
                if (response != null && response.delete_common_collect_response != null
                        && response.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    // Row views are dropped before page 1 reloads, which removes the cancelled
                    // post from the screen.
                    recyclerView.removeAllViews();
                    onDataRefresh();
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

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        pageNum = 1;
        listData.clear();
        loadData();
    }

    @Override
    protected void onDataLoadMore() {
        // pageNum is advanced before loadData reads it, so the request asks for the next page.
        super.onDataLoadMore();
        pageNum++;
        loadData();
    }

    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean refreshFlag) {
        // A false flag is ignored; only true triggers a reload.
        if (refreshFlag) {
            onDataRefresh();
        }
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean refreshFlag) {
        // Same rule as refreshRoad: reload from page 1 only when the flag is true.
        if (refreshFlag) {
            onDataRefresh();
        }

    }
}
