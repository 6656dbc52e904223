/*
 * Binds each view id from the fragment's layout to the matching field on the fragment, and clears
 * those fields again on unbind. The constructor must run once the content view exists, and unbind
 * can succeed only once per instance.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldMemoryFragment_ViewBinding implements Unbinder {
  private OldMemoryFragment target;

  @UiThread
  public OldMemoryFragment_ViewBinding(OldMemoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the given field description, when the id is absent or
    // the view has a different type.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.recyVerti = Utils.findRequiredViewAsType(source, R.id.recy_verti, "field 'recyVerti'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldMemoryFragment target = this.target;
    // A second unbind finds target already null and throws, which keeps the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.tablayout = null;
    target.llMore = null;
    target.recyVerti = null;
    target.smartRefresh = null;
    target.divider = null;
    target.loadingFv = null;
  }
}
