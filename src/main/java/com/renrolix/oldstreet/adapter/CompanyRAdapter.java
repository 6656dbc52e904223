/*
 * Shows gang summaries as cards, each with a background image, an avatar, a title and a start
 * date. Tapping a card opens MateDetailActivity with the gang id in a Bundle. Each card's width is
 * set while binding, to one third of the display width minus 58dp.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompanyRAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as passed in; getItemCount treats null as empty.
     */
    private List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean.GangSummaryBean> lists;

    public CompanyRAdapter(Context context, List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean.GangSummaryBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_r, parent, false);
        return new CompanyRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null list: nothing is bound. getItemCount returns 0 in that case anyway.
        if (lists != null) {
            CompanyRViewHolder itemHolder = (CompanyRViewHolder) holder;

            final CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.GangListBean.GangSummaryBean bean = lists.get(position);
            FrescoUtils.loadImage(bean.gang_title_img, itemHolder.itemBg);
            FrescoUtils.loadImage(bean.avatar, itemHolder.itemAvatar);
            itemHolder.itemName.setText(bean.gang_title);
            itemHolder.itemTime.setText(timeslashData(bean.start_date));

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is sent as a string under the key "id".
                    bundle.putString("id", bean.gang_id + "");
                    JumperUtils.JumpTo(context, MateDetailActivity.class, bundle);
                }
            });

            // The card width is a third of the display width minus 58dp, rounded by adding 0.5
            // before truncating. If the display is 1080 px and dip2px yields 174 px, then 906/3 =
            // 302.0, which gives 302.
            float width = UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 58);
            ViewGroup.LayoutParams layoutParams = itemHolder.itemView.getLayoutParams();
            layoutParams.width = (int) (width / 3.0f + 0.5f);
            itemHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }


    /**
     * A value with exactly 10 digits is taken as seconds and multiplied by 1000. Any other length
     * is taken as milliseconds. For example, 1500000000 becomes 1500000000000 ms. The result is
     * formatted as yyyy-MM-dd in the default time zone.
     */
    public static String timeslashData(long data) {
        long ldata;
        if (String.valueOf(data).length() == 10) {
            ldata = data * 1000;
        } else {
            ldata = data;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(ldata));
    }

    /**
     * ButterKnife fills these fields in the constructor.
     */
    class CompanyRViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bg)
        SimpleDraweeView itemBg;
        @BindView(R.id.item_avatar)
        SimpleDraweeView itemAvatar;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;

        public CompanyRViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
