/*
 * Binds the journey row holder's seven views from its inflated row: container, picture grid,
 * distance, city-count and image-count labels, text and divider. unbind sets the same seven fields
 * back to null. The adapter writes three counts from the item's ext JSON into tv_distance,
 * tv_pass_city and tv_img_num. It sets the grid's column count from the number of media files.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

public class TimeAxisChildrenListAdapter$TimeAxisTravelViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisTravelViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisTravelViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisTravelViewHolder target, View source) {
    this.target = target;

    target.llTour = Utils.findRequiredViewAsType(source, R.id.ll_tour, "field 'llTour'", LinearLayout.class);
    // The picture grid is typed as NoScrollGridView rather than RecyclerView. The adapter calls
    // setNumColumns and setAdapter on it, so a view of any other type in the layout makes this
    // lookup throw.
    target.itemTourRecy = Utils.findRequiredViewAsType(source, R.id.item_tour_recy, "field 'itemTourRecy'", NoScrollGridView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
    target.tvTourContent = Utils.findRequiredViewAsType(source, R.id.tv_tour_content, "field 'tvTourContent'", TextView.class);
    target.tv_pass_city = Utils.findRequiredViewAsType(source, R.id.tv_pass_city, "field 'tv_pass_city'", TextView.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisTravelViewHolder target = this.target;
    // Once unbind has nulled target, a repeated call throws here instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTour = null;
    target.itemTourRecy = null;
    target.tv_distance = null;
    target.mView = null;
    target.tvTourContent = null;
    target.tv_pass_city = null;
    target.tv_img_num = null;
  }
}
