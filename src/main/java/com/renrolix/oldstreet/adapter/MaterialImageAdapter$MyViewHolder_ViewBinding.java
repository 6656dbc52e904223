/*
 * Links a MaterialImageAdapter.MyViewHolder to one cell's views. The constructor finds four views
 * by id in source, casts them to the holder's field types and assigns them. unbind later sets them
 * back to null. target ties the two calls together, so unbind must follow construction and may run
 * once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MaterialImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MaterialImageAdapter.MyViewHolder target;

  @UiThread
  public MaterialImageAdapter$MyViewHolder_ViewBinding(MaterialImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialImageAdapter.MyViewHolder target = this.target;
    // target is cleared just after this check, so any repeat call to unbind throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivSelect = null;
    target.tvVideoTime = null;
    target.llSelect = null;
  }
}
