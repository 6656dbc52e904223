/*
 * Shows a list of ChatTopicBean posts as RecyclerView rows and handles each row's actions.
 * onCreateViewHolder inflates item_person_road, and MyRoadViewHolder gets its views through
 * ButterKnife. onBindViewHolder fills in the date header, location, text, like state and cover
 * grid, and sets the click handlers. The share button opens a ShareDialog, after a runtime
 * permission request on API 23 and above. The dialog's callback then shares, collects, chats,
 * reports or deletes. The lists field is read both while binding and later inside callbacks, and
 * shareSuccess reports a completed share task for several share targets.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.ReportActivity;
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
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RoadPersonAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, navigation, permission requests, dialogs and toasts. Two share targets
     * cast it to Activity, so those paths need an Activity context.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0. The adapter keeps the caller's list
     * object rather than a copy.
     */
    private List<ChatTopicBean> lists;
    /**
     * Holds the dialog most recently built by showShareDialog. Its own callback dismisses it after
     * handling a choice.
     */
    ShareDialog shareDialog = null;

    public RoadPersonAdapter(Context context, List<ChatTopicBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Swaps the list reference and redraws every row. Changes the caller later makes to the same
     * list show only after another notify call.
     */
    public void setData(List<ChatTopicBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_road, parent, false);
        return new MyRoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // getItemCount is 0 for a null or empty list, so binding normally runs only when this
        // holds.
        if (lists != null && lists.size() > 0) {

            final MyRoadViewHolder myRoadViewHolder = (MyRoadViewHolder) holder;

            final ChatTopicBean bean = lists.get(position);

            // Index 0 is shown as the month, followed by the month suffix, and index 1 is shown as
            // the day.
            String[] roadDateTime = TimerUtils.getRoadDateTime(bean.getCreate_time());
            if (roadDateTime != null && roadDateTime.length == 2) {

                myRoadViewHolder.itemTvDay.setText(roadDateTime[1]);
                myRoadViewHolder.itemTvMonth.setText(roadDateTime[0] + "月");

            }
            // A row shows the date header when it is first, or when its month and day differ from
            // the previous post's. For example, posts dated 5/3, 5/3 and 5/4 give: row 0 a header,
            // row 1 a thin divider with no header, and row 2 the wide divider plus a header. Only
            // adjacent posts are compared, so same-day posts must sit next to each other to share
            // one header. Every branch sets all three views, because recycled rows keep their old
            // visibility.
            if (position == 0) {
                myRoadViewHolder.itemRlTime.setVisibility(View.VISIBLE);
                myRoadViewHolder.itemDividerTen.setVisibility(View.GONE);
                myRoadViewHolder.itemDivider.setVisibility(View.GONE);
            } else {
                String[] oldDate = TimerUtils.getRoadDateTime(lists.get(position - 1).getCreate_time());
                if (roadDateTime[0].equals(oldDate[0]) && roadDateTime[1].equals(oldDate[1])) {
                    myRoadViewHolder.itemDividerTen.setVisibility(View.GONE);
                    myRoadViewHolder.itemRlTime.setVisibility(View.GONE);
                    myRoadViewHolder.itemDivider.setVisibility(View.VISIBLE);
                } else {
                    myRoadViewHolder.itemDividerTen.setVisibility(View.VISIBLE);
                    myRoadViewHolder.itemRlTime.setVisibility(View.VISIBLE);
                    myRoadViewHolder.itemDivider.setVisibility(View.GONE);
                }


            }

            // Without a location the whole scenery row is hidden. With one, a click opens
            // AddressDetailActivity, passing out_address_id as a string under "addressId".
            if (TextUtils.isEmpty(bean.getLocation())) {
                myRoadViewHolder.itemRlScenery.setVisibility(View.GONE);
            } else {
                myRoadViewHolder.itemRlScenery.setVisibility(View.VISIBLE);

                myRoadViewHolder.itemTvScenery.setText(bean.getLocation());

                myRoadViewHolder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("addressId", String.valueOf(bean.getOut_address_id()));

                        JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                    }
                });

                // The icon comes from the first file's tag. With no files the layout's icon is put
                // back.
                if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                    myRoadViewHolder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
                } else {
                    myRoadViewHolder.itemIvScenery.setImageResource(R.drawable.icon_secenery);
                }
            }

            // Empty content hides the text view rather than showing a blank line, and a recycled
            // row gets it visible again below.
            if (TextUtils.isEmpty(bean.getContent())) {
                myRoadViewHolder.itemTvContent.setVisibility(View.GONE);
            } else {
                myRoadViewHolder.itemTvContent.setVisibility(View.VISIBLE);
                myRoadViewHolder.itemTvContent.setText(bean.getContent());
            }

            // Both counts come straight from the bean. The like count is changed locally only by
            // the like handler below.
            myRoadViewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
            myRoadViewHolder.itemTvComment.setText(String.valueOf(bean.getReply_count()));

            // The icon is set in both branches so a recycled row never keeps another post's like
            // state.
            if (bean.isIs_thumb_up()) {
                myRoadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
            } else {
                myRoadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
            }

            // onLike sends the toggle for this post's id. The bean is updated only when the
            // request succeeds.
            myRoadViewHolder.itemLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                        @Override
                        public void onSuccess() {
                            // The count moves according to the flag before it flips. For example,
                            // liked with 5 becomes 4 and not liked. Flipping the flag first would
                            // move the count the wrong way.
                            if (bean.isIs_thumb_up()) {
                                bean.setLike_count(bean.getLike_count() - 1);

                            } else {
                                bean.setLike_count(bean.getLike_count() + 1);
                            }
                            bean.setIs_thumb_up(!bean.isIs_thumb_up());

                            // A row rebound to another post meanwhile is left alone.
                            int current = myRoadViewHolder.getAdapterPosition();
                            // The bean is already changed before this check, so a post that has
                            // scrolled away still shows the new count and icon when it is bound
                            // again.
                            if (lists == null || current < 0 || current >= lists.size() || lists.get(current) != bean) {
                                return;
                            }
                            myRoadViewHolder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
                            if (bean.isIs_thumb_up()) {
                                myRoadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                            } else {
                                myRoadViewHolder.itemIvLike.setImageResource(R.drawable.icon_like);
                            }
                        }

                        @Override
                        public void onError() {
                            // On failure the bean and the row stay as they were, and only a toast
                            // is shown.
                            ToastUtils.showToast("请稍后重试");
                        }
                    });

                }
            });

            myRoadViewHolder.itemIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From API 23, storage and location permissions are requested at runtime
                    // through Acp. onGranted opens the share dialog and onDenied only shows a
                    // toast. Below 23 the dialog opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.READ_EXTERNAL_STORAGE").build()
                                , new AcpListener() {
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

            // Opens the post's detail screen, passing its id as a string under "travelId". The
            // list is read at the position captured when the row was bound.
            myRoadViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));

                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                }
            });

            // The grid shows at most three files flagged as cover, in list order, and skips
            // non-cover files. The column count equals the number found and is capped at 3. With
            // no cover files the default case also gives 3 columns and an empty adapter, while the
            // grid stays visible. When getFiles() is null, the grid is hidden.
            if (bean.getFiles() != null) {
                List<FileBean> file = bean.getFiles().getFile();
                if (file != null && file.size() > 0) {
                    myRoadViewHolder.gv.setVisibility(View.VISIBLE);
                    // The cover list is built fresh on every bind and handed to a new
                    // TourImageAdapter, so no state carries over between recycled rows.
                    List<FileBean> file1 = new ArrayList<>();
                    for (FileBean fileBean : file) {
                        if (fileBean.isIs_cover()) {
                            file1.add(fileBean);
                            if (file1.size() == 3) {
                                break;
                            }
                        }
                    }

                    switch (file1.size()) {
                        case 1:
                            myRoadViewHolder.gv.setNumColumns(1);
                            break;
                        case 2:
                            myRoadViewHolder.gv.setNumColumns(2);
                            break;
                        case 3:
                            myRoadViewHolder.gv.setNumColumns(3);
                            break;
                        default:
                            myRoadViewHolder.gv.setNumColumns(3);
                            break;
                    }
                    // The second constructor argument is passed as null. Tapping an image opens
                    // the same detail screen as tapping the row.
                    TourImageAdapter tourImageAdapter = new TourImageAdapter(context, null, file1, new TourImageAdapter.onClickImgListener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", String.valueOf(lists.get(position).getId()));

                            JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);

                        }
                    });
                    myRoadViewHolder.gv.setAdapter(tourImageAdapter);
                } else {
                    myRoadViewHolder.gv.setVisibility(View.GONE);
                }
            } else {
                myRoadViewHolder.gv.setVisibility(View.GONE);
            }


            // setOnClickListener keeps only one listener per view, so this listener is the one in
            // effect for the row.
            myRoadViewHolder.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));

                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                }




            });


        }


    }

    /**
     * Builds and shows a dialog for one post. The second flag is true only when the post author's
     * user id, as a string, equals the current user's id. The third flag is the bean's collect
     * state at the moment the dialog is created. A new Gson is made for each dialog to parse video
     * file metadata.
     */
    private void showShareDialog(final ChatTopicBean bean) {

        final Gson gson = new Gson();

        shareDialog = new ShareDialog(context, "2", String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()), bean.isIs_collect(), new OnOperationAdapter() {
            @Override
            public void onShareChose(String itemObject, String itemStr) {
                super.onShareChose(itemObject, itemStr);


                Log.e("TAG===", "onShareChose: -chooseObj---->" + itemObject + "...chooseItem-->" + itemStr);

                // A share choice needs both strings non-empty and itemStr equal to
                // "share_to_other_app". itemObject then holds the label of the chosen target.
                if (!TextUtils.isEmpty(itemStr) && !TextUtils.isEmpty(itemObject) && "share_to_other_app".equals(itemStr)) {//分享到其他app

                    // id is used by the in-app actions below, and url is the web link shared to
                    // outside services. Both carry the post id.
                    final String id = String.valueOf(bean.getId());
                    final String url = "https://www.app-share.example/web/#/outnewplace?travelId=" + bean.getId();

                    String content;
                    // Empty post text falls back to a fixed sentence, so share targets never
                    // receive an empty description.
                    if (TextUtils.isEmpty(bean.getContent())) {
                        content = "分享你一篇我记录的路边观察";
                    } else {
                        content = bean.getContent();
                    }
                    // If the author has no real name, a fixed generic user label is used in the
                    // title.
                    String title = "来自" + (TextUtils.isEmpty(bean.getFrom_user().getReal_name()) ? "老街村用户" : bean.getFrom_user().getReal_name()) + "路边观察";


                    // first cover file decides the share image; without a cover the first file is used
                    boolean isCover = false;
                    String coverUrl = null;
                    // file_type 0 uses file_uid directly as the image. file_type 3 parses file_ext
                    // as JSON into FileExtResponse and takes cover_url. Any other type leaves
                    // coverUrl null. Example: files [type 3 non-cover, type 0 cover] give the
                    // second file's file_uid. If the first cover file has some other type,
                    // coverUrl stays null and the first-file fallback is skipped, because isCover
                    // is already true.
                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        List<FileBean> file1 = bean.getFiles().getFile();
                        for (int i = 0; i < file1.size(); i++) {
                            FileBean fileBean = file1.get(i);
                            if (fileBean.isIs_cover() && !isCover) {
                                isCover = true;
                                if (fileBean.getFile_type() == 0) {
                                    coverUrl = fileBean.getFile_uid();
                                } else if (fileBean.getFile_type() == 3) {
                                    coverUrl = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class).getCover_url();
                                }
                            }

                        }
                        if (!isCover) {
                            FileBean fileBean = bean.getFiles().getFile().get(0);
                            if (fileBean.getFile_type() == 0) {
                                coverUrl = fileBean.getFile_uid();
                            } else if (fileBean.getFile_type() == 3) {
                                coverUrl = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class).getCover_url();
                            }
                        }
                    }


                    // A label that matches no case does nothing, but the dialog is still dismissed
                    // below.
                    switch (itemObject) {
                        case "微信好友":

                            // This static flag is set only for the WeChat friend target.
                            PersonalHomePagerActivity.isSharing = true;

                            ShareUtils.share2WeChat(context, url, content, title, coverUrl, shareListener);

                            break;
                        case "朋友圈":
                            // The moments share passes an empty title, unlike the friend share.
                            ShareUtils.share2WexinCircle(context, url, content, "", coverUrl, shareListener);
                            break;
                        case "微博":
                            // Up to nine files become images. For example, 12 files give an array
                            // of 9. A slot whose file type is neither 0 nor 3 stays null, and
                            // images stays null when the post has no files. The share text embeds
                            // the url.
                            UMImage[] images = null;
                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                List<FileBean> file = bean.getFiles().getFile();
                                int size = file.size() > 9 ? 9 : file.size();
                                images = new UMImage[size];
                                for (int j = 0; j < size; j++) {
                                    FileBean fileBean = file.get(j);
                                    if (fileBean.getFile_type() == 0) {
                                        images[j] = new UMImage(context, fileBean.getFile_uid());
                                    } else if (fileBean.getFile_type() == 3) {
                                        images[j] = new UMImage(context, gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class).getCover_url());
                                    }
                                }

                            }
                            ShareUtils.share2Weibo(context, "我在老街村发布了一篇路边观察戳>>"+url+" @示例官方账号", shareListener, images);
                            break;
                        case "QQ":
                            ShareUtils.share2QQ(context, url, content, title, coverUrl, shareListener);
                            break;
                        case "QQ空间":
                            ShareUtils.share2QQZone(context, url, content, title, coverUrl, shareListener);
                            break;
                        case "嗖嗖好友":
                            // These two in-app targets report task completion before sharing,
                            // because they do not go through shareListener. The external targets
                            // report it from shareListener.onResult instead.
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, url, content, title, coverUrl, "soosoa");
                            break;
                        case "溜达圈":
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, url, content, content, coverUrl, "liudaquan");
                            break;
                        case "私信":
                            // Private message, collect, cancel collect, chat and report all
                            // require login. When checkLoginState returns false, nothing is done
                            // here.
                            if (BaseApplication.getInstance().checkLoginState()) {
                                ShareUtils.shareToAttentionPeople(context, "share_road", id, content, title, coverUrl);
                            }
                            break;
                        case "收藏":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                // On success collect sets the bean's is_collect flag. The next
                                // dialog built for this post then offers the matching collect or
                                // cancel option.
                                collect(id, bean);
                            }
                            break;
                        case "取消收藏":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                cancelCollect(id, bean);
                            }
                            break;
                        case "对话":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                // Chat requires following the author first. If the IM client is
                                // connected, the chat opens directly. Otherwise it connects first
                                // and opens the chat on success, and a failed connect shows
                                // a toast.
                                if (!bean.isIs_follow()) {
                                    new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                    break;
                                }
                                if (RongIMManager.getInstance().isConnect()) {
                                    RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id() + "", bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                    break;
                                }

                                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                    @Override
                                    public void onSuccess(String userId) {
                                        RongIMManager.getInstance().startPrivateChat(context, bean.getFrom_user().getUser_id() + "", bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("连接聊天服务失败");
                                    }
                                });
                            }
                            break;
                        case "举报":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                // The report screen receives the post id and type 1.
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                bundle.putInt("type", 1);
                                JumperUtils.JumpTo(context, ReportActivity.class, bundle);
                            }
                            break;
                    }
                } else if ("deleteBook".equals(itemStr)) {//删除路边观察

                    if (TextUtils.isEmpty(String.valueOf(bean.getId()))) {
                        return;
                    }
                    StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId())).subscribe(new HttpSubscriber<CollectResponse>() {
                        @Override
                        public void onNext(CollectResponse collectResponse) {
                            if (collectResponse != null && collectResponse.delete_chat_topic_response != null && collectResponse.delete_chat_topic_response.chat_topic_result > 0) {
                                ToastUtils.showToast("删除成功");
                                EventBus.getDefault().post(true, "road_refresh");
                                StringHttp.getInstance().deleteTimeAxis("2", String.valueOf(bean.getId())).subscribe(new HttpSubscriber<PackResponse>() {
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
                // The dialog is dismissed right after any choice, even when a request is still
                // running. None of the callbacks above use the dialog.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.show();
    }


    /**
     * Returns without a request when id is empty. Sends the "Chat_Topic" type, 0, the id and the
     * post title. Success means common_collect_result is above 0, and only then is the bean marked
     * collected. A null response, a missing section or an error shows a failure toast.
     */
    private void collect(String id, final ChatTopicBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0, id, bean.getTitle()).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.add_common_collect_response != null && collectResponse.add_common_collect_response.common_collect_result > 0) {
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
     * Mirrors collect: success requires delete_common_collect_response.common_collect_result above
     * 0, and only then is the collect flag cleared. Every other outcome shows a failure toast.
     */
    private void cancelCollect(String id, final ChatTopicBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, id).subscribe(new HttpSubscriber<CollectResponse>() {
            @Override
            public void onNext(CollectResponse collectResponse) {
                if (collectResponse != null && collectResponse.delete_common_collect_response != null && collectResponse.delete_common_collect_response.common_collect_result > 0) {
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
     * ButterKnife fills these fields through the generated binding class, which assigns each one
     * by name. Renaming a field or changing its type requires the matching layout id and view
     * class.
     */
    class MyRoadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_day)
        TextView itemTvDay;
        @BindView(R.id.item_tv_month)
        TextView itemTvMonth;
        @BindView(R.id.item_rl_time)
        RelativeLayout itemRlTime;
        @BindView(R.id.item_tv_scenery)
        TextView itemTvScenery;
        @BindView(R.id.item_rl_scenery)
        RelativeLayout itemRlScenery;
        @BindView(R.id.item_tv_content)
        TextView itemTvContent;
        @BindView(R.id.gv_img)
        NoScrollGridView gv;
        @BindView(R.id.item_iv_scenery)
        ImageView itemIvScenery;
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
        @BindView(R.id.item_divider)
        View itemDivider;
        @BindView(R.id.item_divider_ten)
        View itemDividerTen;

        public MyRoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never asked to read it.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Does nothing if the cached user_id is empty or absent. Otherwise it reports the
     * "shareroadside" task as complete for that user. The result is only logged, and nothing is
     * shown to the user.
     */
    private void shareSuccess() {
        String user_id = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside").subscribe(new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null) {
                    if (packResponse.add_mission_complete_response != null && packResponse.add_mission_complete_response.result > 0) {

                        LogUtils.e("RoadPersonAdapter", "shareSuccess--" + packResponse.add_mission_complete_response.result);

                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("RoadPersonAdapter", "shareSuccess--onError");
            }
        });
    }



    /**
     * Passed to the external share calls in the dialog. Only onResult counts as a completed share
     * and calls shareSuccess. Errors and cancels show a toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("RoadPersonAdapter", "onResult--" + platform);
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

}
