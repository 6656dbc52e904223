/*
 * Binds the header row: the constructor finds its label and its clickable layout by id, and unbind
 * sets both to null and may run only once.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MemoryBookListFragment$MemoryBookListAdapter$MemoryBookListTopHolder_ViewBinding implements Unbinder {
  private MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListTopHolder target;

  @UiThread
  public MemoryBookListFragment$MemoryBookListAdapter$MemoryBookListTopHolder_ViewBinding(
      MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListTopHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an absent id or a view that is not a TextView makes construction
    // fail at once.
    target.mTvCb = Utils.findRequiredViewAsType(source, R.id.tv_c_b, "field 'mTvCb'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a later unbind call hits the null check and throws.
    this.target = null;

    target.mTvCb = null;
    target.mRlItem = null;
  }
}
