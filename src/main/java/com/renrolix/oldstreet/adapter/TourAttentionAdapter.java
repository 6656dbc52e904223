/*
 * Feeds a RecyclerView of tour posts, optionally headed by a horizontal strip built from
 * focusData. When focusData is non-null, row 0 is the header (view type 1) and every later row
 * maps to dataList at position minus one; with focusData null, rows map one to one.
 * onBindViewHolder fills the header by building a TourAttentionSubAdapter, and fills tour rows
 * through layoutImage, which sets text, avatar, tag icon, image grid, bottom stats and the follow
 * button. Clicks open a web view for posts whose content starts with "http", a tour detail screen
 * otherwise, a profile for the avatar, and follow or unfollow requests whose results are posted on
 * EventBus.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renrolix.oldstreet.model.FocusBean;
import com.renrolix.oldstreet.model.TourBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.MySnapHelper;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to FocusViewHolder
 * or TourViewHolder by view type.
 */
public class TourAttentionAdapter extends RecyclerView.Adapter {

    /**
     * Tour rows; may be null, in which case only the header, if any, is shown.
     */
    private List<TourBean.ChatTopicBean> dataList;
    /**
     * Whether this is null alone decides if the header row exists, even when the list is empty.
     */
    private List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusData;
    private Context context;
    /**
     * Receives the header's refresh taps and is passed on to the header's sub adapter; may be
     * null.
     */
    private OnRefreshListener onRefreshListener;

