/*
 * Shows a caller-supplied list of local media as selectable rows, each with a thumbnail, file
 * name, size, a play badge for videos and a check icon. setData keeps the list and redraws.
 * onBindViewHolder reads each LocalMedia to fill a row. It also attaches listeners that either
 * toggle the item's checked flag and post the item on the EventBus under "selectMaterial", or open
 * a preview screen. The checked flags live on the caller's LocalMedia objects, so the adapter and
 * the event's receivers share that state.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureExternalPreviewActivity2;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.video.LocalVideoActivity;
import com.renrolix.oldstreet.utils.FileUtils;
import com.renrolix.oldstreet.utils.FrescoUtils;

import io.rong.imkit.utils.FileTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MyViewHolder> {
    private Context context;
    /**
     * Null until setData is called; getItemCount then reports zero, so no row is bound.
     */
    private List<LocalMedia> mTemplateList;
    private int mimeType;


    public MaterialAdapter(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /**
     * Keeps the caller's reference, so toggles write into the caller's items and later changes to
     * that list show up on the next redraw.
     */
    public void setData(List<LocalMedia> templates) {
        mTemplateList = templates;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_material_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only items whose mime type equals PictureMimeType.ofVideo() get the play overlay; both
        // branches load the thumbnail from the local path through FrescoUtils.
        if(mTemplateList.get(position).getMimeType() == PictureMimeType.ofVideo()){
            holder.ivPlayer.setVisibility(View.VISIBLE);
            FrescoUtils.loadfile(new File(mTemplateList.get(position).getPath()),holder.ivPic);
        }else {
            holder.ivPlayer.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(R.drawable.image_placeholder);
            FrescoUtils.loadfile(new File(mTemplateList.get(position).getPath()),holder.ivPic);
        }

        // Name and size are filled only for a non-empty path containing "/"; otherwise both text
        // views keep what the recycled holder showed before. For "/sdcard/a.jpg" the name is
        // "a.jpg", and the size comes from FileUtils.getFileSize formatted by FileTypeUtils.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getPath())) {
            if (mTemplateList.get(position).getPath().contains("/")) {
                File file = new File(mTemplateList.get(position).getPath());
                holder.tvPicName.setText(file.getName());
                long fileS = FileUtils.getFileSize(mTemplateList.get(position).getPath());
                holder.tvPicSize.setText(FileTypeUtils.formatFileSize(fileS));
            }
        }

        // The icon is set from the item's checked flag on every bind, because a recycled holder
        // would otherwise keep the previous item's icon.
        if(!mTemplateList.get(position).isChecked()){
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_uncheck));
            mTemplateList.get(position).setChecked(false);
        }else {
            holder.iconSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pic_check));
            mTemplateList.get(position).setChecked(true);
        }

        // Icon tap flips the flag, posts the item and redraws, so the icon matches the new flag.
        // Listeners use the position captured at bind time.
        holder.iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTemplateList.get(position).setChecked(!mTemplateList.get(position).isChecked());
                EventBus.getDefault().post(mTemplateList.get(position), "selectMaterial");
                notifyDataSetChanged();
            }
        });

        // Tapping anywhere on the content row does the same as tapping the icon.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTemplateList.get(position).setChecked(!mTemplateList.get(position).isChecked());
                EventBus.getDefault().post(mTemplateList.get(position), "selectMaterial");
                notifyDataSetChanged();
            }
        });

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images open the external preview with a one-item list at index 0; every other
                // mime type, video included, goes to LocalVideoActivity with the raw path.
                if (mTemplateList.get(position).getMimeType() == PictureMimeType.ofImage()) {
                    Intent intent = new Intent(context, PictureExternalPreviewActivity2.class);
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(mTemplateList.get(position));

                    intent.putExtra("previewSelectList", list);
                    intent.putExtra("position", 0);
                    intent.putExtra("gone","gone");
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LocalVideoActivity.class);
                    intent.putExtra("path", mTemplateList.get(position).getPath());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero when setData has not run or was given null.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * ButterKnife.bind fills the fields from the annotated ids, so item_material_list must contain
     * all six ids or creating the holder fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tv_pic_name)
        TextView tvPicName;
        @BindView(R.id.tv_pic_size)
        TextView tvPicSize;
        @BindView(R.id.icon_select)
        ImageView iconSelect;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.ll_content)
        LinearLayout llContent;


        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
