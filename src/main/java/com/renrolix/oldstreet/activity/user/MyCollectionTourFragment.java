/*
 * Shows the user's saved entries of type code 0 as a paged list and lets each one be un-saved.
 * loadData asks for page pageNum with the current search text and either replaces or extends
 * listData, which the adapter shares and showSucceedView attaches. onResume, the refresh events
 * and cancelCollection go through onDataRefresh, which, like search, resets pageNum to 1 and
 * clears listData before loading. onDataLoadMore advances pageNum first. requestSeq tags each
 * request so that only the newest response touches listData and the view.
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

public class MyCollectionTourFragment extends BaseFragment implements CollectionRoadAdapter.ItemClickListener {
    /**
     * Page for the next request; page 1 makes the response replace listData, higher pages extend
     * it. It only changes right before a loadData call, so a current response still finds here the
     * page it asked for.
     */
    private int pageNum = 1;
    /**
     * Bumped by every loadData call; a callback whose captured number no longer matches belongs to
     * an older request and is dropped.
     */
    private int requestSeq;
    private CollectionRoadAdapter mAdapter;
    private RecyclerView recyclerView;
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> listData = new ArrayList<>();
    /**
     * Search text sent with every list request; null when the last search event carried an empty
     * or null string.
     */
    private String search = null;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 from scratch, so the list matches the server each time the
        // fragment comes back into view.
        onDataRefresh();
    }


    @Override
    protected void showSucceedView() {
        // The list view and adapter are built on the first call only; later calls just hand
        // listData to the existing adapter again.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_recy, null).findViewById(R.id.recyclerview);
            // This layout manager refuses vertical scrolling, so the list never scrolls by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter gets the same listData instance that loadData fills; the last argument 0
            // is the same type code sent with the list and cancel requests.
            mAdapter = new CollectionRoadAdapter(getActivity(), listData, 0);
            mAdapter.setItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(listData);
        }
        // What gets added is the inflated layout's root (the list's parent), not the list alone.
        this.addSubView((View) recyclerView.getParent());
    }

    @Override
    protected void loadData() {
        // Example: a refresh takes seq 3, then a search starts before it returns and takes 4; the
        // refresh's response sees 3 != 4 and is ignored.
        final int seq = ++requestSeq;
        // A later page's results are appended to listData; a first page's replace it. A null
        // search means no filter.
        subscribe(StringHttp.getInstance().getCollectionTour(pageNum, "0", search), new HttpSubscriber<CollectionTourBean>() {
            @Override
            public void onNext(CollectionTourBean tourBean) {
                if (seq != requestSeq) return;
                // A first page replaces the list: on opening, onResume and the tab's first showing
                // both load page 1 at once.
                if (pageNum == 1) {
                    listData.clear();
                }
                // Every level of the nested response is null-checked; an empty topic list is
                // handled the same as a missing one.
                if (tourBean != null && tourBean.getGet_collect_topic_list_response() != null
                        && tourBean.getGet_collect_topic_list_response().getCollect_topic_list() != null &&
                        tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic() != null &&
                        tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic().size() > 0) {
                    List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> list = tourBean.getGet_collect_topic_list_response().getCollect_topic_list().getCollect_topic();

                    listData.addAll(list);
                    // Second flag false: there are rows to show.
                    runOnUiThread(false, false);
                } else if (listData.size() == 0) {
                    // Nothing came back and nothing is held; this is the only case where the
                    // second flag is true.
                    runOnUiThread(false, true);
                } else {
                    // An empty later page leaves the rows from earlier pages in place.
                    runOnUiThread(false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs even for an outdated request; only the view update is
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
        // TextUtils.isEmpty is true for both null and "", so either one clears the filter.
        if (TextUtils.isEmpty(s)) {
            search = null;
        } else {
            search = s;
        }
        pageNum = 1;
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
        // Advanced before loading so the response is appended; after pages 1 and 2 the next call
        // asks for page 3.
        pageNum++;
        loadData();
    }

    @Override
    public void cancelCollection(String topic_id) {
        // A blank id sends no request.
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }

        // Sends type code 0, the same code this fragment uses for its list.
        subscribe(StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, topic_id), new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_common_collect_response != null &&
                        collectResponse.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    // The shown rows are dropped and page 1 reloaded, so the removed entry no
                    // longer appears.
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

    @Subscriber(tag = "road_refresh")
    public void refreshRoad(boolean refresh) {
        // Only a true event triggers a reload; false is ignored.
        if (refresh) {
            onDataRefresh();
        }
    }

    @Subscriber(tag = "tour_road_add_comment")
    public void refreshComment(boolean refresh) {
        // Reloads page 1 only when the event with this tag carries true.
        if (refresh) {
            onDataRefresh();
        }
    }
}
