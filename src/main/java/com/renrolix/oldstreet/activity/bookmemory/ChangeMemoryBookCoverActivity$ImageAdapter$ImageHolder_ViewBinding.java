/*
 * Fills the two view fields of an image-strip row holder by looking them up by id in the row's
 * view, and clears them again in unbind. The constructor runs first and stores the holder as
 * target. unbind may be called only once: it nulls target, so a second call finds it null and
 * throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class ChangeMemoryBookCoverActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ChangeMemoryBookCoverActivity.ImageAdapter.ImageHolder target;

  @UiThread
  public ChangeMemoryBookCoverActivity$ImageAdapter$ImageHolder_ViewBinding(
      ChangeMemoryBookCoverActivity.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row layout or the
    // view is not of the requested class.
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMemoryBookCoverActivity.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above reject a repeated unbind.
    this.target = null;

    target.mIvChecked = null;
    target.mSdv = null;
  }
}
