/*
 * Looks up by id the title, confirm button, grid and two state containers of
 * PushTourChangeCoverActivity, stores them in its fields, and nulls them in unbind so the activity
 * no longer holds those views.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PushTourChangeCoverActivity_ViewBinding implements Unbinder {
  private PushTourChangeCoverActivity target;

  @UiThread
  public PushTourChangeCoverActivity_ViewBinding(PushTourChangeCoverActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTourChangeCoverActivity_ViewBinding(PushTourChangeCoverActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has another
    // type, and the message names the field.
    target.pushTvTitle = Utils.findRequiredViewAsType(source, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
    target.pushTvConfirm = Utils.findRequiredViewAsType(source, R.id.push_tv_confirm, "field 'pushTvConfirm'", TextView.class);
    target.pushRecy = Utils.findRequiredViewAsType(source, R.id.push_recy, "field 'pushRecy'", RecyclerView.class);
    target.llHavaImg = Utils.findRequiredViewAsType(source, R.id.ll_hava_img, "field 'llHavaImg'", LinearLayout.class);
    target.rlNullImg = Utils.findRequiredViewAsType(source, R.id.rl_null_img, "field 'rlNullImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourChangeCoverActivity target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushTvTitle = null;
    target.pushTvConfirm = null;
    target.pushRecy = null;
    target.llHavaImg = null;
    target.rlNullImg = null;
  }
}
