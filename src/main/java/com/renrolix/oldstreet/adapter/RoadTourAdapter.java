/*
 * Fills a RecyclerView with ChatTopicBean posts, using one row layout for two kinds of post: the
 * type_name text picks ROAD or TOUR, which shows one of two sections and chooses which detail
 * screen a tap opens. onBindViewHolder sets up the shared header, text, follow button and
 * cover-image grid, plus the type-specific part, and attaches click listeners that capture the
 * row's bean and position. Like, follow, collect and delete calls go to the server through
 * SomeHttpUtils and StringHttp: like and collect change the bean inside the list in place, while
 * follow and delete post EventBus events for other screens to refresh on. showShareDialog routes
 * each choice in the share dialog to a share target, chat, report or collect call, and some share
 * paths then report a completed share mission to the server.
 */
package com.renrolix.oldstreet.adapter;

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
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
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
 * 路边观察RecyclerViewAdapter
 */

public class RoadTourAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, opening screens and dialogs; two share targets also cast it to
     * Activity, so those paths need an Activity context.
     */
    private Context context;

    /**
     * RecyclerView.Adapter's default getItemViewType returns 0, so a post whose type_name matches
     * neither label is bound as ROAD.
     */
    public static final int ROAD = 0;
    public static final int TOUR = 1;
    /**
     * Held by reference, not copied: the like, collect and row-click code reads and changes the
     * beans of this same list.
     */
    private List<ChatTopicBean> lists;


    public RoadTourAdapter(Context context, List<ChatTopicBean> lists) {
        this.context = context;
        this.lists = lists;
    }
    /**
     * Replaces the whole list and redraws every row; there is no item-level diffing.
     */
    public void setData(List<ChatTopicBean> lists){
        this.lists=lists;
        notifyDataSetChanged();
    }
    public List<ChatTopicBean> getData() {
        return lists;
    }

    @Override
    public int getItemViewType(int position) {
        // Type is read from the Chinese label text, so the labels must match the server's
        // type_name strings exactly.
        if (lists != null && lists.size() > 0) {
            String type_name = lists.get(position).type_name;
            if ("游记".equals(type_name)) {
                return TOUR;
            } else if ("路边观察".equals(type_name)) {
                return ROAD;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here; both kinds share one layout and onBindViewHolder shows the
        // right section.
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_tour_adapter, parent, false);
        RoadViewHolder holder = new RoadViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // With a null or empty list nothing is bound; getItemCount returns 0 in that case, so this
        // is not normally reached.
        if (lists != null && lists.size() > 0) {
            final RoadViewHolder holder = (RoadViewHolder) holder1;
            // The first row has no divider, so there is no line above the top item; other rows
            // must set it back to VISIBLE because views are recycled.
            if (position == 0) {
                holder.itemDivider.setVisibility(View.GONE);
            } else {
                holder.itemDivider.setVisibility(View.VISIBLE);
            }
            final ChatTopicBean bean = lists.get(position);
            // user is dereferenced without a null check further down, so each bean is expected to
            // carry a from_user.
            final ChatTopicBean.FromUserBean user = bean.getFrom_user();
            if (getItemViewType(position) == ROAD) {
                holder.roadLl.setVisibility(View.VISIBLE);
                holder.tourLl.setVisibility(View.GONE);
                // The scenery icon comes from the tag of the first file only; posts with no files
                // fall back to the default scenery icon.
                if (bean.getFiles() != null && bean.getFiles().getFile()!=null&& bean.getFiles().getFile().size() > 0) {
                    holder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
                } else {
                    holder.itemIvScenery.setImageResource(R.drawable.icon_secenery);
                }
                // The location row is shown only when the post has a location; tapping it opens
                // the address screen with out_address_id passed as a string.
                if (TextUtils.isEmpty(bean.getLocation())) {
                    holder.itemRlScenery.setVisibility(View.GONE);
                } else {
                    holder.itemRlScenery.setVisibility(View.VISIBLE);
                    holder.itemTvScenery.setText(bean.getLocation());
                    holder.itemRlScenery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("addressId", String.valueOf(bean.getOut_address_id()));
                            JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                        }
                    });
                    if (bean.getFiles() != null && bean.getFiles().getFile()!=null&& bean.getFiles().getFile().size() > 0) {
                        holder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
                    }
                }
                // Sends a like toggle to the server and only changes local state on success.
                // Example: like_count 5 and not thumbed up becomes like_count 6 and thumbed up; a
                // second success turns it back to 5 and false.
                holder.itemLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                if (bean.isIs_thumb_up()) {
                                    bean.setLike_count(bean.getLike_count() - 1);
                                } else {
                                    bean.setLike_count(bean.getLike_count() + 1);
                                }
                                bean.setIs_thumb_up(!bean.isIs_thumb_up());
                                // A row rebound to another post meanwhile is left alone.
                                int current = holder.getAdapterPosition();
                                // getAdapterPosition is negative when the holder is no longer
                                // bound; comparing the bean by identity catches a row now showing
                                // another post, since the bean was already updated above either
                                // way.
                                if (lists == null || current < 0 || current >= lists.size() || lists.get(current) != bean) {
                                    return;
                                }
                                holder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
                                if (bean.isIs_thumb_up()) {
                                    holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                                } else {
                                    holder.itemIvLike.setImageResource(R.drawable.icon_like);
                                }
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("请稍后重试");
                            }
                        });
                    }
                });
                // Set on every bind, not only on click, so a recycled row never keeps the previous
                // post's like icon.
                if (bean.isIs_thumb_up()) {
                    holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
                } else {
                    holder.itemIvLike.setImageResource(R.drawable.icon_like);
                }
                holder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
                holder.itemTvComment.setText(String.valueOf(bean.getReply_count()));
                holder.itemIvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On Android 6.0 and later the storage and location permissions are
                        // requested at run time before the share dialog opens; older versions
                        // grant them at install, so the dialog opens at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Acp.getInstance(context).request(new AcpOptions.Builder()
                                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                                "android.permission.ACCESS_FINE_LOCATION",
                                                "android.permission.READ_EXTERNAL_STORAGE")
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        showShareDialog(bean);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // On denial no dialog is shown; the user only sees this
                                        // toast.
                                        ToastUtils.showToast("拒绝权限将不能进行更多操作了");

                                    }
                                });
                        } else {
                            showShareDialog(bean);
                        }
                    }
                });
                // Chat requires a logged-in user, is refused for the user's own post, and is
                // allowed only if the viewer follows the author; each refusal shows a one-button
                // dialog.
                holder.itemIvChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().checkLoginState()) {
                            // User ids are compared as decimal strings against getUserId_2.
                            if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
                                new UserDialog(context).showDialogOfOneButton("无法与自己聊天", "好的");
                            } else if (!bean.isIs_follow()) {
                                new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                            } else {
                                // If the IM client is not connected, it connects first and opens
                                // the chat on success; a failed connect shows a toast.
                                if (RongIMManager.getInstance().isConnect()) {
                                    RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()), user.getReal_name(),user.getAvatar());
                                } else {
                                    RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                        @Override
                                        public void onSuccess(String userId) {
                                            RongIMManager.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()), user.getReal_name(),user.getAvatar());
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
                });

            } else if (getItemViewType(position) == TOUR) {
                holder.roadLl.setVisibility(View.GONE);
                holder.tourLl.setVisibility(View.VISIBLE);

                // The count covers all files of the post, cover or not; a missing files object
                // shows 0 images.
                if (bean.getFiles() != null&& bean.getFiles().getFile()!=null) {
                    holder.tvImgNum.setText(bean.getFiles().getFile().size() + "张图");
                } else {
                    holder.tvImgNum.setText("0张图");
                }
                // A missing out_address_count shows 0 distance and 0 cities instead of failing.
                float distance = 0.0f;
                int cityCount = 0;
                if (bean.out_address_count != null) {
                    distance = bean.out_address_count.distance_count;
                    cityCount = bean.out_address_count.city_count;
                }
                // changeDistance formats the number and "km" is appended here, so the value passed
                // in is treated as kilometres.
                String distanceText = TimerUtils.changeDistance(distance);
                holder.tvDistance.setText(distanceText +"km");
                holder.tvPassCity.setText("途径" + cityCount + "个城市");
            }
            // Reads lists.get(position) at click time with the position captured at bind time, and
            // opens the road or tour detail screen by the same type test used for binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                    if (getItemViewType(position) == ROAD) {
                        JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                    }else if (getItemViewType(position) == TOUR){
                        JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                    }
                }
            });
            // From here on the code is shared by both types: avatar, name, text, time, follow
            // button and cover grid.
            FrescoUtils.loadImage(user.getAvatar(), holder.itemIcon);
            // Posts whose author has no real name show a fixed default user name.
            if (TextUtils.isEmpty(user.getReal_name())) {
                holder.itemTvName.setText("老街村用户");
            } else {
                holder.itemTvName.setText(user.getReal_name());
            }
            // The title is shown in preference to the content; when both are empty the text view
            // is hidden, and it is made visible again in the other cases because views are
            // recycled.
            if (TextUtils.isEmpty(bean.getTitle())) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.itemTvContent.setVisibility(View.GONE);
                } else {
                    holder.itemTvContent.setVisibility(View.VISIBLE);
                    holder.itemTvContent.setText(bean.getContent());

                }
            } else {
                holder.itemTvContent.setVisibility(View.VISIBLE);
                holder.itemTvContent.setText(bean.getTitle());
            }
            holder.itemTvTime.setText(TimerUtils.getTimeFormatText(bean.getCreate_time()));

            holder.itemIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The author's id is passed as an int, unlike the string ids used for the
                    // detail screens.
                    bundle.putInt("user_id", user.getUser_id());
                    JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
                }
            });
            // The follow button is hidden on the viewer's own posts and otherwise shows followed
            // or not-followed from the bean.
            if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
                holder.itemIvFocus.setVisibility(View.GONE);
            } else {
                holder.itemIvFocus.setVisibility(View.VISIBLE);
                if (bean.isIs_follow()) {
                    holder.itemIvFocus.setImageResource(R.drawable.ic_focused);
                } else {
                    holder.itemIvFocus.setImageResource(R.drawable.ic_focus_1);
                }
                // A tap follows or unfollows depending on the bean's current flag. This code does
                // not change the bean or the icon itself: on success it posts a Message on the
                // "focus_refresh" tag with what set to the author's id and obj set to the new
                // follow state, and listeners of that tag are left to refresh.
                holder.itemIvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().checkLoginState()) {
                            if (bean.isIs_follow()) {
                                SomeHttpUtils.onFocusCancle(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        Message message = Message.obtain();
                                        message.what = (user.getUser_id());
                                        message.obj = (false);
                                        EventBus.getDefault().post(message, "focus_refresh");
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("已取消关注，请刷新数据");
                                    }
                                });
                            } else {
                                SomeHttpUtils.onFocus(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        Message message = Message.obtain();
                                        message.what = (user.getUser_id());
                                        message.obj = (true);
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
            // Only files flagged as cover go into the image grid; a post whose files have no cover
            // hides the grid just like a post with no files.
            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                RoadRecyImgAdapter adapter = null;
                holder.itemRecy.setVisibility(View.VISIBLE);
                ArrayList<FileBean> filesBeen = new ArrayList<>();
                for (FileBean fileBean : bean.getFiles().getFile()) {
                    if (fileBean.isIs_cover()) {
                        filesBeen.add(fileBean);
                    }
                }
                if (filesBeen.size() > 0) {
                    // Grid columns equal the cover count capped at 3: 2 covers give 2 columns, 5
                    // covers give 3 columns with a second row.
                    int viewNum = filesBeen.size();
                    if (viewNum > 3) {
                        viewNum = 3;
                    }
                    // Both scroll directions are turned off, so the inner grid never scrolls on
                    // its own and the outer list does the scrolling.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, viewNum == 0 ? 1 : viewNum) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.itemRecy.setLayoutManager(layoutManager);
                    // A new image adapter is built on every bind; tapping an image opens the same
                    // detail screen as tapping the row.
                    adapter = new RoadRecyImgAdapter(context, filesBeen, new RoadRecyImgAdapter.OnImgClickListener() {
                        @Override
                        public void onImgClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", String.valueOf(lists.get(position).getId()));
                            if (getItemViewType(position) == ROAD) {
                                JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                            }else if (getItemViewType(position) == TOUR){
                                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            }

                        }
                    });
                    holder.itemRecy.setAdapter(adapter);
                } else {
                    holder.itemRecy.setVisibility(View.GONE);
                }
            } else {
                holder.itemRecy.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holds the dialog most recently shown, so its own callback can dismiss it after any choice.
     */
    ShareDialog shareDialog=null;
    /**
     * Builds and shows the share dialog for one post, passing whether the viewer is its author and
     * whether it is already collected, along with the fixed "2". The callback's first branch
     * handles share targets and other menu actions keyed by label; the second deletes the post.
     * Either way the dialog is dismissed after the callback.
     */
    private void showShareDialog(final ChatTopicBean bean) {
        final Gson gson = new Gson();
        shareDialog = new ShareDialog(context, "2", String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()),bean.isIs_collect(), new OnOperationAdapter() {
            @Override
            public void onShareChose(String chooseObj, String chooseItem) {
                super.onShareChose(chooseObj, chooseItem);
                Log.e("TAG===", "onShareChose: -chooseObj---->" + chooseObj + "...chooseItem-->" + chooseItem);
                // Share-menu actions need both a non-empty chooseObj and the item
                // "share_to_other_app"; any other item falls through to the delete check.
                if (!TextUtils.isEmpty(chooseItem) && !TextUtils.isEmpty(chooseObj) && "share_to_other_app".equals(chooseItem)) {
                    String id = String.valueOf(bean.getId());
                    // The shared link is built from the post id alone.
                    String shareUrl = "https://www.share-host.example/web/#/outnewplace?travelId="+bean.getId();
                    String shareContent = "";
                    // Empty content and empty author name each fall back to fixed Chinese texts,
                    // so the share content and title are never empty.
                    if (TextUtils.isEmpty(bean.getContent())) {
                        shareContent = "分享你一篇我记录的路边观察";
                    } else {
                        shareContent = bean.getContent();
                    }
                    String shareTitle = "";
                    if (TextUtils.isEmpty(bean.getFrom_user().getReal_name())) {
                        shareTitle = "来自老街村用户路边观察";
                    } else {
                        shareTitle = "来自" + bean.getFrom_user().getReal_name() + "路边观察";
                    }
                    // Picks the share image. The first file flagged as cover is used: type 0 uses
                    // its file_uid directly, type 3 parses file_ext as JSON and takes cover_url,
                    // any other type leaves cover null. Example: files [type 3 not cover, type 0
                    // cover] give the second file's file_uid.
                    String cover = null;
                    boolean isCovered = false;
                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                        List<FileBean> files = bean.getFiles().getFile();
                        // the first cover file decides the share image
                        for (int i = 0; i < files.size(); i++) {
                            FileBean fileBean = files.get(i);
                            if (fileBean.isIs_cover()) {
                                isCovered = true;
                                if (fileBean.getFile_type() == 0) {
                                    cover = fileBean.getFile_uid();
                                } else if (fileBean.getFile_type() == 3) {
                                    cover = gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class).getCover_url();
                                }
                                break;
                            }
                        }
                        // With no cover flag at all, the first file is used under the same type
                        // rules.
                        if (!isCovered) {
                            if (bean.getFiles().getFile().get(0).getFile_type() == 0) {
                                cover = bean.getFiles().getFile().get(0).getFile_uid();
                            } else if (bean.getFiles().getFile().get(0).getFile_type() == 3) {
                                cover = gson.fromJson(bean.getFiles().getFile().get(0).getFile_ext(), FileExtResponse.class).getCover_url();
                            }
                        }
                    }


                    // Dispatches on the label text of the chosen target; a label not listed does
                    // nothing, but the dialog is still dismissed below.
                    switch (chooseObj) {
                        case "微信好友":
                            // Only the WeChat-friend path sets MainActivity.isSharing before
                            // sharing.
                            MainActivity.isSharing=true;
                            ShareUtils.share2WeChat(context, shareUrl, shareContent, shareTitle, cover, shareListener);
                            break;
                        case "朋友圈":
                            // The Moments share passes an empty title, unlike the other targets.
                            ShareUtils.share2WexinCircle(context, shareUrl, shareContent, "", cover, shareListener);
                            break;
                        case "微博":
                            // Weibo takes up to 9 images from the first files in order. Example:
                            // 12 files give 9 images, 4 files give 4. Entries for file types other
                            // than 0 and 3 stay null.
                            UMImage[] images = null;
                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                List<FileBean> files = bean.getFiles().getFile();
                                int size = 9;
                                if (files.size() <= 9) {
                                    size = files.size();
                                }
                                images = new UMImage[size];
                                for (int i = 0; i < size; i++) {
                                    FileBean fileBean = files.get(i);
                                    if (fileBean.getFile_type() == 0) {
                                        images[i] = new UMImage(context, fileBean.getFile_uid());
                                    } else if (fileBean.getFile_type() == 3) {
                                        images[i] = new UMImage(context, gson.fromJson(fileBean.getFile_ext(), FileExtResponse.class).getCover_url());
                                    }
                                }
                            }
                            // Weibo gets a single text with the link appended instead of separate
                            // title and content.
                            ShareUtils.share2Weibo(context, "我在老街村发布了一篇路边观察戳>>"+shareUrl+" @示例官方账号", shareListener, images);

                            break;
                        case "QQ":
                            ShareUtils.share2QQ(context, shareUrl, shareContent, shareTitle, cover, shareListener);
                            break;
                        case "QQ空间":
                            ShareUtils.share2QQZone(context, shareUrl, shareContent, shareTitle, cover, shareListener);
                            break;
                        case "嗖嗖好友":
                            // For the two in-app targets the mission is reported right away,
                            // before the share call, since shareListener is not used on these
                            // paths.
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, shareUrl, shareContent, shareTitle, cover, "soosoa");
                            break;
                        case "溜达圈":
                            shareSuccess();
                            ShareUtils.shareToLiudaFriend((Activity) context, shareUrl, shareContent, shareContent, cover, "liudaquan");
                            break;
                        case "私信":
                            // The private-message, chat, report, collect and uncollect actions all
                            // require login first.
                            if (BaseApplication.getInstance().checkLoginState()) {
                                ShareUtils.shareToAttentionPeople(context, "share_road", id, shareContent, shareTitle, cover);
                            }

                            break;
                        // The chat action requires only that the viewer follows the author; if the
                        // IM client is not connected it connects first and opens the chat on
                        // success.
                        case "对话":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                if (!bean.isIs_follow()){
                                    new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                }else {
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

                            }
                            break;
                        case "举报":
                            if (BaseApplication.getInstance().checkLoginState()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                // The report screen gets the post id and the fixed type 1.
                                bundle.putInt("type", 1);
                                JumperUtils.JumpTo(context, ReportActivity.class, bundle);
                            }

                            break;
                        // The dialog offers collect or uncollect based on the bean's is_collect
                        // flag at build time, and these calls update that flag for the next
                        // dialog.
                        case "收藏":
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
                } else if ("deleteBook".equals(chooseItem)) {
                    if (TextUtils.isEmpty(String.valueOf(bean.getId())))
                        return;
                    StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId()))
                            .subscribe(new HttpSubscriber<CollectResponse>() {
                                @Override
                                public void onNext(CollectResponse collectResponse) {
                                    if(collectResponse != null && collectResponse.delete_chat_topic_response != null
                                            && collectResponse.delete_chat_topic_response.chat_topic_result > 0){
                                        ToastUtils.showToast("删除成功");
                                        EventBus.getDefault().post(true,"road_refresh");
                                        StringHttp.getInstance().deleteTimeAxis("2",String.valueOf(bean.getId())).subscribe(new HttpSubscriber<PackResponse>() {
                                            @Override
                                            public void onNext(PackResponse packResponse) {
                                            }
                                        });
                                    }else {
                                        ToastUtils.showToast("删除失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    ToastUtils.showToast("删除失败");
                                }
                            });
                }
                // Dismisses the dialog after every choice, including a share that is still running
                // or a delete whose response has not yet come back.
                if (shareDialog!=null){
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.show();

    }

    /**
     * Adds the post to the user's collection as a "Chat_Topic" entry with its title. Only a
     * positive common_collect_result counts as success; only then is the bean marked collected. An
     * empty id makes no request.
     */
    private void collect(String id, final ChatTopicBean bean) {
        if(TextUtils.isEmpty(id))
            return;
        StringHttp.getInstance().collectTourOrRoad("Chat_Topic",0, id, bean.getTitle()).subscribe(new HttpSubscriber<CollectResponse>() {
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
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToast("收藏失败");
            }
        });
    }
    /**
     * Mirror of collect: removes the collection entry and clears the bean's flag only when
     * delete_common_collect_response reports a positive result.
     */
    private void cancelCollect(String id, final ChatTopicBean bean) {
        if(TextUtils.isEmpty(id))
            return;
        StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic",0, id).subscribe(new HttpSubscriber<CollectResponse>() {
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
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToast("取消收藏失败");
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return lists == null ? 0 : lists.size();
    }


    /**
     * Holds the views of one row; the binding class fills these fields by id when the constructor
     * calls ButterKnife.bind, so every id must exist in item_road_tour_adapter.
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
        @BindView(R.id.road_ll)
        LinearLayout roadLl;
        @BindView(R.id.tour_ll)
        LinearLayout tourLl;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_pass_city)
        TextView tvPassCity;
        @BindView(R.id.tv_img_num)
        TextView tvImgNum;

        public RoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener shared by the WeChat, Moments, Weibo, QQ and QQ Zone shares: a completed share
     * reports the mission, and an error or cancel only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("RoadAdapter", "onResult--" + share_media);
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
     * Reports the share mission for the user id cached under "user_id"; with no cached id nothing
     * is sent. The result is only logged, so a failure does not reach the user.
     */
    private void shareSuccess() {
        if(TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id")))
            return;
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside")
                .subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse != null && packResponse.add_mission_complete_response != null
                                && packResponse.add_mission_complete_response.result > 0) {
                            LogUtils.e("RoadAdapter", "shareSuccess--" + packResponse.add_mission_complete_response.result);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.e("RoadAdapter", "shareSuccess--onError");
                    }
                });
    }
}
