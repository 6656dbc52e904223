/*
 * Finds the six views of a memory-book search row and stores them in the holder's fields, then
 * releases them on unbind. The constructor looks up each id under the given source view and checks
 * it against its widget type. A missing or wrongly typed view stops creation with an exception
 * that names the field. unbind then nulls the same fields, and it can succeed only once per
 * binding.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class BookSearchActivity$BookSearchAdapter$BookSearchMemoryHolder_ViewBinding implements Unbinder {
  private BookSearchActivity.BookSearchAdapter.BookSearchMemoryHolder target;

  @UiThread
  public BookSearchActivity$BookSearchAdapter$BookSearchMemoryHolder_ViewBinding(BookSearchActivity.BookSearchAdapter.BookSearchMemoryHolder target,
      View source) {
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
    BookSearchActivity.BookSearchAdapter.BookSearchMemoryHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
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
