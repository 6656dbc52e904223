/*
 * Binds OutUrlJSBridgeWebviewActivity's title, WebView and collect icon to its fields, and routes
 * clicks on the collect, back, close and share views to its onClick. Each clickable view is kept
 * in its own field so unbind can remove that view's listener. Unbind clears the fields and
 * listeners and may be called only once.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.bridge.BridgeWebView;

public class OutUrlJSBridgeWebviewActivity_ViewBinding implements Unbinder {
  private OutUrlJSBridgeWebviewActivity target;

  private View viewImgCollect;

  private View viewImgBack;

  private View viewImgClose;

  private View viewImgShare;

  @UiThread
  public OutUrlJSBridgeWebviewActivity_ViewBinding(OutUrlJSBridgeWebviewActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutUrlJSBridgeWebviewActivity_ViewBinding(final OutUrlJSBridgeWebviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
    // The collect view is both a field and a click source, so it is looked up once, cast, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.imgCollect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = Utils.castView(view, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are collapsed before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back, close and share views have no activity field; only their listeners and the
    // references held here are kept.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutUrlJSBridgeWebviewActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
    target.imgCollect = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
