/*
 * Binds the big-image view holder's PhotoView field to the view with id sdv_img in the inflated
 * row, and unbind nulls that field again. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

import uk.co.senab.photoview.PhotoView;

public class CreateArticleBigImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CreateArticleBigImageAdapter.MyViewHolder target;

  @UiThread
  public CreateArticleBigImageAdapter$MyViewHolder_ViewBinding(
      CreateArticleBigImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleBigImageAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_img = null;
  }
}
