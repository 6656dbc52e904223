/*
 * Shows followed users as a checkable RecyclerView list for choosing people to add to a group.
 * Selection lives in two caller-owned lists, user ids as decimal strings and real names, which the
 * check icon's click handler changes in place before reporting through onClickCheckListener. Users
 * already in the group (from setGroupMember) get a separate mark, ignore taps and are gathered
 * into mGroupRepeatMember while rows bind. When the letter bar is on, a header shows on the first
 * row of each run of equal first letters, so the list must be sorted by that letter for headers to
 * appear once each.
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
import com.renrolix.oldstreet.model.FriendListBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupInviteFriendAdapter extends RecyclerView.Adapter<GroupInviteFriendAdapter.FriendListHolder> {
    /**
     * Used both to inflate rows and as the origin when opening a user's home page.
     */
    private Activity mContext;
    private List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mFriendListBeen;
    /**
     * Selected ids as strings, shared with the caller by reference; it is the only source for
     * drawing each row's check state.
     */
    private List<String> mCheckList;
    /**
     * Kept alongside mCheckList, but entries are removed by name value, so two users with equal
     * names share removals.
     */
    private List<String> mCheckName;
    private onClickCheckListener mListener;
    private boolean showBar = true;//是否显示字母栏
    /**
     * A null or empty list turns off the existing-member mark and the tap block.
     */
    private List<String> mGroupHaveMember;//群已有的成员
    /**
     * Every bind of an existing member's row adds its id, so the same id can be added more than
     * once until clearRepeatMember empties it.
     */
    private List<String> mGroupRepeatMember = new ArrayList<>();

    /**
     * The lists are stored as given, so the adapter and its caller see the same selection.
     */
    public GroupInviteFriendAdapter(Activity context, List<FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mFriendListBeen
            , List<String> mCheckList, List<String> mCheckName, onClickCheckListener listener) {
        this.mContext = context;
        this.mFriendListBeen = mFriendListBeen;
        this.mCheckList = mCheckList;
        this.mCheckName = mCheckName;
        this.mListener = listener;
    }

    /**
     * Rows already on screen keep their old header and padding until they are bound again.
     */
    public void setShowBar(boolean isShow) {
        showBar = isShow;
    }

    //设置群成员以便筛选出重复成员
    public void setGroupMember(List<String> mGroupHaveMember) {
        this.mGroupHaveMember = mGroupHaveMember;
    }

    public void clearRepeatMember() {
        mGroupRepeatMember.clear();
    }

    @Override
    public FriendListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_invite_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendListHolder holder, final int position) {
        if (showBar) {
            holder.imgPadding.setVisibility(View.VISIBLE);
        } else {
            holder.imgPadding.setVisibility(View.GONE);
        }
        // Example with letters A, A, B: row 0 shows header A, row 1 none because it matches row 0,
        // row 2 shows B because it differs from A.
        if (position == 0) {
            if (showBar) {
                holder.tvFirstWord.setVisibility(View.VISIBLE);
                holder.tvFirstWord.setText(mFriendListBeen.get(position).getRealname_first_letter());
            } else {
                holder.tvFirstWord.setVisibility(View.GONE);
            }
        } else {
            String realname_first_letter = mFriendListBeen.get(position).getRealname_first_letter();
            // equals is called on the previous row's letter, so each bean needs a non-null letter.
            if (!mFriendListBeen.get(position - 1).getRealname_first_letter().equals(realname_first_letter)) {
                if (showBar) {
                    holder.tvFirstWord.setVisibility(View.VISIBLE);
                    holder.tvFirstWord.setText(mFriendListBeen.get(position).getRealname_first_letter());
                } else {
                    holder.tvFirstWord.setVisibility(View.GONE);
                }
            } else {
                holder.tvFirstWord.setVisibility(View.GONE);
            }
        }
        // An empty or null avatar URL falls back to the square default drawable.
        if (!TextUtils.isEmpty(mFriendListBeen.get(position).getAvatar())) {
            FrescoUtils.loadImage(mFriendListBeen.get(position).getAvatar(), holder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.userIcon);
        }
        holder.userName.setText(StringUtils.getNickName(mFriendListBeen.get(position).getMobile(), mFriendListBeen.get(position).getRealname()));
        // Tapping the info area opens PersonalHomePagerActivity with the user's numeric id under
        // "user_id".
        holder.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mFriendListBeen.get(position).getUser_id());
                JumperUtils.JumpTo(mContext, PersonalHomePagerActivity.class, bundle);
            }
        });
        // The int id becomes a string, e.g. 42 becomes "42", to match the entries of mCheckList
        // and mGroupHaveMember.
        final String userId = mFriendListBeen.get(position).getUser_id() + "";
        final String userName = mFriendListBeen.get(position).getRealname();
        // The icon is set on every bind because holders are reused and would otherwise show
        // another user's state.
        if (mCheckList.contains(userId)) {
            holder.ivCheck.setImageResource(R.drawable.icon_pic_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.icon_pic_uncheck);
        }
        // This runs after the check state is drawn, so an existing member's mark replaces the
        // checked or unchecked icon.
        if (mGroupHaveMember != null && mGroupHaveMember.size() != 0) {
            if (mGroupHaveMember.contains(userId)) {
                holder.ivCheck.setImageResource(R.drawable.have_checked);
                mGroupRepeatMember.add(userId);
            }
        }
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existing members stay fixed; the tap returns before any list or listener is
                // touched.
                if (mGroupHaveMember != null && mGroupHaveMember.size() != 0) {
                    if (mGroupHaveMember.contains(userId)) {
                        return;
                    }
                }
                // The tap toggles: a selected id is removed along with its name, otherwise both
                // are added, and the icon is redrawn to match.
                if (mCheckList.contains(userId)) {
                    mCheckList.remove(userId);
                    mCheckName.remove(userName);
                    holder.ivCheck.setImageResource(R.drawable.icon_pic_uncheck);
                    // The listener receives the bean and the position captured at bind time, after
                    // both lists have been updated; mListener must not be null.
                    mListener.onCheck(mFriendListBeen.get(position), position, false);
                } else {
                    mCheckList.add(userId);
                    mCheckName.add(userName);
                    holder.ivCheck.setImageResource(R.drawable.icon_pic_check);
                    mListener.onCheck(mFriendListBeen.get(position), position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFriendListBeen.size();
    }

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

        public FriendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isAdd is true when the user was just selected and false when deselected.
     */
    public interface onClickCheckListener {
        void onCheck(FriendListBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean bean, int pos, boolean isAdd);
    }
}
