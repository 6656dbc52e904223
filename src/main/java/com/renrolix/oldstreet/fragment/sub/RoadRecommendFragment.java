/*
 * Loads pages of recommendation data and flattens the response's several sections into one list of
 * CommendBaseBean rows, each tagged with a types value for the adapter. RoadBaseFragment drives
 * loading through onDataRefresh and onDataLoadMore, which set pageNum and call loadData. Results
 * go into commendBeans, and runOnUiThread passes success, empty or error on to the base.
 * showSucceedView builds the RecyclerView once and afterwards only passes the current list to the
 * adapter. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.RecommendAdapter;
import com.renrolix.oldstreet.base.RoadBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.CommendBaseBean;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 路上-推荐
 * 推荐界面
 */
public class RoadRecommendFragment extends RoadBaseFragment {

    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private int pageNum = 1;
    /**
     * Rows shown by the adapter. Page 1 replaces the reference with a new list from dealData, and
     * later pages append to it.
     */
    private ArrayList<CommendBaseBean> commendBeans = new ArrayList<>();

    /**
     * Registering before super.onCreate and unregistering after super.onDestroy keeps the
     * registration for the whole lifetime of the fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated and wired only once and reused on later calls. setData is needed on
     * reuse because a page-1 load assigns a new list, which the adapter built earlier does not
     * hold.
     */
    @Override
    protected void showSucceedView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_road, null);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new RecommendAdapter(getActivity(), commendBeans);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(commendBeans);
        }
        addSubView(recyclerView);
    }

    @Override
    protected void loadData() {
        subscribe(StringHttp.getInstance().getRecommendData(pageNum), new HttpSubscriber<CommendBean>() {
            @Override
            public void onNext(CommendBean bean) {
                CommendBean.GetRecommendHomeResponseBean.RecommendItemBean recommend_item = bean.get_recommend_home_response.recommend_item;
                // runOnUiThread gets true as its second argument only for an empty first page.
                // Later pages always pass false, even when they add nothing.
                if (pageNum == 1) {
                    commendBeans = dealData(recommend_item);
                    if (commendBeans == null || commendBeans.size() == 0) {
                        runOnUiThread(false, true);
                    } else {
                        runOnUiThread(false, false);
                    }
                } else {
                    commendBeans.addAll(dealData(recommend_item));
                    runOnUiThread(false, false);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("eeeeee", "onNext: ---->9");
                runOnUiThread(true);
            }
        });
    }

    /**
     * 将接口返回的各类数据按类型整合到同一个列表
     */
    private ArrayList<CommendBaseBean> dealData(CommendBean.GetRecommendHomeResponseBean.RecommendItemBean bean) {
        // The order is fixed: resource rows come first, each with types 0, then one row for each
        // non-empty section with types 1 to 4. Each section is added only when it and its inner
        // list are non-null and non-empty.
        ArrayList<CommendBaseBean> list = new ArrayList<>();

        //资源
        if (bean.resource_list != null && bean.resource_list.resource_summary != null && bean.resource_list.resource_summary.size() > 0) {
            List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.ResourceListBean.ResourceSummaryBean> summary = bean.resource_list.resource_summary;
            for (int i = 0; i < summary.size(); i++) {
                summary.get(i).types = 0;
                list.add(summary.get(i));
            }
        }
        //有你有我
        if (bean.gang_list != null && bean.gang_list.gang_summary != null && bean.gang_list.gang_summary.size() > 0) {
            bean.gang_list.types = 1;
            // The gang section goes just before the last resource row, not after it. With
            // resources r0, r1, r2 it lands at index 2, giving r0, r1, gang, r2. With no resources
            // it becomes the first row.
            if (list.size() == 0) {
                list.add(bean.gang_list);
            } else {
                list.add(list.size() - 1, bean.gang_list);
            }
        }
        //你敢不敢：
        if (bean.place_recommend_summary_list != null && bean.place_recommend_summary_list.place_recommend_summary != null && bean.place_recommend_summary_list.place_recommend_summary.size() > 0) {
            bean.place_recommend_summary_list.types = 2;
            list.add(bean.place_recommend_summary_list);
        }
        //带你走
        if (bean.province_list != null && bean.province_list.province_summary != null && bean.province_list.province_summary.size() > 0) {
            bean.province_list.types = 3;
            list.add(bean.province_list);
        }
        //猜你喜欢
        if (bean.place_like_summary_list != null && bean.place_like_summary_list.place_like_summary != null && bean.place_like_summary_list.place_like_summary.size() > 0) {
            bean.place_like_summary_list.types = 4;
            list.add(bean.place_like_summary_list);
        }
        return list;
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // A refresh restarts at page 1, and a load-more raises pageNum before requesting.
        pageNum = 1;
        loadData();
    }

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
