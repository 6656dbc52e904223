/*
 * Draws the sub-replies of one top-level reply, using the same item layout as the parent list but
 * with the divider and nested section hidden. When the reply has a target user name, the text is
 * built as the "回复" prefix, then that name, a colon and the content, and the name part is made a
 * coloured, tappable span. A tap on a row reports the parent row position and the sub-reply index
 * to the shared OnOperationAdapter callback.
 */
package com.renrolix.oldstreet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.List;

public class CommonTourSubAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Sub-replies of one parent reply, as handed over by CommonTourAdapter.
     */
    private List<ChatTopicReplyBean> subList;
    /**
     * Position of the parent row in the outer list, passed back with every row tap.
     */
    private int firstPos;

    private OnOperationAdapter onOperationAdapter;

    public CommonTourSubAdapter(Context context, List<ChatTopicReplyBean> subList, int firstPos, OnOperationAdapter onOperationAdapter) {
        this.context = context;
        this.subList = subList;
        this.firstPos = firstPos;
        this.onOperationAdapter = onOperationAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_tour, parent, false);
        return new CommentSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final  int position) {
        if(subList!=null&&subList.size()>0){
            CommentSubViewHolder commentHolder = (CommentSubViewHolder) holder;
            // Sub rows never show their own nested list or divider, so both are hidden on every
            // bind.
            commentHolder.commentLLSub.setVisibility(View.GONE);
            commentHolder.commentDivider.setVisibility(View.GONE);

            final ChatTopicReplyBean reply = subList.get(position);
            if(!TextUtils.isEmpty(reply.content)){
                commentHolder.commentTvContent.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(reply.to_user.real_name)){
                    // The span runs from index 2, just after the two-character prefix, to 2 plus
                    // the name's length. For the name "ab" it covers [2,4), so the colon and the
                    // content stay unstyled.
                    SpannableString spannableString = new SpannableString("回复" + reply.to_user.real_name+":"+reply.content);
                    spannableString.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the name shows it in a toast.
                            ToastUtils.showToast(reply.to_user.real_name);
                        }
                    }), 2, 2+reply.to_user.real_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentHolder.commentTvContent.setText(spannableString);
                    // LinkMovementMethod is required for the ClickableSpan to receive taps inside
                    // the TextView.
                    commentHolder.commentTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                }else{
                    // Without a target name, the text is plain, with no span.
                    commentHolder.commentTvContent.setText("回复:"+reply.content);
                }
            }else{
                commentHolder.commentTvContent.setVisibility(View.GONE);
            }
            ChatTopicReplyBean.FromUserBean from_user = reply.from_user;
            if(from_user != null){
                String avatar = from_user.avatar;
                FrescoUtils.loadImage(avatar, commentHolder.commentSv);
                if(!TextUtils.isEmpty(from_user.real_name)){
                    commentHolder.commentTvName.setText(from_user.real_name);
                }else{
                    commentHolder.commentTvName.setText("老街村用户");
                }
            }else{
                // A null from_user clears the avatar and falls back to the default name.
                commentHolder.commentSv.setImageURI((String) null);
                commentHolder.commentTvName.setText("老街村用户");
            }
            // Same time handling as the parent list: an int parse first, and the string formatter
            // on any exception.
            try{
                String s = reply.create_time ;
                int i = Integer.parseInt(s);
                commentHolder.commentTvTime.setText(TimerUtils.getTimeFormatText(i));
            }catch (Exception e){
                String s = TimerUtils.getStringTimeFormatText(reply.create_time);
                commentHolder.commentTvTime.setText(s);
            }
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(onOperationAdapter!=null){
                        // The true flag marks a sub-reply; both the parent position and this sub
                        // index are passed.
                        onOperationAdapter.onComment(true, firstPos, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return subList==null? 0 : subList.size();
    }

    /**
     * Passes span clicks to the given listener and paints the span text in colour cff4800.
     * updateDrawState does not call super, so the default link colour and underline are not
     * applied.
     */
    class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.cff4800));
        }
    }


    /**
     * The fields match the parent holder's fields, because both holders inflate item_comment_tour.
     */
    class CommentSubViewHolder extends RecyclerView.ViewHolder {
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

        public CommentSubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
