/*
 * Lists group members as checkable rows for picking people, and keeps the picked ids, names and
 * avatars in three lists supplied by the caller. onBindViewHolder draws each row, marks members
 * already in mCheckList, and pre-selects members named in mChooseMember. Tapping the check icon
 * toggles the member in all three lists and reports the change to onClickCheckListener. Tapping
 * the user-info area opens that member's personal home page. Pre-selection happens during binding,
 * so rows bound before setChooseMember is called pick it up only when they are bound again.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GroupCreateFromGroupAdapter extends RecyclerView.Adapter<GroupCreateFromGroupAdapter.FriendListHolder> {
    private Activity mContext;
    /**
     * Members shown by position; read on every bind and count.
     */
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> mFriendListBeen;
    /**
     * mCheckList, mCheckName and mChooseAvartMember are changed together on every add and remove.
     * Removal is by the position of the user id in mCheckList, applied to all three lists.
     */
    private List<String> mCheckList;
    private List<String> mCheckName;
    private List<String> mChooseAvartMember;

    /**
     * Called on every check change, including the automatic pre-selection during bind, so it must
     * be non-null before any row is bound with a pre-chosen member.
     */
    private onClickCheckListener mListener;//拿到接口对象
    private List<String> mChooseMember;//已经选择过的好友

    public GroupCreateFromGroupAdapter(Activity mContext, List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> friendListBeen, List<String> checkList, List<String> checkName, List<String> chooseAvartMember, onClickCheckListener listener) {
        this.mContext = mContext;
        this.mFriendListBeen = friendListBeen;
        this.mCheckList = checkList;
        this.mCheckName = checkName;
        this.mChooseAvartMember = chooseAvartMember;

        this.mListener = listener;
    }

    /**
     * Stores the reference as given; a null or empty list turns pre-selection off in
     * onBindViewHolder.
     */
    public void setChooseMember(List<String> chooseMember) {
        this.mChooseMember = chooseMember;
    }

    @Override
    public FriendListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; attachToRoot is false because
        // the RecyclerView attaches the row.
        FriendListHolder holder = new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_invite_from_group, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final FriendListHolder holder, final int position) {
        // The padding view is hidden on every row.
        holder.imgPadding.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mFriendListBeen.get(position).getAvatar())) {
            FrescoUtils.loadImage(mFriendListBeen.get(position).getAvatar(), holder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.userIcon);
        }

        // The displayed name comes from StringUtils.getNickName, given the member's user id and
        // real name.
        holder.userName.setText(StringUtils.getNickName(mFriendListBeen.get(position).getUser_id(), mFriendListBeen.get(position).getReal_name()));

        holder.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The string user id is parsed to an int for the bundle; a non-numeric id throws
                // NumberFormatException here.
                bundle.putInt("user_id", Integer.parseInt(mFriendListBeen.get(position).getUser_id()));
                JumperUtils.JumpTo(mContext, PersonalHomePagerActivity.class, bundle);
            }
        });


        // Id, name and avatar are captured once per bind so the check listener below works with
        // the same values that were drawn.
        final String userId = mFriendListBeen.get(position).getUser_id() + "";
        final String userName = mFriendListBeen.get(position).getReal_name();
        final String avatar = mFriendListBeen.get(position).getAvatar();

        // Both branches set the icon so a recycled holder does not keep another member's check
        // state.
        if (mCheckList.contains(userId)) {
            holder.ivCheck.setImageResource(R.drawable.icon_pic_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.icon_pic_uncheck);
        }

        // A previously chosen member not yet in mCheckList is added to all three lists and
        // reported true to the listener; every bind of it sets have_checked.
        if (mChooseMember != null && mChooseMember.size() != 0 && mChooseMember.contains(userId)) {
            // This guard keeps the three lists free of duplicates across repeated binds. Without
            // it, every scroll back to this row would append the member again and call the
            // listener again.
            if (!mCheckList.contains(userId)) {
                mCheckList.add(userId);
                mCheckName.add(userName);
                mChooseAvartMember.add(avatar);
                mListener.onCheck(mFriendListBeen.get(position), position, true);
            }
            // have_checked replaces whichever icon was set above, for every bind of a pre-chosen
            // member.
            holder.ivCheck.setImageResource(R.drawable.have_checked);
        }

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: mCheckList ["7","12"] with names ["A","B"]; tapping member 12 finds
                // index 1 and removes that index from all three lists, leaving ["7"] and ["A"]. A
                // pre-chosen member unchecked this way is added back and reported true on its next
                // bind.
                if (mCheckList.contains(userId)) {
                    int index = mCheckList.indexOf(userId);
                    mCheckList.remove(index);
                    mCheckName.remove(index);
                    mChooseAvartMember.remove(index);
                    holder.ivCheck.setImageResource(R.drawable.icon_pic_uncheck);
                    mListener.onCheck(mFriendListBeen.get(position), position, false);
                } else {
                    // Adding appends to the end of all three lists, which keeps their indices
                    // aligned for later removal.
                    mCheckList.add(userId);
                    mCheckName.add(userName);
                    mChooseAvartMember.add(avatar);
                    holder.ivCheck.setImageResource(R.drawable.icon_pic_check);
                    mListener.onCheck(mFriendListBeen.get(position), position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the member list.
        return mFriendListBeen.size();
    }

    /**
     * Holder for one member row; ButterKnife.bind in the constructor fills its six view fields.
     */
    class FriendListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_first_word)
        TextView tvFirstWord;
        @BindView(R.id.tv_name)
        TextView userName;
        @BindView(R.id.iv_checkBox)
        ImageView ivCheck;
        @BindView(R.id.ll_userInfo)
        LinearLayout llUserInfo;
        @BindView(R.id.img_padding)
        View imgPadding;

        public FriendListHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the member bean, its adapter position, and whether that member is now checked.
     */
    public interface onClickCheckListener {
        void onCheck(ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean beanList, int position, boolean isCheck);
    }
}
