/*
 * Shows a user's collected posts in a RecyclerView, one inflated row per bean, and handles every
 * tap inside each row. onBindViewHolder fills a row from the bean at its position and attaches
 * handlers that open detail screens, toggle likes and follows through SomeHttpUtils, start a
 * private chat, or open the share dialog. The constructor's type chooses between the tour and
 * roadside detail screens, and also whether a row shows the content or the title. showShareDialog
 * sends each chosen target or action to ShareUtils, chat, collect, cancelCollect, report or
 * delete, and shareSuccess reports a finished share mission. The callbacks change the beans of the
 * shared list in place, while removing a collection is left to the ItemClickListener.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.activity.user.MyCollectionActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationTypeUtils;
import com.renrolix.oldstreet.model.FileExtResponse;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;
import com.renrolix.oldstreet.model.bean.CollectionTourBean;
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

public class CollectionRoadAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, launch screens and show dialogs. showShareDialog casts it to Activity
     * for two share targets, so those targets need an Activity here.
     */
    private Context context;
    /**
     * The backing list, shared with the caller by reference. setData replaces it and getData
     * returns the same object. The row callbacks read it at click time and change its beans in
     * place.
     */
    private List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> lists;
    /**
     * Only the most recent dialog is kept, and the choice callback dismisses whichever dialog this
     * field holds at that moment.
     */
    ShareDialog shareDialog = null;
    /**
     * A value of 1 shows titles and opens TourDetailActivity. Any other value opens
     * RoadDetailActivity, and 0 shows the content text. For values other than 0 and 1 the content
     * view is left as it was.
     */
    private int type;
    /**
     * Receives cancel-collection taps. It is called without a null check, so it must be set before
     * any row's cancel button is tapped.
     */
    public ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Callback for removing one post from the collection. The id arrives as the bean's numeric id
     * written as a decimal string.
     */
    public interface ItemClickListener{
        public void cancelCollection(String id);
    }


    public List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> getData() {
        return lists;
    }

    public CollectionRoadAdapter(Context context, List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> data, int type) {
        this.type = type;
        this.context = context;
        lists = data;
    }

    /**
     * Replaces the list and redraws every row. Passing null shows an empty list, because
     * getItemCount then returns 0.
     */
    public void setData(List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean> data) {
        this.lists = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_road_adapter, parent, false);
        return new RoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty or null list binds nothing. This matters only when the list changed without the
        // adapter being told.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates RoadViewHolder instances.
        final RoadViewHolder viewHolder = (RoadViewHolder) holder;
        // The first row hides its divider, so no line appears above the top item. The else branch
        // restores the divider on recycled rows.
        if (position == 0) {
            viewHolder.itemDivider.setVisibility(View.GONE);
        } else {
            viewHolder.itemDivider.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id is read from the list at the bound position when the click happens, not
                // taken from the bean captured below.
                bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                if (type == 1) {
                    JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                } else {
                    //路边
                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                }
            }
        });
        final CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean bean = lists.get(position);
        // The author object is used without a null check, so every bean must carry from_user.
        final CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FromUserBean user = bean.getFrom_user();
        FrescoUtils.loadImage(user.getAvatar(), viewHolder.itemIcon);
        // A row whose author has no real name shows a fixed default display name instead.
        if (TextUtils.isEmpty(user.getReal_name())) {
            viewHolder.itemTvName.setText("老街村用户");
        } else {
            viewHolder.itemTvName.setText(user.getReal_name());
        }

        // The location strip appears only when the post has a location. Tapping it opens the
        // address screen using the post's out_address_id.
        if (TextUtils.isEmpty(bean.getLocation())) {
            viewHolder.itemRlScenery.setVisibility(View.GONE);
        } else {
            viewHolder.itemRlScenery.setVisibility(View.VISIBLE);
            viewHolder.itemTvScenery.setText(bean.getLocation());
            viewHolder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到地点详情
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", String.valueOf(bean.getOut_address_id()));
                    JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                }
            });
            // The location icon is chosen from the first file's tag through LocationTypeUtils. A
            // post with no files gets the default item_count drawable.
            if (bean.getFiles() != null && bean.getFiles().getFile() != null &&
                    bean.getFiles().getFile().size() > 0) {
                viewHolder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
            } else {
                viewHolder.itemIvScenery.setImageResource(R.drawable.item_count);
            }
        }

        // Type 0 shows the post content and type 1 shows the title. In either case an empty string
        // hides the text view, and a non-empty one shows it again on a recycled row.
        if (type == 0) {
            if (TextUtils.isEmpty(bean.getContent())) {
                viewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                viewHolder.itemTvContent.setVisibility(View.VISIBLE);
                viewHolder.itemTvContent.setText(bean.getContent());
            }
        } else if (type == 1) {
            if (TextUtils.isEmpty(bean.getTitle())) {
                viewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                viewHolder.itemTvContent.setVisibility(View.VISIBLE);
                viewHolder.itemTvContent.setText(bean.getTitle());
            }
        }
        viewHolder.itemTvTime.setText(TimerUtils.getTimeFormatText(bean.getCreate_time()));

        // Like and reply counts are shown as plain decimal numbers.
        viewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
        viewHolder.itemTvComment.setText(String.valueOf(bean.getReply_count()));
        // The like icon follows the bean's thumb-up flag, which a successful like toggle flips in
        // place.
        if (bean.isIs_thumb_up()) {
            viewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
        } else {
            viewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
        }
        // In this list the follow icon is hidden and the cancel-collection button is shown. The
        // icon image below still follows is_follow.
        viewHolder.itemIvFocus.setVisibility(View.GONE);
        viewHolder.tvCancelCollection.setVisibility(View.VISIBLE);
        if (bean.isIs_follow()) {
            viewHolder.itemIvFocus.setImageResource(R.drawable.ic_focused);
        } else {
            viewHolder.itemIvFocus.setImageResource(R.drawable.ic_focus_1);
        }

        viewHolder.tvCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id sent is the row's numeric id with an empty string appended. For example,
                // 42 becomes "42".
                mItemClickListener.cancelCollection(lists.get(position).getId()+"");

            }
        });
        viewHolder.itemLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count and flag change only after the server reports success. For example, a
                // bean with like_count 5 and is_thumb_up false becomes 6 and true, and a second
                // success brings it back to 5 and false.
                SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                    @Override
                    public void onSuccess() {
                        //更新点赞数
                        if (bean.isIs_thumb_up()) {
                            bean.setLike_count(bean.getLike_count() - 1);
                        } else {
                            bean.setLike_count(bean.getLike_count() + 1);
                        }
                        //修改点赞状态
                        bean.setIs_thumb_up(!bean.isIs_thumb_up());
                        // A row rebound to another post meanwhile is left alone.
                        int current = viewHolder.getAdapterPosition();
                        // The bean is already updated at this point, so a row that is skipped here
                        // still shows the new count and icon the next time it is bound.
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
        viewHolder.itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the author's profile page, passing the numeric user id under "user_id".
                bundle.putInt("user_id", user.getUser_id());
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);

            }
        });
        viewHolder.itemIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6.0 (API 23) and later, the storage and fine-location permissions are
                // requested at runtime first, and the dialog opens only from onGranted. Older
                // versions open the dialog directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(context).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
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
        viewHolder.itemIvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the tap does nothing. The self-chat check
                // compares strings, so the author's numeric id is turned into decimal text before
                // it is matched against getUserId_2.
                if (BaseApplication.getInstance().checkLoginState()) {
                    if(String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())){
                        new UserDialog(context).showDialogOfOneButton("无法与自己聊天", "好的");
                    }else{
                        // Chat also requires that the current user already follows the author.
                        // Otherwise a one-button dialog explains this.
                        if (!bean.isIs_follow()) {
                            new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                        } else {
                            // When not connected, the code connects first and opens the chat from
                            // the success callback. A failed connect shows a toast.
                            if (RongIMManager.getInstance().isConnect()) {
                                RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()),
                                        user.getReal_name(), user.getAvatar());
                            } else {
                                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()),
                                                user.getReal_name(), user.getAvatar());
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
        // Logged-out users are sent to the login screen. Otherwise the server call that matches
        // the current flag runs, and only on success are the bean's flag and the icon flipped.
        viewHolder.itemIvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (bean.isIs_follow()) {
                        SomeHttpUtils.onFocusCancle(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                bean.setIs_follow(false);
                                viewHolder.itemIvFocus.setImageResource(R.drawable.ic_focus_1);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    } else {
                        SomeHttpUtils.onFocus(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                bean.setIs_follow(true);
                                viewHolder.itemIvFocus.setImageResource(R.drawable.ic_focused);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    }
                }else{
                    JumperUtils.JumpTo(context, LoginActivity.class);
                }
            }
        });
        //添加图片
        if (bean.getFiles() != null && bean.getFiles().getFile() != null &&
                bean.getFiles().getFile().size() > 0) {

            // Only files marked as cover go into the image grid. A post with files but no cover
            // hides the grid.
            viewHolder.itemRecy.setVisibility(View.VISIBLE);
            ArrayList<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean>
                    filesBeanArrayList = new ArrayList<>();
            List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> objects = bean.getFiles().getFile();
            for (CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean object : objects) {
                if (object.isIs_cover()) {
                    filesBeanArrayList.add(object);
                }
            }
            if (filesBeanArrayList.size() > 0) {
                int size = filesBeanArrayList.size();
                // The column count equals the number of covers, capped at 3. For example, 5 covers
                // give 3 columns and 2 covers give 2.
                if (size > 3) {
                    size = 3;
                }
                // Both scroll directions are turned off, so the nested grid lays out all its
                // images and lets the outer list do the scrolling.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, size == 0 ? 1 : size) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                viewHolder.itemRecy.setLayoutManager(gridLayoutManager);
                // A new image adapter and layout manager are created on every bind. Tapping an
                // image opens the same detail screen as tapping the row.
                CollectionRoadRecyImgAdapter collectionRoadRecyImgAdapter = new CollectionRoadRecyImgAdapter(context, filesBeanArrayList, new CollectionRoadRecyImgAdapter.OnImgClickListener() {
                    @Override
                    public void onImgClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                        if (type == 1) {
                            JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                        } else {
                            //路边
                            JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                        }
                    }
                });

                viewHolder.itemRecy.setAdapter(collectionRoadRecyImgAdapter);
            } else {
                viewHolder.itemRecy.setVisibility(View.GONE);
            }
        } else {
            viewHolder.itemRecy.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a ShareDialog for one post and handles whatever the user picks in it. The dialog
     * receives a flag telling whether the post's author is the logged-in user, and the bean's
     * collected flag.
     */
    private void showShareDialog(final CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean
                                         bean) {
        final Gson gson = new Gson();
        shareDialog = new ShareDialog(context,"2",String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()),bean.isIs_collect(), new OnOperationAdapter() {
            @Override
            public void onShareChose(String chooseObj, String chooseItem) {
                super.onShareChose(chooseObj, chooseItem);
                Log.e("TAG===","onShareChose: -chooseObj---->"+chooseObj+"...chooseItem-->"+chooseItem);
                // The share branch runs only when both values are non-empty and the item is
                // share_to_other_app. Apart from deleteBook, any other item simply dismisses the
                // dialog.
                if (!TextUtils.isEmpty(chooseItem) && !TextUtils.isEmpty(chooseObj) && "share_to_other_app".equals(chooseItem)) {
                    final String shareTag = "share_road";
                    final String shareId = String.valueOf(bean.getId());
                    // The share link carries the post id as its travelId query parameter.
                    String url = "https://www.share-host.example/web/#/outnewplace?travelId=" + bean.getId();
                    // When the content is empty, the description falls back to a fixed text. The
                    // title embeds the author's real name, or the default name when that is empty.
                    final String desc = TextUtils.isEmpty(bean.getContent()) ? "分享你一篇我记录的路边观察" : bean.getContent();
                    final String title = "来自" + (TextUtils.isEmpty(bean.getFrom_user().getReal_name()) ? "老街村用户" : bean.getFrom_user().getReal_name()) + "路边观察";
                    UMImage[] umImages = null;
                    String imgUrl = null;
                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> file = bean.getFiles().getFile();
                        // the first cover file decides the image; without a cover, the first file is used
                        boolean isF = false;
                        for (int x = 0; x < file.size(); x++) {
                            CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean fileBean = file.get(x);
                            if (!fileBean.isIs_cover()) {
                                continue;
                            }
                            // For file_type 0, file_uid is used directly as the image URL. For
                            // file_type 3, file_ext holds JSON whose cover_url is used. Any other
                            // type leaves imgUrl null.
                            if (fileBean.getFile_type() == 0) {
                                imgUrl = fileBean.getFile_uid();
                            } else if (fileBean.getFile_type() == 3) {
                                FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                imgUrl = fileExtResponse.getCover_url();
                            }
                            isF = true;
                            break;
                        }
                        if (!isF) {
                            CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean fileBean = bean.getFiles().getFile().get(0);
                            if (fileBean.getFile_type() == 0) {
                                imgUrl = fileBean.getFile_uid();
                            } else if (fileBean.getFile_type() == 3) {
                                FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                imgUrl = fileExtResponse.getCover_url();
                            }
                        }
                    }
                    // chooseObj is matched against the dialog's display labels, so these strings
                    // must equal exactly what ShareDialog passes. A label that matches no case
                    // only dismisses the dialog.
                    switch (chooseObj) {
                        case "微信好友":
                            // MyCollectionActivity.isSharing is set for this target alone, before
                            // the share starts.
                            MyCollectionActivity.isSharing = true;
                            ShareUtils.share2WeChat(context,url, desc,title,imgUrl, shareListener);
                            break;
                        case "朋友圈":
                            // This target gets an empty title, with only the link, description and
                            // image.
                            ShareUtils.share2WexinCircle(context,url,desc,"",imgUrl, shareListener);
                            break;
                        case "QQ":
                            ShareUtils.share2QQ(context,url,desc,title,imgUrl, shareListener);
                            break;
                        case "QQ空间":
                            ShareUtils.share2QQZone(context,url,desc,title,imgUrl, shareListener);
                            break;
                        case "微博":
                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                List<CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean> file = bean.getFiles().getFile();
                                // Up to nine images are attached; for example, 12 files give 9.
                                // Files of other types leave null entries in the array, and with
                                // no files the array stays null.
                                int k = file.size() > 9 ? 9 : file.size();
                                umImages = new UMImage[k];
                                for (int x = 0; x < k; x++) {
                                    CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean.FilesBean.FileBean fileBean = file.get(x);
                                    if (fileBean.getFile_type() == 0) {
                                        umImages[x] = new UMImage(context, fileBean.getFile_uid());
                                    } else if (fileBean.getFile_type() == 3) {
                                        FileExtResponse fileExtResponse = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class);
                                        umImages[x] = new UMImage(context, fileExtResponse.getCover_url());
                                    }
                                }
                            }
                            ShareUtils.share2Weibo(context,"我在老街村发布了一篇路边观察戳>>"+url + " @老街村守护神",  shareListener,umImages);
                            break;
                        case "嗖嗖好友":
                            // These two targets pass no shareListener, so the share mission is
                            // reported here, before the share is opened.
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context,url,desc,title,imgUrl,"soosoa");
                            break;
                        case "溜达圈":
                            shareSuccess();
                            // This target passes the description as both the description and the
                            // title.
                            ShareUtils.shareToLiudaFriend((Activity) context,url,desc,desc,imgUrl,"liudaquan");
                            break;
                        case "对话":
                            // Applies the same login and follow requirements as the row's chat
                            // button. When not connected, the chat opens from the connect
                            // callback.
                            if(BaseApplication.getInstance().checkLoginState()){
                                if(!bean.isIs_follow()){
                                    new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                }else{
                                    if (RongIMManager.getInstance().isConnect()) {
                                        RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id()+"",
                                                bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                    } else {
                                        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                            @Override
                                            public void onSuccess(String s) {
                                                RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id()+"",
                                                        bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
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
                        case "私信":
                            if(BaseApplication.getInstance().checkLoginState()){
                                ShareUtils.shareToAttentionPeople(context,shareTag,shareId,desc,title,imgUrl);
                            }
                            break;
                        // collect and cancelCollect only update the bean's collected flag and show
                        // a toast. The row is not redrawn here.
                        case "收藏":
                            if(BaseApplication.getInstance().checkLoginState()){
                                collect(shareId,bean);
                            }
                            break;
                        case "取消收藏":
                            if(BaseApplication.getInstance().checkLoginState()){
                                cancelCollect(shareId,bean);
                            }
                            break;
                        case "举报":
                            if(BaseApplication.getInstance().checkLoginState()){
                                Bundle b = new Bundle();
                                b.putString("id",shareId);
                                // The report screen receives the post id under "id" and the fixed
                                // type 1.
                                b.putInt("type",1);
                                JumperUtils.JumpTo(context, ReportActivity.class,b);
                            }
                            break;
                    }
                } else if ("deleteBook".equals(chooseItem)) {
                    //删除该条内容
                    if (TextUtils.isEmpty(String.valueOf(bean.getId()))) {
                        return;
                    }
                    // A delete counts as successful only when the response's result count is above
                    // zero. The code then posts a road_refresh event and removes the post's
                    // time-axis entry with a second request whose reply is ignored.
                    StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId()))
                            .subscribe(new HttpSubscriber<CollectResponse>() {
                                @Override
                                public void onNext(CollectResponse collectResponse) {
                                    if (collectResponse != null && collectResponse.delete_chat_topic_response!=null && collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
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

                // The dialog is dismissed after every choice, including those that have only
                // started an asynchronous request.
                if(shareDialog != null){
                    shareDialog.dismiss();
                }

            }
        });
        shareDialog.show();

    }

    /**
     * Adds the post to the collections under "Chat_Topic", along with its title. An empty id skips
     * the request, and the bean's collected flag is set only when the result count is above zero.
     */
    private void collect(final String tourId, final CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean bean) {
        if (TextUtils.isEmpty(tourId)) {
            return;
        }
        StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0,
                tourId, bean.getTitle()).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.add_common_collect_response !=null && collectResponse.add_common_collect_response.common_collect_result > 0) {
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
     * Removes the post from the collections. On success it clears the bean's collected flag and
     * posts road_refresh; a zero result or an error only shows a toast.
     */
    private void cancelCollect(final String tourId, final CollectionTourBean.GetCollectTopicListResponseBean.CollectTopicListBean.CollectTopicBean bean) {
        if (TextUtils.isEmpty(tourId)) {
            return;
        }
        StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0,
                tourId).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_common_collect_response !=null  && collectResponse.delete_common_collect_response.common_collect_result > 0) {
                    ToastUtils.showToast("取消收藏");
                    bean.setIs_collect(false);
                    EventBus.getDefault().post(true, "road_refresh");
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
     * Shared by every share target that takes a listener. Only onResult counts as success and
     * triggers shareSuccess, while onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("CollectionRoadAdapter", "onResult--" + share_media);
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Reports the share mission for the user id held in the app cache. With no cached id nothing
     * is sent, and the outcome is only logged, never shown.
     */
    private void shareSuccess() {
        String userId = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        StringHttp.getInstance().completeMission(userId, "shareroadside").subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.add_mission_complete_response != null && packResponse.add_mission_complete_response.result > 0) {
                    LogUtils.e("CollectionRoadAdapter", "shareSuccess--" + packResponse.add_mission_complete_response.result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("CollectionRoadAdapter", "shareSuccess--onError");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being called with no
        // data.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Holder for one row. ButterKnife fills its fields, and the binding class lists the same ids
     * and view types.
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
        @BindView(R.id.tv_cancel_collection)
        LinearLayout tvCancelCollection;
        @BindView(R.id.item_ll_comment)
        LinearLayout itemLlComment;
        @BindView(R.id.item_iv_share)
        ImageView itemIvShare;
        @BindView(R.id.item_iv_chat)
        ImageView itemIvChat;
        @BindView(R.id.item_rl_scenery)
        RelativeLayout itemRlScenery;

        public RoadViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here, so that every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }
}
