/*
 * Shows travel topics in a RecyclerView, one card per TourBean.ChatTopicBean, and routes taps to
 * detail, profile, web and login screens. onCreateViewHolder inflates the card, and TourViewHolder
 * binds its views through ButterKnife. onBindViewHolder hands the holder to layoutImage, which
 * fills author, tag, images, stats and follow button, and then sets the card's click action. A
 * topic whose content starts with "http" is treated as an external link: it gets a single image
 * tile, no stats bar, and opens in OutUrlJSBridgeWebviewActivity. Every other topic shows cover
 * images and stats and opens TourDetailActivity with its id. Follow and unfollow go through
 * SomeHttpUtils and are reported as a "focus_refresh" event.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TourAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read at bind time and again at tap time; a null list makes getItemCount report zero, so no
     * row is bound.
     */
    private List<TourBean.ChatTopicBean> dataList;

    public TourAdapter(Context context, List<TourBean.ChatTopicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Keeps the passed list by reference and redraws every row; later edits to that list show only
     * after another notify.
     */
    public void setData(List<TourBean.ChatTopicBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<TourBean.ChatTopicBean> getData() {
        return this.dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tour_one, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates a TourViewHolder for every viewType.
        TourViewHolder tourViewHolder = (TourViewHolder) holder;

        // The views are filled before the card listener is attached, and both use the position
        // captured at this bind.
        layoutImage(tourViewHolder, position);
        ((TourViewHolder) holder).llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index, while dataList is read at tap time, so the row
                // must be rebound if the list changes under it.
                TourBean.ChatTopicBean chatTopicBean = dataList.get(position);
                String out_url = chatTopicBean.getContent();
                // This is the same "http" prefix test as in layoutImage, so a link card opens the
                // link whether the tile or the rest of the card is tapped.
                if (!TextUtils.isEmpty(out_url) && out_url.startsWith("http")) {
                    Bundle bundle = new Bundle();
                    // Fallback share image, used when the topic has no first image or that image's
                    // data is empty.
                    String shareImg = "https://img.example/s/63083/g/23471-1192261-512x512.png";
                    if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                        TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = chatTopicBean.getImages().getImage().get(0);
                        if (imageBean != null) {
                            shareImg = TextUtils.isEmpty(imageBean.getData()) ? "https://img.example/s/63083/g/23471-1192261-512x512.png" : imageBean.getData();
                        }
                    }
                    bundle.putString("shareImg", shareImg);
                    bundle.putString("out_url", out_url);
                    JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    if (dataList.size() >= position - 1) {
                        // The detail screen receives the topic id as a string under "travelId".
                        bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                        JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Fills every view of one card from the topic at position. Holders are reused, so every
     * visibility and badge below is set on each branch and nothing carries over from the
     * previously shown topic.
     */
    private void layoutImage(TourViewHolder holder, final int position) {
        final TourBean.ChatTopicBean chatTopicBean = dataList.get(position);
        final String content = chatTopicBean.getContent();
        String createTime = TimerUtils.getTimeFormatText(chatTopicBean.getCreate_time());
        String sTitle = chatTopicBean.getTitle().replace("\n", "");
        String userImag = "";
        String userName = "";
        // The stats stay 0 when the topic has no out_address_count, which gives "途径0个城市" and the
        // distance that changeDistance makes from 0.
        float distance_count = 0;
        int city_count = 0;

        if (chatTopicBean.getOut_address_count() != null) {
            city_count = chatTopicBean.getOut_address_count().getCity_count();
            distance_count = chatTopicBean.getOut_address_count().getDistance_count();
        }

        // Without a from_user, the name shows empty and the default square avatar is loaded.
        if (chatTopicBean.getFrom_user() != null) {
            userImag = chatTopicBean.getFrom_user().getAvatar();
            userName = chatTopicBean.getFrom_user().getReal_name();
        }

        holder.tvTime.setText(createTime);
        holder.tvContent.setText(sTitle);
        holder.tvName.setText(userName);


        if (TextUtils.isEmpty(userImag)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.ivHead);
        } else {
            FrescoUtils.loadImage(userImag, holder.ivHead);
        }

        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author is checked again at tap time; the profile screen receives the
                // author's numeric user_id.
                if (chatTopicBean.getFrom_user() == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", chatTopicBean.getFrom_user().getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
            }
        });

        if (chatTopicBean.getFrom_user() != null && chatTopicBean.getFrom_user().getUser_tags() != null && chatTopicBean.getFrom_user().getUser_tags().getUser_tag() != null) {
            List<UserBean.UserTagsBean.UserTagBean> user_tag = chatTopicBean.getFrom_user().getUser_tags().getUser_tag();
            String userType = "";

            // Keeps the first non-empty tag name, but a later tag named 老街认证 replaces it. For
            // example, tags [旅游达人, 老街认证] give 老街认证 and icon_vip, [旅游达人] alone gives icon_da_ren,
            // and any other first tag shows no badge.
            for (UserBean.UserTagsBean.UserTagBean userTagBean : user_tag) {
                // 取第一个标签，老街认证优先
                if (TextUtils.isEmpty(userType)) {
                    userType = userTagBean.getName();
                } else {
                    if ("老街认证".equals(userTagBean.getName())) {
                        userType = userTagBean.getName();
                    }
                }
            }

            if ("旅游达人".equals(userType)) {
                holder.ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(userType)) {
                holder.ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                // A transparent colour is set instead of hiding the view, so the badge keeps its
                // space.
                holder.ivTag.setImageResource(R.color.transparent);
            }
        } else {
            holder.ivTag.setImageResource(R.color.transparent);
        }

        // For a non-link topic this counts all files, not just the covers shown; link topics leave
        // it at 0 and hide the label anyway.
        int imgCount = 0;

        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            // Label passed as file_ext to the single link tile; the topic's extend text wins when
            // it is non-empty.
            String extend = "外链";
            if (!TextUtils.isEmpty(chatTopicBean.getExtend())) {
                extend = chatTopicBean.getExtend();
            }
            if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                holder.gv.setVisibility(View.VISIBLE);

                List<TourBean.ChatTopicBean.FilesBean.FileBean> imageBeanList = new ArrayList<>();
                TourBean.ChatTopicBean.FilesBean.FileBean fileBean = new TourBean.ChatTopicBean.FilesBean.FileBean();
                // The tile is a made-up FileBean with file_type -1 whose file_uid is the first
                // image's data; how it is drawn is decided by TourImageAdapter.
                fileBean.setFile_type(-1);
                fileBean.setFile_ext(extend);
                fileBean.setFile_uid(chatTopicBean.getImages().getImage().get(0).getData());
                imageBeanList.add(fileBean);

                // One column, because a link card shows only this single tile.
                holder.gv.setNumColumns(1);
                TourImageAdapter adapter = new TourImageAdapter(context, imageBeanList, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        String shareImg = "https://img.example/s/63083/g/23471-1192261-512x512.png";
                        if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                            TourBean.ChatTopicBean.ImagesBean.ImageBean imageBean = chatTopicBean.getImages().getImage().get(0);
                            if (imageBean != null) {
                                shareImg = TextUtils.isEmpty(imageBean.getData()) ? "https://img.example/s/63083/g/23471-1192261-512x512.png" : imageBean.getData();
                            }
                        }
                        bundle.putString("shareImg", shareImg);
                        bundle.putString("out_url", content);
                        JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
                    }
                });
                holder.gv.setAdapter(adapter);
            } else {
                holder.gv.setVisibility(View.GONE);
            }
        } else {
            if (chatTopicBean.getFiles() != null) {
                List<TourBean.ChatTopicBean.FilesBean.FileBean> fileBeanList = chatTopicBean.getFiles().getFile();
                if (fileBeanList != null && fileBeanList.size() > 0) {
                    holder.gv.setVisibility(View.VISIBLE);

                    imgCount = fileBeanList.size();

                    // Takes at most three files marked is_cover, in list order. For example, 5
                    // files with 2 covers give 2 tiles in 2 columns, while the label still reads
                    // 5张图.
                    List<TourBean.ChatTopicBean.FilesBean.FileBean> list = new ArrayList<>();
                    for (TourBean.ChatTopicBean.FilesBean.FileBean fileBean : fileBeanList) {
                        if (fileBean.isIs_cover()) {
                            list.add(fileBean);
                            if (list.size() == 3) break;
                        }
                    }

                    // One, two or three covers give that many columns; zero covers falls to
                    // default and keeps 3 columns over an empty grid.
                    switch (list.size()) {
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

                    // Tapping any cover opens the same detail screen as tapping the card.
                    TourImageAdapter adapter = new TourImageAdapter(context, list, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            if (dataList.size() >= position - 1) {
                                bundle.putString("travelId", String.valueOf(dataList.get(position).getId()));
                                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            }
                        }
                    });
                    holder.gv.setAdapter(adapter);
                } else {
                    holder.gv.setVisibility(View.GONE);
                }
            } else {
                holder.gv.setVisibility(View.GONE);
            }
        }

        // Link topics hide the distance, city and image-count bar.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            holder.llBottom.setVisibility(View.GONE);
        } else {
            holder.llBottom.setVisibility(View.VISIBLE);

            // changeDistance formats the raw distance_count, and the unit is appended here.
            String distance = TimerUtils.changeDistance(distance_count);
            holder.tvDistance.setText(distance + "km");

            holder.tvPassCity.setText("途径" + city_count + "个城市");

            holder.tvImgNum.setText(imgCount + "张图");
        }

        // The follow button is hidden for topics without an author and for the signed-in user's
        // own topics, compared as strings against getUserId_2.
        if (chatTopicBean.getFrom_user() == null || String.valueOf(chatTopicBean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
            holder.tvAttention.setVisibility(View.GONE);
        } else {
            holder.tvAttention.setVisibility(View.VISIBLE);
            // The icon shows is_follow as of this bind.
            if (chatTopicBean.isIs_follow()) {
                holder.tvAttention.setImageResource(R.drawable.ic_focused);
            } else {
                holder.tvAttention.setImageResource(R.drawable.ic_focus_1);
            }

            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 判断登陆
                    boolean bLoginState = BaseApplication.getInstance().checkLoginState();

                    if (!bLoginState) {
                        JumperUtils.JumpTo(context, LoginActivity.class);
                        return;
                    }

                    // is_follow picks unfollow or follow, and the adapter leaves is_follow and the
                    // icon unchanged. On success it posts a Message tagged "focus_refresh", with
                    // the author's user id in what and the new follow state in obj: false here,
                    // true in the follow branch.
                    if (chatTopicBean.isIs_follow()) {
                        SomeHttpUtils.onFocusCancle(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                Message message = Message.obtain();
                                message.what = chatTopicBean.getFrom_user().getUser_id();
                                message.obj = false;
                                EventBus.getDefault().post(message, "focus_refresh");
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    } else {
                        SomeHttpUtils.onFocus(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                Message message = Message.obtain();
                                message.what = chatTopicBean.getFrom_user().getUser_id();
                                message.obj = true;
                                EventBus.getDefault().post(message, "focus_refresh");
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Holder for one card; its fields are set by ButterKnife.bind in the constructor and cannot be
     * used before that call.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_photo)
        SimpleDraweeView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_attention)
        ImageView tvAttention;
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
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.gv_img)
        NoScrollGridView gv;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
