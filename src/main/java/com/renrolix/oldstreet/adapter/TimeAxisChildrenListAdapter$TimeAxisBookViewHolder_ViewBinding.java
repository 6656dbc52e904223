/*
 * Wires a book row's holder to its views. The constructor runs through ButterKnife.bind in
 * TimeAxisBookViewHolder; it looks up the cover image, name, page count, content container and
 * divider in the inflated row and stores each one in the holder's fields. unbind later drops those
 * references. The holder stays in target between the two calls, and the adapter's onBindViewHolder
 * writes to all five fields.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class TimeAxisChildrenListAdapter$TimeAxisBookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, and that is how a second unbind is
   * detected.
   */
  private TimeAxisChildrenListAdapter.TimeAxisBookViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisBookViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisBookViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or its view
    // has another type.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.llBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'llBookContent'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookIcon = null;
    target.tvBookName = null;
    target.tvTotalPage = null;
    target.llBookContent = null;
    target.mView = null;
  }
}
