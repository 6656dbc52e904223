/*
 * Shows jigsaw square entries as cards with a thumbnail, an author avatar, an optional description
 * and a like counter. Each bind reads the entry at the bound position. Tapping the card opens
 * JigsawDetailActivity with the entry's spell id as "travelId", and tapping the like area sends a
 * like request through SomeHttpUtils. On success the entry itself flips between liked and unliked
 * and its total is adjusted, while the views change only if the holder still shows that same
 * entry. The list comes from a constructor or setData.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.jigsaw.JigsawDetailActivity;
import com.renrolix.oldstreet.model.bean.JigsawSquareListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

public class MyJigsawListAdapter extends RecyclerView.Adapter<MyJigsawListAdapter.MyViewHolder> {

    private Context context;
    private float leftP = 10.0F;
    private float pad = 20.0F;
    private ViewGroup.MarginLayoutParams params = null;
    /**
     * Null until set; getItemCount then returns 0, so no bind runs.
     */
    private List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mTemplateList;

    public MyJigsawListAdapter(Context context) {
        this.context = context;

    }

    public MyJigsawListAdapter(Context context, List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mTemplateList) {
        this.context = context;
        this.mTemplateList = mTemplateList;
    }

    /**
     * Keeps the given list object and redraws all rows; changes made to its entries, such as like
     * toggles, show on the next bind.
     */
    public void setData(List<JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean> mTemplateList) {

        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_new_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.llGoodsListItem.setVisibility(View.VISIBLE);
        // An empty avatar clears the view, so a recycled holder does not keep the image it
        // already showed.
        if (!TextUtils.isEmpty(mTemplateList.get(position).avatar)) {
            FrescoUtils.loadImage(mTemplateList.get(position).avatar, holder.userAvatar);
        } else {
            holder.userAvatar.setImageURI((Uri) null);
        }
        FrescoUtils.loadImage(mTemplateList.get(position).getThumbnail_url(), holder.mSimpleDraweeView);
        // The listener captures the bound position and reads the entry at that index when tapped.
        holder.llGoodsListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // String concatenation turns the spell id into text for putString.
                bundle.putString("travelId", "" + mTemplateList.get(position).getSpell_id());
                JumperUtils.JumpTo(context, JigsawDetailActivity.class, bundle);
            }
        });


        // TextUtils.isEmpty treats null and "" alike, hiding the text view; both branches set
        // visibility so recycled holders don't keep the old state.
        if (TextUtils.isEmpty(mTemplateList.get(position).getDescription())) {
            holder.tvPrice.setVisibility(View.GONE);

        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(mTemplateList.get(position).getDescription());
        }

        holder.itemTvLike.setText(String.valueOf(mTemplateList.get(position).getPraise_total()));

        holder.itemLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry object is captured at tap time, so the reply updates that object even
                // if the holder is rebound before the reply arrives.
                final JigsawSquareListBean.GetSpellImageResponseBean.SpellImageListBean.SpellImageSummaryBean item = mTemplateList.get(position);
                SomeHttpUtils.onJigsawLike(item.getSpell_id(), new SomeHttpUtils.OnHttpRequestListener() {
                    @Override
                    public void onSuccess() {
                        // bound is true only when the holder still has a valid position that
                        // indexes the very same entry object (identity, not equals). If the holder
                        // now shows another row, only the data changes and the next bind displays
                        // it.
                        int pos = holder.getAdapterPosition();
                        boolean bound = pos != RecyclerView.NO_POSITION && mTemplateList != null
                                && pos < mTemplateList.size() && mTemplateList.get(pos) == item;
                        // The flag still holds the state before the tap: liked with total 5
                        // becomes unliked with 4 and the plain icon, and unliked with 5 becomes
                        // liked with 6 and the selected icon. The flag is inverted only after
                        // count and icon are set.
                        if (item.isIs_praise()){
                            //是已经点赞->改显示
                            item.setPraise_total(item.getPraise_total() - 1);
                            if (bound) holder.itemIvLike.setImageResource(R.drawable.icon_like);
                        }else {
                            if (bound) holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                            item.setPraise_total(item.getPraise_total() + 1);
                        }
                        if (bound) holder.itemTvLike.setText(String.valueOf(item.getPraise_total()));
                        item.setIs_praise(!(item.isIs_praise()));
                    }

                    @Override
                    public void onError() {
                        // On failure the entry is left unchanged, so the shown like state stays as
                        // before.
                        ToastUtils.showToast("请稍后重试");
                    }
                });

            }
        });
        // The icon follows the entry's flag on every bind, which also picks up a toggle made while
        // the holder showed another row.
        if (mTemplateList.get(position).isIs_praise()){
            //是已经点赞->改显示
            holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
        }else {
            //显示没被点赞
            holder.itemIvLike.setImageResource(R.drawable.icon_like);
        }



    }


    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mSimpleDraweeView)
        SimpleDraweeView mSimpleDraweeView;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.user_avatar)
        SimpleDraweeView userAvatar;
        @BindView(R.id.item_iv_like)
        ImageView itemIvLike;
        @BindView(R.id.item_tv_like)
        TextView itemTvLike;
        @BindView(R.id.item_ll_like)
        LinearLayout itemLlLike;
        @BindView(R.id.llGoodsListItem)
        LinearLayout llGoodsListItem;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
