/*
 * Binds a list of top-level comments to rows showing avatar, name, formatted time and text, and
 * nests each comment's replies in a child RecyclerView driven by CommentChildAdapter. Each bind
 * reads one bean by position and fills the holder's views. It then hands imgId, fromType and
 * object_type to a fresh child adapter, so these setters take effect only for rows bound after
 * they are called. Row taps go to clickParentItem.clickParent, taps on child rows are forwarded
 * through clickChild, and avatar taps open the author's home page.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
import android.os.Bundle;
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
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.model.CommentBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> dataList;
    /**
     * -1 means no image id, and the child adapter's "more replies" link then does nothing.
     */
    private int imgId =-1;//图片id
    private int fromType=0;
    private String object_type;
    /**
     * May be null; both click paths check it before calling.
     */
    private clickParentItem clickParentItem;

    public CommentAdapter(Activity context, List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean> data,String object_type,clickParentItem clickParentItem) {
        this.context = context;
        this.dataList = data;
        this.clickParentItem = clickParentItem;
        this.object_type = object_type;
    }

    /**
     * 设置图片id
     * */
    public void setImgId(int imgId) {
        this.imgId = imgId;
    }



    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while still using the parent's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TourViewHolder viewHolder = (TourViewHolder) holder;
        layoutImage(viewHolder, position);
        // The listener is replaced on each bind because holders are recycled across positions.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickParentItem!=null)
                    clickParentItem.clickParent(dataList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 绑定评论数据
     */
    private void layoutImage(TourViewHolder holder, int position) {


        CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean = dataList.get(position);

        String time = TimerUtils.getStringTimeFormatText(bean.getCreate_time());
        String content = bean.getContent();
        // Defaults used when from_user is missing: a blank name, the default avatar, and an id of
        // -1 that disables the avatar tap.
        String name = "", photo = "";
        int uUid = -1;
        int sub_total = bean.getSub_total();
        if (bean.getFrom_user() != null) {
            photo = bean.getFrom_user().getAvatar();
            name = bean.getFrom_user().getReal_name();
            uUid = bean.getFrom_user().getUser_id();
        }

        holder.tvTime.setText(time);
        // Content is cleared explicitly so a recycled row never shows the previous comment's text.
        if (!TextUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
        } else {
            holder.tvContent.setText("");
        }
        holder.tvName.setText(name);
        if (TextUtils.isEmpty(photo)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.ivHead);
        } else {
            FrescoUtils.loadImage(photo, holder.ivHead);
        }

        //子类评论
        if (bean.getSubs()!=null){
            List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean> subD = bean.getSubs().getSub();
            if (subD!=null&&subD.size()>0){
                holder.childRv.setVisibility(View.VISIBLE);
                // A recycled holder may still carry another comment's replies, so a new layout
                // manager and child adapter are built on each bind.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                holder.childRv.setLayoutManager(manager);
                // sub_total goes along with subD so the child adapter can offer a link to further
                // replies. For example, sub_total 5 gives 查看3条回复 on the last child row.
                CommentChildAdapter adapter = new CommentChildAdapter(context,imgId,fromType,object_type,bean,subD,sub_total,new CommentChildAdapter.onClickImgListener() {
                    @Override
                    public void onClickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean commonReplyBean, CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean subBean) {
                        if (clickParentItem!=null)
                            clickParentItem.clickChild(commonReplyBean,subBean);
                    }
                });
                holder.childRv.setAdapter(adapter);
            }else {
                // Both empty cases hide the child list so a recycled row does not keep replies
                // from another comment.
                holder.childRv.setVisibility(View.GONE);
            }
        } else {
            holder.childRv.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final int finalUUid = uUid;
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1, which comes from a missing from_user, leaves the tap without
                // effect.
                if (finalUUid < 0)
                    return;

                Bundle bundle = new Bundle();
                bundle.putInt("user_id", finalUUid);
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);

            }
        });


    }

    /**
     * ButterKnife.bind fills these fields through CommentAdapter$TourViewHolder_ViewBinding, which
     * assigns them directly, so they must not be private.
     */
    class TourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_photo)
        SimpleDraweeView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.child_comment)
        NoScrollRecyclerView childRv;

        public TourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for row taps. clickParent receives the tapped comment, and clickChild receives the
     * parent comment together with the tapped reply.
     */
    public interface clickParentItem{
        void clickParent(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean bean);
        void clickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean parentBean,CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean subBean);
    }

}
