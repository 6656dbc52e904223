/*
 * Lays out plain image urls as tiles in a row 300 dp wide. Unlike the file-record adapter, it
 * takes raw url strings and neither trims the list nor adds size suffixes. Each bind sets the tile
 * width from the list length and uses a fixed height, then loads the url with Fresco or clears the
 * image when the url is empty. Every tile click calls the same listener with no position. The list
 * is kept by reference, so later changes appear once the caller notifies the adapter.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
 * 路书图片
 */
public class RoadRecyTopImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<String> files;
    private OnImgClickListener onImgClickListener;
    /**
     * One shared field that every bind replaces with a new object before assigning it to the item
     * view.
     */
    private ViewGroup.MarginLayoutParams params = null;
    private float leftP = 19.0f;
    private float pad = 8f;

    public RoadRecyTopImgAdapter(Context context, ArrayList<String> list, OnImgClickListener onImgClickListener) {
        this.context = context;
        this.files = list;
        this.onImgClickListener = onImgClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_road_img, parent, false);
        return new RecyImgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A null or empty list binds nothing, which matches the zero count from getItemCount.
        if (files != null && files.size() > 0) {

            RecyImgViewHolder viewHolder = (RecyImgViewHolder) holder;

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick();
                    }
                }
            });

            // Widths come from a fixed 300 dp row less a 19 dp margin and 8 dp per gap: 281 dp for
            // one tile, 273 dp halved for two, 265 dp in thirds for three. Sizes above three use
            // the three-tile width.
            int width = 0;
            switch (files.size()) {
                case 1:
                    width = UiUtil.dip2px(context, 300 - leftP * 1);
                    break;
                case 2:
                    width = UiUtil.dip2px(context, 300 - leftP * 1 - pad * 1);
                    // Adding 0.5 before truncating rounds to the nearest pixel. For example, if
                    // 273 dp is 819 px, each of two tiles is 819 / 2 + 0.5 = 410 px wide.
                    width = (int) ((float) width / 2f + .5f);
                    break;
                case 3:
                default:
                    width = UiUtil.dip2px(context, 300 - leftP * 1 - pad * 2);
                    width = (int) ((float) width / 3f + .5f);
                    break;
            }
            // The height is always the three-tile width, so single and paired tiles come out wider
            // than they are tall. For example, if 265 dp is 795 px, the height is 795 / 3 + 0.5 =
            // 265.5, which truncates to 265 px.
            int height = 0;
            height = UiUtil.dip2px(context, 300 - leftP * 1 - pad * 2);
            height = (int) ((float) height / 3f + .5f);

            params = new ViewGroup.MarginLayoutParams(width, height);
            Log.e("TAG===", "onBindViewHolder: size====" + files.size());
            viewHolder.itemView.setLayoutParams(params);
            String vc_fileid = files.get(position);

            // Urls are loaded unchanged, with no size suffix. An empty one clears the view, and the
            // badges are never touched here.
            if (!TextUtils.isEmpty(vc_fileid)) {
                FrescoUtils.loadImage(vc_fileid, viewHolder.itemSvImg);
            } else {
                viewHolder.itemSvImg.setImageURI((Uri) null);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The list is not capped, so every url gets a tile; counts above three all use the
        // three-tile width.
        return files == null ? 0 : files.size();
    }


    /**
     * Binds the same four views of item_road_img as the file-record adapter's holder.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes no arguments, so a receiver cannot tell which url was tapped.
     */
    public interface OnImgClickListener {
        void onImgClick();
    }
}
