/*
 * Connects the activity's six view fields to views found in its window, and clears them again on
 * unbind. The single-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument form. That form looks up each id and casts it to the declared
 * widget type. unbind nulls the same fields and rejects a second call.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlobalSearchRecordListActivity_ViewBinding implements Unbinder {
  private GlobalSearchRecordListActivity target;

  @UiThread
  public GlobalSearchRecordListActivity_ViewBinding(GlobalSearchRecordListActivity target) {
    // With the decor view as root, every id must be present in the layout set as the activity's
    // content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchRecordListActivity_ViewBinding(GlobalSearchRecordListActivity target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'mTvManager'", TextView.class);
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchRecordListActivity target = this.target;
    // Repeating unbind throws, so the fields are cleared only once and target cannot be reused
    // afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvManager = null;
    target.mSmRl = null;
    target.mRecyclerView = null;
    target.mLoadingFv = null;
  }
}
