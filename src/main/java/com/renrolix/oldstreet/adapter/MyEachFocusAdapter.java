/*
 * Lists the users the current user follows, one row per UserProfileBean, showing the avatar, name,
 * self-introduction and a tag icon. The follow icon works as a toggle held in the bean's
 * cancleFocus flag. A request through SomeHttpUtils flips the flag on success and redraws only
 * that row. Tapping the row opens a private chat through RongIMManager, connecting first when
 * needed. Both actions do nothing unless BaseApplication reports a logged-in user.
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
import com.renrolix.oldstreet.model.FriendListBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.SomeHttpUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;

import java.util.List;

public class MyEachFocusAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList;

    public MyEachFocusAdapter(Context context, List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Unlike the collection adapter, a null list is accepted here: getItemCount then reports 0 and
     * the list empties.
     */
    public void setData(List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_each_focus, parent, false);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This guard keeps binding from reading an empty or null list. With a non-empty list, the
        // position lies within its range.
        if (dataList != null && dataList.size() > 0) {
            FocusViewHolder viewHolder = (FocusViewHolder) holder;
            final FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean bean = dataList.get(position);
            FrescoUtils.loadImage(bean.getAvatar(), viewHolder.svAvatar);

            // An empty real name falls back to a fixed placeholder name, and an empty summary
            // falls back to a fixed placeholder text, so recycled rows never keep old text.
            if (!TextUtils.isEmpty(bean.getRealname())) {
                viewHolder.tvNick.setText(bean.getRealname());
            } else {
                viewHolder.tvNick.setText("老街村用户");
            }

            if (!TextUtils.isEmpty(bean.getSummary())) {
                viewHolder.tvSay.setText(bean.getSummary());
            } else {
                viewHolder.tvSay.setText("还没有填写个人介绍...");
            }
            // cancleFocus true means this user is currently not followed, so the follow icon is
            // shown. false shows the mutual-follow icon.
            if (bean.cancleFocus){
                viewHolder.ivAttention.setImageResource(R.drawable.ic_focus_1);
            }else {
                viewHolder.ivAttention.setImageResource(R.drawable.icon_each);
            }

            viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseApplication.getInstance().checkLoginState()){
                        if (bean.cancleFocus){
                            // When the user is not followed, one tap re-follows at once without a
                            // dialog. On success, the flag is set back to false and this row is
                            // rebound, which swaps the icon.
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
                        }else {
                            // Unfollowing needs confirmation. The button built with cancle()
                            // carries the unfollow text and the one built with confrim()
                            // dismisses, so the request runs in the !confirm branch.
                            new CommonDialog.CommonDialogBuilder(context).content("确定不再关注此人?").cancle("不再关注")
                                    .confrim("取消").create().show(new CommonDialog.OnDialogChoseListener() {
                                @Override
                                public void isConfirm(boolean confirm) {
                                    if (!confirm){
                                        SomeHttpUtils.onFocusCancle(bean.getUser_id(), new SomeHttpUtils.OnHttpRequestListener() {
                                            @Override
                                            public void onSuccess() {
                                                // After a successful unfollow, the row stays in the
                                                // list and only its icon changes. The user can still
                                                // tap again to re-follow.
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

            // The first tag name is taken, then any later tag named "老街认证" overrides it. For tags
            // [旅游达人, 老街认证] the result is 老街认证, which shows icon_vip. For [旅游达人] alone it shows
            // icon_da_ren. Any other tag, or no tag, shows nothing.
            if (bean.getUser_tags() != null && bean.getUser_tags().getUser_tag() != null) {
                List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean.UserTagsBean.UserTagBean> user_tag = bean.getUser_tags().getUser_tag();
                String tag = "";
                for (FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean.UserTagsBean.UserTagBean userTagBean : user_tag) {
                    if (TextUtils.isEmpty(tag)) {
                        // A tag with an empty name leaves tag empty, so the next tag in the list
                        // is taken instead.
                        tag = userTagBean.getName();
                    } else {
                        if ("老街认证".equals(userTagBean.getName())) {
                            tag = userTagBean.getName();
                        }
                    }
                }

                if ("旅游达人".equals(tag)) {
                    viewHolder.ivTag.setImageResource(R.drawable.icon_da_ren);
                } else if ("老街认证".equals(tag)) {
                    viewHolder.ivTag.setImageResource(R.drawable.icon_vip);
                } else {
                    // Setting the transparent colour clears any icon left from a recycled row.
                    viewHolder.ivTag.setImageResource(R.color.transparent);
                }
            } else {
                viewHolder.ivTag.setImageResource(R.color.transparent);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseApplication.getInstance().checkLoginState()){
                        // The chat opens at once when already connected, otherwise only after
                        // connect succeeds. A failed connect shows a toast.
                        if(RongIMManager.getInstance().isConnect()){
                            // The user id is passed as a string built by concatenation, together
                            // with the name and avatar the chat screen shows.
                            RongIMManager.getInstance().startPrivateChat(context, bean.getUser_id()+"", bean.getRealname(), bean.getAvatar());
                        }else{
                            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                @Override
                                public void onSuccess(String onUserId) {
                                    RongIMManager.getInstance().startPrivateChat(context, bean.getUser_id() + "", bean.getRealname(), bean.getAvatar());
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

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Bound by ButterKnife.bind through the generated FocusViewHolder binding, so the
     * item_each_focus layout must contain all five ids.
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

        public FocusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
