/*
 * Fills the image and delete-control fields of the detail adapter's view holder from its item
 * view, and nulls them on unbind. A second unbind throws because the target reference is cleared
 * first.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class RelevancePlaceDetailsActivity$PlaceImgAdapter$VH_ViewBinding implements Unbinder {
  private RelevancePlaceDetailsActivity.PlaceImgAdapter.VH target;

  @UiThread
  public RelevancePlaceDetailsActivity$PlaceImgAdapter$VH_ViewBinding(RelevancePlaceDetailsActivity.PlaceImgAdapter.VH target,
      View source) {
    this.target = target;

    // Both lookups search only within source, the holder's item view. Each throws if the id is
    // absent or the view is not the given class.
    target.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdvImg'", SimpleDraweeView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mTvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevancePlaceDetailsActivity.PlaceImgAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvImg = null;
    target.mTvDelete = null;
  }
}
