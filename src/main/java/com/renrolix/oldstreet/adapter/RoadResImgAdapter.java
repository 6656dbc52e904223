/*
 * Shows media files (FileBean) as square thumbnails in two columns and lets the user toggle each
 * one's selection. setData swaps in a list and refreshes. onBindViewHolder sizes the cell, clears
 * what a recycled holder still shows, and reads the item's file_ext text to pick a cover, a
 * duration label and a voice badge. Both click handlers change isSelect on the shared FileBean
 * objects in place, then post that bean on EventBus under "selectMaterial" or "removeSelectList",
 * so listeners see the updated flag.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class RoadResImgAdapter extends RecyclerView.Adapter<RoadResImgAdapter.MyViewHolder> {
    private Context context;
    private List<FileBean> mTemplateList;

/**
 * leftP and pad are in dp and are converted to pixels on every bind.
 */
private float leftP = 19;//首尾间隔
    private float pad = 20;//图片间隔
    private ViewGroup.MarginLayoutParams params = null;
    public RoadResImgAdapter(Context context) {
        super();
        this.context = context;
    }
    /**
     * Stores the caller's list reference itself, so later changes by the caller appear only after
     * another notify call.
     */
    public void setData(List<FileBean> templateList){
        this.mTemplateList=templateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_list,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,  final int position) {
        int displayWidth=UiUtil.getDisplayWidth(context);
        // Total horizontal gap is 19*2+20 = 58 dp. If dip2px gives 174 px on a 1080 px wide
        // screen, itemSize = (1080-174)/2 + 0.5 = 453.5, which truncates to 453.
        int spacing=UiUtil.dip2px(context, leftP *2+pad);
        // two items per row, rounded to the nearest pixel
        int itemSize=(int)((displayWidth-spacing)/2.0F+0.5F);
        params = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
        holder.itemView.setLayoutParams(params);

        String uid = (String) holder.sdvImg.getTag();
        // Holders are recycled, so the old duration text and image are cleared first. Otherwise an
        // item with no cover or duration would keep showing the previous item's.
        holder.tvVideoTime.setText("");
        holder.sdvImg.setImageURI((Uri) null);

        // The voice badge depends on a plain substring test for "audio_url" in file_ext, not on
        // parsing it.
        if (TextUtils.isEmpty(mTemplateList.get(position).getFile_ext())){
            holder.itemIvVoice.setVisibility(View.GONE);
        }else if(mTemplateList.get(position).getFile_ext().contains("audio_url")){
            holder.itemIvVoice.setVisibility(View.VISIBLE);
        }else{
            holder.itemIvVoice.setVisibility(View.GONE);
        }
        // The JSON branch runs only when file_ext mentions "audio_duration" and file_uid is
        // non-empty. Otherwise file_uid itself is used as the image path, and with an empty
        // file_uid the cell stays blank.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_ext()) && !TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())&&mTemplateList.get(position).getFile_ext().contains("audio_duration")) {
            if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_ext())) {
                VideoBean videoFileExt = new Gson().fromJson(mTemplateList.get(position).getFile_ext(), VideoBean.class);
                if (!TextUtils.isEmpty(videoFileExt.audio_duration)) {
                    // audio_duration is treated as seconds: "75" becomes 75000 for formatTime. A
                    // non-numeric value makes Integer.parseInt throw NumberFormatException.
                    holder.tvVideoTime.setText(DateUtil.formatTime(Integer.parseInt(videoFileExt.audio_duration) * 1000));
                }

                if (!TextUtils.isEmpty(videoFileExt.cover_url)) {
                    String coverPath = videoFileExt.cover_url;
                    // Both branches pass the same "_310x310" suffix to toGetPath together with the
                    // source path.
                    coverPath = StringUtils.toGetPath(coverPath, "_310x310");
                    FrescoUtils.loadImage(coverPath, holder.sdvImg);
                }
            }
        }else if(!TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())){
            String coverPath = mTemplateList.get(position).getFile_uid();
            coverPath = StringUtils.toGetPath(coverPath, "_310x310");
            FrescoUtils.loadImage(coverPath, holder.sdvImg);
        }
        // The overlay is set from isSelect on every bind because a recycled holder keeps its last
        // visibility.
        if(mTemplateList.get(position).isSelect){
            holder.llSelect.setVisibility(View.VISIBLE);
        }else{
            holder.llSelect.setVisibility(View.GONE);
        }
        // The handler reads the item at the position captured when this holder was bound.
        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The overlay is switched from the old flag value before the flag flips, so it
                // ends up matching the new value.
                if(mTemplateList.get(position).isSelect){
                    holder.llSelect.setVisibility(View.GONE);
                }else{
                    holder.llSelect.setVisibility(View.VISIBLE);
                }
                mTemplateList.get(position).isSelect=!mTemplateList.get(position).isSelect;
                EventBus.getDefault().post(mTemplateList.get(position),"selectMaterial");

            }
        });
        // Tapping the overlay only ever deselects, and it posts the bean under a different tag
        // than the image tap.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llSelect.setVisibility(View.GONE);
                mTemplateList.get(position).isSelect=false;
                EventBus.getDefault().post(mTemplateList.get(position),"removeSelectList");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before setData is
        // called.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.item_iv_voice)
        ImageView itemIvVoice;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class. Each listed id
            // must exist in item_jigsaw_list or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Field names match the JSON keys that Gson maps from file_ext; any other keys are ignored.
     */
    public class VideoBean {
        public String cover_url;
        public String audio_duration;
    }

}
