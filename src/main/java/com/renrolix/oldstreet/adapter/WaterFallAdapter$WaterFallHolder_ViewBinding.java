/*
 * Assigns a waterfall row's image, video and voice badges, distance label and container to the
 * holder's fields, looking each one up by id in the row view. unbind clears the fields again, and
 * a second call throws because target is already null.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class WaterFallAdapter$WaterFallHolder_ViewBinding implements Unbinder {
  private WaterFallAdapter.WaterFallHolder target;

  @UiThread
  public WaterFallAdapter$WaterFallHolder_ViewBinding(WaterFallAdapter.WaterFallHolder target, View source) {
    this.target = target;

    // ivBg is looked up as a SimpleDraweeView under sd_img. A missing view or wrong type makes the
    // lookup throw.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.sd_img, "field 'ivBg'", SimpleDraweeView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterFallAdapter.WaterFallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.ivBg = null;
    target.ivVideo = null;
    target.ivVoice = null;
    target.tvDistance = null;
    target.rlParent = null;
  }
}
