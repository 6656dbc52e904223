/*
 * Shows memory-page summaries as rows, each with a thumbnail and a page label. setData replaces
 * the list and redraws every row, and getList returns the same list reference the adapter holds.
 * The type string picks the row mode: "edit" turns the last row into an add-jigsaw entry, "else"
 * labels rows with their stored page number, and any other value labels rows by position. Tapping
 * the add entry opens SelectJigsawActivity with type "sorting". Tapping a page posts its label
 * number on the default EventBus under the tag "position".
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.SelectJigsawActivity;
import com.renrolix.oldstreet.model.bean.JigsawListBean;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BookPageSortingAdapter extends RecyclerView.Adapter<BookPageSortingAdapter.MyViewHolder> {
    private Context context;
    /**
     * Stays null after the two-argument constructor until setData is called. getItemCount reports
     * 0 meanwhile, so onBindViewHolder never reads a null list.
     */
    private List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList;
    /**
     * Compared with equals on every bind, so it must be non-null before the first row is bound.
     */
    private String type;

    public BookPageSortingAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public BookPageSortingAdapter(Context context, List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList, String type) {
        this.context = context;
        this.mTemplateList = mTemplateList;
        this.type = type;
    }

    public void setData(List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> mTemplateList) {
        this.mTemplateList = mTemplateList;
        notifyDataSetChanged();
    }

    public List<JigsawListBean.GetMemoryPageListResponseBean.MemoryPageListBean.MemoryPageSummaryBean> getList() {
        return mTemplateList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_book_page_sorting, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BookPageSortingAdapter.MyViewHolder holder, int position) {
        // In edit mode the last item is the "add jigsaw" entry
        if (type.equals("edit")) {
            // With 5 items, only position 4 shows the add entry. That row's thumbnail and label
            // are still bound below, behind the hidden content.
            if (position == mTemplateList.size() - 1) {
                holder.llAddJigsaw.setVisibility(View.VISIBLE);
                holder.llContent.setVisibility(View.GONE);
            } else {
                holder.llAddJigsaw.setVisibility(View.GONE);
                holder.llContent.setVisibility(View.VISIBLE);
            }
        } else {
            // Both visibilities are set in every branch because holders are recycled. A holder
            // that last showed the add entry must be switched back here.
            holder.llAddJigsaw.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.VISIBLE);
        }

        // Loads the element's thumbnail URL into the row picture through the project helper.
        GlideUtils.addRectView(context, mTemplateList.get(position).getThumbnail_url(), holder.ivBookPic);
        // Labels are 1-based: position 0 shows "第1页" and position 4 shows "第5页". The search's
        // rows ("else") are found pages, labelled by their own page number.
        int page = type.equals("else") ? mTemplateList.get(position).getPage_number() : position + 1;
        holder.tvPageNum.setText("第" + page + "页");

        // A fresh listener is set on every bind, replacing the one a recycled holder still carries
        // from its previous position.
        holder.llAddJigsaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "sorting");
                JumperUtils.JumpTo(context, SelectJigsawActivity.class, bundle);
            }
        });

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same number the label shows. In "else" mode that is the stored page
                // number; otherwise position 2 posts 3. Subscribers must listen on the "position"
                // tag to receive it.
                EventBus.getDefault().post(page, "position");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view rather than an exception.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_pic)
        SimpleDraweeView ivBookPic;
        @BindView(R.id.tv_page_num)
        RTextView tvPageNum;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_add_jigsaw)
        LinearLayout llAddJigsaw;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the generated MyViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
