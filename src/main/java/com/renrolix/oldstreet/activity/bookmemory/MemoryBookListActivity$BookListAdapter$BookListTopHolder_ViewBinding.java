/*
 * Binds the single count label of the list's top row to BookListTopHolder.mTvNum and clears it
 * again on unbind.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MemoryBookListActivity$BookListAdapter$BookListTopHolder_ViewBinding implements Unbinder {
  private MemoryBookListActivity.BookListAdapter.BookListTopHolder target;

  @UiThread
  public MemoryBookListActivity$BookListAdapter$BookListTopHolder_ViewBinding(
      MemoryBookListActivity.BookListAdapter.BookListTopHolder target, View source) {
    this.target = target;

    // The lookup throws if tv_num is missing from the top-row layout or is not a TextView.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListActivity.BookListAdapter.BookListTopHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
  }
}
