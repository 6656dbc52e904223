/*
 * Attaches the six views of one search-result row to the fields of
 * PeopleSearchActivity.NewAdapter.VH, and detaches them on unbind(), as ButterKnife's Unbinder.
 */
package com.renrolix.oldstreet.rongyun;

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

public class PeopleSearchActivity$NewAdapter$VH_ViewBinding implements Unbinder {
  private PeopleSearchActivity.NewAdapter.VH target;

  /**
   * source is the row view inflated from attention_people_item. Each required lookup fails if its
   * ID is absent there or the view has another class, so the holder's fields and that layout must
   * agree.
   */
  @UiThread
  public PeopleSearchActivity$NewAdapter$VH_ViewBinding(PeopleSearchActivity.NewAdapter.VH target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'item'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleSearchActivity.NewAdapter.VH target = this.target;
    // A second unbind() finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every reference set in the constructor, so the holder stops pointing at its row
    // views.
    target.item = null;
    target.simpleDraweeView = null;
    target.tvNick = null;
    target.tvSay = null;
    target.tvAttention = null;
    target.ivMessage = null;
  }
}
