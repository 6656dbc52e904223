/*
 * Shows a list of travel-note entries as rows. Each row has a title, route distance, city count
 * and up to three cover images, and off the home page it also shows view, like, reply and collect
 * counts. onBindViewHolder hands the filling to layoutImage, and a tap on the row opens the detail
 * screen with the entry's id. The list reference and the home-page flag are shared by every bind:
 * setData swaps the list and redraws, while isHomePager only affects rows bound afterwards. Like
 * and collect taps call the server and, on success, post true under the "tour_refresh" tag instead
 * of changing the row.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TourPersonAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so later changes to the caller's list show up on the next bind. Null is
     * treated as an empty list by getItemCount.
     */
    private List<TourBean.ChatTopicBean> dataList;
    private Context context;
    /**
     * When true, the counters row is hidden. It is false until isHomePager is called.
     */
    private boolean isHome = false;

    public TourPersonAdapter(Context context, List<TourBean.ChatTopicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the list.
     */
    public void setData(List<TourBean.ChatTopicBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not notify, so set it before rows bind. Rows already on screen
     * keep their old counter visibility until they are bound again.
     */
    public void isHomePager(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params be built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tour_person, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns TourViewHolder.
        TourViewHolder tourViewHolder = (TourViewHolder) holder;
        layoutImage(tourViewHolder, position);

        tourViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry is looked up in dataList when tapped, using the position captured at
                // bind time. Its id is passed as a string under "travelId".
                bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The fields are package-private so the binding class can assign them, and ButterKnife.bind
     * fills all eleven from the inflated row.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.rl_evalute)
        RelativeLayout rlEvalute;
        @BindView(R.id.tv_eye)
        TextView tvEyeNum;
        @BindView(R.id.tv_heart)
        TextView tvHeartNum;
        @BindView(R.id.tv_say)
        TextView tvSayNum;
        @BindView(R.id.tv_collect)
        TextView tvStartNum;

        public TourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 填充游记条目的内容、图片与点赞收藏事件
     */
    private void layoutImage(TourViewHolder tourViewHolder, final int position) {
        // Holders are recycled, so each view touched here is set on every path. A path that
        // skipped a view would leave the previous entry's text, visibility or icon showing.
        final TourBean.ChatTopicBean chatTopicBean = dataList.get(position);

        chatTopicBean.getCreate_time();
        int visits = chatTopicBean.getVisits();//热度

        // 点赞
        int like_count = chatTopicBean.getLike_count();
        //评论
        int reply_count = chatTopicBean.getReply_count();
        //收藏
        int collect_count = chatTopicBean.getCollect_count();

        String title = chatTopicBean.getTitle();
        // These defaults are used when the entry has no route summary or no files: 0 cities, 0 km
        // and 0 images.
        int totalImgNum = 0;
        int passCityNum = 0;
        float distance = 0;
        if (chatTopicBean.getOut_address_count() != null) {
            passCityNum = chatTopicBean.getOut_address_count().getCity_count();
            distance = chatTopicBean.getOut_address_count().getDistance_count();
        }
        tourViewHolder.tvContent.setText(title);

        if (chatTopicBean.getFiles() != null) {

            List<TourBean.ChatTopicBean.FilesBean.FileBean> fileImg = chatTopicBean.getFiles().getFile();
            if (fileImg != null && fileImg.size() > 0) {
                tourViewHolder.gv.setVisibility(View.VISIBLE);
                // totalImgNum counts every file, whether or not it is a cover. For example, 5
                // files of which 2 are covers give the label 5张图, while the grid shows 2 images in
                // 2 columns.
                totalImgNum = fileImg.size();// 文件数量

                // Cover files are collected in file order, and collection stops at the third.
                // Files that are not covers are skipped.
                List<TourBean.ChatTopicBean.FilesBean.FileBean> imageList = new ArrayList<>();
                // 最多显示三张封面图片
                for (TourBean.ChatTopicBean.FilesBean.FileBean img : fileImg) {
                    if (img.isIs_cover()) {
                        imageList.add(img);
                        if (imageList.size() == 3) {
                            break;
                        }
                    }
                }
                // The column count follows the number of covers found. With no covers, the default
                // branch still sets 3 columns and the grid stays visible with an empty adapter.
                switch (imageList.size()) {
                    case 1:
                        tourViewHolder.gv.setNumColumns(1);
                        break;
                    case 2:
                        tourViewHolder.gv.setNumColumns(2);
                        break;
                    case 3:
                        tourViewHolder.gv.setNumColumns(3);
                        break;
                    default:
                        tourViewHolder.gv.setNumColumns(3);
                        break;
                }
                // Tapping any image opens the same detail screen as tapping the row.
                TourImageAdapter tourImageAdapter = new TourImageAdapter(context, imageList, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                        JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                    }
                });
                tourViewHolder.gv.setAdapter(tourImageAdapter);
            } else {
                tourViewHolder.gv.setVisibility(View.GONE);
                totalImgNum = 0;// 文件数量
            }

        } else {
            tourViewHolder.gv.setVisibility(View.GONE);
        }

        // 距离
        String distanceBefore = TimerUtils.changeDistance(distance);
        tourViewHolder.tvDistance.setText(distanceBefore + "km");
        tourViewHolder.tvPassCity.setText("途径" + passCityNum + "个城市");
        // 图片数量
        tourViewHolder.tvImgNum.setText(totalImgNum + "张图");

        // On the home page the counters row is hidden and its texts are not refreshed. The like
        // and collect icons below are still set.
        if (isHome) {
            tourViewHolder.rlEvalute.setVisibility(View.GONE);//评估
        } else {
            tourViewHolder.rlEvalute.setVisibility(View.VISIBLE);//评估
            tourViewHolder.tvEyeNum.setText(visits + "");// 浏览量
            tourViewHolder.tvHeartNum.setText(like_count + "");
            tourViewHolder.tvSayNum.setText(reply_count + "");//回复量
            // 收藏量
            tourViewHolder.tvStartNum.setText(collect_count + "");

        }

        // 图标是否选中
        if (chatTopicBean.isIs_thumb_up()) {
            // Icons are set as left compound drawables and chosen from the entry's own like and
            // collect flags.
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_like_selected);
            tourViewHolder.tvHeartNum.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_like);
            tourViewHolder.tvHeartNum.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        if (chatTopicBean.isIs_collect()) {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_old_collection_red);
            tourViewHolder.tvStartNum.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.icon_old_collection_gray);
            tourViewHolder.tvStartNum.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        //点赞
        tourViewHolder.tvHeartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a like request for the entry id. The count and icon shown here
                // only change when new data arrives through setData, and failures are ignored.
                SomeHttpUtils.onLike(chatTopicBean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(true, "tour_refresh");
                    }

                    @Override
                    public void onError() {

                    }
                });

            }
        });

        // 收藏
        tourViewHolder.tvStartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether to cancel or add is decided by the is_collect flag of the entry captured
                // at bind time. Until the list is refreshed, every tap sends the same kind of
                // request.
                if (chatTopicBean.isIs_collect()) {
                    //取消收藏
                    StringHttp.getInstance()
                            .cancelCollectTourOrRoad("Chat_Topic", 1, String.valueOf(chatTopicBean.getId()))
                            .subscribe(new HttpSubscriber<CollectResponse>() {
                                @Override
                                public void onNext(CollectResponse collectResponse) {
                                    // Success requires a non-null response, a non-null delete
                                    // result and a result count above 0. Anything else, including
                                    // a null response, shows the failure toast.
                                    if (collectResponse != null && collectResponse.delete_common_collect_response != null && collectResponse.delete_common_collect_response.common_collect_result > 0) {
                                        ToastUtils.showToast("取消收藏");
                                        EventBus.getDefault().post(true, "tour_refresh");
                                    } else {
                                        ToastUtils.showToast("取消收藏失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base HttpSubscriber error handling runs before the
                                    // failure toast.
                                    super.onError(e);
                                    ToastUtils.showToast("取消收藏失败");
                                }
                            });

                } else {
                    //添加收藏
                    StringHttp.getInstance()
                            .collectTourOrRoad("Chat_Topic", 1, String.valueOf(chatTopicBean.getId()), chatTopicBean.getTitle())
                            .subscribe(new HttpSubscriber<CollectResponse>() {
                                @Override
                                public void onNext(CollectResponse collectResponse) {
                                    // The success rule is the same as for cancelling, but it reads
                                    // the add result.
                                    if (collectResponse != null && collectResponse.add_common_collect_response != null && collectResponse.add_common_collect_response.common_collect_result > 0) {
                                        ToastUtils.showToast("收藏成功");
                                        EventBus.getDefault().post(true, "tour_refresh");
                                    } else {
                                        ToastUtils.showToast("收藏失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtils.e("AppMonitor", "collect--onError");
                                    ToastUtils.showToast("收藏失败");
                                }
                            });
                }
            }
        });
    }

}
