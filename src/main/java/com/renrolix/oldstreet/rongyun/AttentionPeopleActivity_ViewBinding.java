/*
 * Binds the five views AttentionPeopleActivity uses: refresh layout, list, back and search
 * buttons, and loading frame. unbind releases them and may run only once per binding.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionPeopleActivity_ViewBinding implements Unbinder {
  private AttentionPeopleActivity target;

  @UiThread
  public AttentionPeopleActivity_ViewBinding(AttentionPeopleActivity target) {
    // Without an explicit root, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionPeopleActivity_ViewBinding(AttentionPeopleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRvPer = Utils.findRequiredViewAsType(source, R.id.per_rv, "field 'mRvPer'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'mLoadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionPeopleActivity target = this.target;
    // A null target means unbind already ran. Calling it again fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRvPer = null;
    target.mIvBack = null;
    target.mIvSearch = null;
    target.mLoadView = null;
  }
}
