/*
 * Binds the fragment's refresh layout, list and loading view from the inflated root and sets them
 * to null on unbind. After unbind those fields are null, and a second unbind throws.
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

public class MemoryBookListFragment_ViewBinding implements Unbinder {
  private MemoryBookListFragment target;

  @UiThread
  public MemoryBookListFragment_ViewBinding(MemoryBookListFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, rather than
    // leaving the field null.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListFragment target = this.target;
    // This guards against unbinding twice: the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerview = null;
    target.loadFv = null;
  }
}
