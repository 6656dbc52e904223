/*
 * Attaches and detaches the thumbnail and preview icon of a LocalSelectImgAdapter.MyViewHolder.
 * Both are found by id with a type check in the constructor and cleared by unbind, which works
 * only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class LocalSelectImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalSelectImgAdapter.MyViewHolder target;

  @UiThread
  public LocalSelectImgAdapter$MyViewHolder_ViewBinding(LocalSelectImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The thumbnail must be a SimpleDraweeView, because FrescoUtils loads into that type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.ivPreviewPic = Utils.findRequiredViewAsType(source, R.id.iv_preview_pic, "field 'ivPreviewPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSelectImgAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPreviewPic = null;
  }
}
