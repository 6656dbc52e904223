/*
 * Lists gang entries as cards, with a trailing item that opens MateListActivity. onBindViewHolder
 * shows either the entry card or that closing card. For an entry it fills the image, title, date
 * range and place. It also attaches click handlers that open MateDetailActivity for the entry's
 * gang id or MateListActivity for the closing card. setData swaps the list and rebinds every row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.mate.MateListActivity;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.util.List;

public class ToGangAdapter extends RecyclerView.Adapter<ToGangAdapter.MyViewHolder> {

    private Context context;
    /**
     * Items are read by position and must be non-null, because every bind reads isLast from the
     * item.
     */
    private List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> mTemplateList;

    public ToGangAdapter(Context context, List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged so all rows bind again.
     */
    public void setData(List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_to_gone_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An item flagged isLast only swaps the cards; its other views keep whatever a recycled
        // holder held.
        if (mTemplateList.get(position).isLast) {
            holder.llOther.setVisibility(View.GONE);
            holder.llLastContent.setVisibility(View.VISIBLE);
        } else {
            // Only the first row shows the divider; every other row hides it, so a recycled holder
            // does not carry it further down.
            if (position == 0) holder.view_line.setVisibility(View.VISIBLE);
            else holder.view_line.setVisibility(View.GONE);
            holder.llOther.setVisibility(View.VISIBLE);
            holder.llLastContent.setVisibility(View.GONE);
            // An empty image URL skips the load and clears any image from a recycled row.
            if (!TextUtils.isEmpty(mTemplateList.get(position).getGang_title_img())) {
                FrescoUtils.loadImage(mTemplateList.get(position).getGang_title_img(), holder.sdImg);
            } else {
                holder.sdImg.setController(null);
            }
            // Both parts present gives province and city joined with no separator. A missing city
            // gives the province alone. An empty province clears the text.
            if (!TextUtils.isEmpty(mTemplateList.get(position).getLocation_province()) && !TextUtils.isEmpty(mTemplateList.get(position).getLocation_city())) {
                holder.tvAddress.setText(mTemplateList.get(position).getLocation_province() + mTemplateList.get(position).getLocation_city());
            } else if (!TextUtils.isEmpty(mTemplateList.get(position).getLocation_province())) {
                holder.tvAddress.setText(mTemplateList.get(position).getLocation_province());
            } else {
                holder.tvAddress.setText("");
            }
            // Each date value is turned into a string, formatted by DateUtil.getTimeString, and
            // has its hyphens replaced by dots. The single hyphen placed between start and end is
            // then the only one left, acting as the range separator.
            holder.tvGoneTime.setText(DateUtil.getTimeString(mTemplateList.get(position).getStart_date() + "").replace("-", ".") + "-"
                    + DateUtil.getTimeString(mTemplateList.get(position).getEnd_date() + "").replace("-", "."));
            holder.tvGoneTitle.setText(mTemplateList.get(position).getGang_title());
        }
        // Both listeners are attached on every bind, but only the visible card can receive the
        // tap.
        holder.llLastContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumperUtils.JumpTo(context, MateListActivity.class);
            }
        });
        holder.llOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The gang id is passed as a string under the key "id".
                bundle.putString("id", mTemplateList.get(position).getGang_id() + "");
                JumperUtils.JumpTo(context, MateDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows; unlike the time-axis grid, there is no cap on the count.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Holds the two alternative cards plus the image, texts and divider; ButterKnife fills the
     * fields in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sd_img)
        SimpleDraweeView sdImg;
        @BindView(R.id.tv_gone_title)
        TextView tvGoneTitle;
        @BindView(R.id.tv_gone_time)
        TextView tvGoneTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_other)
        CardView llOther;
        @BindView(R.id.ll_last_content)
        CardView llLastContent;
        @BindView(R.id.view_line)
        View view_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
