/*
 * Lists chat topics as trip rows that a user can quote. Each row shows a day and month date, an
 * optional location link, optional text and a grid of cover images. The adapter registers itself
 * on the default EventBus when it is built. Tapping a row's quote label posts that topic under the
 * "push_tour_road" tag, unregisters the adapter and finishes the host, so the context passed in
 * must be an Activity. setData swaps the list and refreshes every row.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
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

import org.simple.eventbus.EventBus;

/**
 * 关联出行
 */

public class HrefRoadAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChatTopicBean> lists;

    public HrefRoadAdapter(Context context, List<ChatTopicBean> lists) {
        // Registers once per adapter instance; the only unregister call is in the quote click
        // handler.
        EventBus.getDefault().register(this);
        this.context = context;
        this.lists = lists;
    }

    public void setData(List<ChatTopicBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_href_road, parent, false);
        return new HrefRoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound for a null or empty list; getItemCount already reports zero rows in
        // that case.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        HrefRoadViewHolder hrefRoadViewHolder = (HrefRoadViewHolder) holder;
        ChatTopicBean chatTopicBean = lists.get(position);
        // The divider is hidden on the first row and shown on all others. Both branches set
        // visibility because a recycled holder keeps the state of the last row it showed.
        if (position == 0) {
            hrefRoadViewHolder.itemDivider.setVisibility(View.GONE);
        } else {
            hrefRoadViewHolder.itemDivider.setVisibility(View.VISIBLE);
        }
        // A topic without a location hides the scenery block. Otherwise the location text is
        // shown, and a tap opens AddressDetailActivity with out_address_id passed as an
        // "addressId" string.
        if (TextUtils.isEmpty(chatTopicBean.getLocation())) {
            hrefRoadViewHolder.itemRlScenery.setVisibility(View.GONE);
        } else {
            hrefRoadViewHolder.itemRlScenery.setVisibility(View.VISIBLE);
            hrefRoadViewHolder.itemTvScenery.setText(chatTopicBean.getLocation());
            hrefRoadViewHolder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", String.valueOf(chatTopicBean.getOut_address_id()));
                    JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                }
            });
        }
        if (TextUtils.isEmpty(chatTopicBean.getContent())) {
            hrefRoadViewHolder.itemTvContent.setVisibility(View.GONE);
        } else {
            hrefRoadViewHolder.itemTvContent.setVisibility(View.VISIBLE);
            hrefRoadViewHolder.itemTvContent.setText(chatTopicBean.getContent());
        }

        // The result is read as {month, day}: for {"5", "12"} the day label shows "12" and the
        // month label shows "5月". A null result or a result of any other length leaves both labels
        // untouched.
        String[] roadTime = TimerUtils.getRoadDateTime(chatTopicBean.getCreate_time());
        if (roadTime != null && roadTime.length == 2) {
            //日
            hrefRoadViewHolder.itemTvDay.setText(roadTime[1]);
            //月
            hrefRoadViewHolder.itemTvMonth.setText(roadTime[0] + "月");
        }
        // getFiles() is used without a null check, so every topic must carry a files object; only
        // the file list inside it may be null or empty.
        if (chatTopicBean.getFiles().getFile() == null || chatTopicBean.getFiles().getFile().size() <= 0) {
            hrefRoadViewHolder.itemRecy.setVisibility(View.GONE);
        } else {
            hrefRoadViewHolder.itemRecy.setVisibility(View.VISIBLE);
            // Only files flagged as covers go into the grid; if none are flagged, the grid is
            // hidden in the else branch below.
            ArrayList<FileBean> fileBeans = new ArrayList<>();
            for (FileBean fileBean : chatTopicBean.getFiles().getFile()) {
                if (fileBean.isIs_cover()) {
                    fileBeans.add(fileBean);
                }
            }
            if (fileBeans.size() > 0) {
                // The column count is the number of covers, capped at three: 2 covers give 2
                // columns, and 5 covers give 3 columns over two rows.
                int spanCount = fileBeans.size();
                if (spanCount > 3) {
                    spanCount = 3;
                }
                // Both scroll directions are turned off, so the inner grid never scrolls by itself
                // and drags go to the outer list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount == 0 ? 1 : spanCount) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                hrefRoadViewHolder.itemRecy.setLayoutManager(gridLayoutManager);
                // A new layout manager and image adapter are built on every bind, so a recycled
                // holder's grid always shows the current topic's covers.
                RoadRecyImgAdapter recyImgAdapter = new RoadRecyImgAdapter(context, fileBeans, new RoadRecyImgAdapter.OnImgClickListener() {
                    @Override
                    public void onImgClick() {

                    }
                });
                hrefRoadViewHolder.itemRecy.setAdapter(recyImgAdapter);
            } else {
                hrefRoadViewHolder.itemRecy.setVisibility(View.GONE);
            }
        }
        // Steps run in this order: post the whole topic, unregister this adapter, then cast the
        // context and finish it. A context that is not an Activity throws ClassCastException at
        // the cast.
        hrefRoadViewHolder.itemTvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(chatTopicBean, "push_tour_road");
                EventBus.getDefault().unregister(HrefRoadAdapter.this);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Holds the ten row views; ButterKnife.bind fills them through
     * HrefRoadAdapter$HrefRoadViewHolder_ViewBinding.
     */
    class HrefRoadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_divider)
        View itemDivider;
        @BindView(R.id.item_tv_day)
        TextView itemTvDay;
        @BindView(R.id.item_tv_month)
        TextView itemTvMonth;
        @BindView(R.id.item_tv_quote)
        TextView itemTvQuote;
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
        @BindView(R.id.item_rl_scenery)
        RelativeLayout itemRlScenery;

        public HrefRoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
