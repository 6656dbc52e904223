/*
 * Shows chat-message search results as a RecyclerView list with one row per message record, and
 * opens the matching RongIM conversation when a row is tapped. The adapter keeps a reference to
 * the list passed to its constructor and reads that list on every bind and count. Each row's views
 * come from FriendListHolder, bound through ButterKnife. onBindViewHolder fills in the avatar,
 * name, content and time, and shows the top label only on the first row.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.ConversationRecordBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.TimerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationRecordListAdapter extends RecyclerView.Adapter{

    /**
     * Records shown in display order; the constructor stores this reference rather than a copy.
     */
    private List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> recordListBean;
    /**
     * Activity used both to inflate the rows and as the context passed to startConversation.
     */
    private Activity mContext;

    public ConversationRecordListAdapter(Activity mContext, List<ConversationRecordBean.GetImSearchListResponseBean.ImContentsBean.ImContentBean> recordListBean) {
        this.mContext = mContext;
        this.recordListBean = recordListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; attachToRoot is false because
        // the RecyclerView adds the row itself.
        return new FriendListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_searchlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FriendListHolder friendHolder = (FriendListHolder) holder;
        // The top label appears only above the row at position 0. The else branch matters because
        // holders are recycled: a holder first shown at position 0 would otherwise keep the label
        // when reused further down.
        if (position == 0) {
            friendHolder.tvTop.setVisibility(View.VISIBLE);
        } else {
            friendHolder.tvTop.setVisibility(View.GONE);
        }

        // A null or empty image URL falls back to the bundled square default avatar, so a recycled
        // holder never keeps the previous row's picture.
        if (!TextUtils.isEmpty(recordListBean.get(position).getUser_img())) {
            FrescoUtils.loadImage(recordListBean.get(position).getUser_img(), friendHolder.userIcon);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, friendHolder.userIcon);
        }

        if (!TextUtils.isEmpty(recordListBean.get(position).getReal_name())) {
            friendHolder.userName.setText(recordListBean.get(position).getReal_name());
        } else {
            // Empty text is set rather than skipped so a recycled row loses the old name; the
            // content field below works the same way.
            friendHolder.userName.setText("");
        }
        if (!TextUtils.isEmpty(recordListBean.get(position).getContent())){
            friendHolder.tvContent.setText(recordListBean.get(position).getContent());
        } else {
            friendHolder.tvContent.setText("");
        }

        // The message timestamp is shown here and is also passed as the last argument to
        // startConversation when the row is tapped.
        final long time = recordListBean.get(position).getMsg_time_stamp();
        friendHolder.tvTime.setText(TimerUtils.getTimeFormatText1(time));

        friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a channel type equal to "GROUP" opens a group conversation; any other
                // value, including null, opens a private one. Both calls pass the target user id
                // and then the from user id, each turned into a string by concatenation with "".
                if ("GROUP".equals(recordListBean.get(position).getChannel_type())){
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP,
                            recordListBean.get(position).getTarget_user_id() + "", recordListBean.get(position).getFrom_user_id() + "", time);
                }else {
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                            recordListBean.get(position).getTarget_user_id() + "", recordListBean.get(position).getFrom_user_id() + "", time);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared record list.
        return recordListBean.size();
    }

    /**
     * Holder for one search-result row; its six view fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class FriendListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rc_conversation_time)
        TextView tvTime;
        @BindView(R.id.rc_conversation_content1)
        TextView tvContent;
        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.rc_searchlist_rl)
        RelativeLayout rlItem;
        @BindView(R.id.rc_conversation_title)
        TextView userName;

        public FriendListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
