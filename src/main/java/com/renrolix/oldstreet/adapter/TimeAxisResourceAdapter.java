/*
 * Shows up to four media items of a timeline entry as thumbnails, either pictures or video covers
 * depending on type. onBindViewHolder picks the image source for each row and uses the image
 * view's tag to hold the last key it set. It also puts a picture count on the fourth row. Tapping
 * a thumbnail opens a picture browser over the whole list, not only the rows shown, or a video
 * player for that one item. setData swaps the list and rebinds every row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;
import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeAxisResourceAdapter extends RecyclerView.Adapter<TimeAxisResourceAdapter.MyViewHolder> {

    /**
     * Inflates the rows and is the context from which the browse and video screens are started.
     */
    private Context context;
    private List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> mTemplateList;
    /**
     * Picture count shown on the fourth row; with 9 the label reads "9图".
     */
    private int num = 0;
    private int type = 0;//0.拼图，1视频
    private int state = 0;

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to it show only
     * after setData or another notify call.
     */
    public TimeAxisResourceAdapter(
            Context context,
            List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> mTemplateList,
            int num,
            int type) {
        this.context = context;
        this.mTemplateList = mTemplateList;
        this.type = type;
        this.num = num;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so every visible row binds again against
     * the new items; passing null empties the grid.
     */
    public void setData(List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    public void setState(int state){
        this.state = state;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeaxis_resource_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With at most four rows, position 3 is the last one, so only that thumbnail carries the
        // count label. Every other row hides it, so a recycled holder drops the label.
        if (position == 3) {
            holder.tvJigsawNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvJigsawNum.setVisibility(View.GONE);
        }
        holder.tvJigsawNum.setText(num + "图");
        // Any type other than 0 is handled as video.
        if (type == 0) {
            holder.ivPlayer.setVisibility(View.GONE);
            // The tag holds the key stored by an earlier bind of this recycled view, or null for a
            // fresh holder.
            String location = (String) holder.sdvImg.getTag();
            if (!TextUtils.isEmpty(location) && !location.equals(mTemplateList.get(position).getFile_uid())) {
                // With an empty file uid no load is issued and the view is cleared, while its tag
                // is still updated.
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())) {
                    // The uid goes through StringUtils.toGetPath with the "_310x310" argument
                    // before Fresco loads it.
                    String url = StringUtils.toGetPath(mTemplateList.get(position).getFile_uid(), "_310x310");
                    FrescoUtils.loadImage(url, holder.sdvImg);
                } else {
                    holder.sdvImg.setImageURI((Uri) null);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getFile_uid());
            } else {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())) {
                    String url = StringUtils.toGetPath(mTemplateList.get(position).getFile_uid(), "_310x310");
                    FrescoUtils.loadImage(url, holder.sdvImg);
                } else {
                    holder.sdvImg.setImageURI((Uri) null);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getFile_uid());
            }
        } else {
            holder.ivPlayer.setVisibility(View.VISIBLE);
            String location = (String) holder.sdvImg.getTag();
            if (!TextUtils.isEmpty(location) && !location.equals(mTemplateList.get(position).getFile_uid())) {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_ext())) {
                    // file_ext holds JSON; Gson parses it into a FileExt, and only its cover_url
                    // is used for the thumbnail.
                    UpdateTemplateBean.FileExt fileExt = new Gson().fromJson(mTemplateList.get(position).getFile_ext(), new TypeToken<UpdateTemplateBean.FileExt>() {
                    }.getType());
                    String coverUrl = StringUtils.toGetPath(fileExt.cover_url, "_310x310");
                    FrescoUtils.loadImage(coverUrl, holder.sdvImg);
                    // Here the tag receives the cover path rather than the file uid.
                    holder.sdvImg.setTag(coverUrl);
                } else {
                    // Without file_ext the cover is cleared and the tag keeps its previous value.
                    holder.sdvImg.setImageURI((Uri) null);
                }
            } else {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_ext())) {
                    UpdateTemplateBean.FileExt fileExt = new Gson().fromJson(mTemplateList.get(position).getFile_ext(), new TypeToken<UpdateTemplateBean.FileExt>() {
                    }.getType());
                    String coverUrl = StringUtils.toGetPath(fileExt.cover_url, "_310x310");
                    FrescoUtils.loadImage(coverUrl, holder.sdvImg);
                    holder.sdvImg.setTag(coverUrl);
                } else {
                    holder.sdvImg.setImageURI((Uri) null);
                }
            }
        }
        // The listener captures this row's position, and each bind replaces it with a new one.
        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    // Builds one LocalMedia for every item of the full list, not only the four
                    // shown, with the uid as path and the index as position. This lets the browser
                    // page through all of them, starting at the tapped one.
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (int i = 0; i < mTemplateList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(mTemplateList.get(i).getFile_uid());
                        localMedia.setPosition(i);
                        selectList.add(localMedia);
                    }
                    Intent intent = new Intent(context, PictureBrowseActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) selectList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // Video rows pass only the tapped item's uid, under the key "vid".
                    if (mTemplateList.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", mTemplateList.get(position).getFile_uid());
                        JumperUtils.JumpTo(context, SosoVideoActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four rows: a list of 7 gives 4, a list of 2 gives 2, and null gives 0.
        return mTemplateList == null ? 0 : mTemplateList.size() <= 4 ? mTemplateList.size() : 4;
    }

    /**
     * Holds one row's thumbnail, count label and play icon; ButterKnife fills the fields from the
     * row view in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tv_jigsaw_num)
        TextView tvJigsawNum;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
