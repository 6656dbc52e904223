/*
 * Looks up three views of a BookPageContentAdapter by resource id in a given view and stores them
 * in the adapter's fields, then clears them on unbind. The adapter itself is the target, so
 * tvLastBookName, tvLastBookCreateTime and llLastPageContent are set only once this constructor
 * has run. unbind sets them back to null.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookPageContentAdapter_ViewBinding implements Unbinder {
  private BookPageContentAdapter target;

  @UiThread
  public BookPageContentAdapter_ViewBinding(BookPageContentAdapter target, View source) {
    this.target = target;

    target.tvLastBookName = Utils.findRequiredViewAsType(source, R.id.tv_last_book_name, "field 'tvLastBookName'", TextView.class);
    target.tvLastBookCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_last_book_create_time, "field 'tvLastBookCreateTime'", TextView.class);
    target.llLastPageContent = Utils.findRequiredViewAsType(source, R.id.ll_last_page_content, "field 'llLastPageContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPageContentAdapter target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastBookName = null;
    target.tvLastBookCreateTime = null;
    target.llLastPageContent = null;
  }
}
