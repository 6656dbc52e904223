/*
 * Looks up the two views of a FocusViewHolder in its inflated item layout and stores them in the
 * holder's fields, then clears those fields again on unbind.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.OldRecyclerView;

public class TourAttentionAdapter$FocusViewHolder_ViewBinding implements Unbinder {
  private TourAttentionAdapter.FocusViewHolder target;

  @UiThread
  public TourAttentionAdapter$FocusViewHolder_ViewBinding(TourAttentionAdapter.FocusViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops construction with an exception whose message
    // names the field.
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.recyHor = Utils.findRequiredViewAsType(source, R.id.recy_hor, "field 'recyHor'", OldRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourAttentionAdapter.FocusViewHolder target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields, so a second call
    // sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefresh = null;
    target.recyHor = null;
  }
}
