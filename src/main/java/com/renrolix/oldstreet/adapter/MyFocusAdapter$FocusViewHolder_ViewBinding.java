/*
 * Binds a FocusViewHolder's five view fields to the views with matching ids in an inflated item,
 * and releases them later. The constructor does every lookup at once, and unbind nulls the same
 * fields, so a holder is usable only after construction, and unbind may run once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MyFocusAdapter$FocusViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MyFocusAdapter.FocusViewHolder target;

  @UiThread
  public MyFocusAdapter$FocusViewHolder_ViewBinding(MyFocusAdapter.FocusViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the named class,
    // and the message names the field.
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusAdapter.FocusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAvatar = null;
    target.ivTag = null;
    target.ivAttention = null;
    target.tvNick = null;
    target.tvSay = null;
  }
}
