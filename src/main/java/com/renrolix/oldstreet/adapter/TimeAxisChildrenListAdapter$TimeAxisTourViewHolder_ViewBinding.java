/*
 * Populates the roadside row holder from the inflated row: clickable container, text, image grid,
 * address label and divider. unbind sets them back to null. onBindViewHolder shows or hides the
 * text, grid and address for each item and sets the grid's layout manager and adapter on every
 * bind, so each field must be bound first.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TimeAxisChildrenListAdapter$TimeAxisTourViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisTourViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisTourViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisTourViewHolder target, View source) {
    this.target = target;

    target.llRoad = Utils.findRequiredViewAsType(source, R.id.ll_road, "field 'llRoad'", LinearLayout.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    // itemRoadRecy must be a RecyclerView, because the adapter gives it a GridLayoutManager and a
    // RoadRecyImgAdapter.
    target.itemRoadRecy = Utils.findRequiredViewAsType(source, R.id.item_road_recy, "field 'itemRoadRecy'", RecyclerView.class);
    target.itemtvScenery = Utils.findRequiredViewAsType(source, R.id.item_tv_scenery, "field 'itemtvScenery'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisTourViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoad = null;
    target.itemTvContent = null;
    target.itemRoadRecy = null;
    target.itemtvScenery = null;
    target.mView = null;
  }
}
