/*
 * Looks up the five child views of an image-list row by id and stores them in the view holder's
 * fields: the colored background, the clickable content area, the Fresco image, the picture frame
 * and the add-photo area. unbind nulls all five and drops the holder reference, and it throws if
 * called twice.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class CreateArticleImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CreateArticleImageAdapter.MyViewHolder target;

  @UiThread
  public CreateArticleImageAdapter$MyViewHolder_ViewBinding(CreateArticleImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing from the layout
    // or belongs to a view of a different type.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
    target.fl_pic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'fl_pic'", FrameLayout.class);
    target.ll_add_jigsaw = Utils.findRequiredViewAsType(source, R.id.ll_add_jigsaw, "field 'll_add_jigsaw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.llContent = null;
    target.sdv_img = null;
    target.fl_pic = null;
    target.ll_add_jigsaw = null;
  }
}
