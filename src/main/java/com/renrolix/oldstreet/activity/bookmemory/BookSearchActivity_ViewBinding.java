/*
 * Looks up BookSearchActivity's search box, clear and cancel controls, refresh layout,
 * empty-result frame, result list and loading view under a root view and assigns them to the
 * activity's fields; unbind sets them all back to null. No click listeners are attached, so only
 * the target is retained here.
 */
package com.renrolix.oldstreet.activity.bookmemory;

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

public class BookSearchActivity_ViewBinding implements Unbinder {
  private BookSearchActivity target;

  @UiThread
  public BookSearchActivity_ViewBinding(BookSearchActivity target) {
    // The activity window's decor view is the root, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSearchActivity_ViewBinding(BookSearchActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvClear'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'mTvCancel'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mFlNoSearch = Utils.findRequiredViewAsType(source, R.id.fl_no_search, "field 'mFlNoSearch'", FrameLayout.class);
    // The id recyclerViewOne is stored into the field mRecyclerViewAttention.
    target.mRecyclerViewAttention = Utils.findRequiredViewAsType(source, R.id.recyclerViewOne, "field 'mRecyclerViewAttention'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSearchActivity target = this.target;
    // Calling unbind a second time throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.smartRefresh = null;
    target.mFlNoSearch = null;
    target.mRecyclerViewAttention = null;
    target.mLoadingFv = null;
  }
}
