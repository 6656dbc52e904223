/*
 * Binds SearchBaiduActivity's title, WebView, progress bar and buttons by id, and routes the four
 * button clicks to its onClick. The constructor looks up each required view, failing on a missing
 * id or wrong type, keeps the clickable ones so unbind can detach their listeners, and wraps each
 * click in a debouncing listener. unbind clears the target first, so a second call throws.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SearchBaiduActivity_ViewBinding implements Unbinder {
  private SearchBaiduActivity target;

  private View viewImgBack;

  private View viewImgShare;

  private View viewImgCollect;

  private View viewImgClose;

  @UiThread
  public SearchBaiduActivity_ViewBinding(SearchBaiduActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBaiduActivity_ViewBinding(final SearchBaiduActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // imgCollect and imgShare are both a field and a click target, so each is found as a plain
    // View, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgCollect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = Utils.castView(view, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // imgBack and imgClose are click targets only; no activity field receives them.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBaiduActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebview = null;
    target.progressBar = null;
    target.imgCollect = null;
    target.imgShare = null;

    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
