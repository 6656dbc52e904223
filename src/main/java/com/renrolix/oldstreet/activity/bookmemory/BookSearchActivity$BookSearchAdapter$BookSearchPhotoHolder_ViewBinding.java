/*
 * Connects the nine views of a photo-book search row to the holder's fields and clears them on
 * unbind. The constructor resolves each id inside the inflated row and assigns it to the matching
 * field. Every view but the divider is checked against its expected widget type. A missing id
 * stops holder creation with an exception that names the field.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class BookSearchActivity$BookSearchAdapter$BookSearchPhotoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, and null afterwards marks the binding as released.
   */
  private BookSearchActivity.BookSearchAdapter.BookSearchPhotoHolder target;

  @UiThread
  public BookSearchActivity$BookSearchAdapter$BookSearchPhotoHolder_ViewBinding(
      BookSearchActivity.BookSearchAdapter.BookSearchPhotoHolder target, View source) {
    this.target = target;

    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", SimpleDraweeView.class);
    target.ivBookFirst = Utils.findRequiredViewAsType(source, R.id.iv_book_first, "field 'ivBookFirst'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.tvBookEdit = Utils.findRequiredViewAsType(source, R.id.tv_book_edit, "field 'tvBookEdit'", TextView.class);
    target.tvBookDetails = Utils.findRequiredViewAsType(source, R.id.tv_book_details, "field 'tvBookDetails'", TextView.class);
    target.tvBookTags = Utils.findRequiredViewAsType(source, R.id.tv_book_tags, "field 'tvBookTags'", TextView.class);
    target.llBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'llBookContent'", LinearLayout.class);
    // The divider is looked up only as a plain View, so any widget type under view_line is
    // accepted.
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSearchActivity.BookSearchAdapter.BookSearchPhotoHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than null an already
    // released holder.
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
