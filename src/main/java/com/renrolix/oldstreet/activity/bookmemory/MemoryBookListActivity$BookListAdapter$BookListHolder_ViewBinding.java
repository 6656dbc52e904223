/*
 * Binds the five views of one article row to the matching fields of BookListHolder, looking each
 * one up by id inside the row view, and sets those fields back to null when unbind is called.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MemoryBookListActivity$BookListAdapter$BookListHolder_ViewBinding implements Unbinder {
  private MemoryBookListActivity.BookListAdapter.BookListHolder target;

  @UiThread
  public MemoryBookListActivity$BookListAdapter$BookListHolder_ViewBinding(
      MemoryBookListActivity.BookListAdapter.BookListHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row layout or the view has another
    // type, the call throws, and its message names the quoted field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvEditor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'mTvEditor'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListActivity.BookListAdapter.BookListHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is no longer reachable
    // from here once unbind returns.
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mTvEditor = null;
    target.mRlItem = null;
  }
}
