/*
 * Shows place videos in a grid of two square cells per row, each with a cover image and a duration
 * label read from the video's metadata. Because holders are recycled, each bind first blanks the
 * label and image, then scans the metadata entries for "duration" and "cover_url". Tapping a cell
 * with a positive id opens VideoDetailActivity through JumperUtils, with a bundle whose id and
 * source flag depend on publish_type. No listener is involved; navigation starts here directly.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.renrolix.oldstreet.activity.video.VideoDetailActivity;
import com.renrolix.oldstreet.model.PhotoVideoBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

/**
 * 官方图片视频的适配器
 */

public class OfficialVideoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists;

    public OfficialVideoAdapter(Context context, List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists) {
        this.context = context;
        this.photoLists = photoLists;
    }
    public void setData(List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists) {
        this.photoLists = photoLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        // Margin 8 and pad 5 reserve 8*2 + 5*1 = 21 dip, for two outer margins and one gap. If
        // that converts to 63 px on a 1080 px display, (1080 - 63) / 2 = 508.5, and the added 0.5
        // rounds it to 509 px for both sides.
        final int item_cell_mum = 2;
        int displayWidth = UiUtil.getDisplayWidth(context);
        int youpadding = UiUtil.dip2px(context, margin * 2 + pad * (item_cell_mum - 1));
        float v_width_mum =(displayWidth - youpadding) / (float) item_cell_mum;
        int v_width = (int)(v_width_mum + 0.5f);
        params = new ViewGroup.MarginLayoutParams(v_width, v_width);
        view.setLayoutParams(params);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (photoLists != null && photoLists.size() > 0){
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // Clearing first keeps a recycled holder from showing the previous video's cover or
            // duration when this item lacks those metadata entries.
            photoViewHolder.photoDuration.setText("");
            photoViewHolder.photoSimple.setImageURI((Uri) null);
            final PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean photoListsBean = photoLists.get(position);
            if (photoListsBean != null && photoListsBean.file_info != null && photoListsBean.file_info.meta_data_list != null && photoListsBean.file_info.meta_data_list.meta_data != null && photoListsBean.file_info.meta_data_list.meta_data.size() > 0){
                List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean.FileInfoBean.MetaDataListBean.MetaDataBean> meta_data = photoListsBean.file_info.meta_data_list.meta_data;
                for (int i = 0; i < meta_data.size(); i++) {
                    PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean.FileInfoBean.MetaDataListBean.MetaDataBean metaDataBean = meta_data.get(i);

                    // The name is dereferenced directly, so every metadata entry needs a non-null
                    // name here. The value is parsed as a long and multiplied by 1000 before
                    // formatting, so "90" becomes 90000.
                    if (metaDataBean.name.equals("duration")){
                        photoViewHolder.photoDuration.setText(DateUtil.formatTime3(Long.parseLong(metaDataBean.value) * 1000L));
                    }
                    if (metaDataBean.name.equals("cover_url")){
                        String suoLueTu = FrescoUtils.suoLueTu(metaDataBean.value);
                        FrescoUtils.loadImage(suoLueTu , photoViewHolder.photoSimple);
                    }
                }
            }
            photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Items whose id is zero or negative are not opened.
                    if (photoListsBean.id > 0) {
                        Bundle bundle = new Bundle();
                        // publish_type 0 sends the item's own id with source_file 1; any other
                        // type sends outer_file_id with source_file 0.
                        if (photoListsBean.publish_type == 0) {
                            bundle.putInt("video_id", photoListsBean.id);
                            bundle.putInt("source_file", 1);
                        } else {
                            bundle.putInt("video_id", photoListsBean.outer_file_id);
                            bundle.putInt("source_file", 0);
                        }
                        JumperUtils.JumpTo(context, VideoDetailActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return photoLists == null ? 0 : photoLists.size();
    }
    /**
     * These values are in dip and are set by field initializers before the constructor body runs,
     * so they are ready for onCreateViewHolder.
     */
    private int pad = 5, margin = 8;
    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.photo_simple)
        SimpleDraweeView photoSimple;
        @BindView(R.id.photo_tv_duration)
        TextView photoDuration;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holds the params of the most recently created cell; each cell still gets its own object.
     */
    private ViewGroup.MarginLayoutParams params;

}
