/*
 * Shows a grid of picked photos. Each cell loads its picture from the LocalMedia path and shows
 * the print count as "x" plus the count. bindImagesData hands in the page's own list and redraws
 * the whole grid. onBindViewHolder reads that list by position, and a tapped cell reports its
 * LocalMedia and current position to the PicConfirmClick given at construction.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认页的格子：每张照片和它的冲印张数，点一张交给 PicConfirmClick 去编辑。
 */
public class PictureConfirmGridAdapter extends RecyclerView.Adapter<PictureConfirmGridAdapter.ViewHolder> {

    public interface PicConfirmClick {
        void clickItem(LocalMedia localMedia, int position);
    }

    private Context context;
    private PicConfirmClick onClick;
    /**
     * Starts empty so getItemCount is 0 before bindImagesData is called.
     */
    private List<LocalMedia> images = new ArrayList<>();

    public PictureConfirmGridAdapter(Context context, PicConfirmClick onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    /** The list is kept, not copied: the page's removals and count changes show on notify. */
    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_confirm_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia media = images.get(position);
        ImageViewUtils.displayImageView(holder.ivPicture, media.getPath());
        // A LocalMedia with a count of 3 shows as "x3".
        holder.tvNum.setText("x" + media.getBuyNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null from the constructor; taps then do nothing.
                if (onClick != null) {
                    // The position is read when the cell is tapped, not when it was bound, so it
                    // stays right after earlier items are removed; it is RecyclerView.NO_POSITION
                    // (-1) while the item itself is being removed.
                    onClick.clickItem(media, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // bindImagesData can be given null; the grid then shows no cells instead of failing on
        // size().
        return images == null ? 0 : images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
