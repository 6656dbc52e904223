/*
 * Looks up the avatar, name and follow-button views in a row's view and stores them in the given
 * holder's fields, so the adapter can use them directly. unbind nulls those fields and this
 * binding's own target; a second unbind call throws IllegalStateException because the target is
 * already null.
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

public class TourAttentionSubAdapter$AttentionSubViewHolder_ViewBinding implements Unbinder {
  private TourAttentionSubAdapter.AttentionSubViewHolder target;

  @UiThread
  public TourAttentionSubAdapter$AttentionSubViewHolder_ViewBinding(
      TourAttentionSubAdapter.AttentionSubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, and
    // the quoted text names the field in that error.
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourAttentionSubAdapter.AttentionSubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail at the check above instead of
    // running twice.
    this.target = null;

    target.svAvatar = null;
    target.tvName = null;
    target.tvFocus = null;
  }
}
