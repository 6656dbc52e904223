/*
 * Feeds a RecyclerView with memory-book summaries, one item_timeaxis_book row per entry, showing
 * two cover images, the name, page count, remarks and tags. setData swaps in a whole list and
 * redraws. Tapping a row's content area opens BookMemoryListActivity for that book. The edit text
 * opens a BookEditDialog whose confirm action posts the book id on EventBus, under a tag that ends
 * with the adapter's type. The holder binds its views through ButterKnife, so the row layout must
 * contain every bound id.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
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
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.model.bean.BookListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.widget.dialog.BookEditDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BookMemoryList2Adapter extends RecyclerView.Adapter<BookMemoryList2Adapter.TimeAxisBookViewHolder> {

    private Context context;
    /**
     * Read by binding and by the click listeners; stays null with the type-only constructor, and
     * getItemCount then reports 0 until setData is called.
     */
    private List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> mTemplateList;
    /**
     * Holds the dialog opened most recently from any row; the confirm listener dismisses whatever
     * this field holds when it runs.
     */
    private BookEditDialog mDeleteFragmentBook;
    /**
     * Appended to the EventBus tag, so with type 2 a delete posts under "deleteFragmentBook2";
     * stays 0 when the list constructor is used.
     */
    private int type;

    private float leftP = 10f;
    private float pad = 20f;
    private ViewGroup.MarginLayoutParams params = null;

    public BookMemoryList2Adapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public BookMemoryList2Adapter(Context context, List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> list) {
        this.context = context;
        this.mTemplateList = list;
    }

    /**
     * Keeps the passed reference without copying it, so later changes to that list show on the
     * next bind; notifyDataSetChanged rebinds all visible rows.
     */
    public void setData(List<BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean> list) {
        this.mTemplateList = list;
        notifyDataSetChanged();
    }

    @Override
    public TimeAxisBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeaxis_book, parent, false);
        return new TimeAxisBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeAxisBookViewHolder holder, final int position) {

        // Both image URLs are passed with "_310x310" to StringUtils.toGetPath, and the results are
        // loaded into the two drawee views through FrescoUtils.
        String path = StringUtils.toGetPath(mTemplateList.get(position).big_frontcover_url, "_310x310");
        String path1 = StringUtils.toGetPath(mTemplateList.get(position).thumbnail_url, "_310x310");
        FrescoUtils.loadImage(path, holder.ivBookIcon);
        FrescoUtils.loadImage(path1, holder.ivBookFirst);

        // The name is wrapped in Chinese book-title marks and the page count gets 页 after it;
        // empty or null remarks fall back to a placeholder text.
        holder.tvBookName.setText("《" + mTemplateList.get(position).getBook_name() + "》");
        holder.tvTotalPage.setText(mTemplateList.get(position).getPage_total_item() + "页");
        holder.tvBookDetails.setText(TextUtils.isEmpty(mTemplateList.get(position).remarks) ? "暂无描述" : mTemplateList.get(position).remarks);
        if (TextUtils.isEmpty(mTemplateList.get(position).tags)) {//没有标签
            // INVISIBLE rather than GONE keeps the tag line's space, so rows with and without tags
            // keep the same height; because holders are recycled, the other branch must set
            // VISIBLE again.
            holder.tvBookTags.setVisibility(View.INVISIBLE);
        } else {
            holder.tvBookTags.setVisibility(View.VISIBLE);
            // Commas in the tag string are shown as full-width commas, e.g. "a,b" becomes "a，b".
            holder.tvBookTags.setText(mTemplateList.get(position).tags.replace(",", "，"));
        }

        holder.llBookContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The book id is turned into a string and put under "bookid" for the next screen.
                bundle.putString("bookid", mTemplateList.get(position).getBook_id() + "");
                JumperUtils.JumpTo(context, BookMemoryListActivity.class, bundle);
            }
        });
        holder.tvBookEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加删除书籍弹出框
                mDeleteFragmentBook = new BookEditDialog((Activity) context, mTemplateList.get(position), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDeleteFragmentBook.dismiss();
                        // The id is posted with a tag built from "deleteFragmentBook" and type;
                        // this adapter does not change its own list here, so removing the row is
                        // left to whoever receives that event.
                        EventBus.getDefault().post(mTemplateList.get(position).getBook_id() + "", "deleteFragmentBook" + type);
                    }
                });
                mDeleteFragmentBook.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills every field, so the views are usable as soon as
     * onCreateViewHolder returns.
     */
    class TimeAxisBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_total_page)
        TextView tvTotalPage;
        @BindView(R.id.tv_book_edit)
        TextView tvBookEdit;
        @BindView(R.id.tv_book_details)
        TextView tvBookDetails;
        @BindView(R.id.tv_book_tags)
        TextView tvBookTags;
        @BindView(R.id.ll_book_content)
        LinearLayout llBookContent;
        @BindView(R.id.iv_book_icon)
        SimpleDraweeView ivBookIcon;
        @BindView(R.id.iv_book_first)
        SimpleDraweeView ivBookFirst;
        @BindView(R.id.view_line)
        View mView;

        public TimeAxisBookViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
