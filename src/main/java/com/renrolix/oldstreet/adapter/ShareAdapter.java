/*
 * Lists share and book actions, each row showing an icon and a title, and turns a tap into a named
 * event. A tap switches on the row's title text and posts a payload and tag pair to the default
 * EventBus. It passes the same pair to the optional OnOperationAdapter callback, so listeners on
 * either path see identical values. The list can be supplied at construction or later through
 * setData; until then the adapter shows no rows.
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
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyViewHolder> {
    private Context context;
    private List<ShareItemBean> mTemplateList;
    /**
     * Null when either of the first two constructors is used; every call site checks it before
     * use.
     */
    private OnOperationAdapter onOperationAdapter;

    /**
     * Leaves the list null, so getItemCount reports zero until setData supplies items.
     */
    public ShareAdapter(Context context) {
        this.context = context;
    }

    public ShareAdapter(Context context, List<ShareItemBean> list) {
        this.context = context;
        this.mTemplateList = list;
    }

    public ShareAdapter(Context context, List<ShareItemBean> list, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.mTemplateList = list;
        this.onOperationAdapter = onOperationAdapter;
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void setData(List<ShareItemBean> templateList) {
        this.mTemplateList = templateList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_app_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // path holds a drawable resource id rather than a file path, and it is set as the view's
        // background, not as its image.
        holder.ivLogo.setBackground(context.getResources().getDrawable(mTemplateList.get(position).path));
        holder.tvTitle.setText(mTemplateList.get(position).title);
        // The whole row container is the tap target, not just the icon.
        holder.llcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A String switch compares with equals, so a title must match a case exactly. An
                // unmatched title does nothing, and a null title throws NullPointerException.
                switch (mTemplateList.get(position).title){
                    case "微信好友":{
                        // Sharing titles send the title itself as the payload under one shared
                        // tag, so a single receiver can tell the targets apart.
                        EventBus.getDefault().post("微信好友", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("微信好友", "share_to_other_app");
                    }break;
                    case "朋友圈":{
                        EventBus.getDefault().post("朋友圈", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("朋友圈", "share_to_other_app");
                    }break;
                    case "二维码":{
                        // Non-sharing actions carry an empty payload; the tag alone names the
                        // action.
                        EventBus.getDefault().post("", "dimensionalcode");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "dimensionalcode");
                    }break;
                    case "编辑":{
                        EventBus.getDefault().post("", "editBook");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "editBook");
                    }break;
                    case "删除":{
                        EventBus.getDefault().post("", "deleteBook");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "deleteBook");
                    }break;
                    // Both privacy titles post the same "setSecret" tag with an empty payload, so
                    // the event itself carries no on/off direction.
                    case "设为私密":{
                        EventBus.getDefault().post("", "setSecret");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "setSecret");
                            }break;
                    case "设为公开":{
                        EventBus.getDefault().post("", "setSecret");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "setSecret");
                    }break;
                    case "微博":{
                        EventBus.getDefault().post("微博", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("微博", "share_to_other_app");
                    }break;
                    case "QQ空间":{
                        EventBus.getDefault().post("QQ空间", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("QQ空间", "share_to_other_app");
                    }break;
                    case "QQ":{
                        EventBus.getDefault().post("QQ", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("QQ", "share_to_other_app");
                    }break;
                    case "私信":{
                        EventBus.getDefault().post("私信", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("私信", "share_to_other_app");
                    }break;
                    case "对话":{
                        EventBus.getDefault().post("对话", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("对话", "share_to_other_app");
                    }break;
                    case "溜达圈":{
                        EventBus.getDefault().post("溜达圈", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("溜达圈", "share_to_other_app");
                    }break;
                    case "嗖嗖好友":{
                        EventBus.getDefault().post("嗖嗖好友", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("嗖嗖好友", "share_to_other_app");
                    }break;
                    // These three titles also go out under the sharing tag, with the title as the
                    // payload.
                    case "取消收藏":{
                        EventBus.getDefault().post("取消收藏", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("取消收藏", "share_to_other_app");
                    }break;
                    case "收藏":{
                        EventBus.getDefault().post("收藏", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("收藏", "share_to_other_app");
                    }break;
                    case "举报":{
                        EventBus.getDefault().post("举报", "share_to_other_app");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("举报", "share_to_other_app");
                    }break;
                    // The last two titles map to tags of their own with an empty payload.
                    case "下载":{
                        EventBus.getDefault().post("", "download");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "download");
                    }break;
                    case "打印":{
                        EventBus.getDefault().post("", "bookprint");
                        if(onOperationAdapter!=null)onOperationAdapter.onShareChose("", "bookprint");
                    }break;
                   }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers the context-only constructor.
        return null == mTemplateList ? 0 : mTemplateList.size();
    }


    /**
     * The generated ButterKnife binding fills these fields when the constructor calls bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_content)
        LinearLayout llcontent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
