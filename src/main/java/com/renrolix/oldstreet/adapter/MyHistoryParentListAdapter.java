/*
 * Shows browse history as a list of date groups, where each row holds a date header and its own
 * nested list of records built by MyHistoryListAdapter. The group list arrives through a
 * constructor or setData, and each bind creates a fresh inner adapter from that row's record
 * summary. Delete requests raised inside any inner row come back through deleteHistory, which this
 * adapter implements, and are passed unchanged to the ClickListener given to setClickListener.
 * That listener must therefore be set before a delete can be triggered.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.HistoryBean;
import com.renrolix.oldstreet.widget.customview.SlideRecyclerView;
import com.renrolix.oldstreet.widget.dialog.BookEditDialog;

import java.util.List;

public class MyHistoryParentListAdapter extends RecyclerView.Adapter implements MyHistoryListAdapter.ClickListener{

    private Context context;
    private int type;
    private float leftP = 10.0F;
    private float pad = 20.0F;
    private ViewGroup.MarginLayoutParams params = null;
    /**
     * Each entry is one date group; while this is null, getItemCount reports 0 and no row is
     * bound.
     */
    private List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX.BrowseRecordSummaryBeanX> mTemplateList;
    private BookEditDialog mDeleteFragmentBook;

    public MyHistoryParentListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public MyHistoryParentListAdapter(Context context, List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX.BrowseRecordSummaryBeanX> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }

    /**
     * Stores the given list reference and redraws every row, since no finer change notification is
     * worked out.
     */
    public void setData(List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX.BrowseRecordSummaryBeanX> mTemplateList) {

        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();

    }
    private  ClickListener clickListener;

    public  void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Reached from inner adapters because each bind registers this adapter as their listener;
     * position and ids pass through untouched.
     */
    @Override
    public void deleteHistory(int position, String recordId,String cover) {
        clickListener.deleteHistory(position,recordId,cover);
    }

    public interface ClickListener {
        void deleteHistory(int position, String recordId,String cover);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored and every row inflates the same layout
        // with a date label and a nested list.
        return new MyHistoryParentListAdapter.ItemArticle1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myhistory_parent_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemArticle1ViewHolder) {
            ItemArticle1ViewHolder holder1 = (ItemArticle1ViewHolder) holder;
            holder1.tvTime.setText(mTemplateList.get(position).getDate_format());
            // The header shows only at the start of a run of equal dates: dates A, A, B show
            // headers on rows 0 and 2 and hide row 1. Every branch sets visibility because a
            // recycled holder keeps the previous row's state.
            if (position>0){
                if(mTemplateList.get(position).getDate_format().equals(mTemplateList.get(position-1).getDate_format())){
                    holder1.tvTime.setVisibility(View.GONE);
                }else{
                    holder1.tvTime.setVisibility(View.VISIBLE);
                }
            }else{
                holder1.tvTime.setVisibility(View.VISIBLE);
            }


            // A new layout manager and adapter are made on each bind, so the nested list is
            // rebuilt from scratch whenever a row is recycled or redrawn.
            holder1.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            List<HistoryBean.GetBrowseRecordResponseBean.BrowseRecordListBeanX.BrowseRecordSummaryBeanX.BrowseRecordListBean.BrowseRecordSummaryBean> record_list = mTemplateList.get(position).getBrowse_record_list().getBrowse_record_summary();

            MyHistoryListAdapter recordListAdapter = new MyHistoryListAdapter(context, record_list);
            recordListAdapter.setClickListener(this);
            holder1.recyclerView.setAdapter(recordListAdapter);
        }
    }


    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }



    /**
     * Its fields are filled by ButterKnife.bind in the constructor and must match the ids in
     * item_myhistory_parent_list.
     */
    class ItemArticle1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.recyclerView)
        SlideRecyclerView recyclerView;

        public ItemArticle1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
