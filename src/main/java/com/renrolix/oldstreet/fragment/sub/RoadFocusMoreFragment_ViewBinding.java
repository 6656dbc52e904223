/*
 * Assigns the tour-feed fragment's eight view fields from an inflated layout and sets them back to
 * null when the binding is released. The fragment's onCreateView obtains this object through
 * ButterKnife.bind and keeps it, and its onDestroyView calls unbind.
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
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoadFocusMoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind detects this and throws.
   */
  private RoadFocusMoreFragment target;

  @UiThread
  public RoadFocusMoreFragment_ViewBinding(RoadFocusMoreFragment target, View source) {
    this.target = target;

    // Every field is required. A missing id or a wrong view type raises an exception naming the
    // field, and the fields assigned before it stay set.
    target.focusRecy = Utils.findRequiredViewAsType(source, R.id.focus_recy, "field 'focusRecy'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.nearList = Utils.findRequiredViewAsType(source, R.id.near_list, "field 'nearList'", RelativeLayout.class);
    target.focusRecyMen = Utils.findRequiredViewAsType(source, R.id.focus_recy_men, "field 'focusRecyMen'", RecyclerView.class);
    target.focusChange = Utils.findRequiredViewAsType(source, R.id.focus_change, "field 'focusChange'", TextView.class);
    target.focusRefresh = Utils.findRequiredViewAsType(source, R.id.focus_refresh, "field 'focusRefresh'", TextView.class);
    target.nearLlList = Utils.findRequiredViewAsType(source, R.id.near_ll_list, "field 'nearLlList'", NestedScrollView.class);
    // loadframe is the one field here beyond the seven that the feed fragment's binding fills.
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadFocusMoreFragment target = this.target;
    // Throws if this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusRecy = null;
    target.mSmartRefreshLayout = null;
    target.nearList = null;
    target.focusRecyMen = null;
    target.focusChange = null;
    target.focusRefresh = null;
    target.nearLlList = null;
    // Nulling releases the fragment's references to views from the destroyed layout, including
    // loadframe.
    target.loadframe = null;
  }
}
