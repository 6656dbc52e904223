/*
 * Shows local images full-size, one per row, each with a single action label. The type given at
 * construction picks the action for every row: type 0 shows an add button, and any other value
 * shows a change button. setData supplies the list. onBindViewHolder loads the image with
 * GlideUtils and wires both labels to the optional ItemClickListener. Each label hands back the
 * LocalMedia item of its row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class LocalImgPreviewAdapter extends RecyclerView.Adapter<LocalImgPreviewAdapter.MyViewHolder> {

    private Context context;
    private List<LocalMedia> mTemplateList;
    private ItemClickListener mItemClickListener;
    /**
     * Fixed for the adapter's life, because only the constructor sets it.
     */
    private int type;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public LocalImgPreviewAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<LocalMedia> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_preview_img_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image goes into a PhotoView through GlideUtils from the item's local path.
        GlideUtils.addLocalPic(context,mTemplateList.get(position).getPath(),holder.jigView);
        // Both labels get an explicit visibility because holders are reused. With type 1, for
        // example, tvAddPic is GONE and tvChange is VISIBLE in every row.
        if (type == 0){
            holder.tvAddPic.setVisibility(View.VISIBLE);
            holder.tvChange.setVisibility(View.GONE);
        } else {
            holder.tvAddPic.setVisibility(View.GONE);
            holder.tvChange.setVisibility(View.VISIBLE);
        }
        // Listeners go on both labels whatever the type, but only the visible one can receive
        // taps.
        holder.tvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.addPic(mTemplateList.get(position));
                }
            }
        });
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.toChangePic(mTemplateList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData gives a non-null list.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jig_view)
        PhotoView jigView;
        @BindView(R.id.tv_add_pic)
        TextView tvAddPic;
        @BindView(R.id.tv_change)
        TextView tvChange;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the row's item. Which one fires depends on the type chosen at
     * construction.
     */
    public interface ItemClickListener {
        void addPic(LocalMedia picModel);
        void toChangePic(LocalMedia picModel);
    }
}
