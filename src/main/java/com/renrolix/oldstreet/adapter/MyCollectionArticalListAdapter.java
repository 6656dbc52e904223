/*
 * Shows the user's collected articles in a RecyclerView, one row per CollectTopicBean.
 * onBindViewHolder fills each row with the title, the author's name and avatar, and the article's
 * first image. It shows exactly one of two cancel-collection buttons, chosen by whether the
 * article has an image. Both buttons pass the article id as a string to the ItemClickListener set
 * through setItemClickListener, so the listener should be set before rows can be tapped. Tapping
 * the content area opens ArticleDetailActivity with the id under the key "travelId". setData swaps
 * the list and redraws every row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;

import java.util.List;

public class MyCollectionArticalListAdapter extends RecyclerView.Adapter<MyCollectionArticalListAdapter.MyViewHolder> {
    private Context context;
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> mlist;


    /**
     * The callback that receives the cancel clicks from both cancel views. It is public and can
     * also be assigned directly.
     */
    public ItemClickListener mItemClickListener;


    public interface ItemClickListener {
        public void cancelCollection(String id);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public MyCollectionArticalListAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    /**
     * A null list is ignored, so the previous data and rows stay on screen. Any other list
     * replaces the old one by reference and triggers a full rebind.
     */
    public void setData(List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> mlist){
        if(mlist!=null) {
            this.mlist = mlist;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_artical_list_item, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvArticaleTitle.setText(mlist.get(position).getTitle());
        if( !TextUtils.isEmpty(""+mlist.get(position).getCreate_time())){
            holder.tvArticalTime.setText(TimerUtils.getTimeFormatText(mlist.get(position).getCreate_time()));
        }
        holder.tvArticalTime.setVisibility(View.GONE);
        // The name is cleared when it is missing, so a recycled row never shows the previous
        // article's author.
        if(mlist.get(position).getFrom_user() != null && !TextUtils.isEmpty(mlist.get(position).getFrom_user().getReal_name())){
            holder.tvUserName.setText(mlist.get(position).getFrom_user().getReal_name());
        } else {
            holder.tvUserName.setText("");
        }

        // The avatar is likewise reset to a null URI when absent, so the image from the row's
        // previous item is removed.
        if (mlist.get(position).getFrom_user() != null && mlist.get(position).getFrom_user().getAvatar() != null) {
            FrescoUtils.loadImage(mlist.get(position).getFrom_user().getAvatar(), holder.sdUserIcon);
        } else {
            holder.sdUserIcon.setImageURI((Uri) null);
        }
        // The branch depends on whether the article has at least one image. With an image, the
        // picture and the ll_collection block are shown and tv_cancel_collection2 is hidden.
        // Without one, the reverse applies. Either way exactly one cancel control is visible.
        if (mlist.get(position).getImages() != null
                && mlist.get(position).getImages().getImage() != null && mlist.get(position).getImages().getImage().size() > 0) {
            // Only the first image of the list is displayed, even when there are several.
            CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.ImagesBean.ImageBean fileBean =
                    mlist.get(position).getImages().getImage().get(0);
            if (fileBean != null && fileBean.getData() != null) {
                FrescoUtils.loadImage(fileBean.getData(), holder.sdArticalImg);
            } else {
                // An image entry without data still keeps the image view visible, but shows no
                // picture.
                holder.sdArticalImg.setImageURI((Uri) null);
            }
            holder.sdArticalImg.setVisibility(View.VISIBLE);
            holder.ll_collection.setVisibility(View.VISIBLE);
            holder.tv_cancel_collection2.setVisibility(View.GONE);
        } else {
            holder.sdArticalImg.setVisibility(View.GONE);
            holder.ll_collection.setVisibility(View.GONE);
            holder.tv_cancel_collection2.setVisibility(View.VISIBLE);
        }


        // The listeners read the list with the position captured at this bind. A later setData
        // rebinds every row, and that replaces these listeners with ones holding fresh positions.
        holder.tvCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a string by concatenation, so a numeric id 42 is passed as
                // "42".
                String id = mlist.get(position).getId() + "";
                mItemClickListener.cancelCollection(id);
            }
        });

        holder.tv_cancel_collection2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = mlist.get(position).getId() + "";
                mItemClickListener.cancelCollection(id);
            }
        });

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article id travels to the detail screen inside a Bundle under "travelId",
                // and JumperUtils starts ArticleDetailActivity from the adapter's context.
                Bundle bundle = new Bundle();
                String id = mlist.get(position).getId() + "";
                bundle.putString("travelId", id);
                JumperUtils.JumpTo(context, ArticleDetailActivity.class, bundle);
            }
        });
    }


    @Override
    public int getItemCount() {

        // Returns 0 for both a null list and an empty one, so no row is ever bound against a
        // missing list.
        return mlist != null && mlist.size() > 0 ? mlist.size() : 0;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the generated
     * MyViewHolder binding, and must keep the ids and view types that binding expects.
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
        @BindView(R.id.tv_cancel_collection)
        LinearLayout tvCancelCollection;
        @BindView(R.id.sd_artical_img)
        SimpleDraweeView sdArticalImg;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_collection)
        RelativeLayout ll_collection;
        @BindView(R.id.tv_cancel_collection2)
        LinearLayout tv_cancel_collection2;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
