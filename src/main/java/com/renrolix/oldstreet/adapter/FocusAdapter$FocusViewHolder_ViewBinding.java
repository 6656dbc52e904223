/*
 * Connects the views of one followed-user row to the fields of FocusAdapter.FocusViewHolder, and
 * later releases them. The constructor finds each view by id in the row and casts it to the
 * holder's field type. unbind sets the same fields back to null. The holder's views are usable
 * only between these two calls.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class FocusAdapter$FocusViewHolder_ViewBinding implements Unbinder {
  private FocusAdapter.FocusViewHolder target;

  @UiThread
  public FocusAdapter$FocusViewHolder_ViewBinding(FocusAdapter.FocusViewHolder target,
      View source) {
    this.target = target;

    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
    // tvNoAttention is looked up as an ImageView, so the layout must declare that id as an
    // ImageView or one of its subclasses, or the lookup throws.
    target.tvNoAttention = Utils.findRequiredViewAsType(source, R.id.tv_no_attention, "field 'tvNoAttention'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'rlUserInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusAdapter.FocusViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAvatar = null;
    target.ivTag = null;
    target.tvNick = null;
    target.tvSay = null;
    target.tvNoAttention = null;
    target.rlUserInfo = null;
  }
}
