/*
 * Connects the four view fields of the company card holder to its layout and nulls them again on
 * unbind. The lookups throw if an id is missing or the view has an unexpected type, and a second
 * unbind throws because the target has already been cleared.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class CompanyRAdapter$CompanyRViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind.
   */
  private CompanyRAdapter.CompanyRViewHolder target;

  @UiThread
  public CompanyRAdapter$CompanyRViewHolder_ViewBinding(CompanyRAdapter.CompanyRViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception raised when the view is not found.
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", SimpleDraweeView.class);
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRAdapter.CompanyRViewHolder target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBg = null;
    target.itemAvatar = null;
    target.itemName = null;
    target.itemTime = null;
  }
}
