/*
 * Shows goods as list rows, each with image, title, subtitle and formatted price. Each bind reads
 * the item at its position, fills the row, and alternates two spacer views by position parity.
 * Tapping a row opens the goods page with that item's id. setData replaces the list and rebinds
 * every row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.GoodsActivity;
import com.renrolix.oldstreet.model.goods.GoodsListBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.util.List;

public class GoodOfCouponAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean> lists;

    public GoodOfCouponAdapter(Context context, List<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * notifyDataSetChanged rebinds every visible row. Passing null leaves an empty list.
     */
    public void setData(List<GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        return new GoodOfCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound for a null or empty list. Otherwise the position is below lists.size().
        if (lists != null && lists.size() != 0) {
            GoodOfCouponViewHolder couponHolder = (GoodOfCouponViewHolder) holder;
            GoodsListBean.GetItemsResponseBean.ItemsBean.ItemBean model = lists.get(position);

            // Even positions hide leftView and show rightView, and odd positions do the reverse.
            // For example, position 0 shows only rightView and position 3 shows only leftView.
            if (position % 2 == 0) {
                ((GoodOfCouponViewHolder) holder).leftView.setVisibility(View.GONE);
                ((GoodOfCouponViewHolder) holder).rightView.setVisibility(View.VISIBLE);
            } else {
                ((GoodOfCouponViewHolder) holder).leftView.setVisibility(View.VISIBLE);
                ((GoodOfCouponViewHolder) holder).rightView.setVisibility(View.GONE);
            }
            // An item without a picture shows a local default image instead of loading a URL.
            if (TextUtils.isEmpty(model.getPicture())) {
                FrescoUtils.loadLocalImage(R.drawable.ic_goods_list_default, couponHolder.mSimpleDraweeView);
            } else {
                FrescoUtils.loadImage(model.getPicture(), couponHolder.mSimpleDraweeView);
            }
            // Empty or null titles are replaced by an empty string, so a recycled row never keeps
            // an earlier item's text.
            couponHolder.tvTitle.setText(TextUtils.isEmpty(model.getItem_title()) ? "" : model.getItem_title());
            couponHolder.tvMsg.setText(TextUtils.isEmpty(model.getSub_title()) ? "" : model.getSub_title());
            // The price goes through Double.valueOf and is formatted with the pattern "0.00". A
            // value that cannot be converted makes this line throw.
            couponHolder.tvPrice.setText(DateUtil.getObjToString(Double.valueOf(model.getPrice()), "0.00"));

            // The listener captures this bind's item, so each tap opens the item last bound to the
            // row.
            couponHolder.llGoodsListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is appended to an empty string to pass it as a String under the key
                    // "goodsId".
                    bundle.putString("goodsId", model.getId() + "");
                    JumperUtils.JumpTo(context, GoodsActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lists == null ? 0 : lists.size();
    }

    class GoodOfCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.mSimpleDraweeView)
        SimpleDraweeView mSimpleDraweeView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMsg)
        TextView tvMsg;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.llGoodsListItem)
        LinearLayout llGoodsListItem;
        @BindView(R.id.rightView)
        View rightView;

        public GoodOfCouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
