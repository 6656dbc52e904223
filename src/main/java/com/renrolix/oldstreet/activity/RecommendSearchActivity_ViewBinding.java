/*
 * Binds the activity's six view fields by id, looking in a given source view or, by default, the
 * window's decor view, and sets them back to null on unbind.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendSearchActivity_ViewBinding implements Unbinder {
  private RecommendSearchActivity target;

  @UiThread
  public RecommendSearchActivity_ViewBinding(RecommendSearchActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSearchActivity_ViewBinding(RecommendSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvClear'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'mTvCancel'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerViewAttention = Utils.findRequiredViewAsType(source, R.id.recyclerViewOne, "field 'mRecyclerViewAttention'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSearchActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.smartRefresh = null;
    target.mRecyclerViewAttention = null;
    target.mLoadingFv = null;
  }
}
