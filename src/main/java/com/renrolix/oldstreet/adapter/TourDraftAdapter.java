/*
 * Lists draft tour entries: each row shows a title, a formatted modify time and up to three cover
 * images in a grid. Tapping the row or any image opens PushTourContentActivity with push_tour_type
 * 1 and the entry's id as a string under travelId. The dustbin icon opens a confirmation dialog;
 * on confirm a delete request is sent, and on success true is posted with tag "tour_refresh" on
 * the default EventBus. The adapter does not remove the item from dataList itself, so the row only
 * disappears if a subscriber to that tag reloads the list.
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
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TourDraftAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference from the caller; a null list counts as zero rows in getItemCount.
     */
    private List<TourBean.ChatTopicBean> dataList;

    public TourDraftAdapter(Context context, List<TourBean.ChatTopicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tour_draft, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TourViewHolder tourHolder = (TourViewHolder) holder;
        // layoutImage fills the text, the image grid and the delete listener, while the row click
        // is attached here.
        layoutImage(tourHolder, position);
        tourHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("push_tour_type",1);
                // The numeric id is turned into a string, so an id of 42 is passed as "42".
                bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                JumperUtils.JumpTo(context, PushTourContentActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class TourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_dustbin)
        ImageView ivDustbin;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.gv_img)
        NoScrollGridView gv;

        public TourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void layoutImage(final TourViewHolder holder, final int position) {
        final TourBean.ChatTopicBean chatTopicBean = dataList.get(position);
        // The raw int is handed to TimerUtils.getFormatedDateTime2 for display.
        final int modify_time = chatTopicBean.getModify_time();
        final String title = chatTopicBean.getTitle();

        holder.tvContent.setText(title);
        holder.tvTime.setText(TimerUtils.getFormatedDateTime2(modify_time));

        // The grid is set to GONE whenever files or its file list is null or empty, because a
        // recycled holder may still have it visible from an earlier row.
        if (chatTopicBean.getFiles() != null) {
            List<TourBean.ChatTopicBean.FilesBean.FileBean> file = chatTopicBean.getFiles().getFile();
            if (file != null && file.size() > 0) {
                holder.gv.setVisibility(View.VISIBLE);

                int count = file.size();
                // Up to three cover images are shown
                final List<TourBean.ChatTopicBean.FilesBean.FileBean> threeUrl = new ArrayList<>();
                // Only entries with is_cover set are kept, and the loop stops at the third. With
                // five files where indices 0, 2, 3 and 4 are covers, the covers at 0, 2 and 3 are
                // kept.
                for (TourBean.ChatTopicBean.FilesBean.FileBean fileBean : file) {
                    if (fileBean.isIs_cover()) {
                        threeUrl.add(fileBean);
                        if (threeUrl.size() == 3) break;
                    }
                }
                // The column count matches the number of covers from 1 to 3; if no file is a
                // cover, the list is empty, the default branch sets 3 columns and the grid stays
                // visible with no images.
                switch (threeUrl.size()) {
                    case 1:
                        holder.gv.setNumColumns(1);
                        break;
                    case 2:
                        holder.gv.setNumColumns(2);
                        break;
                    case 3:
                        holder.gv.setNumColumns(3);
                        break;
                    default:
                        holder.gv.setNumColumns(3);
                        break;
                }
                // A new image adapter is built on every bind, and its click opens the same screen
                // with the same extras as the row click.
                TourImageAdapter adapter = new TourImageAdapter(context, threeUrl, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("push_tour_type",1);
                        bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                        JumperUtils.JumpTo(context, PushTourContentActivity.class, bundle);
                    }
                });
                holder.gv.setAdapter(adapter);
            } else {
                holder.gv.setVisibility(View.GONE);
            }
        } else {
            holder.gv.setVisibility(View.GONE);
        }

        holder.ivDustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog carries a confirmation text plus cancel and confirm labels, and its
                // listener receives which button was chosen.
                new CommonDialog.CommonDialogBuilder(context).content("确认要删除游记?").cancle("取消").confrim("确认删除").create().show(new CommonDialog.OnDialogChoseListener() {
                    @Override
                    public void isConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            // The request is sent only on confirm and uses the chatTopicBean
                            // captured when the row was bound.
                            SomeHttpUtils.deleteTour(String.valueOf(chatTopicBean.getId()), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    // This post is the only effect of success here; the row stays
                                    // in dataList until a subscriber to "tour_refresh" reloads it.
                                    EventBus.getDefault().post(true, "tour_refresh");
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    }
                });

            }
        });
    }


}
