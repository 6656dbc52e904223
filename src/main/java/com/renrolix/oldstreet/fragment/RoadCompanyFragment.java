/*
 * Shows a paged list of gang summaries, fetched ten per request with StringHttp.getGangList, in a
 * RecyclerView that the base fragment shows as its success view. loadData sends pageNum, address
 * and time; a refresh resets pageNum to 1 and a load-more increments it before loading again. Page
 * one replaces the list and reports whether it is empty, later pages append, and a failed request
 * reports an error, each through the base class runOnUiThread. Tapping a row opens
 * MateDetailActivity with that row's gang id.
 */
package com.renrolix.oldstreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.base.RoadBaseFragment;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RoadCompanyFragment extends RoadBaseFragment {
    private RecyclerView recyclerView;
    private CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> adapter;
    /**
     * Backing data handed to the adapter when it is built; starts empty, so the first bind shows
     * no rows.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> lists = new ArrayList<>();
    /**
     * Page to request next: 1 for the first load and after a refresh, then 2, 3 and so on with
     * each load-more.
     */
    private int pageNum = 1;
    /**
     * Address and time filters sent with every request; they start empty and nothing in this class
     * changes them.
     */
    private String address = "";
    private String time = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showSucceedView() {

        // The root of this layout is a RecyclerView, hence the cast; it then gets a vertical
        // linear layout manager.
        recyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.fragment_succeed_road, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CommonAdapter<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean>
                (getContext(), R.layout.item_mate_list, lists) {
            @Override
            protected void convert(ViewHolder holder, final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean o, final int position) {
                holder.setText(R.id.tvTitle, o.getGang_title());
                // Start and end timestamps are turned into strings by appending "" and each
                // formatted as MM.dd, joined by a dash, for example 05.01 - 05.07.
                holder.setText(R.id.tvTime, DateUtil.timeStamp2Date(o.getStart_date() + "", "MM.dd") + " - " + DateUtil.timeStamp2Date(o.getEnd_date() + "", "MM.dd"));

                // A city is shown only together with a province: both give "province · city", a
                // province alone shows just itself, and a null province blanks the field even when
                // a city is set.
                if (o.getLocation_province() != null) {
                    if (o.getLocation_city() != null) {
                        holder.setText(R.id.tvAddress, o.getLocation_province() + " · " + o.getLocation_city());
                    }else {
                        holder.setText(R.id.tvAddress, o.getLocation_province());
                    }
                }else {
                    holder.setText(R.id.tvAddress, "");
                }

                // Hidden on every bind because row holders are recycled; without this reset a row
                // reused from a recommended item would keep the badge.
                holder.getView(R.id.imageRight).setVisibility(View.GONE);
                if (o.isIs_recommend()) {
                    holder.getView(R.id.imageRight).setVisibility(View.VISIBLE);

                }


                SimpleDraweeView mSimpleDraweeView = holder.getView(R.id.mSimpleDraweeView);
                FrescoUtils.loadImage(o.getGang_title_img(), mSimpleDraweeView);

                holder.getView(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ToastUtils.isFastClick()) {   //过滤快速点击事件
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The numeric id is converted to a String and passed as an extra under the
                        // key "id".
                        bundle.putString("id", o.getGang_id() + "");
                        JumperUtils.JumpTo(getContext(), MateDetailActivity.class, bundle);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

        addSubView(recyclerView);

    }

    @Override
    protected void loadData() {

        subscribe(StringHttp.getInstance()
                .getGangList(pageNum, 10, "", address, time, ""),
                new HttpSubscriber<ToGangBean>() {
                    @Override
                    public void onNext(ToGangBean toGangBean) {
                        // If any level of the response is missing, the list stays as it was and no
                        // state is reported.
                        if (toGangBean != null && toGangBean.getGet_gang_response() != null && toGangBean.getGet_gang_response().getGang_list() != null && toGangBean.getGet_gang_response().getGang_list().getGang_summary() != null) {
                            // Page one replaces the list, and runOnUiThread(false, true) is chosen
                            // only when that page has no rows; otherwise (false, false).
                            if (pageNum == 1) {
                                lists = toGangBean.getGet_gang_response().getGang_list().getGang_summary();
                                if (lists != null &&lists.size()!=0) {
                                    runOnUiThread(false, false);
                                } else {
                                    runOnUiThread(false, true);
                                }
                            } else {
                                // Later pages append, so after page one and three successful
                                // load-mores the list holds up to 40 rows.
                                lists.addAll(toGangBean.getGet_gang_response().getGang_list().getGang_summary());
                                runOnUiThread(false, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        // The single-argument call reports the failure once the base subscriber
                        // has handled the error.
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

    @Override
    protected void onDataLoadMore() {
        super.onDataLoadMore();
        // Incremented before loading, so the first load-more requests page 2.
        pageNum++;
        loadData();
    }

    /**
     * Error and empty layouts supplied to the base fragment for its failure and no-data states.
     */
    @Override
    protected View onCustomErrorView() {
        return View.inflate(getActivity(), R.layout.fragment_discover_error, null);
    }

    @Override
    protected View onCustomEmptyView() {
        return View.inflate(getActivity(), R.layout.fragment_discover_empty, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the default EventBus that onCreate registered with.
        EventBus.getDefault().unregister(this);
    }

}
