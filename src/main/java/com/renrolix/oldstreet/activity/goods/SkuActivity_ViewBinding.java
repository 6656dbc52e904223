/*
 * Binds the views of a SkuActivity layout to its fields and wires two clickable views to its
 * onClock method, then undoes all of it in unbind. The two-argument constructor looks up each
 * required view by id, and ButterKnife throws if a view is missing or has the wrong type. It keeps
 * the two clickable views so that unbind can detach their listeners. unbind may run only once; a
 * second call throws.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class SkuActivity_ViewBinding implements Unbinder {
  private SkuActivity target;

  private View imgCloseView;

  private View mViewView;

  @UiThread
  public SkuActivity_ViewBinding(SkuActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuActivity_ViewBinding(final SkuActivity target, View source) {
    this.target = target;

    View view;
    target.llSku = Utils.findRequiredViewAsType(source, R.id.llSku, "field 'llSku'", LinearLayout.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvGo'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.llPrice2, "field 'llPrice2'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    // Both imgClose and mView send their clicks to the same onClock handler, which receives the
    // clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClock'");
    imgCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being posted, so a rapid double tap reaches onClock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mView, "method 'onClock'");
    mViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuActivity target = this.target;
    // Clearing target straight after this check makes a second unbind fail here instead of nulling
    // fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSku = null;
    target.mSimpleDraweeView = null;
    target.tvGo = null;
    target.tvMsg = null;
    target.llPrice = null;
    target.llPrice2 = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners,
    // which hold target, no longer keep the activity reachable from these views.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    mViewView.setOnClickListener(null);
    mViewView = null;
  }
}
