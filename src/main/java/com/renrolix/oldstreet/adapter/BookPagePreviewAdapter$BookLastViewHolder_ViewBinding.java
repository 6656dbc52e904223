/*
 * Connects a BookLastViewHolder to its item view by storing the R.id.jig_model ImageView in
 * jigModel; unbind releases it and must follow the constructor exactly once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookPagePreviewAdapter$BookLastViewHolder_ViewBinding implements Unbinder {
  private BookPagePreviewAdapter.BookLastViewHolder target;

  @UiThread
  public BookPagePreviewAdapter$BookLastViewHolder_ViewBinding(
      BookPagePreviewAdapter.BookLastViewHolder target, View source) {
    this.target = target;

    target.jigModel = Utils.findRequiredViewAsType(source, R.id.jig_model, "field 'jigModel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPagePreviewAdapter.BookLastViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jigModel = null;
  }
}
