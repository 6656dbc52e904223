/*
 * Connects the container, icon and label fields of a filter row holder to the views with matching
 * ids, and nulls them on unbind. Each lookup throws if the view is missing or has the wrong type.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CameraFilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private CameraFilterAdapter.FilterViewHolder target;

  @UiThread
  public CameraFilterAdapter$FilterViewHolder_ViewBinding(CameraFilterAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFilterAdapter.FilterViewHolder target = this.target;
    // target is nulled by the first unbind, so calling unbind twice on one binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLl = null;
    target.itemIv = null;
    target.itemTv = null;
  }
}
