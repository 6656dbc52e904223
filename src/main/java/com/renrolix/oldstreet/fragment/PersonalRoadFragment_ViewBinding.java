/*
 * Binds PersonalRoadFragment's refresh layout and three RecyclerViews by resource id and clears
 * those fields on unbind; findRequiredViewAsType fails when a view is missing or of another type.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalRoadFragment_ViewBinding implements Unbinder {
  private PersonalRoadFragment target;

  @UiThread
  public PersonalRoadFragment_ViewBinding(PersonalRoadFragment target, View source) {
    this.target = target;

    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRV'", RecyclerView.class);
    target.mRVWater = Utils.findRequiredViewAsType(source, R.id.rv_water_fall, "field 'mRVWater'", RecyclerView.class);
    target.mRVEmpty = Utils.findRequiredViewAsType(source, R.id.rv_empty, "field 'mRVEmpty'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRoadFragment target = this.target;
    // target is nulled after the first unbind, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRV = null;
    target.mRVWater = null;
    target.mRVEmpty = null;
  }
}
