/*
 * Butter Knife binder for an ordinary border template item, doing the same work as the leading
 * item's binder. It finds sdv_img as a SimpleDraweeView and the background view in the item view
 * and writes them into the holder, and unbind() nulls both fields.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class PicturePrettyActivity$ModelAdapter$ModelHolder_ViewBinding implements Unbinder {
  private PicturePrettyActivity.ModelAdapter.ModelHolder target;

  @UiThread
  public PicturePrettyActivity$ModelAdapter$ModelHolder_ViewBinding(
      PicturePrettyActivity.ModelAdapter.ModelHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdv'", SimpleDraweeView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePrettyActivity.ModelAdapter.ModelHolder target = this.target;
    // The first unbind() sets target to null, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.background = null;
  }
}
