/*
 * Lists timeline days; each row shows the day and month split from the item's date string, plus a
 * nested vertical list of that day's entries built by a fresh child adapter. The adapter registers
 * itself as each child's click listener. It forwards cancelCollection calls to the listener set
 * through setItemClickListener, so removal requests from any nested row reach one outside handler.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 轴迹主页list adapter
 */

public class TimeAxisListAdapter extends RecyclerView.Adapter<TimeAxisListAdapter.MyViewHolder> implements TimeAxisChildrenListAdapter.ItemClickListener {

    private Context context;
    /**
     * Starts as an empty list so the adapter can be attached before data arrives; setData may
     * still replace it with null, which gives zero rows.
     */
    private List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean> mTimelineSummary = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public TimeAxisListAdapter(Context context) {
        this.context = context;
    }
    public void setItemClickListener(ItemClickListener itemListener) {
        mItemClickListener = itemListener;
    }
    /**
     * Requires setItemClickListener to have been called first; the id and position pass through
     * unchanged from the child adapter.
     */
    @Override
    public void cancelCollection(String id, int position) {
        mItemClickListener.cancelCollection(id,position);
    }
    public void setData(List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean> pictures) {
        mTimelineSummary = pictures;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_axis_father_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A date like "12-05" gives day "12" and month "05月"; a string without a dash leaves both
        // texts as they were.
        if (mTimelineSummary.get(position).getDate_format().contains("-")){
            String[] split = mTimelineSummary.get(position).getDate_format().split("-");
            holder.tvDay.setText(split[0]);
            holder.tvMonth.setText(split[1]+"月");
        }
        if (mTimelineSummary.get(position).getTimeline_list()!=null&&mTimelineSummary.get(position).getTimeline_list().getTimeline_summary()!=null){
            // A new layout manager and child adapter are built on every bind. Nested scrolling is
            // off so that the inner list moves with the outer one.
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerview.setNestedScrollingEnabled(false);
            List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean> timeline_summary = mTimelineSummary.get(position).getTimeline_list().getTimeline_summary();
            TimeAxisChildrenListAdapter timeAxisListAdapter = new TimeAxisChildrenListAdapter(context,timeline_summary);
            timeAxisListAdapter.setItemClickListener(this);
            holder.recyclerview.setAdapter(timeAxisListAdapter);
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous day's
            // entries.
            holder.recyclerview.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mTimelineSummary == null ? 0 : mTimelineSummary.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives cancelCollection calls relayed from nested child rows, with the id and position
     * that the child adapter reported.
     */
    public interface ItemClickListener {
        void cancelCollection(String id,int position);
    }
}
