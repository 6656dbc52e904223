/*
 * Connects the two image fields and the page-count label of a book row holder to their views by
 * id, and nulls them on unbind. A lookup throws when a view is absent or of another type.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class ChoseBookAdapter$ChoseBookViewHolder_ViewBinding implements Unbinder {
  private ChoseBookAdapter.ChoseBookViewHolder target;

  @UiThread
  public ChoseBookAdapter$ChoseBookViewHolder_ViewBinding(ChoseBookAdapter.ChoseBookViewHolder target,
      View source) {
    this.target = target;

    target.ivBookFirst = Utils.findRequiredViewAsType(source, R.id.iv_book_first, "field 'ivBookFirst'", SimpleDraweeView.class);
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", SimpleDraweeView.class);
    // The layout id and the field name differ in spelling. The lookup goes by the id, and the
    // string is used only in the error message.
    target.tvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_cout, "field 'tvBookCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseBookAdapter.ChoseBookViewHolder target = this.target;
    // The first unbind clears target, so a repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookFirst = null;
    target.ivBookIcon = null;
    target.tvBookCount = null;
  }
}
