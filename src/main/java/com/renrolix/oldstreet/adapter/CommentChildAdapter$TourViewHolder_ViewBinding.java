/*
 * Fills the view fields of a reply row holder in CommentChildAdapter, including the "view more
 * replies" text, from its inflated layout, and clears them again. unbind may run only once: it
 * drops the holder reference and nulls every field so the holder keeps no views.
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

public class CommentChildAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private CommentChildAdapter.TourViewHolder target;

  @UiThread
  public CommentChildAdapter$TourViewHolder_ViewBinding(CommentChildAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // tv_look_more is required as well, so the reply layout must contain it even though most rows
    // hide it.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChildAdapter.TourViewHolder target = this.target;
    // Guards against a second unbind after the reference was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llItem = null;
    target.tvMore = null;
  }
}
