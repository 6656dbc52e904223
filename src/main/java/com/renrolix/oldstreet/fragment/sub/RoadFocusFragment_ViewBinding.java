/*
 * Assigns the fragment's seven view fields from views found by id in the inflated layout, and sets
 * them back to null on unbind. The constructor fills every field from source; unbind may run only
 * once per binding.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoadFocusFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RoadFocusFragment target;

  @UiThread
  public RoadFocusFragment_ViewBinding(RoadFocusFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so a layout mismatch shows up here instead of as a later null.
    target.focusRecy = Utils.findRequiredViewAsType(source, R.id.focus_recy, "field 'focusRecy'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.nearList = Utils.findRequiredViewAsType(source, R.id.near_list, "field 'nearList'", RelativeLayout.class);
    target.focusRecyMen = Utils.findRequiredViewAsType(source, R.id.focus_recy_men, "field 'focusRecyMen'", RecyclerView.class);
    target.focusChange = Utils.findRequiredViewAsType(source, R.id.focus_change, "field 'focusChange'", TextView.class);
    target.focusRefresh = Utils.findRequiredViewAsType(source, R.id.focus_refresh, "field 'focusRefresh'", TextView.class);
    target.nearLlList = Utils.findRequiredViewAsType(source, R.id.near_ll_list, "field 'nearLlList'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadFocusFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to views that belong to a destroyed layout.
    target.focusRecy = null;
    target.mSmartRefreshLayout = null;
    target.nearList = null;
    target.focusRecyMen = null;
    target.focusChange = null;
    target.focusRefresh = null;
    target.nearLlList = null;
  }
}
