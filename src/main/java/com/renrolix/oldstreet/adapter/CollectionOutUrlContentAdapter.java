/*
 * Shows collected external links in a RecyclerView, one row per CommonCollectBean, with an image,
 * an optional title and a divider that is hidden on the last row. The list comes from the
 * two-argument constructor or from setData, which rebinds all rows. Tapping a row opens
 * OutUrlJSBridgeWebviewActivity with the link and its image. The copy button puts the link on the
 * clipboard, and the cancel button sends the item id and position to the listener from
 * setItemClickListener.
 */
package com.renrolix.oldstreet.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.model.bean.CollectionOutUrlBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import java.util.List;

public class CollectionOutUrlContentAdapter extends RecyclerView.Adapter<CollectionOutUrlContentAdapter.MyViewHolder> {
    private Context context;
    private List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> mTemplateList;

    public CollectionOutUrlContentAdapter(Context context) {
        this.context = context;
    }

    public CollectionOutUrlContentAdapter(Context context, List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> templateList) {
        this.context = context;
        this.mTemplateList = templateList;
    }

    /**
     * Receives cancel taps and must be set before any cancel button is pressed;
     * CollectionAddressListAdapter implements this interface.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void cancelCollection(String id,int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * Replaces the list and rebinds every row, which also recomputes the last-row divider for the
     * new size.
     */
    public void setData(List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> templateList) {
        mTemplateList = templateList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_out_url_content, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder  , final int position) {

        // The divider is hidden only at the final index; with 4 items, position 3 has no line and
        // positions 0 to 2 do. Because this depends on the list size, a longer list needs the old
        // last row rebound, which setData's full refresh does.
        if (position == mTemplateList.size() - 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else holder.mViewLine.setVisibility(View.VISIBLE);

        // Set on every bind because a recycled holder reuses the same row view.
        holder.llOutUrl.setVisibility(View.VISIBLE);
        // A non-empty image address loads remotely; otherwise the bundled link icon is shown.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getImage())) {
            FrescoUtils.loadImage(mTemplateList.get(position).getImage(), holder.ivOutUrlImg);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl, holder.ivOutUrlImg);
        }

        // A null or empty title hides the view with GONE, so its space collapses.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getTitle())) {
            holder.tvOutUrlTitle.setVisibility(View.VISIBLE);
            holder.tvOutUrlTitle.setText(mTemplateList.get(position).getTitle());
        } else holder.tvOutUrlTitle.setVisibility(View.GONE);


        holder.tvCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.cancelCollection(mTemplateList.get(position).getId() + "",position);
            }
        });

        holder.tvCopyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // android.content.ClipboardManager.setText places the link on the system clipboard
                // as plain text, and the toast then confirms the copy.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mTemplateList.get(position).getUrl());
                ToastUtils.showToast("复制成功");
            }
        });

        holder.llOutUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("out_url", mTemplateList.get(position).getUrl());
                // shareImg is never null, because a missing image is passed as an empty string.
                bundle.putString("shareImg", TextUtils.isEmpty(mTemplateList.get(position).getImage()) ? "" : mTemplateList.get(position).getImage());
                JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not asked to read it.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view in the constructor, before any
     * bind uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_out_url_img)
        SimpleDraweeView ivOutUrlImg;
        @BindView(R.id.tv_out_url_title)
        TextView tvOutUrlTitle;
        @BindView(R.id.tv_copy_collection)
        TextView tvCopyCollection;
        @BindView(R.id.tv_cancel_collection)
        TextView tvCancelCollection;
        @BindView(R.id.ll_out_url)
        LinearLayout llOutUrl;
        @BindView(R.id.view_line)
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
