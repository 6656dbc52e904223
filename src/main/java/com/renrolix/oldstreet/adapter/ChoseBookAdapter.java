/*
 * Lists memory books to choose from, with a fixed add-book entry at position 0 followed by one row
 * per book. getItemViewType gives position 0 the CHOSE_BOOK type, and onCreateViewHolder uses that
 * type to choose the add layout or the book layout. Book rows show the large front cover, a
 * thumbnail and a page count. Every row, including the add entry, reports taps through
 * pack_upComment with its adapter position, where book i sits at position i + 1.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.ArrayList;

public class ChoseBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> lists;
    private OnOperationAdapter onOperationAdapter;
    /**
     * Must differ from the default type returned by super.getItemViewType, which is 0, so that the
     * add entry gets its own layout and holder.
     */
    private int CHOSE_BOOK = 1;

    public ChoseBookAdapter(Context context, ArrayList<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> lists, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.lists = lists;
        this.onOperationAdapter = onOperationAdapter;
    }

    public void setData(ArrayList<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CHOSE_BOOK;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type takes one of the two branches below, so the returned holder is never
        // null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == CHOSE_BOOK) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chose_book, parent, false);
            holder = new AddBookViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chose_booki, parent, false);
            holder = new ChoseBookViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the add-book entry, so list items are shifted by one
        if (lists != null && position > 0) {
            // This cast holds because only position 0 gets the add-entry type, and that position
            // is excluded above. For example, position 3 shows lists.get(2).
            ChoseBookViewHolder viewHolder = (ChoseBookViewHolder) holder;
            BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean memorybookSummaryBean = lists.get(position - 1);

            // Each image loads only when its URL is non-empty. Otherwise the view is cleared.
            if (!TextUtils.isEmpty(memorybookSummaryBean.big_frontcover_url)) {
                FrescoUtils.loadImage(memorybookSummaryBean.big_frontcover_url, viewHolder.ivBookIcon);
            } else {
                // Clearing matters for recycled holders, which would otherwise still show the
                // previous book's image.
                viewHolder.ivBookIcon.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(memorybookSummaryBean.thumbnail_url)) {
                FrescoUtils.loadImage(memorybookSummaryBean.thumbnail_url, viewHolder.ivBookFirst);
            } else {
                viewHolder.ivBookFirst.setImageURI((Uri) null);
            }
            // Shows the book's page total followed by "页", for example "12页".
            viewHolder.tvBookCount.setText(memorybookSummaryBean.getPage_total_item() + "页");
        }
        // Set outside the list check, so the add entry at position 0 also reports taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperationAdapter != null) {
                    onOperationAdapter.pack_upComment(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row more than the list holds: 4 books give 5 rows. A null list still leaves the add
        // entry.
        return lists != null ? 1 + lists.size() : 1;
    }

    class ChoseBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_first)
        SimpleDraweeView ivBookFirst;
        @BindView(R.id.iv_book_icon)
        SimpleDraweeView ivBookIcon;
        @BindView(R.id.tv_book_cout)
        TextView tvBookCount;

        public ChoseBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields. The add entry needs no data binding, only its click listener.
     */
    class AddBookViewHolder extends RecyclerView.ViewHolder {
        public AddBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
