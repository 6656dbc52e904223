/*
 * Shows one avatar per group member in a RecyclerView row. setData swaps the user list and redraws
 * all rows, onCreateViewHolder inflates item_group_member, and onBindViewHolder passes that
 * member's avatar URL and the row's SimpleDraweeView to FrescoUtils. The row count follows the
 * list size, and a null list gives zero rows.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.utils.FrescoUtils;

import java.util.List;

public class GroupMemberIconAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> users;

    public GroupMemberIconAdapter(Context context, List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Keeps a reference to the caller's list itself, so later changes to that list show up only
     * after another refresh; notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount already returns zero for a null or empty list, so this guard only skips
        // binding in that case.
        if (users != null && users.size() > 0) {
            ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean groupUserBean = users.get(position);
            // The cast holds because onCreateViewHolder only ever returns a GroupMemberViewHolder.
            GroupMemberViewHolder memberViewHolder = (GroupMemberViewHolder) holder;
            FrescoUtils.loadImage(groupUserBean.getAvatar(),memberViewHolder.simpleSv);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simple_sv)
        SimpleDraweeView simpleSv;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            // Fills simpleSv from itemView; this must happen before onBindViewHolder reads the
            // field.
            ButterKnife.bind(this, itemView);
        }
    }
}
