/*
 * Binds the six views of the identity-conditions screen to its fields and clears them again. The
 * one-argument constructor looks them up under the window's decor view, and each lookup throws if
 * its id is missing or the view has another class. unbind nulls the same six fields and may be
 * called only once; a second call throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CommonTitle;
import com.renrolix.oldstreet.widget.customview.VIdentityItem;

public class VIdentityActivity_ViewBinding implements Unbinder {
  private VIdentityActivity target;

  @UiThread
  public VIdentityActivity_ViewBinding(VIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIdentityActivity_ViewBinding(VIdentityActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitle.class);
    target.vNext = Utils.findRequiredViewAsType(source, R.id.v_next, "field 'vNext'", TextView.class);
    target.vVIcon = Utils.findRequiredViewAsType(source, R.id.v_v_icon, "field 'vVIcon'", VIdentityItem.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", VIdentityItem.class);
    target.vShiming = Utils.findRequiredViewAsType(source, R.id.v_shiming, "field 'vShiming'", VIdentityItem.class);
    target.vPush = Utils.findRequiredViewAsType(source, R.id.v_push, "field 'vPush'", VIdentityItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIdentityActivity target = this.target;
    // The target is cleared before the fields, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.vNext = null;
    target.vVIcon = null;
    target.vPhone = null;
    target.vShiming = null;
    target.vPush = null;
  }
}
