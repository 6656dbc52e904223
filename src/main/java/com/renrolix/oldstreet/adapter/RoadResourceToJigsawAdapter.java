/*
 * Lists posts (ChatTopicBean) as cards showing date, location, text, like and reply counts, and a
 * non-scrolling grid of the post's cover images. Each bind builds a new GridLayoutManager and
 * RoadRecyImgAdapter for the nested list from the files flagged as cover. A location row opens
 * AddressDetailActivity, and the select button passes a copy of every file of the post to
 * ItemClickListener.toJigsaw. The listener is called without a null check, so setItemClickListener
 * must run before any select button is tapped.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.RoadRecyImgAdapter;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

public class RoadResourceToJigsawAdapter extends RecyclerView.Adapter<RoadResourceToJigsawAdapter.MyRoadViewHolder> {

    private Context context;
    /**
     * May be null or replaced through setData; getItemCount treats null as empty.
     */
    private List<ChatTopicBean> lists;

    public RoadResourceToJigsawAdapter(Context context, List<ChatTopicBean> lists) {
        super();
        this.context = context;
        this.lists = lists;
    }

    private ItemClickListener mItemClickListener;
    public void setData(List<ChatTopicBean> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }
    /**
     * toJigsaw receives a new ArrayList holding every file of the post, not only the cover files
     * shown in the card.
     */
    public interface ItemClickListener{
        /**
         * 跳转拼图页
         */

        void toJigsaw(ArrayList<FileBean> list);

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MyRoadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_road_resource,parent,false);
        MyRoadViewHolder holder = new MyRoadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRoadViewHolder holder, final int position) {
        // Guards a null or empty list, though getItemCount already reports zero in those cases.
        if (lists == null || lists.size() <= 0) {
            return;
        }

        ChatTopicBean roadSidePointInfo = lists.get(position);
        // Index 0 is used as the month and index 1 as the day. A null result or any other length
        // skips both setText calls, so a recycled card keeps its previous date.
        String[] dateTime = TimerUtils.getRoadDateTime(roadSidePointInfo.getCreate_time());

        if (dateTime!=null&&dateTime.length==2) {
            holder.itemTvDay.setText(dateTime[1]);
            holder.itemTvMonth.setText(dateTime[0] + "月");
        }

        // Only the first card hides its top divider, so no gap appears above the list.
        if (position==0){
            holder.itemDividerTen.setVisibility(View.GONE);
        }else{
            holder.itemDividerTen.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(roadSidePointInfo.getLocation())){
            holder.itemRlScenery.setVisibility(View.GONE);
        }else{
            holder.itemRlScenery.setVisibility(View.VISIBLE);
            holder.itemTvScenery.setText(roadSidePointInfo.getLocation());
            // The listener captures this bind's post, so the address id is read from the item
            // shown on the card.
            holder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The id is passed as a String under "addressId", whatever numeric type
                    // getOut_address_id returns.
                    bundle.putString("addressId", String.valueOf(roadSidePointInfo.getOut_address_id()));
                    JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                }
            });
        }


        if (TextUtils.isEmpty(roadSidePointInfo.getContent())){
            holder.itemTvContent.setVisibility(View.GONE);
        }else{
            holder.itemTvContent.setVisibility(View.VISIBLE);
            holder.itemTvContent.setText(roadSidePointInfo.getContent());
        }

        // Counts go through String.valueOf because TextView.setText with an int would treat it as
        // a string resource id.
        holder.itemTvLike.setText(String.valueOf(roadSidePointInfo.getLike_count()));
        holder.itemTvComment.setText(String.valueOf(roadSidePointInfo.getReply_count()));

        if (roadSidePointInfo.isIs_thumb_up()){
            holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
        }else{
            holder.itemIvLike.setImageResource(R.drawable.icon_like);
        }

        //封面图片
        List<FileBean> file = roadSidePointInfo.getFiles().getFile();
        // getFiles() itself is dereferenced without a check; only a null or empty file list is
        // handled.
        if (file != null && file.size()>0){
            holder.itemRecy.setVisibility(View.VISIBLE);
            ArrayList<FileBean> list=new ArrayList<>();
            for (FileBean fileBean:file){
                // Only files flagged is_cover are shown. A post with files but no cover hides the
                // grid.
                if (fileBean.isIs_cover()){
                    list.add(fileBean);
                }
            }

            if (list.size()>0) {
                // Columns = min(cover count, 3). For example 1 cover gives 1 column, 2 give 2, and
                // 5 give 3 columns in two rows.
                int span = list.size() > 3 ? 3 : list.size();
                // Both scroll directions are disabled, so the nested grid lays out all its items
                // and drags scroll the outer list.
                GridLayoutManager layoutManager = new GridLayoutManager(context, span == 0 ? 1 : span) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.itemRecy.setLayoutManager(layoutManager);
                // The image-click callback is empty, so tapping a cover image does nothing here.
                RoadRecyImgAdapter adapter = new RoadRecyImgAdapter(context, list, new RoadRecyImgAdapter.OnImgClickListener() {
                    @Override
                    public void onImgClick() {
                    }
                });
                holder.itemRecy.setAdapter(adapter);
            }else{
                holder.itemRecy.setVisibility(View.GONE);
            }
        }else {
            holder.itemRecy.setVisibility(View.GONE);
        }

        holder.tvSelectResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<FileBean> selectList=new ArrayList<>();
                // The list is read again by position at click time, and null files yield an empty
                // list handed to the listener.
                List<FileBean> postFiles = lists.get(position).getFiles().getFile();
                if (postFiles != null) {
                    for (FileBean file:postFiles) {
                        selectList.add(file);
                    }
                }
                mItemClickListener.toJigsaw(selectList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  lists == null ? 0 : lists.size();
    }

    class MyRoadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_day)
        TextView itemTvDay;
        @BindView(R.id.item_tv_month)
        TextView itemTvMonth;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.item_recy)
        RecyclerView itemRecy;
        @BindView(R.id.item_iv_scenery)
        ImageView itemIvScenery;
        @BindView(R.id.item_tv_scenery)
        TextView itemTvScenery;
        @BindView(R.id.item_tv_tag)
        TextView itemTvTag;
        @BindView(R.id.item_iv_like)
        ImageView itemIvLike;
        @BindView(R.id.item_tv_like)
        TextView itemTvLike;
        @BindView(R.id.item_ll_like)
        LinearLayout itemLlLike;
        @BindView(R.id.item_tv_comment)
        TextView itemTvComment;
        @BindView(R.id.item_ll_comment)
        LinearLayout itemLlComment;
        @BindView(R.id.item_iv_share)
        ImageView itemIvShare;
        @BindView(R.id.item_divider_ten)
        View itemDividerTen;
        @BindView(R.id.item_rl_time)
        RelativeLayout itemRlTime;
        @BindView(R.id.item_rl_scenery)
        RelativeLayout itemRlScenery;
        @BindView(R.id.tv_select_resource)
        TextView tvSelectResource;

        public MyRoadViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching ViewBinding class; a missing id
            // throws there.
            ButterKnife.bind(this, itemView);
        }
    }
}
