/*
 * Fills RegistUserActivity's four view fields from its layout and sends clicks on the back arrow
 * and the register button to onViewClicked, which tells them apart by view id; unbind undoes both.
 * The one-argument constructor searches the window's decor view, so it only works after
 * setContentView has inflated the layout, since each required lookup throws when its id is
 * missing.
 */
package com.renrolix.oldstreet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RegistUserActivity_ViewBinding implements Unbinder {
  private RegistUserActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296883;

  private View view2131298473;

  @UiThread
  public RegistUserActivity_ViewBinding(RegistUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistUserActivity_ViewBinding(final RegistUserActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception raised when R.id.iv_back is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone and etPwd are bound without listeners.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view2131298473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistUserActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPhone = null;
    target.etPwd = null;
    target.tvRegist = null;

    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131298473.setOnClickListener(null);
    view2131298473 = null;
  }
}
