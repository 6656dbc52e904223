/*
 * Feeds a RecyclerView of roadside posts, with an optional header row. When place_top is set,
 * position 0 is a header that holds a horizontal, snapping list of place_top items and a link to
 * OldStreetActivity, and every later position maps to lists at position minus one; otherwise rows
 * map to lists one to one. onBindViewHolder fills each post row from its ChatTopicBean and wires
 * clicks for detail, author page, chat, like, follow and share. The share button opens a
 * ShareDialog through showShareDialog, whose choices lead to ShareUtils, chat, report, collect,
 * cancelCollect or delete. Some share paths also report a completed mission through shareSuccess.
 */
package com.renrolix.oldstreet.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renrolix.oldstreet.activity.OldStreetActivity;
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
import com.renrolix.oldstreet.model.PlaceTopBean;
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
import com.renrolix.oldstreet.widget.MySnapHelper;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;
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
 * The adapter stores the callers' list objects rather than copies, so changes made to them show
 * only after a notify call such as the one in setData.
 */
public class RoadTopAdapter extends RecyclerView.Adapter {

    /**
     * Header data. Whether it is non-null alone decides if position 0 is the header row; its size
     * plays no part.
     */
    private List<PlaceTopBean> place_top;
    /**
     * Post data, one ChatTopicBean per post row.
     */
    private List<ChatTopicBean> lists;
    /**
     * Used to inflate rows, build child adapters and start activities. Two share targets cast it
     * to Activity, so it must be one for those paths.
     */
    private Context context;

    public RoadTopAdapter(Context context, List<ChatTopicBean> lists, List<PlaceTopBean> place_top) {
        this.context = context;
        this.lists = lists;
        this.place_top = place_top;
    }

    /**
     * Replaces both lists by reference and redraws every row. Passing null for place_top removes
     * the header and shifts every post index back by one.
     */
    public void setData(List<ChatTopicBean> lists, List<PlaceTopBean> place_top) {
        this.lists = lists;
        this.place_top = place_top;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so a caller's edits change what rows bind after the next
     * notify.
     */
    public List<ChatTopicBean> getData() {
        return lists;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 0 a post row. With place_top set, position 0 gives 1 and
        // every other position gives 0. Without it, the default type 0 is returned for all
        // positions.
        if (place_top != null) {
            if (position == 0) {
                return 1;
            }
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header when both lists exist, so 5 posts give 6 rows.
        // With place_top set but lists null the count is 0, so the header never shows on its own.
        if (lists != null && place_top != null) {
            return lists.size() + 1;
        } else if (place_top != null) {
            return 0;
        } else if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType 0 inflates a post row; any other value, which is 1 in practice, inflates the
        // header row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_road_adapter, parent, false);
            holder = new RoadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_road_top_adapter, parent, false);
            holder = new RoadTopViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Log.e("TAG--->", "onBindViewHolder: position-->" + position + "...type-->" + getItemViewType(position));
        int itemViewType = getItemViewType(position);
        // The header's list is built from scratch on each bind, with a new horizontal
        // LinearLayoutManager and a new RoadOldAdapter over the current place_top.
        if (itemViewType == 1 && place_top != null) {
            RoadTopViewHolder holder = (RoadTopViewHolder) viewHolder;
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recy.setLayoutManager(manager);

            RoadOldAdapter adapter = new RoadOldAdapter(context, place_top);
            holder.recy.setAdapter(adapter);
            // The snap helper is attached only while the list has no fling listener, so rebinding
            // a header row does not attach a second helper to the same list.
            if (holder.recy.getOnFlingListener() == null) {
                MySnapHelper snapHelper = new MySnapHelper();
                snapHelper.attachToRecyclerView(holder.recy);
            }

        } else if (itemViewType == 0) {
            // Shifts past the header so that position indexes lists: adapter position 3 becomes
            // lists index 2.
            if (place_top != null) {
                position = position - 1;
            }
            // Nothing is bound for a null or empty list or a negative index, so the row's views
            // and listeners stay as they were.
            if (lists == null || lists.size() <= 0 || position < 0) {
                return;
            }
            final RoadViewHolder holder = (RoadViewHolder) viewHolder;
            // The index at bind time, captured by the row and image click listeners. They read
            // lists again at click time instead of holding bean.
            final int myposition = position;

            //列表的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens RoadDetailActivity with the post id, as a string, under travelId.
                    Bundle bundle = new Bundle();
                    bundle.putString("travelId", String.valueOf(lists.get(myposition).getId()));
                    JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                }
            });


