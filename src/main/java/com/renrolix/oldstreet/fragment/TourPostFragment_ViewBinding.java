/*
 * Butter Knife binding for `TourPostFragment`. The constructor looks up the refresh layout, the
 * `RecyclerView` and the `LoadingFrameView` in `source` by the same ids the fragment's `@BindView`
 * fields name, and assigns them. `unbind` nulls those fields and drops the target.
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

public class TourPostFragment_ViewBinding implements Unbinder {
  private TourPostFragment target;

  @UiThread
  public TourPostFragment_ViewBinding(TourPostFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type; the
    // quoted field name goes into that message.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRV'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourPostFragment target = this.target;
    // A second `unbind` fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRV = null;
    target.mLoadView = null;
  }
}
