/*
 * Shows paged tour topics in a RecyclerView on top of RoadBaseFragment's refresh, empty and error
 * handling. onDataRefresh and onDataLoadMore set pageNum and call loadData. The response replaces
 * or extends lists before runOnUiThread reports the outcome, and showSucceedView then builds or
 * updates the list view. EventBus registration spans onCreate to onDestroy.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.TourNewAdapter;
import com.renrolix.oldstreet.base.RoadBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 路上-旅游
 */

public class RoadTourFragment extends RoadBaseFragment {

    private TourNewAdapter adapter;
    private RecyclerView recyclerView;
    private List<TourBean.ChatTopicBean> lists = new ArrayList<>();
    /**
     * Page to request, where 1 replaces lists and higher values append to it.
     */
    private int pageNum  = 1;
    private String address = "";
    private String time = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the view and adapter on first use, and later hands the adapter the current lists,
     * which a page-1 load may have replaced with a new object. The second argument is null in both
     * paths.
     */
    @Override
    protected void showSucceedView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_road, null);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new TourNewAdapter(getActivity(), lists,null);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(lists,null);
        }
        addSubView(recyclerView);
    }

    @Override
    protected void loadData() {

        subscribe(StringHttp.getInstance().getTourHotList(pageNum),new HttpSubscriber<TourBean>() {
            @Override
            public void onNext(TourBean tourBean) {
                // A null or empty first page passes true as runOnUiThread's second argument, and
                // any other first page passes false.
                if (pageNum == 1) {
                    lists = tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic();
                    if (null == lists || lists.size() == 0){
                        runOnUiThread(false,true);
                    }else {
                        runOnUiThread(false,false);
                    }
                } else {
                    List<TourBean.ChatTopicBean> more = tourBean.getFind_main_page_travels_response().getChat_topics().getChat_topic();
                    // A page-1 response can leave lists null, so it is recreated before appending.
                    // A null page adds nothing but still reports success.
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }
                    if (more != null) {
                        lists.addAll(more);
                    }
                    runOnUiThread(false,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(true);
            }
        });
    }

    @Override
    public void canRefresh_LoadMore() {
        super.canRefresh_LoadMore();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        pageNum = 1;
        loadData();
    }

    /**
     * pageNum is raised before the request, so loadData asks for the following page.
     */
    @Override
    protected void onDataLoadMore() {
        super.onDataLoadMore();
        pageNum++;
        loadData();
    }

    @Override
    protected View onCustomErrorView() {
        View errorView = View.inflate(getActivity(), R.layout.fragment_discover_error, null);
        return errorView;
    }

    @Override
    protected View onCustomEmptyView() {
        View emptyLayout = View.inflate(getActivity(), R.layout.fragment_discover_empty, null);
        return emptyLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
