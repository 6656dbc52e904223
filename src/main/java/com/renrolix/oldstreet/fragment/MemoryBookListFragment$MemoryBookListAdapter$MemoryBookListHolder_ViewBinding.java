/*
 * Looks up the six child views of a book row by id and stores them in the holder's fields, then
 * sets those fields back to null on unbind. The constructor does every lookup at once, so a
 * missing id or a view of the wrong type fails when the row is created rather than later when it
 * is drawn. Unbind may run only once, because a second call throws.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MemoryBookListFragment$MemoryBookListAdapter$MemoryBookListHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. Unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListHolder target;

  @UiThread
  public MemoryBookListFragment$MemoryBookListAdapter$MemoryBookListHolder_ViewBinding(
      MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.iv_memory_book, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_memory_book, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListFragment.MemoryBookListAdapter.MemoryBookListHolder target = this.target;
    // A second unbind finds null here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvNum = null;
    target.mTvEdit = null;
    target.mRlItem = null;
  }
}
