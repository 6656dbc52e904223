/*
 * Looks up the four child views of one image item by resource id and stores them in the holder's
 * fields, failing at once if any id is missing or the view has the wrong type. unbind() later
 * nulls those same fields so the holder stops referencing its views. The constructor must run
 * first; unbind() works once per binding.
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

public class RoadRecyTopImgCopyAdapter$RecyImgViewHolder_ViewBinding implements Unbinder {
  private RoadRecyTopImgCopyAdapter.RecyImgViewHolder target;

  @UiThread
  public RoadRecyTopImgCopyAdapter$RecyImgViewHolder_ViewBinding(RoadRecyTopImgCopyAdapter.RecyImgViewHolder target,
      View source) {
    this.target = target;

    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadRecyTopImgCopyAdapter.RecyImgViewHolder target = this.target;
    // A second unbind() finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
  }
}
