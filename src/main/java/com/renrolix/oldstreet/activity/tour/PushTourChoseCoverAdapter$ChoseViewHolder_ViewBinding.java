/*
 * Finds the five views of one cover grid cell by id inside the cell's own view and stores them in
 * its ChoseViewHolder; unbind clears them again.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class PushTourChoseCoverAdapter$ChoseViewHolder_ViewBinding implements Unbinder {
  private PushTourChoseCoverAdapter.ChoseViewHolder target;

  /**
   * There is only a constructor with an explicit source, the item view passed in from
   * ChoseViewHolder's constructor, since a holder has no window to search.
   */
  @UiThread
  public PushTourChoseCoverAdapter$ChoseViewHolder_ViewBinding(PushTourChoseCoverAdapter.ChoseViewHolder target,
      View source) {
    this.target = target;

    // Lookups are scoped to this cell, so each holder gets its own views; a missing id or wrong
    // type fails with the field name in the message.
    target.itemSvImg = Utils.findRequiredViewAsType(source, R.id.item_sv_img, "field 'itemSvImg'", SimpleDraweeView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemIvLong = Utils.findRequiredViewAsType(source, R.id.item_iv_long, "field 'itemIvLong'", ImageView.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
    target.itemRlSelcted = Utils.findRequiredViewAsType(source, R.id.item_rl_selected, "field 'itemRlSelcted'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourChoseCoverAdapter.ChoseViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSvImg = null;
    target.itemIvVideo = null;
    target.itemIvLong = null;
    target.itemIvVoice = null;
    target.itemRlSelcted = null;
  }
}
