/*
 * Binds the eight views of the tour settings screen to PushTourSettingActivity's fields and clears
 * them on unbind. The single-argument constructor roots the lookups at the window's decor view.
 * Each required lookup throws when an id is missing or its view has another class, so the settings
 * layout must provide all eight views.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PushTourSettingActivity_ViewBinding implements Unbinder {
  private PushTourSettingActivity target;

  @UiThread
  public PushTourSettingActivity_ViewBinding(PushTourSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTourSettingActivity_ViewBinding(PushTourSettingActivity target, View source) {
    this.target = target;

    target.pushTvTitle = Utils.findRequiredViewAsType(source, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
    target.pushTvSave = Utils.findRequiredViewAsType(source, R.id.push_tv_save, "field 'pushTvSave'", TextView.class);
    target.pushTvChangeCover = Utils.findRequiredViewAsType(source, R.id.push_tv_change_cover, "field 'pushTvChangeCover'", TextView.class);
    // The cover grid is looked up as a plain RecyclerView; the activity sets its layout manager
    // and adapter later.
    target.pushRecy = Utils.findRequiredViewAsType(source, R.id.push_recy, "field 'pushRecy'", RecyclerView.class);
    target.pushEditTitle = Utils.findRequiredViewAsType(source, R.id.push_edit_title, "field 'pushEditTitle'", EditText.class);
    target.pushTvPrivate = Utils.findRequiredViewAsType(source, R.id.push_tv_private, "field 'pushTvPrivate'", TextView.class);
    target.pushRlPrivate = Utils.findRequiredViewAsType(source, R.id.push_rl_private, "field 'pushRlPrivate'", RelativeLayout.class);
    // This empty-state label is shown instead of the grid when the tour has no files.
    target.pushTvNull = Utils.findRequiredViewAsType(source, R.id.push_tv_null, "field 'pushTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourSettingActivity target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields, so the
    // check trips on any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushTvTitle = null;
    target.pushTvSave = null;
    target.pushTvChangeCover = null;
    target.pushRecy = null;
    target.pushEditTitle = null;
    target.pushTvPrivate = null;
    target.pushRlPrivate = null;
    target.pushTvNull = null;
  }
}
