/*
 * ButterKnife binding for SetPasswordCoverActivity. The constructor looks up each of the ten views
 * by id under a root view and stores it in the matching activity field. unbind clears those fields
 * and this binding's reference to the activity.
 */
package com.renrolix.oldstreet.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SetPasswordCoverActivity_ViewBinding implements Unbinder {
  private SetPasswordCoverActivity target;

  @UiThread
  public SetPasswordCoverActivity_ViewBinding(SetPasswordCoverActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content view must be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordCoverActivity_ViewBinding(SetPasswordCoverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field description, if
    // the id is not found under source or the view is not of the requested class.
    target.userTvTitle = Utils.findRequiredViewAsType(source, R.id.user_tv_title, "field 'userTvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClearEdit = Utils.findRequiredViewAsType(source, R.id.iv_clear_edit, "field 'ivClearEdit'", ImageView.class);
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'etPhone1'", EditText.class);
    target.ivClearEdit1 = Utils.findRequiredViewAsType(source, R.id.iv_clear_edit1, "field 'ivClearEdit1'", ImageView.class);
    target.rlUsername1 = Utils.findRequiredViewAsType(source, R.id.rl_username1, "field 'rlUsername1'", RelativeLayout.class);
    target.tvPhoneError1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_error1, "field 'tvPhoneError1'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordCoverActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set to null here, so a field added there also
    // needs clearing here.
    target.userTvTitle = null;
    target.etPhone = null;
    target.ivClearEdit = null;
    target.rlUsername = null;
    target.tvPhoneError = null;
    target.etPhone1 = null;
    target.ivClearEdit1 = null;
    target.rlUsername1 = null;
    target.tvPhoneError1 = null;
    target.tvOk = null;
  }
}
