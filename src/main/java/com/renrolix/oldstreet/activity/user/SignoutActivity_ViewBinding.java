/*
 * Fills and clears SignoutActivity's two TextView fields by resource id, for use through
 * ButterKnife.bind. The one-argument constructor searches the window's decor view. unbind nulls
 * the fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SignoutActivity_ViewBinding implements Unbinder {
  private SignoutActivity target;

  @UiThread
  public SignoutActivity_ViewBinding(SignoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignoutActivity_ViewBinding(SignoutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.tv_ok = null;
  }
}
