/*
 * Binds AgreementActivity's back ImageView and WebView fields from a root view and routes back
 * clicks through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener, and it may run only once, because a second call throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view2131296883;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296883 = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // target is cleared below, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.webView = null;

    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}
