/*
 * Binds the replies of one top-level comment to rows inside that comment's child list, showing
 * avatar, name, formatted time and text. A row's text is either the plain reply or a "reply to"
 * line naming the addressee in color, depending on whether the addressee is the parent comment's
 * author. The last row can also show a link counting further replies, which opens
 * CommentPictureActivity with imgId, fromType and object_type. Row taps go to onClickImgListener
 * with the parent comment and the reply, and avatar taps open the author's home page.
 */
package com.renrolix.oldstreet.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.renrolix.oldstreet.activity.CommentPictureActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.model.CommentBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;

import java.util.List;

public class CommentChildAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean> dataList;
    private onClickImgListener mOnClickImgListener;
    /**
     * The parent comment's total reply count. Values above 2 make the last row show the "more"
     * link.
     */
    private int subNum;
    /**
     * The parent comment, passed back on row taps and used to tell replies to its author from
     * replies to others.
     */
    private CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean commonReplyBean;
    private int imgId;//图片id
    private int fromType=0;
    private String object_type;

    public CommentChildAdapter(Activity context,int imgId,int fromType,String object_type, CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean commonBean, List<CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean> data, int num, onClickImgListener clickImgListener) {
        this.context = context;
        this.dataList = data;
        this.mOnClickImgListener = clickImgListener;
        this.subNum = num;
        this.commonReplyBean =commonBean;
        this.imgId = imgId;
        this.fromType = fromType;
        this.object_type = object_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_comment, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TourViewHolder viewHolder = (TourViewHolder) holder;
        layoutImage(viewHolder, position);

    viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
              // A null listener makes the tap do nothing.
              if (mOnClickImgListener!=null)
                  mOnClickImgListener.onClickChild(commonReplyBean,dataList.get(position));
        }
    });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 绑定回复数据
     */
    private void layoutImage(TourViewHolder holder, int position) {

        CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean bean = dataList.get(position);

        String time = TimerUtils.getStringTimeFormatText(bean.getCreate_time());
        String content = bean.getContent();
        String name = "", photo = "";
        int uUid = -1;

        //最后一条显示查看全部
        if (subNum>2&&position==(dataList.size()-1)){
            // Two is subtracted from subNum, so with subNum 5 the last row reads 查看3条回复. With
            // subNum 2 or less, or on any other row, the link is hidden.
            int count = subNum-2;
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setText("查看"+count+"条回复");
        }else {
            // Hiding the link on every other bind keeps a recycled row from showing a stale link.
            holder.tvMore.setVisibility(View.GONE);
        }

        //点击查看更多
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the parent adapter never set an image id, the link opens nothing.
                if (imgId==-1)
                    return;

                Bundle bundle = new Bundle();
                // The id travels as a string and fromType as an int, under the keys object_id,
                // fromType and object_type.
                bundle.putString("object_id",String.valueOf(imgId));
                bundle.putInt("fromType",fromType);
                bundle.putString("object_type",object_type);
                JumperUtils.JumpTo(context, CommentPictureActivity.class, bundle);

            }
        });


        // A missing from_user leaves a blank name, the default avatar and an id of -1, which
        // disables the avatar tap.
        if (bean.getFrom_user() != null) {
            photo = bean.getFrom_user().getAvatar();
            name = bean.getFrom_user().getReal_name();
            uUid = bean.getFrom_user().getUser_id();
        }

        holder.tvTime.setText(time);
        // The "回复" prefix is considered only when the reply names a to_user.
        if (!TextUtils.isEmpty(content) &&bean.getTo_user()!=null) {

            // A reply to the parent comment's author shows plain content. A reply to anyone else
            // is prefixed with 回复, then the addressee's name in #FF4800, then a colon.
            if (commonReplyBean.getUser_id()==bean.getTo_user().getUser_id()){
                holder.tvContent.setText(content);
            }else {
                // Both name and content are HTML-escaped before Html.fromHtml, so markup typed in
                // them shows as text and only the font tag is interpreted. String.valueOf turns a
                // null name into "null".
                String value = "回复<font color='#FF4800'>"+TextUtils.htmlEncode(String.valueOf(bean.getTo_user().getReal_name()))+"</font>: "+ TextUtils.htmlEncode(content);
                holder.tvContent.setText(Html.fromHtml(value));
            }
        } else {
            // Reached when content is empty or to_user is null, so no prefix is added.
            holder.tvContent.setText(content);
        }
        holder.tvName.setText(name);
        if (TextUtils.isEmpty(photo)) {
            FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, holder.ivHead);
        } else {
            FrescoUtils.loadImage(photo, holder.ivHead);
        }

        final int finalUUid = uUid;
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An id of -1 means no author id, so the tap does nothing.
                if (finalUUid < 0)
                    return;

                Bundle bundle = new Bundle();
                bundle.putInt("user_id", finalUUid);
                JumperUtils.JumpTo(context, PersonalHomePagerActivity.class, bundle);

            }
        });


    }

    /**
     * The fields stay package-private because CommentChildAdapter$TourViewHolder_ViewBinding
     * assigns them directly.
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
        @BindView(R.id.tv_look_more)
        TextView tvMore;

        public TourViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the parent comment together with the tapped reply; CommentAdapter forwards both to
     * its own clickChild.
     */
    public interface onClickImgListener{
        void onClickChild(CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean commonReplyBean,CommentBean.GetCommonReplyListResponseBean.CommonReplysBean.CommonReplyBean.SubsBean.SubBean subBean);

    }
}
