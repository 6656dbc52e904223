/*
 * Fills the view fields of a comment row holder in CommentAdapter from its inflated layout, and
 * clears them again. The constructor looks up each required view by resource id and casts it to
 * the field's type. unbind may run at most once, because it drops the holder reference and nulls
 * every field.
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

public class CommentAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.TourViewHolder target;

  @UiThread
  public CommentAdapter$TourViewHolder_ViewBinding(CommentAdapter.TourViewHolder target, View source) {
    this.target = target;

    // If a view is missing or has another type, ButterKnife fails here and its message names the
    // quoted field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.childRv = Utils.findRequiredViewAsType(source, R.id.child_comment, "field 'childRv'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.TourViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llItem = null;
    target.childRv = null;
  }
}
