/*
 * Shows memory-book summaries as tiles in a RecyclerView, each showing the cover, name, page count
 * and last update time. Each tile is about half the screen width less fixed padding, and its
 * height is 4/3 of its width. setData replaces the list and redraws. Tapping a tile's content
 * opens BookMemoryListActivity with that book's id.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.DateUtil;
import com.renrolix.oldstreet.utils.GlideUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class BookMemoryListAdapter extends RecyclerView.Adapter<BookMemoryListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Null until setData when the context-only constructor is used; getItemCount then reports 0.
     */
    private List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> mTemplateList;

    /**
     * leftP and pad are converted with dip2px, so together they take leftP * 2 + pad = 40 units
     * off the screen width.
     */
    private float leftP = 10f;
    private float pad = 20f;
    private ViewGroup.MarginLayoutParams params = null;

    public BookMemoryListAdapter(Context context) {
        this.context = context;
    }

    public BookMemoryListAdapter(Context context, List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> list) {
        this.context = context;
        this.mTemplateList = list;
    }

    public void setData(List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> list) {
        this.mTemplateList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_memory_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Example: if dip2px gives 120 px for 40 and the screen is 1080 px wide, itemW = (1080 -
        // 120) / 2 + 0.5, which is cast to 480, and the height is 480 * 4 / 3 = 640.
        float padding = leftP * 2 + pad;
        // Adding 0.5f before the int cast rounds to the nearest pixel instead of always rounding
        // down.
        int itemW = (int) ((UiUtil.getDisplayWidth(context) - UiUtil.dip2px(context, padding)) / 2f + 0.5f);
        int heightRatio = 4;
        int widthRatio = 3;
        // Integer math multiplies by 4 before dividing by 3 and truncates, e.g. itemW 481 gives
        // 1924 / 3 = 641.
        params = new ViewGroup.MarginLayoutParams(itemW, itemW * heightRatio / widthRatio);
        // New params are set on every bind and replace whatever the recycled holder had; the
        // params field only keeps the last one created.
        holder.itemView.setLayoutParams(params);

        holder.tvBookName.setText(mTemplateList.get(position).getBook_name());
        holder.tvPageNum.setText(mTemplateList.get(position).getPage_total_item() + "页");
        // updatetime is turned into a string, passed to DateUtil.getTimeDate, and shown with 更新 in
        // front.
        holder.tvUpdateTime.setText("更新" + DateUtil.getTimeDate(mTemplateList.get(position).updatetime + ""));

        // This cover loads through GlideUtils into a plain ImageView, not through Fresco.
        GlideUtils.addRectView(context, mTemplateList.get(position).big_frontcover_url, holder.ivBookPic);

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The book id is passed as a string under "bookid".
                bundle.putString("bookid", mTemplateList.get(position).getBook_id() + "");
                JumperUtils.JumpTo(context, BookMemoryListActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_pic)
        ImageView ivBookPic;
        @BindView(R.id.tv_page_num)
        RTextView tvPageNum;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_update_time)
        TextView tvUpdateTime;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
