/*
 * Connects SortingActivity's annotated fields to its layout and sends clicks on the title,
 * save-material and search views to the activity's single onViewClicked handler. A constructor
 * looks up each required view by id under a source view, casts it and assigns it to the activity.
 * The three clickable views are kept here so unbind can remove their listeners. unbind nulls every
 * bound field and listener, and a second call throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SortingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as released.
   */
  private SortingActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View titleView;
  private View tvMaterialView;
  private View tvSearchView;

  @UiThread
  public SortingActivity_ViewBinding(SortingActivity target) {
    // The decor view is the search root, so the layout must be set first or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortingActivity_ViewBinding(final SortingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a click that follows another too closely. All three views
    // share one handler, which switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    tvMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMaterial = null;
    target.tvSearch = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadInfo = null;

    titleView.setOnClickListener(null);
    titleView = null;
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
