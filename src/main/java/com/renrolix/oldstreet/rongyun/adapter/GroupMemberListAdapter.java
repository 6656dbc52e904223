/*
 * Shows a group's members in a RecyclerView, with the owner optionally pinned as the first row.
 * With an owner set, row 0 is the owner under a "群主" header, row i shows member i-1, and row 1
 * carries the "群成员" header; with no owner, row i shows member i and row 0 has that header.
 * getItemCount adds one row for the owner, so the count always matches this index shift. Tapping
 * any row parses the member's string user id to an int and opens PersonalHomePagerActivity with it
 * under "user_id".
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.app.Activity;
import android.os.Bundle;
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
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;

import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    public static final int MEMBER_OWNER = 0;
    public static final int MEMBER_COMMON = 1;

    /**
     * Members shown after the owner row; the owner is expected to be absent from this list, since
     * it would otherwise appear twice.
     */
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> mFriendListBeen;//group members
    private ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean owner;//group owner

    /**
     * Setting or clearing the owner shifts every member index by one and changes the item count,
     * so visible rows are stale until rebound.
     */
    public void setOwner(ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean bean) {
        owner = bean;
    }

    public GroupMemberListAdapter(Activity context, List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> friendListBeen) {
        this.mContext = context;
        this.mFriendListBeen = friendListBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_member_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FriendListHolder friendHolder = (FriendListHolder) holder;
        // Example with an owner and three members: getItemCount returns 4, row 0 is the owner, and
        // row 3 shows member index 2.
        if (owner != null) {
            if (position == 0) {
                friendHolder.tvFirstWord.setVisibility(View.VISIBLE);
                friendHolder.tvFirstWord.setText("群主");
                if (!TextUtils.isEmpty(owner.getAvatar())) {
                    FrescoUtils.loadImage(owner.getAvatar(), friendHolder.userIcon);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendHolder.userIcon);
                }
                // The owner's name comes from StringUtils.getNickName with the user id and real
                // name, as member rows do.
                friendHolder.userName.setText(StringUtils.getNickName(owner.getUser_id(), owner.getReal_name()));
                friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Integer.parseInt throws NumberFormatException if the user id string is
                        // not a decimal integer.
                        bundle.putInt("user_id", Integer.parseInt(owner.getUser_id()));
                        JumperUtils.JumpTo(mContext, PersonalHomePagerActivity.class, bundle);
                    }
                });
            } else {
                // The "群成员" header goes on the first member row, which sits just after the owner
                // row.
                if (position == 1) {
                    friendHolder.tvFirstWord.setVisibility(View.VISIBLE);
                    friendHolder.tvFirstWord.setText("群成员");
                } else {
                    friendHolder.tvFirstWord.setVisibility(View.GONE);
                }
                // Member rows read index position - 1 because row 0 is taken by the owner.
                if (!TextUtils.isEmpty(mFriendListBeen.get(position - 1).getAvatar())) {
                    FrescoUtils.loadImage(mFriendListBeen.get(position - 1).getAvatar(), friendHolder.userIcon);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendHolder.userIcon);
                }
                friendHolder.userName.setText(StringUtils.getNickName(mFriendListBeen.get(position - 1).getUser_id(), mFriendListBeen.get(position - 1).getReal_name()));
                friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", Integer.parseInt(mFriendListBeen.get(position - 1).getUser_id()));
                        JumperUtils.JumpTo(mContext, PersonalHomePagerActivity.class, bundle);
                    }
                });
            }
        } else {
            // With no owner there is no shift, so the members header starts at row 0.
            if (position == 0) {
                friendHolder.tvFirstWord.setVisibility(View.VISIBLE);
                friendHolder.tvFirstWord.setText("群成员");
            } else {
                // Hiding the header here clears a header left on a reused holder.
                friendHolder.tvFirstWord.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mFriendListBeen.get(position).getAvatar())) {
                FrescoUtils.loadImage(mFriendListBeen.get(position).getAvatar(), friendHolder.userIcon);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendHolder.userIcon);
            }
            friendHolder.userName.setText(StringUtils.getNickName(mFriendListBeen.get(position).getUser_id(), mFriendListBeen.get(position).getReal_name()));
            friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // position is captured at bind time, so the click opens the member that was at
                    // that index when the row was bound.
                    bundle.putInt("user_id", Integer.parseInt(mFriendListBeen.get(position).getUser_id()));
                    JumperUtils.JumpTo(mContext, PersonalHomePagerActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the owner only when setOwner has supplied one.
        return owner == null ? mFriendListBeen.size() : (mFriendListBeen.size() + 1);
    }

    /**
     * This is the holder created for every row; it uses the same layout for owner and member rows.
     */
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
