/*
 * Connects a MyViewHolder's fields to the views of one inflated item row and detaches them again.
 * The constructor looks up each view id under the source view and stores the result in the
 * matching holder field, and unbind clears the same nine fields; a binding can be unbound only
 * once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class CollectionOuturlListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CollectionOuturlListAdapter.MyViewHolder target;

  @UiThread
  public CollectionOuturlListAdapter$MyViewHolder_ViewBinding(
      CollectionOuturlListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, makes the lookup throw an
    // exception that names the field in the quoted description, so the field is never silently
    // left null.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_out_url_img, "field 'ivOutUrlImg'", SimpleDraweeView.class);
    target.tvOutUrlTitle = Utils.findRequiredViewAsType(source, R.id.tv_out_url_title, "field 'tvOutUrlTitle'", TextView.class);
    target.tvCopyCollection = Utils.findRequiredViewAsType(source, R.id.tv_copy_collection, "field 'tvCopyCollection'", TextView.class);
    target.tvCancelCollection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection, "field 'tvCancelCollection'", LinearLayout.class);
    target.llOutUrl = Utils.findRequiredViewAsType(source, R.id.ll_out_url, "field 'llOutUrl'", LinearLayout.class);
    // The divider is the only view looked up without a type check, so it stays a plain View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionOuturlListAdapter.MyViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.recyclerview = null;
    target.ivOutUrlImg = null;
    target.tvOutUrlTitle = null;
    target.tvCopyCollection = null;
    target.tvCancelCollection = null;
    target.llOutUrl = null;
    target.mViewLine = null;
  }
}
