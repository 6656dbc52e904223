/*
 * Binds the draft fragment's refresh layout, list and loading view by ID when constructed on the
 * UI thread with the inflated layout, and nulls those three fields on unbind. The target reference
 * is cleared before the fields, so a second unbind throws instead of running twice.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TourDraftFragment_ViewBinding implements Unbinder {
  private TourDraftFragment target;

  @UiThread
  public TourDraftFragment_ViewBinding(TourDraftFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is absent from the layout or has another
    // type.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRV'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourDraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRV = null;
    target.mLoadView = null;
  }
}
