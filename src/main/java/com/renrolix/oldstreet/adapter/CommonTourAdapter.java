/*
 * Shows a list of top-level replies, each with an avatar, a name, a time, its text and a nested
 * list of sub-replies. Each row inflates item_comment_tour, and ButterKnife binds the holder's
 * fields. The nested list is drawn by CommonTourSubAdapter, which receives this row's position.
 * Taps on a row or on its "more" label go to the OnOperationAdapter callback together with the row
 * position, and the sub-reply taps also carry the reply id. The owner does the loading or
 * collapsing and then calls setData to redraw. The list is stored as it is passed in, so the
 * caller and this adapter hold the same list object.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.ChatTopicReplyBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.List;

public class CommonTourAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ChatTopicReplyBean> replyLists;

    /**
     * Receives every click this adapter and its sub adapters report; it may be null, and each use
     * checks for that.
     */
    private OnOperationAdapter onOperationAdapter;

    public CommonTourAdapter(Context context, List<ChatTopicReplyBean> replyLists, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.replyLists = replyLists;

        this.onOperationAdapter = onOperationAdapter;
    }

    /**
     * Swaps in the new list and redraws all rows, because notifyDataSetChanged does no per-item
     * diffing.
     */
    public void setData(List<ChatTopicReplyBean> replyLists) {
        this.replyLists = replyLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_tour, parent, false);
        return new CommentTourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so this guard only matters if binding happens
        // while the list is empty.
        if(replyLists!=null&&replyLists.size()>0){
            CommentTourViewHolder commentHolder = (CommentTourViewHolder) holder;
            final ChatTopicReplyBean bean = replyLists.get(position);
            // The divider is hidden only under the last row. With 3 replies, rows 0 and 1 show it
            // and row 2 does not. Both branches are set because recycled holders keep their old
            // visibility.
            if(position == replyLists.size() - 1){
                commentHolder.commentDivider.setVisibility(View.GONE);
            }else{
                commentHolder.commentDivider.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(bean.content)){
                commentHolder.commentTvContent.setVisibility(View.VISIBLE);
                commentHolder.commentTvContent.setText(bean.content);
            }else{
                commentHolder.commentTvContent.setVisibility(View.GONE);
            }
            // A null from_user clears the avatar and uses the default name, so a recycled holder
            // does not keep the previous user's picture.
            ChatTopicReplyBean.FromUserBean from_user = bean.from_user;
            if(from_user != null){
                String avatar = from_user.avatar;
                FrescoUtils.loadImage(avatar, commentHolder.commentSv);
                if(!TextUtils.isEmpty(from_user.real_name)){
                    commentHolder.commentTvName.setText(from_user.real_name);
                }else{
                    commentHolder.commentTvName.setText("老街村用户");
                }
            }else{
                commentHolder.commentSv.setImageURI((Uri) null);
                commentHolder.commentTvName.setText("老街村用户");
            }
            // create_time is first parsed as an int and formatted by getTimeFormatText. Any
            // exception, such as text with letters, null, or a number too large for an int, falls
            // through to the string formatter.
            try{
                String s = bean.create_time ;
                int i = Integer.parseInt(s);
                commentHolder.commentTvTime.setText(TimerUtils.getTimeFormatText(i));
            }catch (Exception e){
                String s = TimerUtils.getStringTimeFormatText(bean.create_time);
                commentHolder.commentTvTime.setText(s);
            }
            // The sub-reply block appears only when sub_total is above 0. In that case
            // bean.subs.sub is read without a null check.
            if(bean.sub_total>0){
                commentHolder.commentLLSub.setVisibility(View.VISIBLE);
                // The "more" label appears only when there are more than two sub-replies. If every
                // sub-reply is already loaded, it reads "收起回复" (collapse). Otherwise it shows the
                // remaining count: sub_total 5 with 2 loaded gives 查看3条回复.
                if(bean.sub_total > 2){
                    commentHolder.commentTvMore.setVisibility(View.VISIBLE);
                    if(bean.subs.sub.size() == bean.sub_total){
                        commentHolder.commentTvMore.setText("收起回复");
                    }else{
                        commentHolder.commentTvMore.setText("查看"+ (bean.sub_total-bean.subs.sub.size()) +"条回复");
                    }
                    commentHolder.commentTvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check is repeated at click time against the captured bean. That
                            // way the collapse-or-load choice uses the list's size at the moment
                            // of the tap, not its size at bind time.
                            if(bean.subs.sub.size() == bean.sub_total){

                                if(onOperationAdapter!=null){
                                    onOperationAdapter.pack_upComment(position);
                                }

                            }else{

                                if(onOperationAdapter!=null){
                                    onOperationAdapter.getSubComment(position, bean.id);
                                }
                            }
                        }
                    });
                }else{
                    commentHolder.commentTvMore.setVisibility(View.GONE);
                }

                // A new layout manager and sub adapter are built on every bind. The sub adapter
                // gets this row's position, so its clicks name the parent row.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                commentHolder.commentRecy.setLayoutManager(manager);
                CommonTourSubAdapter adapter = new CommonTourSubAdapter(context, bean.subs.sub, position, onOperationAdapter);
                commentHolder.commentRecy.setAdapter(adapter);
            }else{
                commentHolder.commentLLSub.setVisibility(View.GONE);
            }

            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(onOperationAdapter!=null){
                        // The false flag marks a top-level reply; 0 fills the sub-index slot.
                        onOperationAdapter.onComment(false, position, 0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return replyLists==null? 0 : replyLists.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    class CommentTourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_sv)
        SimpleDraweeView commentSv;
        @BindView(R.id.comment_tv_name)
        TextView commentTvName;
        @BindView(R.id.comment_tv_time)
        TextView commentTvTime;
        @BindView(R.id.comment_tv_content)
        TextView commentTvContent;
        @BindView(R.id.comment_recy)
        NoScrollRecyclerView commentRecy;
        @BindView(R.id.comment_tv_more)
        TextView commentTvMore;
        @BindView(R.id.comment_divider)
        View commentDivider;
        @BindView(R.id.comment_ll_sub)
        LinearLayout commentLLSub;

        public CommentTourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