            // bean and user are captured by every listener below, so a click acts on the post this
            // row showed when it was last bound.
            final ChatTopicBean bean = lists.get(position);
            //发自头像
            final ChatTopicBean.FromUserBean user = bean.getFrom_user();
            FrescoUtils.loadImage(user.getAvatar(), holder.itemIcon);
            //发自名字
            if (TextUtils.isEmpty(user.getReal_name())) {
                // Authors with no real name get a fixed fallback name, the same one used in the
                // share title.
                holder.itemTvName.setText("老街村用户");
            } else {
                holder.itemTvName.setText(user.getReal_name());
            }
            //发布方位
            if (TextUtils.isEmpty(bean.getLocation())) {
                // The location strip is hidden when the post has no location. Otherwise it shows
                // the text and opens AddressDetailActivity with out_address_id.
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
                // The scenery icon comes from the first file's tag. With no files the layout's icon
                // is put back.
                if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                    holder.itemIvScenery.setImageResource(LocationTypeUtils.getLocationBlackLogoId(bean.getFiles().getFile().get(0).getTag()));
                } else {
                    holder.itemIvScenery.setImageResource(R.drawable.icon_secenery);
                }
            }
            //发布内容
            if (TextUtils.isEmpty(bean.getTitle())) {
                // The title wins over the content: content shows only when the title is empty, and
                // the text view is hidden when both are empty.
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
            //发布时间
            holder.itemTvTime.setText(TimerUtils.getTimeFormatText(bean.getCreate_time()));
            //点赞及回复数据
            holder.itemTvLike.setText(String.valueOf(bean.getLike_count()));
            // Like and reply counts are shown as plain integers from the bean.
            holder.itemTvComment.setText(String.valueOf(bean.getReply_count()));
            //是否点赞
            if (bean.isIs_thumb_up()) {
                // The like icon shows is_thumb_up as it was at bind time; the like click below
                // updates both the icon and the count.
                holder.itemIvLike.setImageResource(R.drawable.icon_like_selected);
            } else {
                holder.itemIvLike.setImageResource(R.drawable.icon_like);
            }
            //聊天按钮的点击事件
            holder.itemIvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login the chat click does nothing further here. The author is
                    // matched to the current user by the string form of the user id.
                    if (BaseApplication.getInstance().checkLoginState()) {//已登录
                        if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
                            //同一个人
                            new UserDialog(context).showDialogOfOneButton("无法与自己聊天", "好的");
                        } else if (!bean.isIs_follow()) {
                            // Chat needs a follow relation, so a dialog asks the user to follow
                            // the author first.
                            new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                        } else {
                            //启动聊天界面

                            if (RongIMManager.getInstance().isConnect()) {
                                // When the chat service is connected the private chat opens at
                                // once. Otherwise connect runs first, the chat opens in its
                                // success callback, and a failure shows a toast.
                                RongIMManager.getInstance().startPrivateChat(context,
                                        String.valueOf(user.getUser_id()),
                                        user.getReal_name(), user.getAvatar());
                            } else {
                                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                    @Override
                                    public void onSuccess(String userId) {
                                        RongIMManager.getInstance().startPrivateChat(context
                                                , String.valueOf(user.getUser_id()),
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
            });
            //点赞按钮的点击事件
            holder.itemLlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server call comes first; the local bean and the row change only after it
                    // succeeds.
                    SomeHttpUtils.onLike(bean.getId(), new SomeHttpUtils.OnHttpRequestListener() {
                        @Override
                        public void onSuccess() {
                            // Flips the cached like state in the bean. Count 10 and not liked
                            // becomes 11 and liked; count 11 and liked becomes 10 and not liked.
                            // The bean is updated even when the row no longer shows it.
                            if (bean.isIs_thumb_up()) {
                                bean.setLike_count(bean.getLike_count() - 1);
                            } else {
                                bean.setLike_count(bean.getLike_count() + 1);
                            }
                            bean.setIs_thumb_up(!bean.isIs_thumb_up());
                            // A row rebound to another post meanwhile is left alone.
                            int current = holder.getAdapterPosition() - (place_top != null ? 1 : 0);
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
            //头像的点击事件
            holder.itemIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The author's id goes as an int under user_id, unlike the string ids sent
                    // under travelId and addressId.
                    bundle.putInt("user_id", user.getUser_id());
                    JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);
                }
            });
            //分享点击事件
            holder.itemIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Android 6.0 and later the share dialog opens only after storage and
                    // fine-location permissions are granted. Earlier versions open it at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE).build(),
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
                    } else showShareDialog(bean);

                }
            });
            //关注图标的隐藏或显示
            if (String.valueOf(user.getUser_id()).equals(BaseApplication.getInstance().getUserId_2())) {
                // The follow icon is hidden on the current user's own posts, so no one can follow
                // themselves from here.
                holder.itemIvFocus.setVisibility(View.GONE);
            } else {
                holder.itemIvFocus.setVisibility(View.VISIBLE);
                if (bean.isIs_follow()) {
                    holder.itemIvFocus.setImageResource(R.drawable.ic_focused);
                } else {
                    holder.itemIvFocus.setImageResource(R.drawable.ic_focus_1);
                }
                //关注与取关点击事件
                holder.itemIvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().checkLoginState()) {//已登录
                            // Chooses unfollow or follow from the bean's cached is_follow; without
                            // a login nothing happens.
                            if (bean.isIs_follow()) {
                                //取关
                                SomeHttpUtils.onFocusCancle(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        // On success nothing in this row changes directly. A
                                        // Message is posted with tag focus_refresh, carrying the
                                        // user id in what and the new follow state in obj: false
                                        // here, true in the follow branch.
                                        Message message = Message.obtain();
                                        message.what = user.getUser_id();
                                        message.obj = false;
                                        EventBus.getDefault().post(message, "focus_refresh");
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtils.showToast("已取消关注，请刷新数据");
                                    }
                                });
                            } else {
                                //关注
                                SomeHttpUtils.onFocus(user.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                    @Override
                                    public void onSuccess() {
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
            //加载选中图
            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                // Only files flagged as covers are shown, so a post whose files include no cover
                // hides the image grid.
                holder.itemRecy.setVisibility(View.VISIBLE);
                ArrayList<FileBean> files = new ArrayList<>();
                for (FileBean fileBean : bean.getFiles().getFile()) {
                    if (fileBean.isIs_cover()) {
                        files.add(fileBean);
                    }
                }
                if (files.size() > 0) {

                    // The grid gets one column per cover, capped at 3: 5 covers give 3 columns and
                    // 2 covers give 2. The span count is kept at 1 or more.
                    final int size = files.size() > 3 ? 3 : files.size();
                    // Scrolling is turned off in both directions, so the grid lays out inside the
                    // outer list as a fixed block.
                    GridLayoutManager manager = new GridLayoutManager(context, size == 0 ? 1 : size) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };
                    holder.itemRecy.setLayoutManager(manager);
                    // Tapping any image opens the same post detail as tapping the row.
                    RoadRecyImgAdapter tagAdapter = new RoadRecyImgAdapter(context, files, new RoadRecyImgAdapter.OnImgClickListener() {
                        @Override
                        public void onImgClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", String.valueOf(lists.get(myposition).getId()));
                            JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                        }
                    });
                    holder.itemRecy.setAdapter(tagAdapter);
                } else {
                    holder.itemRecy.setVisibility(View.GONE);
                }
            } else {
                holder.itemRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The most recently shown dialog. Its own callback reads this field to dismiss it after
     * handling a choice.
     */
    ShareDialog shareDialog = null;

    /**
     * 显示分享的弹窗
     *
     * @param bean
     */
    private void showShareDialog(final ChatTopicBean bean) {
        // One Gson instance per dialog parses the file_ext JSON of type 3 files wherever a cover
        // URL is needed.
        final Gson gson = new Gson();
        // The third argument tells whether the post belongs to the current user, and the fourth
        // whether it is already collected. Both are read from the bean each time the dialog opens,
        // which is why collect and cancelCollect update the bean.
        shareDialog = new ShareDialog(context, "2", String.valueOf(bean.getFrom_user().getUser_id()).equals(BaseApplication.getInstance().getUserId_2()), bean.isIs_collect(),
                new OnOperationAdapter() {
                    @Override
                    public void onShareChose(final String chooseObj, String chooseItem) {
                        super.onShareChose(chooseObj, chooseItem);
                        Log.e("TAG===", "onShareChose: -chooseObj---->" + chooseObj + "...chooseItem-->" + chooseItem);
                        // Only the share_to_other_app item with a non-empty target runs the share
                        // switch, and deleteBook deletes the post. The dialog is dismissed after
                        // either of these or any other item.
                        if (!TextUtils.isEmpty(chooseItem) && !TextUtils.isEmpty(chooseObj) && "share_to_other_app".equals(chooseItem)) {
                            String id = String.valueOf(bean.getId());
                            String url = "https://share.example/web/#/outnewplace?travelId=" + bean.getId();
                            String imageUrl = null;
                            // Text and title fall back to fixed phrases when the post has no
                            // content or the author has no real name.
                            String content = TextUtils.isEmpty(bean.getContent()) ? "分享你一篇我记录的路边观察" : bean.getContent();
                            String title = "来自" + (TextUtils.isEmpty(bean.getFrom_user().getReal_name())
                                    ? "老街村用户" : bean.getFrom_user().getReal_name()) + "路边观察";
                            boolean isPut = false;
                            // The share image is the first cover file, or the first file when none
                            // is a cover. Type 0 uses file_uid directly, type 3 uses cover_url
                            // parsed from its file_ext, and any other type leaves imageUrl null.
                            if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                List<FileBean> files = bean.getFiles().getFile();
                                for (int i = 0; i < files.size(); i++) {
                                    FileBean fileBean = files.get(i);
                                    if (fileBean.isIs_cover()) {
                                        if (fileBean.getFile_type() == 0) {
                                            imageUrl = fileBean.getFile_uid();
                                        } else if (fileBean.getFile_type() == 3) {
                                            String file_ext = fileBean.getFile_ext();
                                            FileExtResponse response = gson.fromJson(file_ext, FileExtResponse.class);
                                            String cover_url = response.getCover_url();
                                            imageUrl = cover_url;
                                        }
                                        isPut = true;
                                        break;
                                    }
                                }
                                //没有封面时取第一张
                                if (!isPut) {
                                    FileBean fileBean = bean.getFiles().getFile().get(0);
                                    if (fileBean.getFile_type() == 0) {
                                        imageUrl = fileBean.getFile_uid();
                                    } else if (fileBean.getFile_type() == 3) {
                                        String file_ext = fileBean.getFile_ext();
                                        FileExtResponse response = gson.fromJson(file_ext, FileExtResponse.class);
                                        String cover_url = response.getCover_url();
                                        imageUrl = cover_url;
                                    }
                                }
                            }
                            // chooseObj is the target's display label; a label that matches no
                            // case shares nothing.
                            switch (chooseObj) {
                                case "微信好友":
                                    // Only this target sets MainActivity.isSharing before sharing.
                                    MainActivity.isSharing = true;
                                    ShareUtils.share2WeChat(context, url, content, title, imageUrl, shareListener);
                                    break;
                                case "朋友圈":
                                    // This target gets an empty title. The next three get the
                                    // built title, and the two shareToLiudaFriend targets get the
                                    // title or the content in its place.
                                    ShareUtils.share2WexinCircle(context, url, content, "", imageUrl, shareListener);
                                    break;
                                case "微博":
                                    UMImage[] umImages = null;
                                    if (bean.getFiles() != null && bean.getFiles().getFile() != null && bean.getFiles().getFile().size() > 0) {
                                        List<FileBean> file = bean.getFiles().getFile();
                                        //判断转发的图片
                                        int counts = file.size() > 9 ? 9 : file.size();
                                        // At most nine images are attached, in file order and not
                                        // only covers: a post with 12 files sends its first 9.
                                        umImages = new UMImage[counts];
                                        for (int i = 0; i < counts; i++) {
                                            FileBean fileBean = file.get(i);
                                            if (fileBean.getFile_type() == 0) {
                                                umImages[i] = new UMImage(context, fileBean.getFile_uid());
                                            } else if (fileBean.getFile_type() == 3) {
                                                String file_ext = fileBean.getFile_ext();
                                                FileExtResponse response = gson.fromJson(file_ext, FileExtResponse.class);
                                                umImages[i] = new UMImage(context, response.getCover_url());
                                            }

                                        }

                                    }
                                    // This target receives one text that contains the link,
                                    // instead of a separate url, title and content.
                                    String rul = "我在老街村发布了一篇路边观察戳>>" + url + " @示例账号";
                                    ShareUtils.share2Weibo(context, rul, shareListener, umImages);
                                    break;
                                case "QQ":
                                    ShareUtils.share2QQ(context, url, content, title, imageUrl, shareListener);
                                    break;
                                case "QQ空间":
                                    ShareUtils.share2QQZone(context, url, content, title, imageUrl, shareListener);
                                    break;
                                case "嗖嗖好友":
                                    // The mission is reported before the share call here, because
                                    // these two targets are passed no shareListener.
                                    shareSuccess();
                                    ShareUtils.shareToLiudaFriend((Activity) context, url, content, title, imageUrl, "soosoa");
                                    break;
                                case "溜达圈":
                                    shareSuccess();
                                    ShareUtils.shareToLiudaFriend((Activity) context, url, content, content, imageUrl, "liudaquan");
                                    break;
                                case "私信":
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        // Private-message sharing needs a login and passes the
                                        // share_road type and the post id instead of the url.
                                        ShareUtils.shareToAttentionPeople(context, "share_road", id, content, title, imageUrl);
                                    }
                                    break;
                                case "对话":


                                    if (BaseApplication.getInstance().checkLoginState()) {

                                        // Same follow rule and connect-then-open flow as the row's
                                        // chat button.
                                        if (bean.isIs_follow()) {
                                            if (RongIMManager.getInstance().isConnect()) {
                                                RongIMManager.getInstance().startPrivateChat(context
                                                        , bean.getFrom_user().getUser_id() + "",
                                                        bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                            } else {
                                                RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                                    @Override
                                                    public void onSuccess(String userId) {
                                                        RongIMManager.getInstance().startPrivateChat(context
                                                                , bean.getFrom_user().getUser_id() + "",
                                                                bean.getFrom_user().getReal_name(), bean.getFrom_user().getAvatar());
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        ToastUtils.showToast("连接聊天服务失败");
                                                    }
                                                });
                                            }
                                        } else {
                                            new UserDialog(context).showDialogOfOneButton("与对方聊天，请先关注对方", "好的");
                                        }

                                    }
                                    break;
                                case "举报":
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        // The report screen gets the post id and type 1.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", id);
                                        bundle.putInt("type", 1);
                                        JumperUtils.JumpTo(context, ReportActivity.class, bundle);
                                    }
                                    break;
                                case "收藏":
                                    if (BaseApplication.getInstance().checkLoginState()) {
                                        // collect and cancelCollect change bean.is_collect only
                                        // after the server confirms.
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
                            if (TextUtils.isEmpty(String.valueOf(bean.getId()))) {
                                return;
                            }
                            // Deletion takes two calls: the post first, then, only after it
                            // succeeds, the matching time-axis entry with type "2", whose result
                            // is ignored.
                            StringHttp.getInstance().deleteTourOrRoad(String.valueOf(bean.getId())).
                                    subscribe(new HttpSubscriber<CollectResponse>() {
                                        @Override
                                        public void onNext(CollectResponse collectResponse) {
                                            if (collectResponse == null || collectResponse.delete_chat_topic_response == null
                                                    || collectResponse.delete_chat_topic_response.chat_topic_result <= 0) {
                                                ToastUtils.showToast("删除失败");
                                            } else {
                                                ToastUtils.showToast("删除成功");
                                                // Posts true with tag road_refresh; this adapter
                                                // does not remove the row itself.
                                                EventBus.getDefault().post(true, "road_refresh");
                                                StringHttp.getInstance().deleteTimeAxis("2", String.valueOf(bean.getId())).subscribe(new HttpSubscriber<PackResponse>() {
                                                    @Override
                                                    public void onNext(PackResponse packResponse) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            ToastUtils.showToast("删除失败");
                                        }
                                    });
                        }
                        // Runs after every choice, including ones that shared nothing or whose
                        // request is still pending.
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                    }
                });
        // The dialog is shown at once; all work happens in its onShareChose callback.
        shareDialog.show();
    }

    /**
     * 收藏操作
     *
     * @param id
     * @param bean
     */
    private void collect(String id, final ChatTopicBean bean) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StringHttp.getInstance().collectTourOrRoad("Chat_Topic", 0, id, bean.getTitle()).
                subscribe(new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse collectResponse) {
                        // Success means a response with common_collect_result above 0; a null
                        // response or a null result block counts as failure.
                        if (collectResponse == null || collectResponse.add_common_collect_response == null
                                || collectResponse.add_common_collect_response.common_collect_result <= 0) {
                            ToastUtils.showToast("收藏失败");
                        } else {
                            ToastUtils.showToast("收藏成功");
                            // The bean's flag sets the collect state passed to the next
                            // ShareDialog for this post.
                            bean.setIs_collect(true);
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
     * 取消收藏
     *
     * @param id
     * @param bean
     */
    private void cancelCollect(String id, final ChatTopicBean bean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Same checks as collect, but on delete_common_collect_response.
        StringHttp.getInstance().cancelCollectTourOrRoad("Chat_Topic", 0, id).
                subscribe(new HttpSubscriber<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse collectResponse) {
                        if (collectResponse == null || collectResponse.delete_common_collect_response == null
                                || collectResponse.delete_common_collect_response.common_collect_result <= 0) {
                            ToastUtils.showToast("取消收藏失败");
                        } else {
                            ToastUtils.showToast("取消收藏");
                            bean.setIs_collect(false);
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
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A reported result counts as a finished share and triggers shareSuccess; error and
            // cancel only show a toast.
            LogUtils.e("RoadTopAdapter", "onResult--" + share_media);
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
     * 分享成功调用
     */
    private void shareSuccess() {
        // A cached user_id is required; without one no mission is reported.
        if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("user_id"))) {
            return;
        }
        StringHttp.getInstance().completeMission(BaseApplication.getACache().getAsString("user_id"), "shareroadside").
                subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // The outcome is only logged, and nothing else depends on it.
                        if (packResponse != null && packResponse.add_mission_complete_response != null
                                && packResponse.add_mission_complete_response.result > 0) {
                            LogUtils.e("RoadTopAdapter", "shareSuccess--" + packResponse.add_mission_complete_response.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("RoadTopAdapter", "shareSuccess--onError");
                    }
                });
    }


    /**
     * Holds one post row's views. RoadTopAdapter$RoadViewHolder_ViewBinding fills them when
     * ButterKnife.bind runs in the constructor.
     */
    public static class RoadViewHolder extends RecyclerView.ViewHolder {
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

        public RoadViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Non-static so the "more" link can use the adapter's context. The click is wired once in the
     * constructor because it does not depend on bound data.
     */
    class RoadTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_hor)
        OldRecyclerView recy;
        @BindView(R.id.rl_more)
        RelativeLayout rlMore;

        public RoadTopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumperUtils.JumpTo(context, OldStreetActivity.class);
                }
            });
        }
    }
}
