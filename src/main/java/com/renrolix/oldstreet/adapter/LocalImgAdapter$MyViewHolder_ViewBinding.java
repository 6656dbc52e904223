/*
 * Attaches and detaches the four child views of a LocalImgAdapter.MyViewHolder. The constructor
 * looks each one up by id in the row view and stores it on the holder. unbind nulls them all and
 * can run only once.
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

public class LocalImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalImgAdapter.MyViewHolder target;

  @UiThread
  public LocalImgAdapter$MyViewHolder_ViewBinding(LocalImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // bottomView and rightView need only the plain View type, so they use findRequiredView without
    // a class check.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.ivPreviewPic = Utils.findRequiredViewAsType(source, R.id.iv_preview_pic, "field 'ivPreviewPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImgAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so the second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.rightView = null;
    target.ivPic = null;
    target.ivPreviewPic = null;
  }
}
