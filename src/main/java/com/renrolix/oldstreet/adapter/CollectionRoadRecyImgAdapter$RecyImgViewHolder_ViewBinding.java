/*
 * Fills a RecyImgViewHolder's four views from its item row and clears them again on unbind. A
 * second unbind throws, because target is already null by then.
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

public class CollectionRoadRecyImgAdapter$RecyImgViewHolder_ViewBinding implements Unbinder {
  private CollectionRoadRecyImgAdapter.RecyImgViewHolder target;

  @UiThread
  public CollectionRoadRecyImgAdapter$RecyImgViewHolder_ViewBinding(
      CollectionRoadRecyImgAdapter.RecyImgViewHolder target, View source) {
    this.target = target;

    // Each view is required and must match the stated class; otherwise the lookup throws an
    // exception that names the field.
    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRoadRecyImgAdapter.RecyImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
  }
}
