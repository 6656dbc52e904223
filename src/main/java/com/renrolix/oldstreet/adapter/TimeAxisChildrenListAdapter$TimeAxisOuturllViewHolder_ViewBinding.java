/*
 * Fills the shared-link row holder's fields from its row view: cover image, title, cancel label,
 * clickable container and divider. unbind releases all five. The adapter sets the cover through
 * Fresco, attaches the open-link click to llOutUrl and attaches the cancel callback to
 * tvCancelCollection.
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

public class TimeAxisChildrenListAdapter$TimeAxisOuturllViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisOuturllViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisOuturllViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisOuturllViewHolder target, View source) {
    this.target = target;

    target.ivOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_out_url_img, "field 'ivOutUrlImg'", SimpleDraweeView.class);
    target.tvOutUrlTitle = Utils.findRequiredViewAsType(source, R.id.tv_out_url_title, "field 'tvOutUrlTitle'", TextView.class);
    // tvCancelCollection is the view the adapter wires to ItemClickListener.cancelCollection. Its
    // lookup throws if the row has no such TextView.
    target.tvCancelCollection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection, "field 'tvCancelCollection'", TextView.class);
    target.llOutUrl = Utils.findRequiredViewAsType(source, R.id.ll_out_url, "field 'llOutUrl'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisOuturllViewHolder target = this.target;
    // A null target means unbind already ran, so the call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOutUrlImg = null;
    target.tvOutUrlTitle = null;
    target.tvCancelCollection = null;
    target.llOutUrl = null;
    target.mView = null;
  }
}
