/*
 * Connects the search activity's annotated view fields to views found in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any root it is given. unbind nulls its own target first, so a second call throws
 * instead of clearing twice.
 */
package com.renrolix.oldstreet.rongyun;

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

public class ConversationGlobalSearchActivity_ViewBinding implements Unbinder {
  private ConversationGlobalSearchActivity target;

  @UiThread
  public ConversationGlobalSearchActivity_ViewBinding(ConversationGlobalSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationGlobalSearchActivity_ViewBinding(ConversationGlobalSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so layout ids and field types must match.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvClear'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'mTvCancel'", TextView.class);
    target.mFlNoSearch = Utils.findRequiredViewAsType(source, R.id.fl_no_search, "field 'mFlNoSearch'", FrameLayout.class);
    target.mRecyclerViewAttention = Utils.findRequiredViewAsType(source, R.id.recyclerViewOne, "field 'mRecyclerViewAttention'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationGlobalSearchActivity target = this.target;
    // Makes unbind usable once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.mFlNoSearch = null;
    target.mRecyclerViewAttention = null;
    target.mLoadingFv = null;
  }
}
