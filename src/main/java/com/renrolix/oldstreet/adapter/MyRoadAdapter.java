/*
 * Shows a RecyclerView list of ChatTopicBean posts and wires each row's actions. onBindViewHolder
 * fills a MyRoadViewHolder from the bean at its position: the date header and its grouping with
 * the previous row, the location row, the text, like and comment counts, and a grid of cover
 * images drawn by RoadRecyImgAdapter. Taps open screens through JumperUtils, toggle likes through
 * SomeHttpUtils, or open a ShareDialog built in showShareDialog. The dialog callback dispatches on
 * the chosen item to sharing, chat, report, collect or delete. Results come back through
 * shareListener, shareSuccess, the collect helpers and an EventBus post; shareDialog holds the
 * open dialog so its own callback can dismiss it.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyRoadActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.activity.tour.RoadRecyImgAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.ChatTopicBean;
import com.renrolix.oldstreet.model.FileBean;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyRoadAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder binds nothing. The list is
     * held as passed in, so outside changes to it show up here.
     */
    private List<ChatTopicBean> lists;

    /**
     * The dialog most recently built by showShareDialog; each call replaces it, and its callback
     * dismisses it after handling a choice.
     */
    ShareDialog shareDialog = null;

    public MyRoadAdapter(Context context, List<ChatTopicBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Swaps in the new list reference and redraws every row; there is no diffing, so
     * scroll-preserving item animations do not run.
     */
    public void setData(List<ChatTopicBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_road, parent, false);
        return new MyRoadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // With a null or empty list the holder is left as it was, since no bean exists to bind.
        if (lists != null && lists.size() > 0) {

            MyRoadViewHolder viewHolder = (MyRoadViewHolder) holder;

            final ChatTopicBean bean = lists.get(position);

            //跳转到路边观察详情
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The travelId is read from the list at the bound position when the click
                    // happens, not from the captured bean.
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);

                }
            });


            //时间
            String[] roadDateTime = TimerUtils.getRoadDateTime(bean.getCreate_time());

            // Index 0 is shown as the month with a month suffix and index 1 as the day, so
            // {"3","15"} shows "15" and "3月". Any other result leaves both views unset by this
            // bind.
            if (roadDateTime != null && roadDateTime.length == 2) {
                viewHolder.itemTvDay.setText(roadDateTime[1]);
                viewHolder.itemTvMonth.setText(roadDateTime[0] + "月");
            }

            //位置时间显示
            if (position == 0) {//第一条
                // The first row always shows its date header and hides both dividers.
                viewHolder.itemRlTime.setVisibility(View.VISIBLE);
                viewHolder.itemDividerTen.setVisibility(View.GONE);
                viewHolder.itemDivider.setVisibility(View.GONE);

            } else {
                // Rows are grouped by date by comparing month and day with the previous item. With
                // the previous item at {"3","15"}, a row at {"3","15"} hides its header and shows
                // the thin divider, and a row at {"3","14"} shows the header and the wider
                // itemDividerTen. Each branch sets all three views, because a recycled holder
                // would otherwise keep the previous row's visibility.
                String[] strings = TimerUtils.getRoadDateTime(lists.get(position - 1).getCreate_time());
                if (roadDateTime[0].equals(strings[0])
                        && roadDateTime[1].equals(strings[1])) {

                    viewHolder.itemDividerTen.setVisibility(View.GONE);
                    viewHolder.itemRlTime.setVisibility(View.GONE);
                    viewHolder.itemDivider.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.itemDividerTen.setVisibility(View.VISIBLE);
                    viewHolder.itemRlTime.setVisibility(View.VISIBLE);
                    viewHolder.itemDivider.setVisibility(View.GONE);
                }
            }

            //位置
            if (TextUtils.isEmpty(bean.getLocation())) {
                // An empty location hides the whole location row; its text, icon and click
                // listener are set only when the row is shown.
                viewHolder.itemRlScenery.setVisibility(View.GONE);
            } else {
                viewHolder.itemRlScenery.setVisibility(View.VISIBLE);
                viewHolder.itemTvScenery.setText(bean.getLocation());
                viewHolder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The address screen gets the bean's out_address_id, not the post id.
                        bundle.putString("addressId", String.valueOf(bean.getOut_address_id()));
                        JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                    }
                });

                // The location icon comes from LocationTypeUtils using the tag of the first file;
                // a post with no files gets the default drawable.
                if(bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        viewHolder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
                } else {
                        viewHolder.itemIvScenery.setImageResource(R.drawable.icon_secenery);
                }
            }

            if (TextUtils.isEmpty(bean.getContent())) {
                viewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                viewHolder.itemTvContent.setVisibility(View.VISIBLE);
                viewHolder.itemTvContent.setText(bean.getContent());
            }

            // The counts are set on every bind, so a recycled row never keeps an old value.
            viewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
            viewHolder.itemTvComment.setText(String.valueOf(bean.getReply_count()));

            if (bean.isIs_thumb_up()) {
                viewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
            } else {
                viewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
            }

            //去喜欢
            viewHolder.itemLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 请求网络，设置喜欢
                     */
                    SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                        @Override
                        public void onSuccess() {
                            // On success the count moves by one according to the old state, and
                            // then the flag flips. For example, a liked post with 5 likes becomes
                            // unliked with 4. The bean itself is updated even if the row has since
                            // been recycled, so a later bind shows the new state.
                            if (bean.isIs_thumb_up()) {
                                bean.setLike_count(bean.getLike_count() - 1);
                            } else {
                                bean.setLike_count(bean.getLike_count() + 1);
                            }
                            bean.setIs_thumb_up(!bean.isIs_thumb_up());

                            // By now the holder may show another bean after scrolling or setData.
                            // The views are updated only when the holder's current adapter
                            // position still holds this same bean object; this is an identity
                            // check, not equals.
                            int current = viewHolder.getAdapterPosition();
                            if (lists == null || current < 0 || current >= lists.size() || lists.get(current) != bean) {
                                return;
                            }
                            viewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));

                            if (bean.isIs_thumb_up()) {
                                viewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                            } else {
                                viewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
                            }


                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast("请稍后重试");
                        }
                    });
                }
            });

            //分享
            viewHolder.itemIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From API 23, storage and location permissions are requested at runtime
                    // through Acp before the dialog opens. Below that they are granted at install,
                    // so the dialog opens at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(), new AcpListener() {

                            @Override
                            public void onGranted() {
                                showShareDialog(bean);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast("拒绝权限将不能进行更多操作了");
                            }
                        });
                    } else {
                        showShareDialog(bean);

                    }

                }
            });


            //宫格
            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                viewHolder.itemRecy.setVisibility(View.VISIBLE);

                // Only files flagged is_cover go into the grid, so a post whose files have no
                // cover gets its grid hidden.
                List<FileBean> beans = new ArrayList<>();
                for (FileBean e : bean.getFiles().getFile()) {
                    if (e.isIs_cover()) {
                        beans.add(e);
                    }
                }

                if (beans.size() > 0) {
                    // The column count is the number of covers capped at 3: 5 covers give 3
                    // columns and 2 covers give 2. The size == 0 guard keeps the span count at
                    // least 1, which GridLayoutManager requires.
                    final int size = beans.size() > 3 ? 3 : beans.size();
                    final GridLayoutManager layoutManager = new GridLayoutManager(context, size == 0 ? 1 : size) {
                        // Both scroll directions are disabled so the nested grid never scrolls on
                        // its own inside the outer list.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };

                    viewHolder.itemRecy.setLayoutManager(layoutManager);

                    // A new adapter is made on every bind. Tapping any image opens the same detail
                    // screen as tapping the row.
                    RoadRecyImgAdapter adapter = new RoadRecyImgAdapter(context, beans, new RoadRecyImgAdapter.OnImgClickListener() {
                        @Override
                        public void onImgClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                            JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                        }
                    });

                    viewHolder.itemRecy.setAdapter(adapter);

                } else {
                    viewHolder.itemRecy.setVisibility(View.GONE);
                }


            } else {
                viewHolder.itemRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A reported result counts as a finished share through shareSuccess; errors and cancels only
     * show a toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("MyRoadAdapter", "onResult--" + platform);
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * The third ShareDialog argument is true when the post author's id, as a string, equals
     * BaseApplication's getUserId_2. The fourth is the bean's current collect state, which the
     * collect helpers update on success.
     */
    private void showShareDialog(final ChatTopicBean bean) {
        Gson gson = new Gson();

        shareDialog = new ShareDialog(context, "2", String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()), bean.isIs_collect(),new OnOperationAdapter() {
            @Override
            public void onShareChose(String chooseObj, String chooseItem) {
                super.onShareChose(chooseObj, chooseItem);

                Log.e("TAG===", "onShareChose: -chooseObj---->" + chooseObj + "...chooseItem-->" + chooseItem);
                // Only share_to_other_app dispatches on chooseObj and deleteBook deletes the post.
                // Any other item skips both and goes straight to dismissing the dialog.
                if (!TextUtils.isEmpty(chooseItem) && !TextUtils.isEmpty(chooseObj) && "share_to_other_app".equals(chooseItem)) {

                    String id = String.valueOf(bean.getId());

                    // The page URL carries the bean id as travelId. The title falls back to fixed
                    // text when the author has no real_name, and the content falls back to fixed
                    // text when the post has none.
                    String pageUrl = "https://www.share.example/web/#/outnewplace?travelId=" + bean.getId();
                    String title = "来自" + (!TextUtils.isEmpty(bean.getFrom_user().getReal_name()) ? bean.getFrom_user().getReal_name() : "老街村用户") + "路边观察";
                    String content = TextUtils.isEmpty(bean.getContent()) ? "分享你一篇我记录的路边观察" : bean.getContent();
                    String imageUrl = null;
                    // For the share image, the first cover file wins; when no file is a cover, the
                    // first file is used. Type 0 uses file_uid directly, and type 3 parses
                    // file_ext as FileExtResponse JSON and uses its cover_url. Any other type
                    // leaves imageUrl null. The loop stops at the first cover even when its type
                    // yields no URL.
                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        List<FileBean> beanList = bean.getFiles().getFile();
                        boolean isGetShareImgUrl = false;
                        for (int i = 0; i < beanList.size(); i++) {
                            FileBean fileBean = beanList.get(i);
                            if (fileBean.isIs_cover()) {
                                isGetShareImgUrl = true;
                                if (fileBean.getFile_type() == 0) {
                                    imageUrl = fileBean.getFile_uid();
                                } else if (fileBean.getFile_type() == 3) {
                                    FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                    imageUrl = fileExtResponse.getCover_url();
                                }
                                break;
                            }
                        }
                        if (!isGetShareImgUrl) {
                            FileBean firstFile = bean.getFiles().getFile().get(0);
                            if (firstFile.getFile_type() == 0) {
                                imageUrl = firstFile.getFile_uid();
                            } else if (firstFile.getFile_type() == 3) {
                                FileExtResponse fileExtResponse = gson.fromJson(firstFile.getFile_ext(), FileExtResponse.class);
                                imageUrl = fileExtResponse.getCover_url();
                            }
                        }
                    }
                    // chooseObj is matched against the dialog's display labels, so these case
                    // strings must match exactly what ShareDialog passes back.
                    switch (chooseObj) {
                        case "微信好友":

                            // Only this case sets MyRoadActivity.isSharing before sharing.
                            MyRoadActivity.isSharing = true;
                            ShareUtils.share2WeChat(context, pageUrl, content, title, imageUrl, shareListener);
                            break;
                        case "朋友圈":
                            ShareUtils.share2WexinCircle(context, pageUrl, content, "", imageUrl, shareListener);
                            break;
                        case "微博":


                            // This case builds up to 9 UMImage entries from the files in list
                            // order, so 12 files give 9. A slot whose file type is neither 0 nor 3
                            // stays null.
                            UMImage[] imgs = null;
                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                List<FileBean> fileBeanList = bean.getFiles().getFile();
                                int length = fileBeanList.size() > 9 ? 9 : fileBeanList.size();
                                imgs = new UMImage[length];
                                for (int i = 0; i < length; i++) {
                                    FileBean fileBean = fileBeanList.get(i);
                                    if (fileBean.getFile_type() == 0) {
                                        imgs[i] = new UMImage(context, fileBean.getFile_uid());
                                    } else if (fileBean.getFile_type() == 3) {
                                        FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                        imgs[i] = new UMImage(context, fileExtResponse.getCover_url());
                                    }
                                }
                            }

                            ShareUtils.share2Weibo(context, "我在老街村发布了一篇路边观察戳>>" + pageUrl + " @示例官方账号", shareListener, imgs);

                            break;
                        case "QQ空间":
                            ShareUtils.share2QQZone(context, pageUrl, content, title, imageUrl, shareListener);
                            break;
                        case "QQ":
                            ShareUtils.share2QQ(context, pageUrl, content, title, imageUrl, shareListener);
                            break;
                        case "溜达圈":
                            // These two cases call shareSuccess up front, because they pass no
                            // shareListener that could report completion later.
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, pageUrl, content, content, imageUrl, "liudaquan");
                            break;
                        case "嗖嗖好友":
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, pageUrl, content, title, imageUrl, "soosoa");
                            break;
                        case "私信":

                            // The cases from here on act only when checkLoginState returns true;
                            // otherwise they just break.
                            if (BaseApplication.getInstance().checkLoginState()) {
                                ShareUtils.shareToAttentionPeople(context, "share_road", id, content, title, imageUrl);

                            }

                            break;
                        case "对话":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                // Chatting requires the viewer to follow the author. Otherwise a
                                // one-button notice is shown and the break leaves the switch.
                                if (!bean.isIs_follow()) {
                                    new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                    break;
                                }
                                // The private chat opens at once when connected, or after connect
                                // succeeds. A failed connect shows a toast.
                                if (RongIMManager.getInstance().isConnect()) {
                                    RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id() + "", bean.getFrom_user().getReal_name(),bean.getFrom_user().getAvatar());
                                } else {
                                    RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                        @Override
                                        public void onSuccess(String userId) {

                                            RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id() + "", bean.getFrom_user().getReal_name(),bean.getFrom_user().getAvatar());
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtils.showToast("连接聊天服务失败");
                                        }
                                    });

                                }

                            }

                            break;
                        case "举报":

                            if (BaseApplication.getInstance().checkLoginState()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                // The report screen gets the post id as a string plus type 1.
                                bundle.putInt("type", 1);
                                JumperUtils.JumpTo(context, ReportActivity.class, bundle);
                            }

                            break;
                        case "收藏":
                            if (BaseApplication.getInstance().checkLoginState()) {

                                // On success, collect and cancelCollect update the bean's
                                // is_collect, so the next dialog built for this bean gets the new
                                // state.
                                collect(id, bean);
                            }
                            break;
                        case "取消收藏":
                            if (BaseApplication.getInstance().checkLoginState()) {

                                cancelCollect(id, bean);
                            }
                            break;
                        default:
                            break;
                    }
                } else if ("deleteBook".equals(chooseItem)) {
                    if (TextUtils.isEmpty(String.valueOf(bean.getId()))) {
                        return;
                    }
                    // On a positive chat_topic_result, true is posted on the "road_refresh"
                    // EventBus tag so subscribers can reload, and deleteTimeAxis is then requested
                    // with "2" and the id, its result ignored. The adapter does not remove the row
                    // itself.
                    StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId())).subscribe(new HttpSubscriber<CollectResponse>() {
                        @Override
                        public void onNext(CollectResponse response) {
                            if (response != null && response.delete_chat_topic_response != null && response.delete_chat_topic_response.chat_topic_result > 0) {
                                ToastUtils.showToast("删除成功");
                                EventBus.getDefault().post(true, "road_refresh");

                                StringHttp.getInstance().deleteTimeAxis("2",String.valueOf(bean.getId())).subscribe(new HttpSubscriber<PackResponse>() {
                                    @Override
                                    public void onNext(PackResponse packResponse) {
                                    }
                                });



                            } else {
                                ToastUtils.showToast("删除失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showToast("删除失败");
                        }
                    });
                }
                // Dismissal runs after every choice, even while its request is still pending;
                // those callbacks use only the bean and toasts.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });

        shareDialog.show();
    }

    /**
     * Sends "Chat_Topic", 0, the id and the bean title. Success requires common_collect_result >
     * 0, which marks the bean collected; a non-positive result and a request error both show the
     * same failure toast. An empty id sends nothing.
     */
    private void collect(String id, ChatTopicBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0, id, bean.getTitle()).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response != null && response.add_common_collect_response != null && response.add_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("收藏成功");
                    bean.setIs_collect(true);
                } else {

                    ToastUtils.showToast("收藏失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("收藏失败");
            }
        });

    }


    /**
     * Mirrors collect without the title. Success requires the delete response's
     * common_collect_result > 0, which marks the bean as not collected.
     */
    private void cancelCollect(String id, ChatTopicBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, id).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                if (response != null && response.delete_common_collect_response != null && response.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    bean.setIs_collect(false);
                } else {

                    ToastUtils.showToast("取消收藏失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("取消收藏失败");
            }
        });

    }

    /**
     * Reports the "shareroadside" mission as completed for the user_id in the ACache. Without a
     * cached id nothing is sent, and the outcome is only logged.
     */
    private void shareSuccess() {
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))) {//未登录
            return;
        }
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside").subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response != null && response.add_mission_complete_response != null && response.add_mission_complete_response.result > 0) {
                    LogUtils.e("MyRoadAdapter", "shareSuccess--" + response.add_mission_complete_response.result);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.e("MyRoadAdapter", "shareSuccess--" + "onError");

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the guard in onBindViewHolder.
        return lists == null ? 0 : lists.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so each holder's
     * views are looked up once at creation rather than on every bind.
     */
    class MyRoadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_divider)
        View itemDivider;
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

        public MyRoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
