/*
 * Connects ChangeMobileOldActivity's nine @BindView fields to views found by ID under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * root. The two-argument one resolves each ID through Utils.findRequiredView or
 * findRequiredViewAsType, which fail when a view is absent or has the wrong type. No click
 * listeners are set here; the activity registers its own in initUI.
 */
package com.renrolix.oldstreet.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ChangeMobileOldActivity_ViewBinding implements Unbinder {
  private ChangeMobileOldActivity target;

  @UiThread
  public ChangeMobileOldActivity_ViewBinding(ChangeMobileOldActivity target) {
    // Uses the whole window as search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileOldActivity_ViewBinding(ChangeMobileOldActivity target, View source) {
    this.target = target;

    target.userTvTitle = Utils.findRequiredViewAsType(source, R.id.user_tv_title, "field 'userTvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
    // line is declared as a plain View, so no type check is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileOldActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that repeated calls are detected above.
    this.target = null;

    target.userTvTitle = null;
    target.etPhone = null;
    target.rlUsername = null;
    target.tvPhoneError = null;
    target.et_verification_code = null;
    target.line = null;
    target.tvGetCode = null;
    target.rlVerificationCode = null;
    target.tvNext = null;
  }
}
