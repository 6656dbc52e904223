/*
 * Shows collected tours in a RecyclerView, one card per CollectTopicBean in the list given to the
 * constructor. onCreateViewHolder inflates the card, and TourViewHolder binds its views through
 * ButterKnife. onBindViewHolder passes the holder to layoutImage, which fills in author, time,
 * title, distance, city count, image count and follow state. layoutImage also fills a grid with up
 * to three cover images through CollectionTourImageAdapter. Tapping the card or any grid image
 * opens TourDetailActivity with the tour id under "travelId".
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
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CollectionTourAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter keeps the caller's list reference. The click listeners read from it again at
     * click time, using the bound position.
     */
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> dataList;

    public CollectionTourAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView. The parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tour_one, parent, false);
        TourViewHolder viewHolder = new TourViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is copied into a final local so the anonymous listener can capture it.
        final int p = position;
        final TourViewHolder viewHolder = (TourViewHolder) holder;
        layoutImage(viewHolder, position);
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("travelId", String.valueOf(dataList.get(p).getId()));
                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Sets every view on each bind, using empty defaults when data is missing, because a recycled
     * holder would otherwise keep the previous tour's values. If out_address_count or from_user is
     * null, the card shows distance 0, 0 cities, an empty name and the default avatar.
     */
    private void layoutImage(TourViewHolder viewHolder, final int p) {
        CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean dataBean = dataList.get(p);
        String time = TimerUtils.getTimeFormatText(dataBean.getCreate_time());
        String content = dataBean.getTitle();
        String name = "";
        String urlPhoto = "";
        double distance = 0;
        int pass_city = 0;
        int img_num = 0;
        if (dataBean.getOut_address_count() != null) {
            pass_city = dataBean.getOut_address_count().getCity_count();
            distance = dataBean.getOut_address_count().getDistance_count();
        }
        if (dataBean.getFrom_user() != null) {
            urlPhoto = dataBean.getFrom_user().getAvatar();
            name = dataBean.getFrom_user().getReal_name();
        }
        viewHolder.tvTime.setText(time);
        viewHolder.tvContent.setText(content);
        viewHolder.tvName.setText(name);
        // With no avatar URL, the local default drawable is shown instead.
        if (TextUtils.isEmpty(urlPhoto)) {
            FrescoUtils.loadLocalImage(R.drawable.icon_old_normal, viewHolder.ivHead);
        } else {
            FrescoUtils.loadImage(urlPhoto, viewHolder.ivHead);
        }
        if (dataBean.getFiles() != null) {
            List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> files = dataBean.getFiles().getFile();
            if (files != null && files.size() > 0) {
                viewHolder.gv.setVisibility(View.VISIBLE);
                List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> roadPics = new ArrayList<>();
                // The image count covers all files, not only covers. For example, 5 files with 2
                // flagged as cover show "5张图" but only two grid images.
                img_num = files.size();
                // Only files flagged as cover are collected, in list order, and the scan stops at
                // the third one.
                for (CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean fileBean : files) {
                    if (fileBean.isIs_cover()) {
                        roadPics.add(fileBean);

                        if (roadPics.size() == 3) {
                            break;
                        }
                    }
                }

                // The column count follows the number of covers, e.g. 2 covers give 2 columns.
                // With zero covers, the default branch sets 3 columns, and the grid stays visible
                // with an empty image adapter.
                switch (roadPics.size()) {
                    case 1:
                        viewHolder.gv.setNumColumns(1);
                        break;
                    case 2:
                        viewHolder.gv.setNumColumns(2);
                        break;
                    case 3:
                        viewHolder.gv.setNumColumns(3);
                        break;
                    default:
                        viewHolder.gv.setNumColumns(3);
                        break;
                }
                // A new image adapter is built on each bind. Its tap callback opens the same
                // detail screen as tapping the card.
                CollectionTourImageAdapter adapter = new CollectionTourImageAdapter(context, roadPics, new CollectionTourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(dataList.get(p).getId()));
                        JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                    }
                });
                viewHolder.gv.setAdapter(adapter);
            } else {
                viewHolder.gv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.gv.setVisibility(View.GONE);
        }
        // The distance is narrowed to float for formatting, and the unit suffix is added here.
        String mileage = TimerUtils.changeDistance((float) distance);
        viewHolder.tvDistance.setText(mileage + "km");
        viewHolder.tvPassCity.setText("途径" + pass_city + "个城市");
        viewHolder.tvImgNum.setText(img_num + "张图");

        // Both branches set the text, background and text colour together, so a recycled card
        // never keeps the look of the other follow state.
        if (dataBean.isIs_follow()) {
            viewHolder.tvAttention.setText("已关注");
            viewHolder.tvAttention.setBackground(context.getResources().getDrawable(R.drawable.bg_cf6f6f6));
            viewHolder.tvAttention.setTextColor(context.getResources().getColor(R.color.cb6b6b6));
        } else {
            viewHolder.tvAttention.setTextColor(context.getResources().getColor(R.color.cff4800));
            viewHolder.tvAttention.setText("+ 关注");
            viewHolder.tvAttention.setBackground(context.getResources().getDrawable(R.drawable.bg_cff4800_r6));
        }
    }

    /**
     * The fields are not private because the binding class assigns them directly. As an inner
     * class, each holder also keeps a reference to its adapter.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_photo)
        SimpleDraweeView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_pass_city)
        TextView tvPassCity;
        @BindView(R.id.tv_img_num)
        TextView tvImgNum;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.gv_img)
        NoScrollGridView gv;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
