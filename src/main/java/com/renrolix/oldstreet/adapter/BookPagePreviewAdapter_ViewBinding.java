/*
 * Binds the adapter's last-page views: the constructor finds the book-name TextView, the
 * creation-time TextView and the content LinearLayout in source by id and stores them in the
 * adapter's fields, and unbind sets all three back to null. findRequiredViewAsType throws when a
 * view is absent or has another type, so source must contain all three ids.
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

public class BookPagePreviewAdapter_ViewBinding implements Unbinder {
  private BookPagePreviewAdapter target;

  @UiThread
  public BookPagePreviewAdapter_ViewBinding(BookPagePreviewAdapter target, View source) {
    this.target = target;

    target.tvLastBookName = Utils.findRequiredViewAsType(source, R.id.tv_last_book_name, "field 'tvLastBookName'", TextView.class);
    target.tvLastBookCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_last_book_create_time, "field 'tvLastBookCreateTime'", TextView.class);
    target.llLastPageContent = Utils.findRequiredViewAsType(source, R.id.ll_last_page_content, "field 'llLastPageContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPagePreviewAdapter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastBookName = null;
    target.tvLastBookCreateTime = null;
    target.llLastPageContent = null;
  }
}
