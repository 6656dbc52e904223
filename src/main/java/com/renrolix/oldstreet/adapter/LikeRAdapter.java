/*
 * Shows recommended places in a RecyclerView. Each item has a title image loaded through
 * FrescoUtils, plus the province, activity title and address as text. The list comes in through
 * the constructor and is never replaced. Every item's width is set at bind time so that two items
 * fit across the display after 69dp is taken off.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

public class LikeRAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean.PlaceLikeSummaryBean> lists;
    private ViewGroup.MarginLayoutParams params;
    public LikeRAdapter(Context context, List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean.PlaceLikeSummaryBean> lists) {
        this.context = context;
        this.lists = lists;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_like_r, parent, false);
        return new OldRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (lists != null) {
            OldRViewHolder viewHolder = ((OldRViewHolder) holder);
            // The cast holds because onCreateViewHolder only ever creates OldRViewHolder.
            CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceLikeSummaryListBean.PlaceLikeSummaryBean bean = lists.get(position);
            FrescoUtils.loadImage(bean.activity_gang_title_img, viewHolder.itemBg);
            viewHolder.itemLocation.setText(bean.location_province);
            viewHolder.itemDes.setText(bean.activity_gang_title);
            // itemTitle shows the address, while itemDes shows the activity title.
            viewHolder.itemTitle.setText(bean.address);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
            });

            // Example: on a 1080px-wide display, if dip2px returns 207px for 69dp, width is 873.
            // Each item is then (int)(436.5 + 0.5) = 437px wide; the added 0.5 rounds to the
            // nearest pixel.
            float width = (float) UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 69f);


            // The layout params exist because inflate with a parent creates them. The same object
            // is changed and set back, which asks the view to lay out again.
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

            layoutParams.width = (int) (width/(float)2 + 0.5f);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    class OldRViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bg)
        SimpleDraweeView itemBg;
        @BindView(R.id.item_location)
        TextView itemLocation;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;

        public OldRViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
