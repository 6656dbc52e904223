/*
 * ButterKnife binder for the holder of the url-based top image adapter. The constructor looks up
 * the image view and the three badge views by id in the item view and assigns them to the holder.
 * unbind clears all four fields and can run only once; after target is set to null, a second call
 * throws IllegalStateException.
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

public class RoadRecyTopImgAdapter$RecyImgViewHolder_ViewBinding implements Unbinder {
  private RoadRecyTopImgAdapter.RecyImgViewHolder target;

  @UiThread
  public RoadRecyTopImgAdapter$RecyImgViewHolder_ViewBinding(RoadRecyTopImgAdapter.RecyImgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has the wrong type, and the quoted name
    // appears in the error.
    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadRecyTopImgAdapter.RecyImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
  }
}
