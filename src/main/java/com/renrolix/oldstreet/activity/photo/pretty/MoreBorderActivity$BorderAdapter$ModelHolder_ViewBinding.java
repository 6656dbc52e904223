/*
 * Binds the four child views of one grid cell (the image, its background, the use label and the
 * new-item marker) into a ModelHolder, looking them up inside that cell's item view. unbind clears
 * the holder's fields and drops the stored target, so a second unbind throws.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class MoreBorderActivity$BorderAdapter$ModelHolder_ViewBinding implements Unbinder {
  private MoreBorderActivity.BorderAdapter.ModelHolder target;

  @UiThread
  public MoreBorderActivity$BorderAdapter$ModelHolder_ViewBinding(
      MoreBorderActivity.BorderAdapter.ModelHolder target, View source) {
    this.target = target;

    // Field names differ from ids here (mSdv from sdv_img, mTVUseIcon from tv_use), so renaming an
    // id in item_pretty_more_border means changing both the layout and the holder's annotations.
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdv'", SimpleDraweeView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
    target.mTVUseIcon = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTVUseIcon'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBorderActivity.BorderAdapter.ModelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.background = null;
    target.mTVUseIcon = null;
    target.mIvNew = null;
  }
}
