/*
 * Shows the result of a global search as one RecyclerView list split into three sections: followed
 * users, group chats and chat records, in that order. The owning activity passes in each section's
 * list and total count through the setters, plus the search keyword. getItemCount and
 * onBindViewHolder both cap each section at three rows and map a flat position to a section and
 * index. Every row uses one layout, and the init methods switch parts of it on or off per section.
 * Tapping a row opens a chat or a record screen, and the footer under a section's third row opens
 * the full list for the keyword.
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
import com.renrolix.oldstreet.model.ConversationGlobalSearchBean.GetUserGlobalSearchResponseBean;
import com.renrolix.oldstreet.rongyun.GlobalSearchAttentionListActivity;
import com.renrolix.oldstreet.rongyun.GlobalSearchGroupListActivity;
import com.renrolix.oldstreet.rongyun.GlobalSearchRecordContentListActivity;
import com.renrolix.oldstreet.rongyun.GlobalSearchRecordListActivity;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationGlobalSearchListAdapter extends RecyclerView.Adapter {

    /**
     * Held as an Activity rather than a plain Context because the user and group row clicks call
     * finish on it before opening a chat.
     */
    private Activity mContext;
    /**
     * The lists start empty so getItemCount returns 0 before any setter runs; a setter given null
     * would make getItemCount throw.
     */
    private List<GetUserGlobalSearchResponseBean.GlobalSearchBean.UserProfileListBean.UserProfileBean> attentionList = new ArrayList<>();
    private List<GetUserGlobalSearchResponseBean.GlobalSearchBean.ImGroupsBean.ImGroupBean> groupList = new ArrayList<>();
    private List<GetUserGlobalSearchResponseBean.GlobalSearchBean.UserChatsBean.UserChatBean> recordList = new ArrayList<>();

    /**
     * Totals passed with each list; they may exceed the list size and only decide whether a
     * section's third row shows the footer link.
     */
    private int attTotalNum;
    private int groTotalNum;
    private int recTotalNum;
    /**
     * Put under "key_word" in the bundles for the three footer screens and the record content
     * screen, but not passed to the chat screens.
     */
    private String keyWord;


    public ConversationGlobalSearchListAdapter(Activity context){
        this.mContext = context;
    }

    /**
     * Stores the list reference and total as given; nothing here notifies the RecyclerView, so
     * rows change only once the caller triggers a refresh.
     */
    public void setAttentionList(List<GetUserGlobalSearchResponseBean.GlobalSearchBean.UserProfileListBean.UserProfileBean> attentionList, int totalNum) {
        this.attentionList = attentionList;
        this.attTotalNum = totalNum;
    }

    public void setGroupList(List<GetUserGlobalSearchResponseBean.GlobalSearchBean.ImGroupsBean.ImGroupBean> groupList, int totalNum) {
        this.groupList = groupList;
        this.groTotalNum = totalNum;
    }

    public void setRecordList(List<GetUserGlobalSearchResponseBean.GlobalSearchBean.UserChatsBean.UserChatBean> recordList, int totalNum) {
        this.recordList = recordList;
        this.recTotalNum = totalNum;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves all three sections, so viewType is ignored and each bind has to
        // reset every part's visibility on recycled rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_global_search_list, parent, false);
        ConversationGlobalSearchListAdapter.FriendListHolder holder = new ConversationGlobalSearchListAdapter.FriendListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendListHolder h = (FriendListHolder) holder;
        // Maps a flat position onto a section index. Each section shows at most 3 rows. Example:
        // with 5 attention entries, 2 groups and 3 records, position 4 gives group index 1 and
        // position 5 gives record index 0. A position past all three sections binds nothing.
        int attSize = Math.min(attentionList.size(), 3);
        int groSize = Math.min(groupList.size(), 3);
        int recSize = Math.min(recordList.size(), 3);
        // The size checks make an empty section take no positions; with no attention entries,
        // position 0 falls through to the group branch as group index 0.
        if (attSize > 0 && position < attSize) {
            initAttention(h, position);
        } else if (groSize > 0 && position - attSize < groSize) {
            int chile = position - attSize;
            initGroup(h, chile);
        } else if (recSize > 0 && (position - attSize - groSize) < recSize) {
            int chile = position - attSize - groSize;
            initRecord(h, chile);
        }
    }


    private void initAttention(FriendListHolder h, int position) {
        // onBindViewHolder never passes an index above 2, so this guard only matters for other
        // callers and keeps reads within the three shown rows.
        if (position > 2) return;
        // Recycled holders keep their earlier visibility, so the header and footer are set
        // explicitly on both branches.
        if (position == 0) {
            h.tvTop.setText("关注对象");
            h.tvTop.setVisibility(View.VISIBLE);
        } else {
            h.tvTop.setVisibility(View.GONE);
        }
        // The footer appears only on the third row: with a total of 10 but just 2 entries in the
        // list, no footer shows; with 3 entries and a total of 4, it does.
        if (position == 2 && attTotalNum > 3) {
            h.tvBottom.setText("更多关注对象");
            h.rlBottom.setVisibility(View.VISIBLE);
        } else {
            h.rlBottom.setVisibility(View.GONE);
        }

        // Attention and group rows show only the name line; record rows show the opposite set of
        // parts.
        h.rlContent.setVisibility(View.GONE);
        h.llTitle.setVisibility(View.GONE);
        h.llName.setVisibility(View.VISIBLE);

        String avart = attentionList.get(position).getAvatar();
        String name = attentionList.get(position).getRealname();
        int userId = attentionList.get(position).getUser_id();

        // A null or empty avatar falls back to the bundled square placeholder.
        if (!TextUtils.isEmpty(avart)) {
            FrescoUtils.loadImage(avart, h.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, h.userIcon);
        }
        if (!TextUtils.isEmpty(name)){
            h.tvName.setText(name);
        } else {
            h.tvName.setText("");
        }

        // Listeners are replaced on every bind, so a recycled row never opens the previous
        // occupant's chat. finish only asks the activity to close, so it still serves as the
        // context for starting the private chat; the int id is sent as a string.
        h.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
                RongIMManager.getInstance().startPrivateChat(mContext, userId+"", name, avart);
            }
        });
        // Set even while the footer is hidden; it can only be tapped on the row where rlBottom is
        // visible.
        h.rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key_word", keyWord);
                JumperUtils.JumpTo(mContext, GlobalSearchAttentionListActivity.class, bundle);
            }
        });

    }

    /**
     * Mirrors initAttention with group data, opening a group chat instead of a private one and
     * GlobalSearchGroupListActivity from the footer.
     */
    private void initGroup(FriendListHolder h, int position) {
        if (position > 2) return;
        if (position == 0) {
            h.tvTop.setText("群聊");
            h.tvTop.setVisibility(View.VISIBLE);
        } else {
            h.tvTop.setVisibility(View.GONE);
        }
        if (position == 2 && groTotalNum > 3) {
            h.tvBottom.setText("更多群聊");
            h.rlBottom.setVisibility(View.VISIBLE);
        } else {
            h.rlBottom.setVisibility(View.GONE);
        }

        h.rlContent.setVisibility(View.GONE);
        h.llTitle.setVisibility(View.GONE);
        h.llName.setVisibility(View.VISIBLE);

        String avart = groupList.get(position).getAvatar();
        String name = groupList.get(position).getGroup_name();
        int groupId = groupList.get(position).getId();

        if (!TextUtils.isEmpty(avart)) {
            FrescoUtils.loadImage(avart, h.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, h.userIcon);
        }
        if (!TextUtils.isEmpty(name)){
            h.tvName.setText(name);
        } else {
            h.tvName.setText("");
        }

        h.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
                RongIMManager.getInstance().startGroupChat(mContext, groupId+"", name, avart);
            }
        });
        h.rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key_word", keyWord);
                JumperUtils.JumpTo(mContext, GlobalSearchGroupListActivity.class, bundle);
            }
        });
    }

    private void initRecord(FriendListHolder h, int position) {
        if (position > 2) return;

        if (position == 0) {
            h.tvTop.setText("聊天记录");
            h.tvTop.setVisibility(View.VISIBLE);
        } else {
            h.tvTop.setVisibility(View.GONE);
        }
        if (position == 2 && recTotalNum > 3) {
            h.tvBottom.setText("更多聊天记录");
            h.rlBottom.setVisibility(View.VISIBLE);
        } else {
            h.rlBottom.setVisibility(View.GONE);
        }

        h.rlContent.setVisibility(View.VISIBLE);
        h.llTitle.setVisibility(View.VISIBLE);
        h.llName.setVisibility(View.GONE);

        // These defaults remain for a record without match details; an empty channel type and a -1
        // target id leave the row's tap doing nothing.
        String userImg = "";
        String realName = "";
        int targetId = -1;
        String channeltype = "";

        // Title, content and icon are reset before the null checks, so a recycled row does not
        // keep text or an image from a record bound earlier.
        h.tvTitle.setText("");
        h.tvContent.setText("");
        FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, h.userIcon);

        // Only the first search_im entry supplies the avatar, name, target and channel type; a
        // null anywhere in the chain, or an empty list, keeps the defaults.
        if (recordList.get(position) != null && recordList.get(position).getSearch_ims() != null
                && recordList.get(position).getSearch_ims().getSearch_im()!=null
                && !recordList.get(position).getSearch_ims().getSearch_im().isEmpty()
                && recordList.get(position).getSearch_ims().getSearch_im().get(0)!=null){
            userImg=recordList.get(position).getSearch_ims().getSearch_im().get(0).getUser_img();
            realName=recordList.get(position).getSearch_ims().getSearch_im().get(0).getReal_name();
            targetId=recordList.get(position).getSearch_ims().getSearch_im().get(0).getTarget_user_id();
            channeltype=recordList.get(position).getSearch_ims().getSearch_im().get(0).getChannel_type();

            if (!TextUtils.isEmpty(userImg)) {
                FrescoUtils.loadImage(userImg, h.userIcon);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, h.userIcon);
            }
            if (!TextUtils.isEmpty(realName)){
                h.tvTitle.setText(realName);
            }

            // The match count is shown with its suffix only when positive; otherwise the content
            // line stays blank from the reset above.
            if (recordList.get(position).getCount()>0){
                h.tvContent.setText(recordList.get(position).getCount()+"条相关聊天记录");
            }
        }


        // These copies exist because the anonymous listener can capture only effectively final
        // locals, and channeltype and targetId are reassigned above.
        String finalChanneltype = channeltype;
        int finalTargetId = targetId;

        h.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A target id of 0 passes this check; only the -1 default or an empty channel type
                // blocks the jump.
                if (!TextUtils.isEmpty(finalChanneltype) && finalTargetId >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("touserid", finalTargetId+"");
                    bundle.putString("channeltype", finalChanneltype);
                    bundle.putString("key_word", keyWord);
                    JumperUtils.JumpTo(mContext, GlobalSearchRecordContentListActivity.class, bundle);
                } else {
                    return;
                }
            }
        });
        h.rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key_word", keyWord);
                JumperUtils.JumpTo(mContext, GlobalSearchRecordListActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts at most 3 entries per section, the rows that are bound.
        return Math.min(attentionList.size(), 3) + Math.min(groupList.size(), 3) + Math.min(recordList.size(), 3);
    }

    /**
     * Non-static inner holder whose annotated fields are package-private, so the binding class in
     * this package can assign them.
     */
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

        public FriendListHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder first uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
