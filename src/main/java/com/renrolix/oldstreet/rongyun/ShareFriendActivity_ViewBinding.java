/*
 * Binds views of a ShareFriendActivity layout to the activity's fields, and later clears them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor searches
 * any given root and keeps the target until unbind. Each lookup must find a view of the stated
 * class under its id, or Utils.findRequiredViewAsType fails with an error that quotes the field
 * name. unbind nulls the target and all sixteen fields, so a second call throws.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings are already cleared.
   */
  private ShareFriendActivity target;

  @UiThread
  public ShareFriendActivity_ViewBinding(ShareFriendActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFriendActivity_ViewBinding(ShareFriendActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLlsarch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlsarch'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mProgress'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLookMyGroup = Utils.findRequiredViewAsType(source, R.id.rl_look_my_group, "field 'mRlLookMyGroup'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mSmRlS and mRecyclerViewS come from their own ids, swipS and recyclerViewS, so this layout
    // carries a second refresh layout and a second list beside swip and recyclerView.
    target.mSmRlS = Utils.findRequiredViewAsType(source, R.id.swipS, "field 'mSmRlS'", SmartRefreshLayout.class);
    target.mRecyclerViewS = Utils.findRequiredViewAsType(source, R.id.recyclerViewS, "field 'mRecyclerViewS'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.fl_no_search, "field 'mEmptyView'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the view fields are cleared,
    // so any later unbind call hits the check and throws.
    ShareFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvSearch = null;
    target.mLoading = null;
    target.mTvCancel = null;
    target.mLlsarch = null;
    target.mProgress = null;
    target.mEtSearch = null;
    target.mRlLookMyGroup = null;
    target.mRlSearch = null;
    target.mSmRl = null;
    target.mRecyclerView = null;
    target.mSmRlS = null;
    target.mRecyclerViewS = null;
    target.mEmptyView = null;
    target.mTvTitle = null;
    target.mLoadingFv = null;
  }
}
