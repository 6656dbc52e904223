/*
 * Shows up to four image thumbnails of a timeline entry, with the picture count drawn on the
 * fourth, and opens a jigsaw preview screen on tap. Each thumbnail loads a resized variant of the
 * item's file uid and records that uid as the view's tag. A tap hands the whole media list, not
 * just the shown items, to PictureJigsawActivity, along with the tapped item's uid, share URL and
 * position.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureJigsawActivity;
import com.renrolix.oldstreet.model.bean.GetTimeAxisBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 轴迹主页游、拼图adapter
 */

public class TimeAxisJigsawAdapter extends RecyclerView.Adapter<TimeAxisJigsawAdapter.MyViewHolder> {

    private Context context;
    /**
     * Picture count shown on the label, supplied by the constructor; it is not derived from the
     * list, which may be longer than the rows shown.
     */
    private int num =0;
    private int state = 0;

    private List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> mTemplateList;

    public TimeAxisJigsawAdapter(Context context, List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> pictures,int num) {
        this.context = context;
        this.mTemplateList = pictures;
        this.num = num;

    }

    public void setData(List<GetTimeAxisBean.GetTimelineResponseBean.TimelineTotalListBean.TimelineTotalSummaryBean.TimelineListBean.TimelineSummaryBean.MediaListBean.MediaSummaryBean> pictures) {
        mTemplateList = pictures;
        notifyDataSetChanged();
    }
    public void setState(int start) {
        state = start;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeaxis_jigsaw_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only the fourth cell shows the count, for example "9图" when num is 9; the text is set on
        // every cell but stays hidden on the others.
        if (position==3){
            holder.tvJigsawNum.setVisibility(View.VISIBLE);
        }else {
            holder.tvJigsawNum.setVisibility(View.GONE);
        }
        holder.tvJigsawNum.setText(num+"图");


        // The tag is cast to String, so nothing else may store a different type as this view's
        // tag.
        String tag = (String) holder.sdvImg.getTag();
        if (!TextUtils.isEmpty(tag)&&!tag.equals(mTemplateList.get(position).getFile_uid())){
            if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())) {
                // Requests the "_310x310" variant of the file uid. When the uid is empty nothing
                // is loaded, and the view is cleared.
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getFile_uid(), "_310x310"), holder.sdvImg);
            } else {
                holder.sdvImg.setImageURI((Uri) null);
            }
            // Both branches load and tag the same way, so after any bind the tag holds the uid
            // last bound to this view, empty or not.
            holder.sdvImg.setTag(mTemplateList.get(position).getFile_uid());

        }else{
            if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_uid())) {
                FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getFile_uid(), "_310x310"), holder.sdvImg);
            } else {
                holder.sdvImg.setImageURI((Uri) null);
            }
            holder.sdvImg.setTag(mTemplateList.get(position).getFile_uid());

        }



        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds one LocalMedia per list item, with the file uid as path and the list
                // index as position. For a list of seven, seven entries are passed even though
                // only four are shown.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < mTemplateList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mTemplateList.get(i).getFile_uid());
                    localMedia.setPosition(i);
                    selectList.add(localMedia);
                }

                Intent intent = new Intent(context, PictureJigsawActivity.class);
                // The ArrayList is cast to Serializable so that the Serializable overload of
                // putExtra is chosen.
                intent.putExtra("previewSelectList", (Serializable) selectList);
                intent.putExtra("extra_jigsaw_id", mTemplateList.get(position).getFile_uid());
                intent.putExtra("extra_jigsaw_shareurl", mTemplateList.get(position).share_url);
                // position is the bound index captured by the listener, matching the index stored
                // on the corresponding LocalMedia.
                intent.putExtra("position", position);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: three items give 3, six give 4, and a null list gives 0.
        return mTemplateList == null ? 0 : mTemplateList.size()>4?4:mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tv_jigsaw_num)
        TextView tvJigsawNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
