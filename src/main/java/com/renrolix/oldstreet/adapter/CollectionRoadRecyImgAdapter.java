/*
 * Shows up to three media thumbnails for one saved topic, sized to fit the screen width by how
 * many there are. The constructor cuts the given list to its first three entries in place, so the
 * caller's list is shortened too. Each bind picks a cell size, chooses an overlay icon from the
 * file type and extension data, and loads either the picture or a video cover. Every tap goes to
 * one OnImgClickListener, which is not told which cell was tapped.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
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
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionRoadRecyImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> files;
    private final Gson gson;
    private OnImgClickListener onImgClickListener;
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> tempLists;

    public CollectionRoadRecyImgAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> files, OnImgClickListener onImgClickListener) {
        this.context = context;
        this.files = files;
        this.onImgClickListener = onImgClickListener;
        gson = new Gson();

        // The first three entries are copied into tempLists before clearing, because files is the
        // caller's list object; clearing first would lose them.
        if (this.files.size() > 3){

            tempLists = new ArrayList<>();
            for (int i = 0 ; i < 3 ; i++){
                tempLists.add(this.files.get(i));
            }

            this.files.clear();
            this.files.addAll(tempLists);
        }
    }

    /**
     * Rebuilt on every bind from the current list size. leftP and pad are dip values for the side
     * margin and the gap between cells.
     */
    private ViewGroup.MarginLayoutParams params = null;
    private float leftP = 19;
    private float pad = 5;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_img, parent, false);
        RecyImgViewHolder holder = new RecyImgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImgClickListener != null) {
                    onImgClickListener.onImgClick();
                }
            }
        });
        // The click listener is set before this return, so it is attached even when there are no
        // files to show.
        if (files == null || files.size() <= 0) return;
        RecyImgViewHolder imgHolder = (RecyImgViewHolder) holder;
        switch (files.size()) {
            case 1:
                // A single file fills the width at a fixed height of 182 dip.
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 182));
                break;
            case 2:
                // Two square cells share one gap: screen width minus 2*19+5 = 43 dip, halved and
                // rounded. On a 1080 px screen, with dip2px giving 129 px at density 3, each cell
                // is (1080-129)/2+0.5 = 476 px.
                int width = (int) ((UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, leftP * 2 + pad)) / 2f + 0.5f);
                params = new ViewGroup.MarginLayoutParams(width, width);
                break;
            case 3:
                // Three cells share two gaps, so 2*19+2*5 = 48 dip is subtracted and the rest is
                // split in three, rounded to the nearest pixel.
                int width2 = (int) ((UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, leftP * 2 + pad * 2)) / 3f + 0.5f);

                params = new ViewGroup.MarginLayoutParams(width2, width2);
                break;
            default:
                break;
        }
        Log.e("TAG===", "onBindViewHolder: size====" + files.size());

        imgHolder.itemView.setLayoutParams(params);
        CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean bean = files.get(position);
        String imgUrl = null;
        // Type 0 covers both audio and images, and file_uid is the thumbnail URL for both. A
        // non-empty file_ext marks audio and shows the voice icon. An empty one means a plain
        // image, whose long-image badge follows FrescoUtils.isLongImg.
        if (bean.getFile_type() == 0) {
            //是图片
            imgUrl = bean.getFile_uid();
            if (!TextUtils.isEmpty(bean.getFile_ext())) {
                //是音频
                imgHolder.itemIvVideo.setVisibility(View.GONE);
                imgHolder.itemIvVoice.setVisibility(View.VISIBLE);
                imgHolder.itemIvLong.setVisibility(View.GONE);

            } else {
                //是图片
                imgHolder.itemIvVideo.setVisibility(View.GONE);
                imgHolder.itemIvVoice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(imgUrl)) {
                    boolean isLongImg = FrescoUtils.isLongImg(imgUrl);
                    if (isLongImg)
                        imgHolder.itemIvLong.setVisibility(View.VISIBLE);
                    else
                        imgHolder.itemIvLong.setVisibility(View.GONE);
                } else {
                    imgHolder.itemIvLong.setVisibility(View.GONE);
                }
                //设置长图标记
            }
        } else if (bean.getFile_type() == 3) {
            //是视频
            imgHolder.itemIvVideo.setVisibility(View.VISIBLE);
            imgHolder.itemIvVoice.setVisibility(View.GONE);
            imgHolder.itemIvLong.setVisibility(View.GONE);

            // For video, file_ext holds JSON that is parsed into FileExtResponse, and its cover
            // URL becomes the thumbnail. Without file_ext, no image is loaded for the video.
            if (!TextUtils.isEmpty(bean.getFile_ext())) {
                String file_ext = bean.getFile_ext();
                FileExtResponse extResponse = gson.fromJson(file_ext, FileExtResponse.class);
                imgUrl = extResponse.getCover_url();
            }
        }
        // For other file types imgUrl stays null, so nothing is loaded and the overlay icons are
        // not changed on this bind.
        if (!TextUtils.isEmpty(imgUrl))
            FrescoUtils.loadImage(imgUrl, imgHolder.itemSvImg);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    /**
     * Takes no arguments, so the owner learns only that some thumbnail in the group was tapped.
     */
    public interface OnImgClickListener {
        void onImgClick();
    }

    class RecyImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sv_img)
        SimpleDraweeView itemSvImg;
        @BindView(R.id.item_iv_video)
        ImageView itemIvVideo;
        @BindView(R.id.item_iv_long)
        ImageView itemIvLong;
        @BindView(R.id.item_iv_voice)
        ImageView itemIvVoice;

        public RecyImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
