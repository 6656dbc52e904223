/*
 * ButterKnife binder for the holder of the file-based image adapter. The constructor finds the
 * four required views by id in the item view and stores them in the holder's fields, and unbind
 * sets those fields back to null. A binder can be cleared only once: because target is set to null
 * first, a second unbind throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class RoadRecyImgAdapter$RecyImgViewHolder_ViewBinding implements Unbinder {
  private RoadRecyImgAdapter.RecyImgViewHolder target;

  @UiThread
  public RoadRecyImgAdapter$RecyImgViewHolder_ViewBinding(RoadRecyImgAdapter.RecyImgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type. The
    // quoted field name is used in that error message.
    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadRecyImgAdapter.RecyImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
  }
}
