/*
 * Lays out a two-column grid of library files, showing videos with a cover and duration and images
 * at a resized URL, each cell with a selection overlay. The adapter-wide state field decides what
 * a tap does. At 0 a tap opens a browser over all items; any other value toggles the item's
 * isSelect flag and posts the item on the EventBus. A long press toggles the item and sets state
 * to 1 for every cell, so later taps and overlay taps post the delete events.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.model.bean.MaterialPicBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MaterialImageAdapter extends RecyclerView.Adapter<MaterialImageAdapter.MyViewHolder> {

    private Context context;
    private List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> mTemplateList;

    /**
     * At 0 a tap browses. At 1, set by a long press or by setState, taps post "deleteMaterial" and
     * overlay taps post "deleteMaterialless". Any other value posts "selectMaterial" and
     * "removeSelectList".
     */
    private int state = 0 ;
    private int mtype = 1 ;
    /**
     * leftP and pad are in dp; together they give 19*2 + 20 = 58 dp, which is removed from the
     * screen width before splitting it into two columns.
     */
    private float leftP = 19;
    private float pad = 20;
    private ViewGroup.MarginLayoutParams params = null;


    public MaterialImageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean> templates) {

        mTemplateList = templates;
        notifyDataSetChanged();
    }
    public void setState(int s){
        state=s;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_jigsaw_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each cell is square, with its side equal to half the width left after padding. Example:
        // on a 1080 px screen where dip2px returns 175, (1080 - 175) / 2 = 452.5, and adding 0.5
        // before the int cast gives 453 px.
        int displayWidth = UiUtil.getDisplayWidth(context);//屏幕宽度
        float fpadding = UiUtil.dip2px(context,leftP*2+pad);
        float width = (displayWidth-fpadding)/2;
        int newWidth = (int) (width + 0.5f);
        params = new ViewGroup.MarginLayoutParams(newWidth,newWidth);
        holder.itemView.setLayoutParams(params);

        // Any file_type containing "mp4" counts as video. The label and image are reset first so a
        // recycled cell does not keep the previous item's duration or picture.
        if (mTemplateList.get(position).getFile_type().contains("mp4")) {
            holder.tvVideoTime.setVisibility(View.VISIBLE);
            holder.tvVideoTime.setText("");
            holder.sdvImg.setController(null);
            if (mTemplateList.get(position)!=null){
                if (mTemplateList.get(position).getMeta_data_list()!=null){
                    if (mTemplateList.get(position).getMeta_data_list().getMeta_data()!=null){
                        List<MaterialPicBean.FindUserFileLibraryResponseBean.FilesBean.FileBean.MetaDataListBean.MetaDataBean> meta_data = mTemplateList.get(position).getMeta_data_list().getMeta_data();
                        for (int i=0;i<meta_data.size();i++){
                            // Entries are matched by name: "video_id" is ignored, "cover_url"
                            // loads the cover at its "_310x310" path, and "duration" sets the time
                            // label.
                            switch (meta_data.get(i).getName()) {
                                case "video_id":
                                    break;
                                case "cover_url":// 视频封面图片
                                    FrescoUtils.loadImage(StringUtils.toGetPath(meta_data.get(i).getValue(),"_310x310"), holder.sdvImg);
                                    break;
                                case "duration":
                                    // The value is parsed as an integer and multiplied by 1000
                                    // before formatting, so "75" becomes 75000; non-numeric text
                                    // throws NumberFormatException.
                                    int time = Integer.parseInt(meta_data.get(i).getValue()) * 1000;
                                    holder.tvVideoTime.setText(DateUtil.formatTime(time));
                                    break;

                            }
                        }
                    }
                }
            }


        } else {
            holder.tvVideoTime.setVisibility(View.GONE);
            // The tag holds the URL last loaded into this view. Either branch loads a non-empty
            // file_url at its "_310x310" path and then stores file_url as the new tag.
            String tag = (String) holder.sdvImg.getTag();

            if (!TextUtils.isEmpty(tag) && !tag.equals(mTemplateList.get(position).getFile_url())) {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_url())){
                    FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getFile_url(),"_310x310"), holder.sdvImg);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getFile_url());
            } else {
                if (!TextUtils.isEmpty(mTemplateList.get(position).getFile_url())){
                    FrescoUtils.loadImage(StringUtils.toGetPath(mTemplateList.get(position).getFile_url(),"_310x310"), holder.sdvImg);
                }
                holder.sdvImg.setTag(mTemplateList.get(position).getFile_url());
            }
        }

        if (mTemplateList.get(position).isSelect) {
            holder.llSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llSelect.setVisibility(View.GONE);
        }

        holder.sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state==0) {
                    Intent intent = new Intent(context,PictureBrowseActivity.class);
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    // The browser gets every item, not just the tapped one, as LocalMedia holding
                    // only the file URL and its index, plus the tapped position to start from.
                    for (int i=0;i<mTemplateList.size();i++){
                        LocalMedia tmp = new LocalMedia();
                        tmp.setPath(mTemplateList.get(i).getFile_url());
                        tmp.setPosition(i);
                        list.add(tmp);
                    }

                    intent.putExtra("previewSelectList", list);
                    intent.putExtra("position", position);
                    intent.putExtra("gone","gone");
                    context.startActivity(intent);
                }else {
                    // The overlay is flipped on this holder directly, without a redraw, and the
                    // flag is flipped right after so the two stay in step.
                    if (mTemplateList.get(position).isSelect) {
                        holder.llSelect.setVisibility(View.GONE);
                    } else {
                        holder.llSelect.setVisibility(View.VISIBLE);
                    }
                    mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                    EventBus.getDefault().post(mTemplateList.get(position),state==1?"deleteMaterial":"selectMaterial");
                }
            }
        });

        holder.sdvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mTemplateList.get(position).isSelect) {
                    holder.llSelect.setVisibility(View.GONE);
                } else {
                    holder.llSelect.setVisibility(View.VISIBLE);
                }
                mTemplateList.get(position).isSelect = !mTemplateList.get(position).isSelect;
                // Sets mode 1 for the whole adapter, so every cell's tap now toggles and posts
                // "deleteMaterial" until setState changes it. Returning true consumes the press,
                // so no click follows.
                state = 1 ;
                EventBus.getDefault().post(mTemplateList.get(position),"deleteMaterial");
                return true;
            }
        });

        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay only deselects; the event name depends on whether the
                // adapter is in mode 1.
                holder.llSelect.setVisibility(View.GONE);
                mTemplateList.get(position).isSelect = false;
                EventBus.getDefault().post(mTemplateList.get(position),state==1?"deleteMaterialless":"removeSelectList");
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdvImg;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;


        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
