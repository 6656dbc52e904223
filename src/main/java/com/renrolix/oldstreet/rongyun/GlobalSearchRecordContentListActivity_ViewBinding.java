/*
 * Fills the six view fields of the search-record activity from its view tree and releases them on
 * unbind, in the same way as the row holder's binding. The one-argument constructor searches the
 * whole window, while the two-argument one searches any given root.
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

public class GlobalSearchRecordContentListActivity_ViewBinding implements Unbinder {
  private GlobalSearchRecordContentListActivity target;

  @UiThread
  public GlobalSearchRecordContentListActivity_ViewBinding(GlobalSearchRecordContentListActivity target) {
    // The window's decor view is the root of the activity's whole hierarchy, so every id placed by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchRecordContentListActivity_ViewBinding(GlobalSearchRecordContentListActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message, so the
    // layout must hold all six ids.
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
    GlobalSearchRecordContentListActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw at this check.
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
