/*
 * Shows the users the current user follows, one row per profile, with avatar, name,
 * self-introduction, a badge and a follow toggle. Each bind reads one profile bean, fills the row
 * with fallback text where values are empty, and installs two click handlers. The toggle sends a
 * follow or unfollow request and flips the bean's cancleFocus flag on success. A tap on the row
 * opens a private chat. Both handlers do nothing unless BaseApplication reports a logged-in state,
 * and setData replaces the whole list.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;

import java.util.List;

public class MyFocusAdapter extends RecyclerView.Adapter {

    /**
     * Profiles shown, held by the reference passed in; getItemCount counts null as empty.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList;
    private Context context;

    public MyFocusAdapter(Context context, List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in a new list and redraws every row, since notifyDataSetChanged invalidates all bound
     * holders.
     */
    public void setData(List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus, parent, false);
        FocusViewHolder viewHolder = new FocusViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Returns before reading anything when the list is null or empty, leaving the holder as it
        // was.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        FocusViewHolder viewHolder = (FocusViewHolder) holder;
        final FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean bean = dataList.get(position);
        //头像
        FrescoUtils.loadImage(bean.getAvatar(), viewHolder.svAvatar);
        //昵称
        if (!TextUtils.isEmpty(bean.getRealname())) {
            viewHolder.tvNick.setText(bean.getRealname());
        } else {
            viewHolder.tvNick.setText("老街村用户");
        }
        //签名
        if (!TextUtils.isEmpty(bean.getSummary())) {
            viewHolder.tvSay.setText(bean.getSummary());
        } else {
            viewHolder.tvSay.setText("还没有填写个人介绍...");
        }


        // cancleFocus true means this user is not followed yet, so the follow icon shows, and
        // false shows the followed icon. The click handler below reads and flips the same flag, so
        // the icon tracks it on the next bind.
        if (bean.cancleFocus) {
            viewHolder.ivAttention.setImageResource(R.drawable.ic_focus_1);
        } else {
            viewHolder.ivAttention.setImageResource(R.drawable.ic_focused);
        }

        viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().checkLoginState()) {

                    // Not followed: send a follow request, and on success clear the flag and
                    // rebind only this row so its icon changes.
                    if (bean.cancleFocus) {
                        SomeHttpUtils.onFocus(bean.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                            @Override
                            public void onSuccess() {
                                bean.cancleFocus = false;
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("添加关注失败");
                            }
                        });
                    } else {
                        // Followed: ask first. The cancel-side button carries the unfollow label,
                        // so a false result from the dialog is the one that sends the unfollow
                        // request, and the other choice sends nothing.
                        new CommonDialog.CommonDialogBuilder(context).content("确定不再关注此人?").cancle("不再关注").confrim("取消").create().show(new CommonDialog.OnDialogChoseListener() {
                            @Override
                            public void isConfirm(boolean isConfirm) {
                                if (!isConfirm) {
                                    SomeHttpUtils.onFocusCancle(bean.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                        @Override
                                        public void onSuccess() {
                                            bean.cancleFocus = true;
                                            notifyItemChanged(position);
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtils.showToast("取消关注失败");
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });

        // With no tags object or no tag list, the badge is set to transparent, so a recycled row
        // loses any badge left from its previous profile.
        if (bean.getUser_tags() == null || bean.getUser_tags().getUser_tag() == null) {
            viewHolder.ivTag.setImageResource(R.color.transparent);
        } else {
            List<UserBean.UserTagsBean.UserTagBean> user_tag = bean.getUser_tags().getUser_tag();
            String tag = "";
            // Keeps the first non-empty tag name, except that a later 老街认证 tag replaces it.
            // Example: [旅游达人, 老街认证] gives 老街认证 and the VIP icon, [X, 旅游达人] keeps X and shows no
            // badge, and an empty list leaves "" and no badge.
            for (UserBean.UserTagsBean.UserTagBean userTag : user_tag) {
                if (TextUtils.isEmpty(tag)) {
                    tag = userTag.getName();
                } else {
                    if ("老街认证".equals(userTag.getName())) {
                        tag = userTag.getName();
                    }
                }
            }
            if ("旅游达人".equals(tag)) {
                viewHolder.ivTag.setImageResource(R.drawable.icon_da_ren);
            } else if ("老街认证".equals(tag)) {
                viewHolder.ivTag.setImageResource(R.drawable.icon_vip);
            } else {
                viewHolder.ivTag.setImageResource(R.color.transparent);
            }
        }


        // Tapping the row opens a private chat, connecting first when not connected. The numeric
        // user id goes in as a string by concatenation. If the connect fails, a toast
        // says so.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (BaseApplication.getInstance().checkLoginState()) {
                    //RongIM
                    if (RongIMManager.getInstance().isConnect()) {
                        // The chat id is the numeric user id as text. Name and avatar come
                        // straight from the bean, so an empty realname is passed as it is, not the
                        // fallback shown in the row.
                        RongIMManager.getInstance().startPrivateChat(context, "" + bean.getUser_id(), bean.getRealname(), bean.getAvatar());
                    } else {
                        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                            @Override
                            public void onSuccess(String s) {
                                RongIMManager.getInstance().startPrivateChat(context, "" + bean.getUser_id(), bean.getRealname(), bean.getAvatar());
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showToast("连接聊天服务失败");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Row holder; ButterKnife fills the package-visible fields in the constructor and throws if
     * one is missing, so all five are non-null once construction returns.
     */
    public class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sv_avatar)
        SimpleDraweeView svAvatar;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.iv_attention)
        ImageView ivAttention;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_say)
        TextView tvSay;

        public FocusViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
