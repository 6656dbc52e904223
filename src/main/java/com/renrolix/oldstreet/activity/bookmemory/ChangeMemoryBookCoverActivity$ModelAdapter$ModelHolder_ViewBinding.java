/*
 * Fills the picture view and the background text view of a template-strip row holder by id lookups
 * in the row's view, and clears them in unbind. The constructor stores the holder as target.
 * unbind can run only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class ChangeMemoryBookCoverActivity$ModelAdapter$ModelHolder_ViewBinding implements Unbinder {
  private ChangeMemoryBookCoverActivity.ModelAdapter.ModelHolder target;

  @UiThread
  public ChangeMemoryBookCoverActivity$ModelAdapter$ModelHolder_ViewBinding(
      ChangeMemoryBookCoverActivity.ModelAdapter.ModelHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the field, if the id is absent from the row layout or the view has
    // another class.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdv'", SimpleDraweeView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMemoryBookCoverActivity.ModelAdapter.ModelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what lets the null check above catch a second unbind.
    this.target = null;

    target.mSdv = null;
    target.background = null;
  }
}
