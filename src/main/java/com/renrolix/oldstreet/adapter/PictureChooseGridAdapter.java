/*
 * Keeps two lists: images holds every media item shown, and selectImages holds the chosen ones in
 * the order they were picked. Entries are matched by path, not by identity. Each tap adds or
 * removes an entry, redraws that cell and reports the new count. bindSelectImages replaces the
 * whole selection and also reports the count.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页的格子：点一张选中或取消，选中的数目告诉 PicChoOnClick。
 */
public class PictureChooseGridAdapter extends RecyclerView.Adapter<PictureChooseGridAdapter.ViewHolder> {

    public interface PicChoOnClick {
        void clickItem(int size);
    }

    private Context context;
    private PicChoOnClick onClick;
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * getSelectedImages returns this list itself, so a caller's changes alter the adapter's
     * selection.
     */
    private ArrayList<LocalMedia> selectImages = new ArrayList<>();

    public PictureChooseGridAdapter(Context context, PicChoOnClick onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    /**
     * The selection is left as it is; since entries are matched by path, still-present pictures
     * stay checked.
     */
    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /** The selection comes back from the confirm page as copies: they are matched by path. */
    public void bindSelectImages(List<LocalMedia> images) {
        // A null argument leaves an empty selection and reports 0.
        selectImages = new ArrayList<>();
        if (images != null) {
            selectImages.addAll(images);
        }
        if (onClick != null) {
            onClick.clickItem(selectImages.size());
        }
    }

    public ArrayList<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    /**
     * A linear scan returns the first entry with the same path, or -1. A media item whose own path
     * is null matches nothing.
     */
    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            String path = selectImages.get(i).getPath();
            if (path != null && path.equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_choose_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia media = images.get(position);
        ImageViewUtils.displayImageView(holder.ivPicture, media.getPath());
        // The check mark is drawn from the selection as of this bind.
        holder.ivCheck.setSelected(indexOfSelected(media) >= 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfSelected(media);
                if (index >= 0) {
                    // Removing by index drops the stored entry, which may be a copy rather than
                    // this media object.
                    selectImages.remove(index);
                } else {
                    // A picture is printed once unless the confirm page says otherwise.
                    if (media.getBuyNum() <= 0) {
                        media.setBuyNum(1);
                    }
                    selectImages.add(media);
                }
                // Only the tapped cell is redrawn to update its check mark.
                notifyItemChanged(holder.getAdapterPosition());
                if (onClick != null) {
                    onClick.clickItem(selectImages.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
