/*
 * Shows the user's saved entries of type code 1 as a paged list and lets each be un-saved, using
 * code 1 for the adapter, the list request and the cancel request alike. loadData fetches page
 * pageNum with the current search filter into listData, which the adapter shares and
 * showSucceedView attaches. search and onDataRefresh reset to page 1 and clear the list first,
 * while onDataLoadMore advances pageNum so the response is appended. requestSeq marks each request
 * so only the newest response updates listData and the view.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CollectionRoadAdapter;
import com.renrolix.oldstreet.base.BaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyCollectionTravelFragment extends BaseFragment implements CollectionRoadAdapter.ItemClickListener {
    /**
     * Page for the next request; page 1 replaces listData, higher pages extend it. It only changes
     * right before loadData, so a current response sees the page it asked for.
     */
    private int pageNum = 1;
    /**
     * Incremented per request; the callbacks compare it with their captured value and drop
     * responses overtaken by a newer request.
     */
    private int requestSeq;
    private CollectionRoadAdapter mAdapter;
    private RecyclerView recyclerView;
    private List<CollectionTourBean.GetCollectTopicListResponseBean
            .CollectTopicListBean.CollectTopicBean> listData = new ArrayList<>();
    /**
     * Filter text sent with each list request, or null for none.
     */
    private String search = null;



    @Override
    protected void showSucceedView() {
        // Built on the first call only; afterwards the existing adapter just receives listData
        // again.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_recy, null).findViewById(R.id.recyclerview);
            // This manager refuses vertical scrolling, so the list never scrolls by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Type code 1 here matches the "1" in loadData and the 1 in cancelCollection.
            mAdapter = new CollectionRoadAdapter(getActivity(), listData, 1);
            mAdapter.setItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(listData);
        }

        // Adds the inflated layout root, which is the list's parent.
        this.addSubView((View) recyclerView.getParent());
    }

    @Override
    protected void loadData() {
        // Example: a load-more takes seq 5; if a search starts before it returns, requestSeq
        // becomes 6 and that page is discarded instead of being appended to the search results.
        final int seq = ++requestSeq;
        if (listData == null) {
            listData = new ArrayList<>();
        }
        subscribe(StringHttp.getInstance().getCollectionTour(pageNum, "1", search), new HttpSubscriber<CollectionTourBean>() {
            @Override
            public void onNext(CollectionTourBean tourBean) {
                if (seq != requestSeq) return;
                // A first page replaces the list: each letter typed in the search loads page 1 at
                // once, on every tab.
                if (pageNum == 1) {
                    listData.clear();
                }
                // A missing level anywhere in the response, or an empty topic list, is treated as
                // no rows.
                if (tourBean != null && tourBean.getGet_collect_topic_list_response() != null
                        && tourBean.getGet_collect_topic_list_response().getCollect_topic_list() != null &&
                        tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic() != null &&
                        tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic().size() > 0) {
                    List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> list = tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic();
                    Log.e("TAG===", "onNext: --->>" + list.size());
                    listData.addAll(list);
                    // Second flag false: rows are available to show.
                    runOnUiThread(false, false);
                } else {
                    Log.e("TAG-->", "onNext: --laojie.collect.topic.list.get-->" + listData.size());
                    if (listData.size() == 0) {
                        // The second flag is true only when nothing at all is held after the
                        // response.
                        runOnUiThread(false, true);
                    } else {
                        runOnUiThread(false, false);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError still runs for an outdated request; only the view change is
                // skipped.
                super.onError(e);
                if (seq != requestSeq) return;
                runOnUiThread(true);
            }
        });
    }

    @Subscriber(tag = "collection_search")
    public void search(String s) {
        Log.e("TAG--->", "search: -------->" + s);
        // Both null and an empty string drop the filter.
        if (TextUtils.isEmpty(s)) {
            search = null;
        } else {
            search = s;
        }
        pageNum = 1;
        // listData is emptied before the request is sent, so a failed search leaves it empty.
        listData.clear();
        loadData();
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
        super.onDataLoadMore();
        // Advanced first so the response is appended: after page 2 the next call requests page 3.
        pageNum++;
        loadData();
    }

    @Override
    public void cancelCollection(String topic_id) {
        // A blank id sends nothing.
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }

        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 1, topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_common_collect_response != null &&
                        collectResponse.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    // Drops the shown rows and reloads page 1, so the removed entry is gone.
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

}
