/*
 * Binds MateDetailActivity's top bar, edit field, web view, loading view and mTextView from its
 * layout. Clicks from five views go to the activity's single onClick, which has to tell them apart
 * by id. Four of those views, imgMore, imgMore1, imageBack and imageBack1, get only a listener and
 * no field, while mTextView gets both. unbind clears the five fields, detaches the five listeners
 * and may be called only once.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class MateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private MateDetailActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View viewImgMore;

  private View viewImgMore1;

  private View viewImageBack;

  private View viewImageBack1;

  private View viewMTextView;

  @UiThread
  public MateDetailActivity_ViewBinding(MateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateDetailActivity_ViewBinding(final MateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    // The view under R.id.webview fills the field brdgeWebview and must be a CustomeWebview; a
    // view of another type there makes this lookup throw.
    target.brdgeWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'brdgeWebview'", CustomeWebview.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadingFv'", LoadingFrameView.class);
    // No field is filled for imgMore and only its click is wired; the same holds for imgMore1,
    // imageBack and imageBack1 below.
    view = Utils.findRequiredView(source, R.id.imgMore, "method 'onClick'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Rapid repeat clicks are dropped by the debouncing listener before they reach onClick.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMore1, "method 'onClick'");
    viewImgMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack1, "method 'onClick'");
    viewImageBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mTextView is both a field and a click source, so it is cast to TextView from the same lookup
    // that gets its listener.
    view = Utils.findRequiredView(source, R.id.mTextView, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.mTextView, "field 'mTextView'", TextView.class);
    viewMTextView = view;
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
    MateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.mEditText = null;
    target.brdgeWebview = null;
    target.loadingFv = null;
    target.mTextView = null;

    // Removing the listeners stops these views from calling onClick on the released activity.
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgMore1.setOnClickListener(null);
    viewImgMore1 = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewImageBack1.setOnClickListener(null);
    viewImageBack1 = null;
    viewMTextView.setOnClickListener(null);
    viewMTextView = null;
  }
}
