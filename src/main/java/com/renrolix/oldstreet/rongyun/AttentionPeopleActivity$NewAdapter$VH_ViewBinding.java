/*
 * Wires the view fields of the row holder used by AttentionPeopleActivity's adapter. The
 * constructor looks up each required child of the row view by id and casts it to the field's type,
 * and unbind clears those fields again.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class AttentionPeopleActivity$NewAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private AttentionPeopleActivity.NewAdapter.VH target;

  @UiThread
  public AttentionPeopleActivity$NewAdapter$VH_ViewBinding(AttentionPeopleActivity.NewAdapter.VH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    // The quoted text names the field in that error.
    target.item = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'item'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionPeopleActivity.NewAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.simpleDraweeView = null;
    target.tvNick = null;
    target.tvSay = null;
    target.tvAttention = null;
  }
}
