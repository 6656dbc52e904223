/*
 * Connects CreateArticleActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view, casts it and stores it on the activity. It also routes
 * clicks on the back, preview and save views to onViewClicked. unbind reverses this by clearing
 * the fields and listeners, and it may run only once.
 */
package com.renrolix.oldstreet.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CreateArticleActivity_ViewBinding implements Unbinder {
  private CreateArticleActivity target;

  /**
   * These references are kept so unbind can detach the click listeners after the activity's fields
   * have been cleared.
   */
  private View tvBackView;
  private View tvPreviewView;
  private View tvSaveView;

  @UiThread
  public CreateArticleActivity_ViewBinding(CreateArticleActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateArticleActivity_ViewBinding(final CreateArticleActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup fail, with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvPreview = null;
    target.tvSave = null;
    target.actionBar = null;
    target.recyclerview = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
