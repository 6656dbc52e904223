/*
 * Shows local images in a three-column grid of thumbnails. setData supplies the list and redraws
 * every cell. Each bound cell shows or hides its right spacer according to its column and loads
 * its thumbnail through FrescoUtils. Each cell has two tap targets that report to the optional
 * ItemClickListener: tapping the picture sends the LocalMedia item, and tapping the preview icon
 * sends only its position.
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

public class LocalImgAdapter extends RecyclerView.Adapter<LocalImgAdapter.MyViewHolder> {

    private Context context;
    private List<LocalMedia> mTemplateList;
    private ItemClickListener mItemClickListener;
    private int mimeType;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public LocalImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied, and then a full redraw is requested.
     */
    public void setData(List<LocalMedia> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_img_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The right-hand spacer is hidden on the last column of the 3-column grid
        if (position % 3 == 0 || position % 3 == 1) {
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.rightView.setVisibility(View.GONE);
        }
        // Each image's own file path is loaded as its thumbnail.
        FrescoUtils.loadLocalfile(mTemplateList.get(position).getPath(), holder.ivPic);

        // Tapping the picture passes the item itself, while the preview icon below passes only its
        // position.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.clickItem(mTemplateList.get(position));
                }
            }
        });
        // Preview reports the index rather than the item, so the receiver can start from that spot
        // in the same list.
        holder.ivPreviewPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.previewImg(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero cells.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.bottomView)
        View bottomView;
        @BindView(R.id.rightView)
        View rightView;
        @BindView(R.id.iv_preview_pic)
        ImageView ivPreviewPic;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Two callbacks, one per tap target. Implementers must provide both.
     */
    public interface ItemClickListener {
        void clickItem(LocalMedia localMediaFolder);
        void previewImg(int index);
    }
}
