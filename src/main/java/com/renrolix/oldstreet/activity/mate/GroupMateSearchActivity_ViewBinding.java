/*
 * Connects GroupMateSearchActivity's view fields to the views in its layout and clears them again.
 * The constructors look up each id under a root view and assign the typed view to the matching
 * field. unbind can succeed only once; it nulls every field, and the activity must not use those
 * fields afterwards.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMateSearchActivity_ViewBinding implements Unbinder {
  private GroupMateSearchActivity target;

  @UiThread
  public GroupMateSearchActivity_ViewBinding(GroupMateSearchActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMateSearchActivity_ViewBinding(GroupMateSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvClear'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'mTvCancel'", TextView.class);
    target.mFlNoSearch = Utils.findRequiredViewAsType(source, R.id.fl_no_search, "field 'mFlNoSearch'", FrameLayout.class);
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMateSearchActivity target = this.target;
    // A second unbind fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.mFlNoSearch = null;
    target.mSmRl = null;
    target.mRecyclerView = null;
    target.mLoadingFv = null;
  }
}
