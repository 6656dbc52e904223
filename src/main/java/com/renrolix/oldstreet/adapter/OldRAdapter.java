/*
 * Fills a RecyclerView with recommended street cards. Each bind loads the thumb image, sets the
 * name and province, and resizes the card's width from the current display width. A null list
 * shows nothing. There are no click handlers.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.CommendBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

/**
 * Cards for recommended old streets, two to a row: picture, name and province. The list is fixed
 * at construction.
 */
public class OldRAdapter extends RecyclerView.Adapter<OldRAdapter.OldRViewHolder> {

    private Context context;
    private List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean.PlaceRecommendSummaryBean> lists;

    public OldRAdapter(Context context, List<CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean.PlaceRecommendSummaryBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public OldRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the item layout params, so getLayoutParams is not
        // null in onBindViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_old_r, parent, false);
        return new OldRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OldRViewHolder holder, int position) {
        CommendBean.GetRecommendHomeResponseBean.RecommendItemBean.PlaceRecommendSummaryListBean.PlaceRecommendSummaryBean bean = lists.get(position);
        FrescoUtils.loadImage(bean.thumb, holder.itemBg);
        holder.itemTitle.setText(bean.name);
        holder.itemLocation.setText(bean.province);
        // Two cards fill the display width less a 69dp margin, as the liked-place cards do.
        float width = (float) UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, 69f);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 873 / 2 = 436.5,
        // which becomes 437.
        layoutParams.width = (int) (width / 2f + 0.5f);
        // The params object is changed in place and set again so the new width takes effect. This
        // is redone on every bind.
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of failing.
        return lists == null ? 0 : lists.size();
    }

    static class OldRViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView itemBg;
        TextView itemTitle;
        TextView itemLocation;

        OldRViewHolder(View itemView) {
            super(itemView);
            itemBg = (SimpleDraweeView) itemView.findViewById(R.id.item_bg);
            itemTitle = (TextView) itemView.findViewById(R.id.item_title);
            itemLocation = (TextView) itemView.findViewById(R.id.item_location);
        }
    }
}
