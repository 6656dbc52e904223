/*
 * Lists the user's IM groups in a RecyclerView, reusing the member-list row layout with its letter
 * header always hidden. Each row shows the group avatar, or a default image when the URL is empty,
 * and a name from StringUtils.getNickName given the group id and name. Tapping a row finishes the
 * hosting Activity, posts an empty string on EventBus under the tag "START_GROUP_CONVERSATION",
 * and then asks RongIMManager to open a group chat with that group's id, name and avatar.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.MyGroupListResponseBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The adapter is declared with the raw ViewHolder type, so onBindViewHolder casts each holder to
 * FriendListHolder.
 */
public class GroupListAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    /**
     * Kept by reference, so changes by the caller show after the list is refreshed.
     */
    private List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> imGroupListBeen;

    public GroupListAdapter(Activity context, List<MyGroupListResponseBean.GetImGroupSearchListResponseBean.ImGroupsBean.ImGroupBean> imGroupBeen) {
        this.mContext = context;
        this.imGroupListBeen = imGroupBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the member-list layout; its header, name and click views hold the group data
        // here.
        return new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_member_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FriendListHolder friendHolder = (FriendListHolder) holder;
        // Groups have no letter sections, so the header is hidden on every bind, including reused
        // holders.
        friendHolder.tvFirstWord.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(imGroupListBeen.get(position).getAvatar())) {
            FrescoUtils.loadImage(imGroupListBeen.get(position).getAvatar(), friendHolder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendHolder.userIcon);
        }
        friendHolder.userName.setText(StringUtils.getNickName(imGroupListBeen.get(position).getId(), imGroupListBeen.get(position).getGroup_name()));
        friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is started with this same Activity as context after finish has been
                // called on it.
                mContext.finish();
                EventBus.getDefault().post("", "START_GROUP_CONVERSATION");
                // The group is read from the list at the bound position each time the row is
                // tapped.
                RongIMManager.getInstance().startGroupChat(mContext, imGroupListBeen.get(position).getId(), imGroupListBeen.get(position).getGroup_name(), imGroupListBeen.get(position).getAvatar());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imGroupListBeen.size();
    }

    class FriendListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_first_word)
        TextView tvFirstWord;
        @BindView(R.id.tv_name)
        TextView userName;
        @BindView(R.id.ll_userInfo)
        LinearLayout llUserInfo;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public FriendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
