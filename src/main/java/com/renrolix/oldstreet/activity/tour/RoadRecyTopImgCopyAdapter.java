/*
 * Shows a list of image URLs as RecyclerView items, inflating one item layout per holder and
 * loading each URL with Fresco. Item size depends only on how many URLs there are: one item fills
 * the width at a fixed height, and two or three items become equal squares that share the screen
 * width. Any item click is forwarded to the single OnImgClickListener passed in, without the
 * position. The holder's views are bound by ButterKnife through its generated binding class.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;

/**
 * 顶部图片适配器
 */

public class RoadRecyTopImgCopyAdapter extends RecyclerView.Adapter {

    private ArrayList<String> files;
    private Context context;
    /**
     * Rebuilt on every bind from the list size, so it holds no per-item state between binds.
     */
    private ViewGroup.MarginLayoutParams params = null;

    public interface OnImgClickListener{
        void onImgClick();
    }

    private OnImgClickListener onImgClickListener;

    public RoadRecyTopImgCopyAdapter(Context mContext, ArrayList<String> images, OnImgClickListener onImgClickListener) {
        this.context=mContext;
        this.files=images;
        this.onImgClickListener=onImgClickListener;
    }

    /**
     * 左右边距
     */
    private float leftP=19;
    /**
     * 图片间距
     */
    private float pad=8;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_img, parent, false);
        RecyclerView.ViewHolder holder=new RecyImgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list getItemCount() is 0, so this guard only matters if the list is
        // emptied without notifying the adapter.
        if(files!= null && files.size()>0){
            RecyImgViewHolder rvhHolder = (RecyImgViewHolder)holder;
            rvhHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, in which case clicks are ignored.
                    if(onImgClickListener!=null){
                        onImgClickListener.onImgClick();
                    }
                }
            });
            // For four or more URLs no size is chosen, and the view keeps whatever layout params
            // it already has.
            switch (files.size()){
                case 1:
                    params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context,182));
                    break;
                case 2:
                    // Screen width minus both side margins and one gap, split in two and rounded.
                    // For example, if dip2px turns 46 dp into 138 px on a 1080 px screen, w =
                    // (int)((1080 - 138) / 2.0 + 0.5) = 471.
                    int w=(int)((UiUtil.getDisplayWidth(context)-UiUtil.dip2px(context,leftP*2+pad))/2.0f+0.5f);
                    params = new ViewGroup.MarginLayoutParams(w,w);
                    break;
                case 3:
                    // Same as the two-image case but with two gaps (54 dp in total) and a split
                    // into three.
                    int w1=(int)((UiUtil.getDisplayWidth(context)-UiUtil.dip2px(context,leftP*2+pad*2))/3.0f+0.5f);
                    params = new ViewGroup.MarginLayoutParams(w1,w1);

                    break;
                default:
                    params = null;
                    break;
            }
            if(params!=null){
                rvhHolder.itemView.setLayoutParams(params);
            }

            // The position is used directly as the list index, so it must stay below files.size().
            String url = files.get(position);
            // An empty URL skips loading and clears the view, so a recycled view drops
            // its previous image.
            if(!TextUtils.isEmpty(url)){
                FrescoUtils.loadImage(url,rvhHolder.itemSvImg);
            }else{
                rvhHolder.itemSvImg.setImageURI((Uri) null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items rather than throwing.
        return files==null?0:files.size();
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class RecyImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sv_img)
        SimpleDraweeView itemSvImg;
        @BindView(R.id.item_iv_video)
        ImageView itemIvVideo;
        @BindView(R.id.item_iv_long)
        ImageView itemIvLong;
        @BindView(R.id.item_iv_voice)
        ImageView itemIvVoice;

        public RecyImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
