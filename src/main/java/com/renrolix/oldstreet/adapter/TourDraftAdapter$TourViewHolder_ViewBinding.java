/*
 * Looks up the content text, time text, dustbin icon, row layout and image grid in a draft row's
 * view and stores them in the given holder's fields. Each lookup throws if the id is missing or
 * the view has a different type, naming the field in the message. unbind nulls all five fields and
 * then the binding's target, so a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

public class TourDraftAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private TourDraftAdapter.TourViewHolder target;

  @UiThread
  public TourDraftAdapter$TourViewHolder_ViewBinding(TourDraftAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDustbin = Utils.findRequiredViewAsType(source, R.id.iv_dustbin, "field 'ivDustbin'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gv'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourDraftAdapter.TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.ivDustbin = null;
    target.llItem = null;
    target.gv = null;
  }
}
