/*
 * Looks up five views of a VIdentityItem by id, stores them in its fields, and clears them again
 * on unbind. Construction must happen on the UI thread after the item's layout exists, because
 * each required lookup throws when a view is missing or has another type. The binding may be
 * unbound only once.
 */
package com.renrolix.oldstreet.widget.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class VIdentityItem_ViewBinding implements Unbinder {
  private VIdentityItem target;

  @UiThread
  public VIdentityItem_ViewBinding(VIdentityItem target) {
    // Uses the item itself as the root of the search, so the item's own view tree must already
    // contain all five ids.
    this(target, target);
  }

  @UiThread
  public VIdentityItem_ViewBinding(VIdentityItem target, View source) {
    // Kept so unbind can reach the fields; null marks a binding that has already been unbound.
    this.target = target;

    target.vIcon = Utils.findRequiredViewAsType(source, R.id.v_icon, "field 'vIcon'", ImageView.class);
    target.vHint = Utils.findRequiredViewAsType(source, R.id.v_hint, "field 'vHint'", TextView.class);
    target.vSatifac = Utils.findRequiredViewAsType(source, R.id.v_satifac, "field 'vSatifac'", TextView.class);
    target.vTvUnsatifac = Utils.findRequiredViewAsType(source, R.id.v_tv_unsatifac, "field 'vTvUnsatifac'", TextView.class);
    target.vLlUnsatifac = Utils.findRequiredViewAsType(source, R.id.v_ll_unsatifac, "field 'vLlUnsatifac'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIdentityItem target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIcon = null;
    target.vHint = null;
    target.vSatifac = null;
    target.vTvUnsatifac = null;
    target.vLlUnsatifac = null;
  }
}
