/*
 * Connects the three views of a TimeAxisResourceAdapter row to its holder's fields and releases
 * them again. The constructor finds each view by id inside the row view and writes it into the
 * holder. unbind clears both the holder reference and those fields, so it can succeed only once
 * per instance.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class TimeAxisResourceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeAxisResourceAdapter.MyViewHolder target;

  @UiThread
  public TimeAxisResourceAdapter$MyViewHolder_ViewBinding(TimeAxisResourceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvJigsawNum = Utils.findRequiredViewAsType(source, R.id.tv_jigsaw_num, "field 'tvJigsawNum'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisResourceAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvJigsawNum = null;
    target.ivPlayer = null;
  }
}
