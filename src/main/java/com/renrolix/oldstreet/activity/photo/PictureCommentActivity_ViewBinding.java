/*
 * Attaches the views of a picture comment screen to fields of PictureCommentActivity and later
 * detaches them. The one-argument constructor passes the activity's window decor view as the root
 * to search, and the two-argument constructor looks up each resource id under that root and stores
 * a typed reference in the matching activity field. unbind works only once: it clears the stored
 * activity reference and then nulls every field it set, so any later call fails.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;

public class PictureCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PictureCommentActivity target;

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with that id under source that is an instance of the given
    // class; otherwise ButterKnife throws, and the quoted text names the field in the message.
    target.mSvImage = Utils.findRequiredViewAsType(source, R.id.sv_img, "field 'mSvImage'", SimpleDraweeView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    target.mTvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'mTvDetailType'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.picture_location, "field 'mTvLocation'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    // The layout element with this id must be a NoScrollRecyclerView or a subclass of it, not a
    // plain RecyclerView.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.ry_comment_one, "field 'mRvComment'", NoScrollRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", RelativeLayout.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
    // The field mEtReplyName is filled from tv_reply_name and typed as TextView, so the layout may
    // use any TextView subclass there.
    target.mEtReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'mEtReplyName'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mTvChildSend = Utils.findRequiredViewAsType(source, R.id.tv_send2, "field 'mTvChildSend'", TextView.class);
    target.llFromUser = Utils.findRequiredViewAsType(source, R.id.ll_fromUser, "field 'llFromUser'", LinearLayout.class);
    // The field item holds the rl_userInfo container, which must be a RelativeLayout.
    target.item = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'item'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvNoAttention = Utils.findRequiredViewAsType(source, R.id.tv_no_attention, "field 'tvNoAttention'", TextView.class);
    target.mRlLikeAndComment = Utils.findRequiredViewAsType(source, R.id.rl_like_and_comment, "field 'mRlLikeAndComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object no longer holds the activity even
    // if a later step fails.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still exist; any
    // later access to these fields from the activity meets null.
    target.mSvImage = null;
    target.mIvBack = null;
    target.mIvGo = null;
    target.mTvDetailType = null;
    target.mTvContent = null;
    target.mTvLocation = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mTvLookAll = null;
    target.mRvComment = null;
    target.mEmpty = null;
    target.tvReply = null;
    target.mEtReply = null;
    target.mEtReplyName = null;
    target.mTvSend = null;
    target.mTvChildSend = null;
    target.llFromUser = null;
    target.item = null;
    target.simpleDraweeView = null;
    target.ivTag = null;
    target.tvNick = null;
    target.tvSay = null;
    target.tvAttention = null;
    target.tvNoAttention = null;
    target.mRlLikeAndComment = null;
  }
}
