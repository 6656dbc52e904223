/*
 * Assigns the six view fields of the attention search list screen by resource id and nulls them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one performs the lookups, each of which throws if the id is missing or the view has
 * a different type.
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

public class GlobalSearchAttentionListActivity_ViewBinding implements Unbinder {
  private GlobalSearchAttentionListActivity target;

  @UiThread
  public GlobalSearchAttentionListActivity_ViewBinding(GlobalSearchAttentionListActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchAttentionListActivity_ViewBinding(GlobalSearchAttentionListActivity target,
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
    GlobalSearchAttentionListActivity target = this.target;
    // Nulling target first means a second unbind throws here rather than clearing twice.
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
