/*
 * Lists PDF files with their name and page count and opens one when its open label is tapped. The
 * list can come through the constructor or later through setData. On each bind the page count and
 * opening both go through the shared PDFFileUtils instance obtained with the adapter's context. No
 * click listener is exposed; opening happens inside the adapter.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.PDFFileUtils;

import java.io.File;
import java.util.List;

public class LocalPdfAdapter extends RecyclerView.Adapter<LocalPdfAdapter.MyViewHolder> {

    private Context context;
    private List<File> mTemplateList;

    /**
     * Unlike the other setters, the list can be supplied here, so rows can show without a later
     * setData call.
     */
    public LocalPdfAdapter(Context context,List<File> templateList) {
        this.context = context;
        this.mTemplateList = templateList;
    }

    public void setData(List<File> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loacl_pdffile_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * RequiresApi is a lint marker for API 19 and up. It does not guard the call at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The page count is fetched from the File on every bind, so scrolling back to a row
        // computes it again. The number sits between fixed prefix and suffix text.
        holder.tvBookPage.setText("共" + PDFFileUtils.getInstance(context).pdfPages(mTemplateList.get(position))+"页");
        holder.tvBookName.setText(mTemplateList.get(position).getName());
        holder.tvOpenBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening is handled entirely by PDFFileUtils for the file at this position.
                PDFFileUtils.getInstance(context).openPDF(mTemplateList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list from either entry point counts as zero rows.
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_book)
        ImageView ivBook;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_book_page)
        TextView tvBookPage;
        @BindView(R.id.tv_open_book)
        TextView tvOpenBook;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
