/*
 * Binds MateDetailListActivity's web view from R.id.webview into brdgeWebview and sends clicks on
 * imageBack, which has no field, to onClick. unbind clears the field and that listener, and throws
 * if called a second time. The one-argument constructor looks in the window's decor view, so the
 * layout must already be set.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CustomeWebview;

public class MateDetailListActivity_ViewBinding implements Unbinder {
  private MateDetailListActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View viewImageBack;

  @UiThread
  public MateDetailListActivity_ViewBinding(MateDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateDetailListActivity_ViewBinding(final MateDetailListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view that is not a CustomeWebview, under R.id.webview throws here.
    target.brdgeWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'brdgeWebview'", CustomeWebview.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MateDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brdgeWebview = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
