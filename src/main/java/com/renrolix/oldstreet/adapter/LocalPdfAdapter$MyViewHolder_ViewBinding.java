/*
 * Attaches and detaches the cover image and three labels of a LocalPdfAdapter.MyViewHolder. The
 * constructor finds each view by id with a type check and stores it on the holder. unbind nulls
 * every field, and a second call throws an IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class LocalPdfAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPdfAdapter.MyViewHolder target;

  @UiThread
  public LocalPdfAdapter$MyViewHolder_ViewBinding(LocalPdfAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view class there.
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookPage = Utils.findRequiredViewAsType(source, R.id.tv_book_page, "field 'tvBookPage'", TextView.class);
    target.tvOpenBook = Utils.findRequiredViewAsType(source, R.id.tv_open_book, "field 'tvOpenBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPdfAdapter.MyViewHolder target = this.target;
    // Checking target before clearing it is what makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBook = null;
    target.tvBookName = null;
    target.tvBookPage = null;
    target.tvOpenBook = null;
  }
}
