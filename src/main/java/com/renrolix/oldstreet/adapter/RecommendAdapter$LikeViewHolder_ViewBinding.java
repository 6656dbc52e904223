/*
 * Links the nested grid and the view_line view of a like row to LikeViewHolder's fields and clears
 * them on unbind. Binding happens once per holder, from its constructor. unbind may run only once,
 * since the cleared target makes a second call throw.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RecommendAdapter$LikeViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.LikeViewHolder target;

  @UiThread
  public RecommendAdapter$LikeViewHolder_ViewBinding(RecommendAdapter.LikeViewHolder target,
      View source) {
    this.target = target;

    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.LikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecy = null;
    target.mView = null;
  }
}
