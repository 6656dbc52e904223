/*
 * Shows saved external links in a RecyclerView, with one row per entry. setData swaps in a new
 * list and redraws it. Each bind shows the day and month from the entry's creation time, loads its
 * image or a local placeholder, and wires three clicks. The remove button passes the entry id and
 * position to the ItemClickListener set by the owner. The copy button puts the URL on the
 * clipboard. Tapping the row opens a web view screen, passing the URL and title in a Bundle. The
 * adapter also acts as the content adapter's listener and relays its removal callback the same
 * way.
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

public class CollectionOuturlListAdapter extends RecyclerView.Adapter<CollectionOuturlListAdapter.MyViewHolder> implements CollectionOutUrlContentAdapter.ItemClickListener{
    private Context context;
    /**
     * Entries to show. This stays null when the one-argument constructor is used, and getItemCount
     * then reports zero until setData is called.
     */
    private List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> mTemplateList;

    public CollectionOuturlListAdapter(Context context) {
        this.context = context;
    }

    public CollectionOuturlListAdapter(Context context, List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> templateLists) {
        this.context = context;
        this.mTemplateList = templateLists;
    }

    public void setData(List<CollectionOutUrlBean.GetCommonCollectListResponseBean.CommonCollectsBean.CommonCollectBean> templateLists) {
        this.mTemplateList = templateLists;
        this.notifyDataSetChanged();
    }

    /**
     * Receives removal requests. The row's remove button and cancelCollection both call it without
     * a null check, so it must be set before either can fire.
     */
    private CollectionOuturlListAdapter.ItemClickListener mItemClickListener;


    public void setItemClickListener(CollectionOuturlListAdapter.ItemClickListener listener){
        mItemClickListener = listener;
    }


    @Override
    public CollectionOuturlListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_out_url, parent, false);
        CollectionOuturlListAdapter.MyViewHolder holder=new CollectionOuturlListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CollectionOuturlListAdapter.MyViewHolder holder, final int position) {
        // Keeps the first ten characters of the creation time, the yyyy-MM-dd part of a longer
        // timestamp, so the stored value needs at least ten characters.
        String time = mTemplateList.get(position).getCreate_time().substring(0,10);
        if (!TextUtils.isEmpty(time)&& time.contains("-")){
            // Splitting yyyy-MM-dd on hyphens gives year, month and day at indexes 0, 1 and 2. The
            // day view gets dd, and the month view gets MM with a month character appended.
            String[] date = time.split("-");
            holder.tvDay.setText(date[2]);
            holder.tvMonth.setText(date[1]+"月");
        }

        // Rows are recycled, so both branches set the image. An empty image URL falls back to a
        // bundled drawable rather than keeping the previous row's picture.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getImage())) {
            FrescoUtils.loadImage(mTemplateList.get(position).getImage(), holder.ivOutUrlImg);
        }else {
            FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl,holder.ivOutUrlImg);
        }

        // Visibility is set in both branches for the same recycling reason, so an entry without a
        // title hides the view instead of showing stale text.
        if (!TextUtils.isEmpty(mTemplateList.get(position).getTitle())){
            holder.tvOutUrlTitle.setVisibility(View.VISIBLE);
            holder.tvOutUrlTitle.setText(mTemplateList.get(position).getTitle());
        }else {
            holder.tvOutUrlTitle.setVisibility(View.GONE);
        }
        holder.tvCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id becomes a string by concatenation. The position is the one captured when
                // the row was bound, and it is passed on so the owner can update its list.
                mItemClickListener.cancelCollection(mTemplateList.get(position).getId()+"",position);
            }
        });
        holder.tvCopyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager mClipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(mTemplateList.get(position).getUrl());
                ToastUtils.showToast("复制成功");
            }
        });
        holder.llOutUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(mTemplateList.get(position).getUrl())) {
                     if (!mTemplateList.get(position).getUrl().contains("http")) {
                    bundle.putString("out_url", "http://" + mTemplateList.get(position).getUrl());
                     } else {
                         bundle.putString("out_url", mTemplateList.get(position).getUrl());
                     }
                }

                // The title key is always present and holds an empty string when the entry has no
                // title.
                bundle.putString("out_title",TextUtils.isEmpty(mTemplateList.get(position).getTitle())?"":mTemplateList.get(position).getTitle());
                JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList==null?0:mTemplateList.size();
    }

    @Override
    public void cancelCollection(String collectId,int position) {
        mItemClickListener.cancelCollection(collectId,position);
    }

    /**
     * ButterKnife.bind fills its annotated fields from the inflated item_collection_out_url row,
     * so every listed id must exist in that layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.iv_out_url_img)
        SimpleDraweeView ivOutUrlImg;
        @BindView(R.id.tv_out_url_title)
        TextView tvOutUrlTitle;
        @BindView(R.id.tv_copy_collection)
        TextView tvCopyCollection;
        @BindView(R.id.tv_cancel_collection)
        LinearLayout tvCancelCollection;
        @BindView(R.id.ll_out_url)
        LinearLayout llOutUrl;
        @BindView(R.id.view_line)
        View mViewLine;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener{
        void cancelCollection(String collectId,int position);
    }
}
