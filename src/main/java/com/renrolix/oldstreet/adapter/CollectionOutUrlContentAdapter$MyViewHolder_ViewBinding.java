/*
 * Binds the six view fields of CollectionOutUrlContentAdapter.MyViewHolder to views found by id
 * inside one row, and nulls them in unbind. unbind may run only once after construction; a second
 * call throws IllegalStateException because the target is already cleared.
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

public class CollectionOutUrlContentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollectionOutUrlContentAdapter.MyViewHolder target;

  @UiThread
  public CollectionOutUrlContentAdapter$MyViewHolder_ViewBinding(
      CollectionOutUrlContentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an exception naming the quoted field if the id is missing from
    // source.
    target.ivOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_out_url_img, "field 'ivOutUrlImg'", SimpleDraweeView.class);
    target.tvOutUrlTitle = Utils.findRequiredViewAsType(source, R.id.tv_out_url_title, "field 'tvOutUrlTitle'", TextView.class);
    target.tvCopyCollection = Utils.findRequiredViewAsType(source, R.id.tv_copy_collection, "field 'tvCopyCollection'", TextView.class);
    target.tvCancelCollection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection, "field 'tvCancelCollection'", TextView.class);
    target.llOutUrl = Utils.findRequiredViewAsType(source, R.id.ll_out_url, "field 'llOutUrl'", LinearLayout.class);
    // The divider is looked up without a cast because the holder field is a plain View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionOutUrlContentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is the state the check above uses to reject a repeated
    // unbind.
    this.target = null;

    target.ivOutUrlImg = null;
    target.tvOutUrlTitle = null;
    target.tvCopyCollection = null;
    target.tvCancelCollection = null;
    target.llOutUrl = null;
    target.mViewLine = null;
  }
}
