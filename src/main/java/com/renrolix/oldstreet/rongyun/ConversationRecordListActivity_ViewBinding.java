/*
 * Looks up seven views of the conversation record screen by resource id and stores them in the
 * activity's fields, then clears those fields on unbind. The one-argument constructor passes the
 * window's decor view as the search root to the two-argument one, which does every lookup. Each
 * lookup is required, so a missing id or a view of another type makes construction throw rather
 * than leave a field null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConversationRecordListActivity_ViewBinding implements Unbinder {
  private ConversationRecordListActivity target;

  @UiThread
  public ConversationRecordListActivity_ViewBinding(ConversationRecordListActivity target) {
    // Searching from the decor view covers the whole window, including the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationRecordListActivity_ViewBinding(ConversationRecordListActivity target,
      View source) {
    this.target = target;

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
    ConversationRecordListActivity target = this.target;
    // Clearing target first makes a second unbind throw, so the fields are reset only once.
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
