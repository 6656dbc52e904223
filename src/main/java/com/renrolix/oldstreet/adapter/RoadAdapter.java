/*
 * Fills a RecyclerView with roadside posts (ChatTopicBean) and handles every action a row offers.
 * onCreateViewHolder inflates each row into a RoadViewHolder whose views ButterKnife binds.
 * onBindViewHolder writes the author, text, location, counts and cover grid into those views and
 * attaches listeners that open detail pages, toggle likes and follows, start a private chat or
 * open the share dialog. showShareDialog routes the dialog's choice to a share platform, report,
 * collect or delete. collect, cancelCollect and the share listener then update the bean or report
 * a completed mission through shareSuccess.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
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
import com.renrolix.oldstreet.utils.FrescoUtils;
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

/**
 * Extends the untyped RecyclerView.Adapter, so onBindViewHolder casts each holder. That cast holds
 * because onCreateViewHolder only ever creates RoadViewHolder.
 */
public class RoadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Posts in display order. Null gives zero rows through getItemCount. The caller's list
     * instance is kept as is, so changes made to it elsewhere show only after a notify call.
     */
    private List<ChatTopicBean> lists;
    /**
     * The dialog built most recently by showShareDialog. The dialog's callback dismisses whatever
     * this field holds when the choice is made.
     */
    ShareDialog shareDialog = null;

    public RoadAdapter(Context context, List<ChatTopicBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Replaces the list reference and redraws all rows. Passing null leaves the list empty,
     * because getItemCount maps null to 0.
     */
    public void setData(List<ChatTopicBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Returns the very list the adapter reads. Edits made through it need a notify call before
     * they show.
     */
    public List<ChatTopicBean> getData() {
        return this.lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is passed so
        // that the row root's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_adapter,
                parent, false);
        return new RoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (lists != null && lists.size() > 0) {
            final RoadViewHolder roadViewHolder = (RoadViewHolder) holder;
            // Only the first row hides its divider, so dividers appear between rows and never
            // above the top one.
            if (position == 0) {
                roadViewHolder.itemDivider.setVisibility(View.GONE);
            } else {
                roadViewHolder.itemDivider.setVisibility(View.VISIBLE);
            }

            // Tapping the row opens the post detail page, passing the post id as a string under
            // travelId.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                }
            });
            // Every listener below captures bean and user from this bind. Rebinding a reused
            // holder replaces the listeners, so taps always act on the post the row currently
            // shows.
            final ChatTopicBean bean = lists.get(position);
            final ChatTopicBean.FromUserBean user = bean.getFrom_user();
            // Fresco loads the author's avatar into the drawee view.
            FrescoUtils.loadImage(user.getAvatar(), roadViewHolder.itemIcon);
            // Authors without a real name get the default user label. The share text in
            // showShareDialog uses the same fallback.
            if (TextUtils.isEmpty(user.getReal_name())) {
                roadViewHolder.itemTvName.setText("老街村用户");
            } else {
                roadViewHolder.itemTvName.setText(user.getReal_name());
            }
            // With no location the whole location row is hidden. Otherwise it shows the location
            // text, and tapping it opens the address page with out_address_id as a string.
            if (TextUtils.isEmpty(bean.getLocation())) {
                roadViewHolder.itemRlScenery.setVisibility(View.GONE);
            } else {
                roadViewHolder.itemRlScenery.setVisibility(View.VISIBLE);
                roadViewHolder.itemTvScenery.setText(bean.getLocation());
                roadViewHolder.itemRlScenery.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("addressId", String.valueOf(bean.getOut_address_id()));
                        JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                    }
                });
                // The location icon follows the tag of the first file in the list, whether or not
                // that file is a cover. With no files, the layout's icon is put back.
                roadViewHolder.itemIvScenery.setImageResource(R.drawable.icon_secenery);
                if (bean.getFiles() != null) {
                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        List<FileBean> fileBeanList = bean.getFiles().getFile();
                        roadViewHolder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(fileBeanList.get(0).getTag()));
                    }
                }
            }
            // The content view is hidden for empty text, so a post with only images takes no blank
            // line.
            if (TextUtils.isEmpty(bean.getContent())) {
                roadViewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                roadViewHolder.itemTvContent.setVisibility(View.VISIBLE);
                roadViewHolder.itemTvContent.setText(bean.getContent());
            }
            // The creation time is formatted by TimerUtils. Like and reply counts are shown as
            // plain integers.
            roadViewHolder.itemTvTime.setText(TimerUtils.getTimeFormatText(bean.getCreate_time()));
            roadViewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
            roadViewHolder.itemTvComment.setText(String.valueOf(bean.getReply_count()));
            // The like icon is set in both states on every bind because holders are reused.
            // Setting only the selected case would leave a stale highlight on a recycled row.
            if (bean.isIs_thumb_up()) {
                roadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
            } else {
                roadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
            }

            //私聊
            roadViewHolder.itemIvChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat action needs checkLoginState to return true. When it is false, this
                    // listener does nothing more itself.
                    if (BaseApplication.getInstance().checkLoginState()) {
                        // The author id is turned into a string before it is compared with the
                        // current user id. A match means the user tapped chat on their own post,
                        // which only shows a one-button notice.
                        if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
                            new UserDialog(context).showDialogOfOneButton("无法与自己聊天","好的");
                        } else {
                            if (!bean.isIs_follow()) {//判断是否已关注，否则不能聊天
                               new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方","好的");
                            } else {
                                // If the IM client is already connected, the chat opens at once.
                                // Otherwise it connects first and opens the chat from the success
                                // callback, or toasts when connecting fails.
                                if (RongIMManager.getInstance().isConnect()) {
                                    RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()), user.getReal_name(), user.getAvatar());
                                } else {
                                    RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                        @Override
                                        public void onSuccess(String id) {
                                            RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()), user.getReal_name(), user.getAvatar());
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtils.showToast("连接聊天服务失败");
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });

            roadViewHolder.itemLlLike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request toggles the like on the server. The local count and flag change
                    // only in onSuccess, so a failed request leaves the bean and the row
                    // unchanged.
                    SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                        @Override
                        public void onSuccess() {
                            // The count moves against the current flag before the flag flips. A
                            // liked post with 5 becomes unliked with 4, and an unliked post with 5
                            // becomes liked with 6.
                            if (bean.isIs_thumb_up()) {
                                bean.setLike_count(bean.getLike_count() - 1);
                            } else {
                                bean.setLike_count(bean.getLike_count() + 1);
                            }
                            bean.setIs_thumb_up(!bean.isIs_thumb_up());
                            // A row rebound to another post meanwhile is left alone.
                            int current = roadViewHolder.getAdapterPosition();
                            if (lists == null || current < 0 || current >= lists.size() || lists.get(current) != bean) {
                                return;
                            }
                            roadViewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
                            if (bean.isIs_thumb_up()) {
                                roadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                            } else {
                                roadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showToast("请稍后重试");
                        }
                    });
                }
            });

            roadViewHolder.itemIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The author id is passed as an int under user_id, unlike the post and address
                    // ids, which are passed as strings.
                    bundle.putInt("user_id", user.getUser_id());
                    // 打开个人主页
                    JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
                }
            });

            roadViewHolder.itemIvShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Reached only from Android 6.0 on, where the two storage permissions and
                        // fine location are asked for at run time. The dialog opens only after all
                        // three are granted. Older versions skip the request and open the dialog
                        // directly.
                        Acp acp = Acp.getInstance(context);
                        AcpOptions options = new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build();
                        acp.request(options, new AcpListener() {
                            @Override
                            public void onGranted() {
                                //所有权限都同意后 展示分享dialog

                                showShareDialog(bean);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // If any of the permissions is refused, only a toast is shown and
                                // the share dialog is not opened.
                                ToastUtils.showToast("拒绝权限将不能进行更多操作了");
                            }
                        });
                    } else {
                        showShareDialog(bean);
                    }
                }
            });

            // The follow button is hidden on the current user's own posts. For other posts, its
            // icon reflects is_follow and is reset on every bind so that recycled rows don't keep
            // the previous state.
            if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) { //当前用户和发表者用户相同
                roadViewHolder.itemIvFocus.setVisibility(View.GONE); // 不可以“关注”自己
            } else {
                roadViewHolder.itemIvFocus.setVisibility(View.VISIBLE);
                if (bean.isIs_follow()) {
                    roadViewHolder.itemIvFocus.setImageResource(R.drawable.ic_focused);
                } else {
                    roadViewHolder.itemIvFocus.setImageResource(R.drawable.ic_focus_1);
                }

                // This listener changes neither is_follow nor the icon. On success it only posts a
                // Message tagged focus_refresh, so the row shows the new state only after the post
                // data is updated and the row is rebound.
                roadViewHolder.itemIvFocus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().checkLoginState()) {//验证登录
                            if (bean.isIs_follow()) {//已经关注，取关
                                SomeHttpUtils.onFocusCancle(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        //下发消息，修改关注和取关状态
                                        Message message = Message.obtain();
                                        // Message.obtain reuses a pooled instance. Here what
                                        // carries the author id rather than a message code, and
                                        // obj carries the new follow state: false after
                                        // unfollowing, true after following.
                                        message.what = user.getUser_id();
                                        message.obj = false;
                                        EventBus.getDefault().post(message, "focus_refresh");
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("已取消关注，请刷新数据");
                                    }
                                });
                            } else {//关注
                                // Same flow as the unfollow branch, but it calls onFocus and sends
                                // true as the new state.
                                SomeHttpUtils.onFocus(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        //下发消息，修改关注和取关状态
                                        Message message = Message.obtain();
                                        message.what = user.getUser_id();
                                        message.obj = true;
                                        EventBus.getDefault().post(message, "focus_refresh");
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("已关注用户，请刷新数据");
                                    }
                                });
                            }
                        }
                    }
                });

            }

            // The image grid shows cover files only. A post whose files include no cover hides the
            // grid exactly like a post with no files.
            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                roadViewHolder.itemRecy.setVisibility(View.VISIBLE);
                List<FileBean> fileBeanList = new ArrayList<>();
                for(FileBean fileBean : bean.getFiles().getFile()){
                    if(fileBean.isIs_cover()){
                        fileBeanList.add(fileBean);
                    }
                }
                //根据封面图片数量决定列数，最多三列
                if (fileBeanList.size() > 0) {
                    // The column count is the number of covers, capped at 3. One cover gives 1
                    // column and 2 covers give 2 columns. Five covers give 3 columns spread over
                    // two rows.
                    int count = fileBeanList.size() > 3 ? 3 : fileBeanList.size();
                    //不可以滚动的网格布局管理器
                    GridLayoutManager layoutManager = new GridLayoutManager
                            (context, count==0?1:count) {
                        // Both scroll directions are disabled so that drags over the images scroll
                        // the outer list instead of the grid.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };

                    // A fresh layout manager and adapter are set on every bind, so a recycled row
                    // never keeps the previous post's images or column count.
                    roadViewHolder.itemRecy.setLayoutManager(layoutManager);

                    // Tapping any image in the grid opens the same post detail page as tapping the
                    // row.
                    RoadRecyImgAdapter adapter = new RoadRecyImgAdapter(context, fileBeanList,
                            new RoadRecyImgAdapter.OnImgClickListener() {
                                @Override
                                public void onImgClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                                }
                            });
                    roadViewHolder.itemRecy.setAdapter(adapter);

                } else {
                    roadViewHolder.itemRecy.setVisibility(View.GONE);
                }
            } else {
                roadViewHolder.itemRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示分享的dialog
     */
    private void showShareDialog(ChatTopicBean bean) {
        // One Gson instance parses the file_ext JSON of video files to read their cover_url. It
        // serves both the single share image and the image array built for the weibo case.
        Gson gson = new Gson();

        // The literal "2" is passed as given. The second argument tells the dialog whether the
        // current user wrote the post. The third is the post's collect flag as it stands when the
        // dialog opens.
        shareDialog = new ShareDialog(context, "2",
                String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()),
                bean.isIs_collect(),
                new OnOperationAdapter() {
                    @Override
                    public void onShareChose(String choosePlatform, String chooseItem) {
                        super.onShareChose(choosePlatform, chooseItem);
                        Log.e("TAG===", "onShareChose: -chooseObj---->" + choosePlatform + "...chooseItem-->" + chooseItem);
                        // Platform choices arrive with chooseItem share_to_other_app and a
                        // non-empty platform name. The only other item handled is deleteBook; any
                        // other choice simply dismisses the dialog.
                        if (!TextUtils.isEmpty(chooseItem) && !TextUtils.isEmpty(choosePlatform) && "share_to_other_app".equals(chooseItem)) {
                            String id = String.valueOf(bean.getId());//路边id
                            // Both the link and the private-share id come from the post id. The
                            // content falls back to a fixed sentence, and the title is built from
                            // the author name or the default user label.
                            String url = "https://www.roadside.example/web/#/outnewplace?travelId=" + bean.getId();
                            String content = TextUtils.isEmpty(bean.getContent()) ? "分享你一篇我记录的路边观察" : bean.getContent();
                            String userName = TextUtils.isEmpty(bean.getFrom_user().getReal_name()) ? "老街村用户" : bean.getFrom_user().getReal_name();
                            String title = "来自" + userName + "路边观察";//标题
                            // imageUrl stays null when the post has no files, or when the chosen
                            // file is neither type 0 (image) nor type 3 (video).
                            String imageUrl = null;
                            UMImage[] image = null;
                            //找到封面图片

                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                // The first cover file wins. If no file is a cover, the first file
                                // stands in. For files [video, image marked cover], the image's
                                // file_uid is used; for files [video, image] with no cover, the
                                // video's cover_url is used.
                                List<FileBean> fileBeanList = bean.getFiles().getFile();
                                boolean isFindCover = false;
                                for (int i = 0; i < fileBeanList.size(); i++) {
                                    FileBean fileBean = fileBeanList.get(i);
                                    if (fileBean.isIs_cover()) {
                                        isFindCover = true;
                                        if (fileBean.getFile_type() == 0) { //图片
                                            imageUrl = fileBean.getFile_uid();
                                        } else if (fileBean.getFile_type() == 3) {//视频
                                            FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                            imageUrl = fileExtResponse.getCover_url();
                                        }
                                        break;
                                    }
                                }
                                if (!isFindCover) {
                                    if (bean.getFiles().getFile().get(0).getFile_type() == 0) { //图片
                                        imageUrl = bean.getFiles().getFile().get(0).getFile_uid();
                                    } else if (bean.getFiles().getFile().get(0).getFile_type() == 3) {//视频
                                        FileExtResponse fileExtResponse = gson.fromJson(bean.getFiles().getFile().get(0).getFile_ext(), FileExtResponse.class);
                                        imageUrl = fileExtResponse.getCover_url();
                                    }
                                }
                            }

                            // A switch on a String throws NullPointerException for null. The
                            // isEmpty check above has already ruled that out for choosePlatform.
                            switch (choosePlatform) {
                                case "微信好友":
                                    // Only this case sets MainActivity.isSharing. All other cases
                                    // leave that flag as it is.
                                    MainActivity.isSharing = true;
                                    ShareUtils.share2WeChat(context, url, content, title, imageUrl, shareListener);
                                    break;
                                case "朋友圈":
                                    // The moments share is given an empty title, unlike the friend
                                    // share, which gets the built title.
                                    ShareUtils.share2WexinCircle(context, url, content, "", imageUrl, shareListener);
                                    break;
                                case "微博":
                                    // Builds the images from the first files in order, whether or
                                    // not they are covers. When the post has no files, image stays
                                    // null.
                                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                        List<FileBean> fileBeanList = bean.getFiles().getFile();
                                        //新浪微博 最多分享9张
                                        int count = 9;
                                        // The image count is capped at 9: 12 files give 9 images,
                                        // and 4 files give 4 images.
                                        if (fileBeanList.size() <= count) {
                                            count = fileBeanList.size();
                                        }
                                        image = new UMImage[count];

                                        for (int i = 0; i < count; i++) {
                                            FileBean fileBean = fileBeanList.get(i);
                                            if (fileBean.getFile_type() == 0) { //图片
                                                image[i] = new UMImage(context, fileBean.getFile_uid());
                                            } else if (fileBean.getFile_type() == 3) {//视频
                                                FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                                image[i] = new UMImage(context, fileExtResponse.getCover_url());
                                            }
                                        }
                                    }
                                    //新浪微博 不用分享内容，要将url放在分享的title中
                                    ShareUtils.share2Weibo(context, "我在老街村发布了一篇路边观察戳>>" + url + " @示例官方", shareListener, image);
                                    break;
                                case "QQ":
                                    ShareUtils.share2QQ(context, url, content, title, imageUrl, shareListener);
                                    break;
                                case "QQ空间":
                                    ShareUtils.share2QQZone(context, url, content, title, imageUrl, shareListener);
                                    break;
                                // This case and the next pass no share listener. For that reason
                                // shareSuccess is called directly, before the share call runs.
                                // Both casts require context to be an Activity.
                                case "嗖嗖好友"://仅分享到好友
                                    shareSuccess();
                                    ShareUtils.shareToLiudaFriend((Activity) context, url, content, title, imageUrl, "soosoa");
                                    break;
                                case "溜达圈"://仅分享到朋友圈
                                    shareSuccess();
                                    // Passes content as both the title and the content.
                                    ShareUtils.shareToLiudaFriend((Activity) context, url, content, content, imageUrl, "liudaquan");
                                    break;
                                case "私信":
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        // Private sharing needs login. It sends the post id with
                                        // the same content, title and image as the other shares.
                                        ShareUtils.shareToAttentionPeople(context, "share_road", id, content, title, imageUrl);
                                    }
                                    break;
                                case "对话":
                                    // Same connect-then-chat flow as the row's chat button, except
                                    // that the own-post check is not made here.
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        if (!bean.isIs_follow()) {//判断是否已关注，否则不能聊天
                                            new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                        } else {
                                            if (RongIMManager.getInstance().isConnect()) {
                                                RongIMManager.getInstance().startPrivateChat(context, "" + bean.getFrom_user().getUser_id(), bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                            } else {
                                                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                                    @Override
                                                    public void onSuccess(String userId) {
                                                        RongIMManager.getInstance().startPrivateChat(context, "" + bean.getFrom_user().getUser_id(), bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        ToastUtils.showToast("连接聊天服务失败");
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    break;
                                case "举报":
                                    // Reporting needs login. It opens ReportActivity with the post
                                    // id as a string and the type int 1.
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", id);
                                        bundle.putInt("type", 1); // 举报类型
                                        JumperUtils.JumpTo(context, ReportActivity.class, bundle);
                                    }
                                    break;
                                case "收藏":
                                    // Collecting and uncollecting need login. On success they
                                    // update the bean's collect flag, which the next dialog for
                                    // this post receives.
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        collect(id, bean);
                                    }
                                    break;
                                case "取消收藏":
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        cancelCollect(id, bean);
                                    }
                                    break;
                            }
                        } else if ("deleteBook".equals(chooseItem)) { //删除
                            if (!TextUtils.isEmpty(String.valueOf(bean.getId()))) {
                                // Deletes the post on the server. A positive chat_topic_result
                                // counts as success: it toasts, posts true tagged road_refresh,
                                // then calls deleteTimeAxis with "2" and the same id. The response
                                // of that last call is ignored. Any other result or an error only
                                // toasts a failure.
                                StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId()))
                                        .subscribe(new HttpSubscriber<CollectResponse>() {
                                            @Override
                                            public void onNext(CollectResponse collectResponse) {
                                                if (collectResponse != null && collectResponse.delete_chat_topic_response != null) {
                                                    if (collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
                                                        ToastUtils.showToast("删除成功");
                                                        //下发消息刷新页面
                                                        EventBus.getDefault().post(true, "road_refresh");
                                                        StringHttp.getInstance().deleteTimeAxis("2", String.valueOf(bean.getId()))
                                                                .subscribe(new HttpSubscriber<PackResponse>() {
                                                                    @Override
                                                                    public void onNext(PackResponse packResponse) {
                                                                    }
                                                                });
                                                    } else {
                                                        ToastUtils.showToast("删除失败");
                                                    }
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
                        }

                        // The dialog is dismissed after every choice. Requests already started
                        // above keep running, and their callbacks still fire after the dialog has
                        // closed.
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                    }
                });

        // Only shows the dialog. All the work happens in the onShareChose callback passed above.
        shareDialog.show();

    }

    /**
     * 收藏
     */
    private void collect(String id, ChatTopicBean bean) {
        // An empty id sends nothing. Success needs a positive common_collect_result, and only then
        // does the bean's collect flag become true. Both a non-positive result and a missing
        // response toast a failure.
        if (!TextUtils.isEmpty(id)) {
            StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0, id, bean.getTitle())
                    .subscribe(new HttpSubscriber<CollectResponse>() {
                        @Override
                        public void onNext(CollectResponse collectResponse) {
                            if (collectResponse != null && collectResponse.add_common_collect_response != null) {
                                if (collectResponse.add_common_collect_response.common_collect_result > 0) {
                                    ToastUtils.showToast("收藏成功");
                                    bean.setIs_collect(true);
                                } else {
                                    ToastUtils.showToast("收藏失败");
                                }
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
    }


    /**
     * 取消收藏
     */
    private void cancelCollect(String id, ChatTopicBean bean) {
        // Mirror of collect. A positive common_collect_result in the delete response sets the
        // bean's collect flag to false, and every other outcome toasts a failure.
        if (!TextUtils.isEmpty(id)) {
            StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, id)
                    .subscribe(new HttpSubscriber<CollectResponse>() {
                        @Override
                        public void onNext(CollectResponse collectResponse) {
                            if (collectResponse != null && collectResponse.delete_common_collect_response != null) {
                                if (collectResponse.delete_common_collect_response.common_collect_result > 0) {
                                    ToastUtils.showToast("取消收藏");
                                    bean.setIs_collect(false);
                                } else {
                                    ToastUtils.showToast("取消收藏失败");
                                }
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
    }

    private void shareSuccess() {
        // The share mission is reported for the cached user_id. With no cached id, nothing is
        // sent.
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //分享成功，调用接口
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"),
                "shareroadside").subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse responseBean) {
                // The mission result is only logged. A failed report is never shown to the user.
                if (responseBean != null && responseBean.add_mission_complete_response != null && responseBean.add_mission_complete_response.result > 0) {
                    //成功
                    LogUtils.e("RoadAdapter", "shareSuccess--" + responseBean.add_mission_complete_response.result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("RoadAdapter", "shareSuccess--onError");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as zero rows, which also keeps onBindViewHolder from running on a missing
        // list.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Shared by every share call that passes a listener. onResult counts as a completed share and
     * calls shareSuccess. Error and cancel only toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            LogUtils.e("RoadAdapter", "onResult--" + shareMedia);
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            ToastUtils.showToast("分享取消");

        }
    };

    /**
     * Field names must stay in step with RoadAdapter$RoadViewHolder_ViewBinding, which assigns
     * each field by id. itemTvTag and itemLlComment are bound but never written in
     * onBindViewHolder.
     */
    class RoadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_divider)
        View itemDivider;
        @BindView(R.id.item_icon)
        SimpleDraweeView itemIcon;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_tv_time)
        TextView itemTvTime;
        @BindView(R.id.item_iv_focus)
        ImageView itemIvFocus;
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
        @BindView(R.id.item_iv_chat)
        ImageView itemIvChat;
        @BindView(R.id.item_rl_scenery)
        RelativeLayout itemRlScenery;

        public RoadViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view and throws if a required id is missing.
            // No unbind call is made in this adapter, so the bindings live as long as the holder.
            ButterKnife.bind(this, view);
        }
    }
}
