/*
 * Extends the parent binding with the back-to-today button. The constructor binds the parent's
 * views first, then finds tv_back_to_today, stores it in the activity and routes its clicks to
 * onclick. unbind clears this button's field and listener before the parent clears its own.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private SignInActivity target;

  private View tvBackToTodayView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_to_today, "field 'tvBackToToday' and method 'onclick'");
    target.tvBackToToday = Utils.castView(view, R.id.tv_back_to_today, "field 'tvBackToToday'", TextView.class);
    tvBackToTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackToToday = null;

    tvBackToTodayView.setOnClickListener(null);
    tvBackToTodayView = null;

    // Parent cleanup runs last, after this class has released its own view.
    super.unbind();
  }
}
