/*
 * Binds BannerDetailActivity's title text and its BridgeWebView from the layout, and sends clicks
 * on tv_cancel, which gets no field, to the activity's lower-case onclick method. unbind clears
 * both fields and that listener, and throws on a second call. The one-argument constructor
 * searches the window's decor view, so the layout must be set before it runs.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.bridge.BridgeWebView;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  private View viewTvCancel;

  @UiThread
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewTvCancel = view;
    // Each click passes through the debouncing listener, which drops rapid repeats, before
    // reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;

    // Detaching the listener stops further clicks from reaching the released activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
