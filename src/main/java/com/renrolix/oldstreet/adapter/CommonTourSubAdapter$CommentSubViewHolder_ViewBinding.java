/*
 * Connects the sub-reply view holder's fields to the views of its inflated layout, and clears them
 * on unbind. The constructor finds each id under the source view and casts it to the field's type.
 * unbind nulls every one of those fields and drops the holder reference, so each binding can be
 * cleared only once.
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

public class CommonTourSubAdapter$CommentSubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is nulled by unbind so that a repeat call can be detected.
   */
  private CommonTourSubAdapter.CommentSubViewHolder target;

  @UiThread
  public CommonTourSubAdapter$CommentSubViewHolder_ViewBinding(
      CommonTourSubAdapter.CommentSubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the string names
    // the field in that error.
    target.commentSv = Utils.findRequiredViewAsType(source, R.id.comment_sv, "field 'commentSv'", SimpleDraweeView.class);
    target.commentTvName = Utils.findRequiredViewAsType(source, R.id.comment_tv_name, "field 'commentTvName'", TextView.class);
    target.commentTvTime = Utils.findRequiredViewAsType(source, R.id.comment_tv_time, "field 'commentTvTime'", TextView.class);
    target.commentTvContent = Utils.findRequiredViewAsType(source, R.id.comment_tv_content, "field 'commentTvContent'", TextView.class);
    target.commentRecy = Utils.findRequiredViewAsType(source, R.id.comment_recy, "field 'commentRecy'", NoScrollRecyclerView.class);
    target.commentTvMore = Utils.findRequiredViewAsType(source, R.id.comment_tv_more, "field 'commentTvMore'", TextView.class);
    // findRequiredView skips the type check, because the divider field is a plain View.
    target.commentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'commentDivider'");
    target.commentLLSub = Utils.findRequiredViewAsType(source, R.id.comment_ll_sub, "field 'commentLLSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTourSubAdapter.CommentSubViewHolder target = this.target;
    // Calling unbind twice ends here with an exception.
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
