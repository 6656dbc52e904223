/*
 * Binds PreviewBookActivity: six views, including the PageWidget, drawer and side list, are stored
 * in its fields. Four views without fields (back, llML, llGM, llFX) send debounced clicks to
 * onClick. The decor-view constructor needs the layout set first. unbind nulls the six fields,
 * removes the four listeners, and throws if called again.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.PageWidget;

/**
 * Binds PreviewBookActivity's views and clicks. Written by hand in the form of ButterKnife's
 * generated bindings: the activity has @BindView fields and @OnClick methods but came without one.
 */
public class PreviewBookActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which guards against a second unbind.
   */
  private PreviewBookActivity target;
  /**
   * These four holders exist only so unbind can detach the listeners; the activity has no fields
   * for these views.
   */
  private View imageBackView;
  private View llMLView;
  private View llGMView;
  private View llFXView;

  @UiThread
  public PreviewBookActivity_ViewBinding(PreviewBookActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBookActivity_ViewBinding(final PreviewBookActivity target, View source) {
    this.target = target;
    View view;
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    // Must be a PageWidget, or the lookup throws IllegalStateException.
    target.mPageWidget = Utils.findRequiredViewAsType(source, R.id.mPageWidget, "field 'mPageWidget'", PageWidget.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.leftView, "field 'leftView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Click only: the view is found and given a listener but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onClick, and debouncing turns a double tap into one call.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llML, "method 'onClick'");
    llMLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGM, "method 'onClick'");
    llGMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFX, "method 'onClick'");
    llFXView = view;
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
    PreviewBookActivity target = this.target;
    // Read and clear target first, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.tvBookName = null;
    target.mPageWidget = null;
    target.mDrawerLayout = null;
    target.leftView = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the activity captured in them.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    llMLView.setOnClickListener(null);
    llMLView = null;
    llGMView.setOnClickListener(null);
    llGMView = null;
    llFXView.setOnClickListener(null);
    llFXView = null;
  }
}
