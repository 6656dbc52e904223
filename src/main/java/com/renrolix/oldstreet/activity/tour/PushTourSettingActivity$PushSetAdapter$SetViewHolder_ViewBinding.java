/*
 * Fills the four view fields of one cover grid cell from its item view and clears them again.
 * SetViewHolder's constructor creates this binding through ButterKnife.bind with its own itemView
 * as source. Each lookup therefore searches only that inflated item_tour_setting row.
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

public class PushTourSettingActivity$PushSetAdapter$SetViewHolder_ViewBinding implements Unbinder {
  private PushTourSettingActivity.PushSetAdapter.SetViewHolder target;

  @UiThread
  public PushTourSettingActivity$PushSetAdapter$SetViewHolder_ViewBinding(PushTourSettingActivity.PushSetAdapter.SetViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: if the row layout lacks any of these ids or uses another view
    // class, creating the holder throws.
    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourSettingActivity.PushSetAdapter.SetViewHolder target = this.target;
    // unbind works once per holder; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
  }
}