    public TourAttentionAdapter(Context context, List<TourBean.ChatTopicBean> data, List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusData, OnRefreshListener onRefreshListener) {
        this.context = context;
        this.dataList = data;
        this.focusData = focusData;
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Replaces both lists and redraws everything; passing null for focusData removes the header
     * row and shifts every tour up by one row.
     */
    public void setData(List<TourBean.ChatTopicBean> data, List<FocusBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> focusData) {
        this.dataList = data;
        this.focusData = focusData;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so changes made to it show up at the next bind.
     */
    public List<TourBean.ChatTopicBean> getData() {
        return dataList;
    }

    /**
     * Example: with focusData present and three tours, positions 0 to 3 give types 1, 0, 0, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (focusData != null) {
            if (position == 0)
                return 1;
            else
                return 0;
        }
        // Without a header every row falls back to the base adapter's default type 0, a tour row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any type other than 0 is treated as the header layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tour_one, parent, false);
            holder = new TourViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_focus_top, parent, false);
            holder = new FocusViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1 && focusData != null) {
            FocusViewHolder vh = (FocusViewHolder) holder;
            // A new layout manager and sub adapter are created on every bind of the header,
            // replacing whatever the strip showed before.
            LinearLayoutManager ln = new LinearLayoutManager(context);
            ln.setOrientation(LinearLayoutManager.HORIZONTAL);
            vh.recyHor.setLayoutManager(ln);
            TourAttentionSubAdapter subAdapter = new TourAttentionSubAdapter(context, focusData, onRefreshListener);
            vh.recyHor.setAdapter(subAdapter);
            // A RecyclerView holds one fling listener; checking for it first avoids attaching a
            // second snap helper when the same header holder is bound again.
            if (vh.recyHor.getOnFlingListener() == null) {
                new MySnapHelper().attachToRecyclerView(vh.recyHor);
            }
            // Tapping the refresh text only notifies the listener; this adapter reloads nothing
            // itself.
            vh.tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            });
        } else if (viewType == 0) {
            //判断数据源的位置
            if (focusData != null) {
                // Turns the row position into a dataList index: with the header, row 4 reads
                // dataList index 3.
                position = position - 1;
            }
            // Rows without matching data are skipped, so neither layoutImage nor the row click
            // handler runs for them.
            if (dataList != null && dataList.size() > 0 && position >= 0) {
                TourViewHolder vh = (TourViewHolder) holder;
                layoutImage(vh, position);
                // A separate copy is needed because position was reassigned above, and Java lets
                // anonymous classes capture only effectively final locals.
                int myposition = position;
                vh.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read from dataList at click time, so it comes from the list
                        // held then, not the one at bind time.
                        TourBean.ChatTopicBean chatTopicBean = dataList.get(myposition);
                        String content = chatTopicBean.getContent();
                        // Content beginning with "http" marks an outside link, opened in
                        // OutUrlJSBridgeWebviewActivity with the content as out_url.
                        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
                            //外链
                            Bundle bundle = new Bundle();
                            String shareImg = "";
                            // shareImg is the first image's data when present and non-empty; a
                            // missing image list, a null first image or empty data all fall back
                            // to one fixed default image address.
                            if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                                TourBean.ChatTopicBean.ImagesBean.ImageBean image = chatTopicBean.getImages().getImage().get(0);
                                if (image != null) {
                                    shareImg = TextUtils.isEmpty(image.getData()) ? "https://images.example/s/63083/g/23471-1192261-512x512.png" : image.getData();
                                } else {
                                    shareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";

                                }
                            } else {
                                shareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";
                            }
                            bundle.putString("shareImg", shareImg);
                            bundle.putString("out_url", content);
                            JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);
                        } else {
                            // Ordinary posts open TourDetailActivity with the tour id, as a
                            // string, under travelId.
                            Bundle bundle = new Bundle();
                            if (dataList.size() >= myposition - 1) {
                                bundle.putString("travelId", String.valueOf(dataList.get(myposition).getId()));
                                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts: 5 tours plus a header give 6 rows; 5 tours without a header give 5; no tour list
        // but a header gives 1; both null give 0.
        if (dataList != null && focusData != null) {
            return dataList.size() + 1;
        } else if (focusData == null) {
            return dataList != null ? dataList.size() : 0;
        } else {
            return 1;
        }
    }

    /**
     * Binds one tour to a possibly recycled holder, choosing visibility, icons and texts from the
     * item's fields; position is the dataList index, already corrected for the header.
     */
    private void layoutImage(TourViewHolder holder, int position) {
        TourBean.ChatTopicBean chatTopicBean = dataList.get(position);
        // Distance and city count stay 0 when the item has no out_address_count.
        float distance_count = 0.0f;
        int city_count = 0;
        String real_name = "";
        String content = chatTopicBean.getContent();
        String avatar = "";
        String time = TimerUtils.getTimeFormatText(chatTopicBean.getCreate_time());
        String title = chatTopicBean.getTitle().replace("\n", "");
        if (chatTopicBean.getOut_address_count() != null) {
            city_count = chatTopicBean.getOut_address_count().getCity_count();
            distance_count = chatTopicBean.getOut_address_count().getDistance_count();
        }
        if (chatTopicBean.getFrom_user() != null) {
            avatar = chatTopicBean.getFrom_user().getAvatar();
            real_name = chatTopicBean.getFrom_user().getReal_name();
        }
        holder.tvTime.setText(time);
        holder.tvContent.setText(title);
        holder.tvName.setText(real_name);
        // An empty or null avatar shows the bundled default_avatar_square drawable instead of a
        // network load.
        if (TextUtils.isEmpty(avatar)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.ivHead);
        } else {
            FrescoUtils.loadImage(avatar, holder.ivHead);
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts without an author ignore avatar taps; otherwise the author's user_id opens
                // PersonalHomePagerActivity.
                if (chatTopicBean.getFrom_user() == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", chatTopicBean.getFrom_user().getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
            }
        });
        if (chatTopicBean.getFrom_user() != null && chatTopicBean.getFrom_user().getUser_tags() != null && chatTopicBean.getFrom_user().getUser_tags().getUser_tag()!=null) {
            List<UserBean.UserTagsBean.UserTagBean> user_tag = chatTopicBean.getFrom_user().getUser_tags().getUser_tag();
            String tagNew = "";
            // The first tag name wins unless a later tag is named 老街认证, which overrides it; an
            // empty first name lets the next tag take its place. Example: [旅游达人, 老街认证] gives 老街认证,
            // [旅游达人, X] gives 旅游达人, and [X, 旅游达人] gives X.
            for (UserBean.UserTagsBean.UserTagBean bean : user_tag) {
                if (TextUtils.isEmpty(tagNew)) {
                    tagNew = bean.getName();
                } else if ("老街认证".equals(bean.getName())) {
                    tagNew = bean.getName();
                }
            }
            // Only the two known tag names map to icons; any other result, or no tags at all, sets
            // a transparent image so a recycled holder loses its old badge.
            if ("旅游达人".equals(tagNew)) {
                holder.ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(tagNew)) {
                holder.ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                holder.ivTag.setImageResource(R.color.transparent);
            }
        } else {
            holder.ivTag.setImageResource(R.color.transparent);
        }
        //图片或链接处理
        int file_num = 0;
        // Link posts show at most one image cell, labelled with the item's extend text or the
        // default 外链 label.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            String userTag = "外链";
            if (!TextUtils.isEmpty(chatTopicBean.getExtend())) {
                userTag = chatTopicBean.getExtend();
            }

            if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                holder.gv.setVisibility(View.VISIBLE);
                List<TourBean.ChatTopicBean.FilesBean.FileBean> imageSub = new ArrayList<>();
                // The cell is a FileBean built on the spot with file type -1, the label as
                // file_ext and the first image's data as file_uid, shown in a one-column grid.
                TourBean.ChatTopicBean.FilesBean.FileBean fileBean = new TourBean.ChatTopicBean.FilesBean.FileBean();
                fileBean.setFile_type(-1);
                fileBean.setFile_ext(userTag);
                fileBean.setFile_uid(chatTopicBean.getImages().getImage().get(0).getData());
                imageSub.add(fileBean);
                holder.gv.setNumColumns(1);
                // Tapping that cell opens the same web view with the same share-image fallback as
                // tapping the whole row.
                TourImageAdapter adapter = new TourImageAdapter(context, imageSub, new TourImageAdapter.onClickImgListener() {
                    @Override
                    public void onClick() {
                        Bundle bundle = new Bundle();
                        String shareImg = "";
                        if (chatTopicBean.getImages() != null && chatTopicBean.getImages().getImage() != null && chatTopicBean.getImages().getImage().size() > 0) {
                            TourBean.ChatTopicBean.ImagesBean.ImageBean image = chatTopicBean.getImages().getImage().get(0);
                            if (image != null) {
                                shareImg = TextUtils.isEmpty(image.getData()) ? "https://images.example/s/63083/g/23471-1192261-512x512.png" : image.getData();
                            } else {
                                shareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";

                            }
                        } else {
                            shareImg = "https://images.example/s/63083/g/23471-1192261-512x512.png";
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
                List<TourBean.ChatTopicBean.FilesBean.FileBean> file = chatTopicBean.getFiles().getFile();
                if (file != null && file.size() > 0) {
                    holder.gv.setVisibility(View.VISIBLE);
                    file_num = file.size();
                    //添加到临时的集合
                    List<TourBean.ChatTopicBean.FilesBean.FileBean> fileList = new ArrayList<>();
                    // Collects at most the first three files flagged as covers; non-cover files
                    // are left out of the grid but still counted in file_num.
                    for (TourBean.ChatTopicBean.FilesBean.FileBean fileBean : file) {
                        if (fileBean.isIs_cover()) {
                            fileList.add(fileBean);
                            if (fileList.size() == 3) {
                                break;
                            }
                        }
                    }
                    // The column count equals the number of covers, from 1 to 3; with no cover
                    // files the grid gets 3 columns and an empty list. Example: 7 files with 2
                    // covers give 2 columns and the text 7张图.
                    switch (fileList.size()) {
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
                    TourImageAdapter adapter = new TourImageAdapter(context, fileList, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {

                            Bundle bundle = new Bundle();
                            // position here is the dataList index passed into layoutImage,
                            // captured directly since the parameter is never reassigned.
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
        // Link posts hide the distance, city and image-count bar; others always show it, even with
        // every count at 0.
        if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            //外链
            holder.llBottom.setVisibility(View.GONE);

        } else {
            holder.llBottom.setVisibility(View.VISIBLE);
            String s = TimerUtils.changeDistance(distance_count);
            //距离
            holder.tvDistance.setText(s + "km");
            //城市
            holder.tvPassCity.setText("途径" + city_count + "个城市");
            //图片
            holder.tvImgNum.setText(file_num + "张图");
        }
        // The follow button is hidden for posts without an author and for posts whose author id,
        // as a string, equals BaseApplication's getUserId_2().
        if (chatTopicBean.getFrom_user() == null || String.valueOf(chatTopicBean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
            holder.tvAttention.setVisibility(View.GONE);
        } else {
            holder.tvAttention.setVisibility(View.VISIBLE);
            // The icon reflects is_follow as loaded; the click handler below never changes
            // is_follow, so the icon only changes when the item is bound again with new data.
            if (chatTopicBean.isIs_follow()) {
                holder.tvAttention.setImageResource(R.drawable.ic_focused);
            } else {
                holder.tvAttention.setImageResource(R.drawable.ic_focus_1);
            }
            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity and no request is made.
                    if (BaseApplication.getInstance().checkLoginState()) {
                        //是否已关注
                        if (chatTopicBean.isIs_follow()) {
                            // Already followed means the tap unfollows; the success event carries
                            // the author's id and false, the new state.
                            SomeHttpUtils.onFocusCancle(chatTopicBean.getFrom_user().getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                @Override
                                public void onSuccess() {
                                    // Message.obtain takes a pooled Message; what holds the user
                                    // id and obj the new follow state, posted under the EventBus
                                    // tag focus_refresh.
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

                    } else {
                        JumperUtils.JumpTo(context, LoginActivity.class);
                    }

                }
            });
        }
    }

    /**
     * Header row: a refresh text and the horizontal OldRecyclerView strip, both filled by the
     * matching ViewBinding class.
     */
    public static class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_refresh)
        TextView tvRefresh;
        @BindView(R.id.recy_hor)
        OldRecyclerView recyHor;

        public FocusViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tour row views, filled by the matching ViewBinding when the holder is constructed; the
     * Unbinder that bind returns is not kept.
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

        public TourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onRefresh is called by the header's refresh text here; onFocus is not called in this class,
     * and the listener is handed to TourAttentionSubAdapter.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onFocus(int userID, boolean focus);
    }
}
