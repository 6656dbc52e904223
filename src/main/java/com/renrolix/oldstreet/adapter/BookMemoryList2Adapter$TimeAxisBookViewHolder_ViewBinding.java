/*
 * Looks up each view field of a TimeAxisBookViewHolder by resource id in the inflated item view,
 * and clears those fields again on unbind. The constructor assigns every view into the holder
 * before the holder is used. unbind can run only once: it nulls the stored holder first, and a
 * second call finds it null and throws.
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

public class BookMemoryList2Adapter$TimeAxisBookViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookMemoryList2Adapter.TimeAxisBookViewHolder target;

  @UiThread
  public BookMemoryList2Adapter$TimeAxisBookViewHolder_ViewBinding(
      BookMemoryList2Adapter.TimeAxisBookViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", SimpleDraweeView.class);
    target.ivBookFirst = Utils.findRequiredViewAsType(source, R.id.iv_book_first, "field 'ivBookFirst'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.tvBookEdit = Utils.findRequiredViewAsType(source, R.id.tv_book_edit, "field 'tvBookEdit'", TextView.class);
    target.tvBookDetails = Utils.findRequiredViewAsType(source, R.id.tv_book_details, "field 'tvBookDetails'", TextView.class);
    target.tvBookTags = Utils.findRequiredViewAsType(source, R.id.tv_book_tags, "field 'tvBookTags'", TextView.class);
    target.llBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'llBookContent'", LinearLayout.class);
    // mView is looked up as a plain View, so no class check is made for view_line.
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMemoryList2Adapter.TimeAxisBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookIcon = null;
    target.ivBookFirst = null;
    target.tvBookName = null;
    target.tvTotalPage = null;
    target.tvBookEdit = null;
    target.tvBookDetails = null;
    target.tvBookTags = null;
    target.llBookContent = null;
    target.mView = null;
  }
}
