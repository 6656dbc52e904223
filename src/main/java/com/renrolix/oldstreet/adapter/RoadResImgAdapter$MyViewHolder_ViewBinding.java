/*
 * Connects the five view fields of RoadResImgAdapter.MyViewHolder to children of an inflated item
 * view, and detaches them again. The constructor looks up each child by resource id and casts it
 * to the field's type. unbind nulls the same fields and works only once per instance.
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

public class RoadResImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RoadResImgAdapter.MyViewHolder target;

  @UiThread
  public RoadResImgAdapter$MyViewHolder_ViewBinding(RoadResImgAdapter.MyViewHolder target, View source) {
    // Kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.itemIvVoice = Utils.findRequiredViewAsType(source, R.id.item_iv_voice, "field 'itemIvVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadResImgAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivSelect = null;
    target.tvVideoTime = null;
    target.llSelect = null;
    target.itemIvVoice = null;
  }
}
