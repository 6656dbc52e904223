/*
 * Connects the comment view holder's view fields to the views of an inflated item layout, and
 * clears them again later. The constructor looks up each id inside the source view and casts the
 * result to the field's declared type. unbind takes the holder back, drops its own reference and
 * nulls every field the constructor set, so each binding can be cleared only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollRecyclerView;

public class CommonTourAdapter$CommentTourViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null once unbind has run.
   */
  private CommonTourAdapter.CommentTourViewHolder target;

  @UiThread
  public CommonTourAdapter$CommentTourViewHolder_ViewBinding(CommonTourAdapter.CommentTourViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name is used only in that error message.
    target.commentSv = Utils.findRequiredViewAsType(source, R.id.comment_sv, "field 'commentSv'", SimpleDraweeView.class);
    target.commentTvName = Utils.findRequiredViewAsType(source, R.id.comment_tv_name, "field 'commentTvName'", TextView.class);
    target.commentTvTime = Utils.findRequiredViewAsType(source, R.id.comment_tv_time, "field 'commentTvTime'", TextView.class);
    target.commentTvContent = Utils.findRequiredViewAsType(source, R.id.comment_tv_content, "field 'commentTvContent'", TextView.class);
    target.commentRecy = Utils.findRequiredViewAsType(source, R.id.comment_recy, "field 'commentRecy'", NoScrollRecyclerView.class);
    target.commentTvMore = Utils.findRequiredViewAsType(source, R.id.comment_tv_more, "field 'commentTvMore'", TextView.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.commentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'commentDivider'");
    target.commentLLSub = Utils.findRequiredViewAsType(source, R.id.comment_ll_sub, "field 'commentLLSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTourAdapter.CommentTourViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentSv = null;
    target.commentTvName = null;
    target.commentTvTime = null;
    target.commentTvContent = null;
    target.commentRecy = null;
    target.commentTvMore = null;
    target.commentDivider = null;
    target.commentLLSub = null;
  }
}
