/*
 * Binds SetCityActivity's refresh layout, list and back button to its fields by id and clears them
 * on unbind. Each view is required, so a layout without one of these ids fails at binding time.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SetCityActivity_ViewBinding implements Unbinder {
  private SetCityActivity target;

  @UiThread
  public SetCityActivity_ViewBinding(SetCityActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set when it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCityActivity_ViewBinding(SetCityActivity target, View source) {
    this.target = target;

    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'cityRv'", RecyclerView.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds null here and throws.
    this.target = null;

    target.mSmRl = null;
    target.cityRv = null;
    target.ivback = null;
  }
}
