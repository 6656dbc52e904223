/*
 * Links the single nested grid of a province row to ProvinceViewHolder.itemRecy and clears it on
 * unbind. A second unbind throws because the target is already null.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RecommendAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ProvinceViewHolder target;

  @UiThread
  public RecommendAdapter$ProvinceViewHolder_ViewBinding(RecommendAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // Province rows have no view_line view, so only this one lookup is made.
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ProvinceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecy = null;
  }
}
