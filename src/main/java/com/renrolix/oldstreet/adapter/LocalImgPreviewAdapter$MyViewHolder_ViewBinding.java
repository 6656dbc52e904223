/*
 * Attaches and detaches a LocalImgPreviewAdapter.MyViewHolder's zoomable image view and its two
 * action labels. Views are found by id and checked for type in the constructor. unbind clears them
 * and rejects a repeat call.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

import uk.co.senab.photoview.PhotoView;

public class LocalImgPreviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalImgPreviewAdapter.MyViewHolder target;

  @UiThread
  public LocalImgPreviewAdapter$MyViewHolder_ViewBinding(LocalImgPreviewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The image field is a PhotoView, so a view of any other class at that id fails here.
    target.jigView = Utils.findRequiredViewAsType(source, R.id.jig_view, "field 'jigView'", PhotoView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImgPreviewAdapter.MyViewHolder target = this.target;
    // Clearing target first makes any later unbind call hit the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jigView = null;
    target.tvAddPic = null;
    target.tvChange = null;
  }
}
