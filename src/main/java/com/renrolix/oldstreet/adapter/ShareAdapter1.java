/*
 * Feeds a RecyclerView with share targets: each row shows an item's drawable as the logo
 * background and its title. A tap on the row posts that title on the default EventBus under the
 * tag "share_to_other_app", where other subscribers act on it. The list comes from the
 * two-argument constructor or from setData and may be null, which shows no rows.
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

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.ShareItemBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 分享app list item adapter
 */

public class ShareAdapter1 extends RecyclerView.Adapter<ShareAdapter1.MyViewHolder> {

    /**
     * Used both to inflate rows and to resolve each item's drawable resource.
     */
    private Context context;
    /**
     * Held by reference, so later changes to the caller's list show up after the next refresh.
     */
    private List<ShareItemBean> mTemplateList;

    /**
     * Leaves the list null, so getItemCount reports zero until setData is called.
     */
    public ShareAdapter1(Context context) {
        this.context = context;
    }

    public ShareAdapter1(Context context, List<ShareItemBean> pictures) {
        this.context = context;
        this.mTemplateList = pictures;
    }

    /**
     * Replaces the list and redraws every row; passing null empties the view.
     */
    public void setData(List<ShareItemBean> pictures) {
        mTemplateList = pictures;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_app_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // path is passed to getDrawable as a resource id, so it must name a drawable resource, not
        // a file location.
        holder.ivLogo.setBackground(context.getResources().getDrawable(mTemplateList.get(position).path));
        holder.tvTitle.setText(mTemplateList.get(position).title);
        // The listener captures the position this row was bound with and reads the title from the
        // list again at tap time.
        holder.llcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the twelve listed titles is posted unchanged as the event, for example a
                // row titled "QQ" posts "QQ"; a title matching no case posts nothing.
                switch (mTemplateList.get(position).title){
                    case "微博":
                        EventBus.getDefault().post("微博", "share_to_other_app");
                        break;
                    case "微信好友":
                        EventBus.getDefault().post("微信好友", "share_to_other_app");
                        break;
                    case "朋友圈":
                        EventBus.getDefault().post("朋友圈", "share_to_other_app");
                        break;
                    case "QQ空间":
                        EventBus.getDefault().post("QQ空间", "share_to_other_app");
                        break;
                    case "QQ":
                        EventBus.getDefault().post("QQ", "share_to_other_app");
                        break;
                    case "嗖嗖好友":
                        EventBus.getDefault().post("嗖嗖好友", "share_to_other_app");
                        break;
                    case "溜达圈":
                        EventBus.getDefault().post("溜达圈", "share_to_other_app");
                        break;
                    case "私信":
                        EventBus.getDefault().post("私信", "share_to_other_app");
                        break;
                    case "举报":
                        EventBus.getDefault().post("举报", "share_to_other_app");
                        break;
                    case "对话":
                        EventBus.getDefault().post("对话", "share_to_other_app");
                        break;
                    case "删除":
                        EventBus.getDefault().post("删除", "share_to_other_app");
                        break;
                    case "编辑":
                        EventBus.getDefault().post("编辑", "share_to_other_app");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTemplateList == null ? 0 : mTemplateList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so they can
     * be used only after the constructor returns.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.ll_content)
        LinearLayout llcontent;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
