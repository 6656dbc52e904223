/*
 * Connects the view fields of AttentionAndFansActivity to the views in its layout, and later
 * disconnects them. The constructor looks up each required id under a root view, checks its type
 * and stores it in the matching activity field. unbind sets every one of those fields back to null
 * and drops the activity. The one-argument constructor uses the window's decor view as that root.
 * Binding must come first, and unbind may run only once per binder.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionAndFansActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binder as spent.
   */
  private AttentionAndFansActivity target;

  @UiThread
  public AttentionAndFansActivity_ViewBinding(AttentionAndFansActivity target) {
    // The decor view is the top of the window's view tree, so every id placed by setContentView
    // can be found under it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionAndFansActivity_ViewBinding(AttentionAndFansActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent or the view is not of
    // the given class, rather than leaving the field null.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRvPer = Utils.findRequiredViewAsType(source, R.id.per_rv, "field 'mRvPer'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_per_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'mLoadView'", LoadingFrameView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAndFansActivity target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRvPer = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mLoadView = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.ivSerch = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancle = null;
    target.llSearch = null;
  }
}
