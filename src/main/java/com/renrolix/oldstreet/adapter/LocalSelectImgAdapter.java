/*
 * Shows the currently selected local images as thumbnails and asks the owner to remove one when it
 * is tapped. setData supplies the list and redraws everything. Each bind loads the image's path
 * through FrescoUtils and wires a row tap to the optional ItemClickListener. The adapter never
 * edits the list itself; the owner must change it and call setData again.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class LocalSelectImgAdapter extends RecyclerView.Adapter<LocalSelectImgAdapter.MyViewHolder> {

    private Context context;
    private List<LocalMedia> mTemplateList;
    private ItemClickListener mItemClickListener;
    private int mimeType;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public LocalSelectImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is held by reference, and every cell is redrawn.
     */
    public void setData(List<LocalMedia> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_local_img_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        FrescoUtils.loadLocalfile(mTemplateList.get(position).getPath(), holder.ivPic);

        // A tap anywhere on the row reports only its position. The listener decides what removal
        // means, and the view updates only when setData is called again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.removeItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the grid is empty.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.iv_preview_pic)
        ImageView ivPreviewPic;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The single callback reports a position, not the item.
     */
    public interface ItemClickListener {
        void removeItem(int index);
    }
}
