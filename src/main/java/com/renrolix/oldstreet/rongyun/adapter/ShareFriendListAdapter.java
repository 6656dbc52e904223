/*
 * Feeds a RecyclerView one combined list of people: rows from a recent-chat list first, then
 * followed users, all drawn with the same item layout. Callers hand in both lists with the setters
 * and then notify the adapter themselves. onBindViewHolder maps each adapter position to one list
 * and delegates to initChat or initAttention. Those methods show the avatar and name, hide the
 * unused parts of the layout, and attach a click listener that reports id, name and avatar to the
 * ClickItem given at construction.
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
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFriendListAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    /**
     * Both lists are stored by reference as passed in. They must not be null, since getItemCount
     * and cleanData call them directly.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> attentionList = new ArrayList<>();
    private List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> userChat = new ArrayList<>();
    /**
     * When true, the first row of each section shows its section heading in tvTop.
     */
    private boolean showBar = true;
    private ClickItem clickItem;

    public ShareFriendListAdapter(Activity mContext, ClickItem clickItem) {
        this.mContext = mContext;
        this.clickItem = clickItem;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do so for the new rows to appear.
     */
    public void setAttentionList(List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> attentionList) {
        this.attentionList = attentionList;
    }

    public void setChatList(List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> userChat) {
        this.userChat = userChat;
    }

    /**
     * Because the stored lists are the caller's own objects, clearing them here empties those
     * lists too.
     */
    public void cleanData() {
        attentionList.clear();
        userChat.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes effect only on rows bound after this call, since nothing is notified here.
     */
    public void isShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_global_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        // The cast holds because onCreateViewHolder only ever creates FriendListHolder.
        FriendListHolder friendListHolder = (FriendListHolder) holder;

        // Chat entries come first, followed by followed users
        if (userChat.size() > 0 && position1 < userChat.size()) {
            initChat(friendListHolder, position1);
        } else {
            // Positions past the chat rows are shifted into the followed list. With 3 chats and 2
            // followed users, positions 0 to 2 go to initChat as 0 to 2, and positions 3 and 4
            // become followed positions 0 and 1.
            int position = (position1 - userChat.size());
            if (attentionList.size() > 0 && position < attentionList.size()) {
                initAttention(friendListHolder, position);
            }
        }

    }

    private void initAttention(FriendListHolder friendListHolder, int position) {

        // Only the first followed row can carry the heading. Every other row hides tvTop
        // explicitly, because a recycled holder may still show the heading from an earlier bind.
        if (position == 0) {
            if (showBar) {
                friendListHolder.tvTop.setText("关注对象");
                friendListHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                friendListHolder.tvTop.setVisibility(View.GONE);
            }
        } else {
            friendListHolder.tvTop.setVisibility(View.GONE);
        }


        // The shared item layout has title, content and bottom areas that this list never uses, so
        // they are hidden and only the name row is shown.
        friendListHolder.rlBottom.setVisibility(View.GONE);
        friendListHolder.rlContent.setVisibility(View.GONE);
        friendListHolder.llTitle.setVisibility(View.GONE);
        friendListHolder.llName.setVisibility(View.VISIBLE);

        final String avart;
        final String name;
        final int userId;

        avart = attentionList.get(position).getAvatar();
        name = attentionList.get(position).getRealname();
        userId = attentionList.get(position).getUser_id();

        // An empty or null avatar URL falls back to the bundled default avatar.
        if (!TextUtils.isEmpty(avart)) {
            FrescoUtils.loadImage(avart, friendListHolder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendListHolder.userIcon);
        }

        if (!TextUtils.isEmpty(name)) {
            friendListHolder.tvName.setText(name);
        } else {
            friendListHolder.tvName.setText("");
        }

        friendListHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    // The numeric user id is turned into a string by concatenation, so id 42 is
                    // reported as 42 in text. Chat rows report their target id string instead.
                    clickItem.onClickItem(userId + "", name, avart);
                }
            }
        });

    }

    private void initChat(FriendListHolder friendListHolder, int position) {

        if (position == 0) {
            if (showBar) {
                friendListHolder.tvTop.setText("最近互动的人");
                friendListHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                friendListHolder.tvTop.setVisibility(View.GONE);
            }
        } else {
            friendListHolder.tvTop.setVisibility(View.GONE);
        }


        friendListHolder.rlBottom.setVisibility(View.GONE);
        friendListHolder.rlContent.setVisibility(View.GONE);
        friendListHolder.llTitle.setVisibility(View.GONE);
        friendListHolder.llName.setVisibility(View.VISIBLE);

        final String avart;
        final String name;
        final String targetId;

        avart = userChat.get(position).avatar;
        name = userChat.get(position).real_name;
        targetId = userChat.get(position).target_id;


        if (!TextUtils.isEmpty(avart)) {
            FrescoUtils.loadImage(avart, friendListHolder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendListHolder.userIcon);
        }

        if (!TextUtils.isEmpty(name)) {
            friendListHolder.tvName.setText(name);
        } else {
            friendListHolder.tvName.setText("");
        }

        friendListHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    // The values are captured in final locals at bind time. The listener therefore
                    // reports the row as it was bound, not as the list stands at tap time.
                    clickItem.onClickItem(targetId, name, avart);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Chat rows plus followed rows; onBindViewHolder relies on the chat rows occupying the
        // first positions.
        return attentionList.size() + userChat.size();
    }

    class FriendListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rc_searchlist_rl)
        RelativeLayout rlItem;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.rl_bottom)
        RelativeLayout rlBottom;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.ll_name)
        LinearLayout llName;
        @BindView(R.id.rc_conversation_content1)
        TextView tvContent;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public FriendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Receives row taps. targetId is the chat target id for chat rows and the decimal user id for
     * followed rows.
     */
    public interface ClickItem {
        void onClickItem(String targetId, String name, String avatar);
    }

}
