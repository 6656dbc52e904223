/*
 * Connects FirstBindPhoneActivity's annotated fields to views under a root view and routes clicks
 * on its four clickable views to its onclick method, and unbind undoes both. Each lookup passes a
 * description naming the field and method, which Utils uses in the error it raises when a view is
 * missing or of the wrong type. The numbered view fields keep the clickable views so unbind can
 * remove their listeners.
 */
package com.renrolix.oldstreet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class FirstBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private FirstBindPhoneActivity target;

  private View view2131296883;

  private View view2131296907;

  private View view2131298146;

  private View view2131298192;

  @UiThread
  public FirstBindPhoneActivity_ViewBinding(FirstBindPhoneActivity target) {
    // Uses the activity window's decor view as the root that all views are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstBindPhoneActivity_ViewBinding(final FirstBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up first as plain views, then cast, so the same view can be both
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    view2131296883 = view;
    // The debounced listener from the binding library filters rapid repeated clicks before
    // forwarding to onclick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClearEdit' and method 'onclick'");
    target.ivClearEdit = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClearEdit'", ImageView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onclick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onclick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBindPhoneActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivBack = null;
    target.etPhone = null;
    target.ivClearEdit = null;
    target.rlUsername = null;
    target.etVerificationCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvPhoneError = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // to the activity.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131298146.setOnClickListener(null);
    view2131298146 = null;
    view2131298192.setOnClickListener(null);
    view2131298192 = null;
  }
}
