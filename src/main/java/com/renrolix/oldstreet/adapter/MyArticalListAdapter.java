/*
 * Lists article topics, each row showing the title, a formatted creation time, the author's name
 * and avatar, and the first attached image when one exists. setData swaps in a non-null list and
 * redraws; onBindViewHolder fills each row from the item at that position. Tapping a row's content
 * area opens ArticleDetailActivity with the item's id passed as a string under the bundle key
 * travelId.
 */
package com.renrolix.oldstreet.adapter;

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
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.model.bean.PostArticleBean.GetChatTopicListResponseBean.ChatTopicsBean.ChatTopicBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;

import java.util.List;

public class MyArticalListAdapter extends RecyclerView.Adapter<MyArticalListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Stays null until setData receives a non-null list; getItemCount returns 0 until then, so no
     * bind reads it.
     */
    private List<ChatTopicBean> mlist;



    public MyArticalListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored, leaving the previous list and display unchanged.
     */
    public void setData(List<ChatTopicBean> mlist){
        if (mlist != null) {
            this.mlist = mlist;
            notifyDataSetChanged();
        }
    }


    public interface ItemClickListener{
        void cancelCollection(String travelId);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_artical_list_item, parent,false);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvArticaleTitle.setText(mlist.get(position).getTitle());
        if (!TextUtils.isEmpty(mlist.get(position).getCreate_time()+"")){
            holder.tvArticalTime.setText(TimerUtils.getTimeFormatText(mlist.get(position).getCreate_time()));
        }
        // Name and avatar are reset in the else branches so a recycled row does not keep the
        // previous author's values.
        if (mlist.get(position).getFrom_user() != null && !TextUtils.isEmpty(mlist.get(position).getFrom_user().getReal_name())){
            holder.tvUserName.setText(mlist.get(position).getFrom_user().getReal_name());
        }else {
            holder.tvUserName.setText("");
        }
        if (mlist.get(position).getFrom_user() != null && mlist.get(position).getFrom_user().getAvatar() !=null){
            FrescoUtils.loadImage(mlist.get(position).getFrom_user().getAvatar(),holder.sdUserIcon);
        }else {
            holder.sdUserIcon.setImageURI((android.net.Uri) null);
        }
        if (mlist.get(position).getImages() != null){
            // Only the first image is used; a null or empty image list hides the view.
            if (mlist.get(position).getImages() != null && mlist.get(position).getImages().getImage() != null && mlist.get(position).getImages().getImage().size()>0){
                ChatTopicBean.ImagesBean.ImageBean mbean = mlist.get(position).getImages().getImage().get(0);
                if (mbean != null && mbean.getData() != null){
                    FrescoUtils.loadImage(mbean.getData(),  holder.sdArticalImg);
                }else {
                    holder.sdArticalImg.setImageURI((android.net.Uri) null);
                }
                // The image view stays visible, cleared, when the first image has no data to load.
                holder.sdArticalImg.setVisibility(View.VISIBLE);
            }else {
                holder.sdArticalImg.setVisibility(View.GONE);
            }
        }else {
            holder.sdArticalImg.setVisibility(View.GONE);
        }


        // The id is looked up at click time and sent as a string, so id 42 is passed as "42".
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("travelId",mlist.get(position).getId()+"");
                JumperUtils.JumpTo(context, ArticleDetailActivity.class,bundle);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return mlist != null && mlist.size() > 0 ? mlist.size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor, before any onBindViewHolder
     * call reads them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_articale_title)
        TextView tvArticaleTitle;
        @BindView(R.id.sd_user_icon)
        SimpleDraweeView sdUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_artical_time)
        TextView tvArticalTime;
        @BindView(R.id.sd_artical_img)
        SimpleDraweeView sdArticalImg;
        @BindView(R.id.ll_content)
        LinearLayout llContent;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
