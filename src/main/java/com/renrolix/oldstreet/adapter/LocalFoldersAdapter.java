/*
 * Shows local media folders as a RecyclerView list and reports which folder the user taps. setData
 * swaps in the list and redraws every row. onCreateViewHolder inflates a row and lets ButterKnife
 * fill the holder's fields. onBindViewHolder then fills the row from the folder at that position.
 * Taps go to the optional ItemClickListener, which receives the whole LocalMediaFolder.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class LocalFoldersAdapter extends RecyclerView.Adapter<LocalFoldersAdapter.MyViewHolder> {

    private Context context;
    private List<LocalMediaFolder> mTemplateList;
    private ItemClickListener mItemClickListener;
    private int mimeType;

    public LocalFoldersAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, and every row is redrawn through
     * notifyDataSetChanged. The list must be set before rows can show.
     */
    public void setData(List<LocalMediaFolder> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params
        // without being added twice, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_folders_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The folder's first image path serves as its thumbnail and is loaded into the
        // SimpleDraweeView through FrescoUtils.
        FrescoUtils.loadLocalfile(mTemplateList.get(position).getFirstImagePath(), holder.ivPic);

        // The label joins the name and count: a folder named Camera with 12 images reads
        // "Camera(12)".
        holder.tvPicName.setText(mTemplateList.get(position).getName() + "(" + mTemplateList.get(position).getImageNum() + ")");
        holder.tvPicSize.setText(mTemplateList.get(position).getPath());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap with none set does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.clickItem(mTemplateList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null, so the count is 0 and onBindViewHolder never
        // reads the null list.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tv_pic_name)
        TextView tvPicName;
        @BindView(R.id.tv_pic_size)
        TextView tvPicSize;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for folder taps. It gets the tapped folder object, not its index.
     */
    public interface ItemClickListener {
        void clickItem(LocalMediaFolder localMediaFolder);
    }
}
