/*
 * Adapter for the page-picking grid. setData replaces the whole list and redraws every cell; a
 * null list shows no cells. Binding reads each page's thumbnail_url and selected flag. A tap only
 * reports the index. Whatever changes the flag must notify the adapter before the check mark
 * updates.
 */
package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.List;

/**
 * Grid of a book's inner pages for ChoseBookItemActivity: each cell shows the page's thumbnail and,
 * while the page's selected flag is set, the check mark. A tap reports the position through
 * pack_upComment; the listener toggles the flag.
 */
public class ChoseItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> list;
    /**
     * May be null; the taps are then ignored.
     */
    private OnOperationAdapter onOperationAdapter;

    public ChoseItemAdapter(Context context, List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> list,
                            OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.list = list;
        this.onOperationAdapter = onOperationAdapter;
    }

    /**
     * The list is kept as given, not copied, so later changes to it show only after a notify.
     */
    public void setData(List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_item, parent, false);
        return new ChoseItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder is the only place holders come from.
        ChoseItemViewHolder vHolder = (ChoseItemViewHolder) holder;
        BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean bean = list.get(position);
        FrescoUtils.loadImage(bean.getThumbnail_url(), vHolder.ivPage);
        // The check mark reflects the flag as of this bind. Toggling selected only shows after
        // notifyItemChanged or setData.
        vHolder.ivSelect.setVisibility(bean.selected ? View.VISIBLE : View.GONE);
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationAdapter != null) {
                    // The index sent is the position this cell was bound at, which is an index
                    // into list.
                    onOperationAdapter.pack_upComment(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ChoseItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivPage;
        ImageView ivSelect;

        public ChoseItemViewHolder(View itemView) {
            super(itemView);
            ivPage = (SimpleDraweeView) itemView.findViewById(R.id.iv_page);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
