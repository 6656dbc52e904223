/*
 * Connects SelectMaterialActivity's annotated view fields and click handler to its layout. It
 * finds each required view under a root view and assigns it to the matching field. The title and
 * the confirm button send clicks to onViewClicked through debouncing listeners. unbind undoes all
 * of this once and throws if called again.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class SelectMaterialActivity_ViewBinding implements Unbinder {
  private SelectMaterialActivity target;

  private View titleClickView;
  private View tvMaterialNumberClickView;

  @UiThread
  public SelectMaterialActivity_ViewBinding(SelectMaterialActivity target) {
    // With no root given, lookups search the whole window from the decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialActivity_ViewBinding(final SelectMaterialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    // Clicks go through DebouncingOnClickListener, which drops a repeat click that comes before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material_number, "field 'tvMaterialNumber' and method 'onViewClicked'");
    target.tvMaterialNumber = Utils.castView(view, R.id.tv_material_number, "field 'tvMaterialNumber'", TextView.class);
    tvMaterialNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvSelectMemory = Utils.findRequiredViewAsType(source, R.id.tv_select_memory, "field 'tvSelectMemory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMaterialActivity target = this.target;
    // target is cleared first, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMaterialNumber = null;
    target.recyclerview = null;
    target.progressBar = null;
    target.loadframe = null;
    target.tvMemory = null;
    target.tvSelectMemory = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    tvMaterialNumberClickView.setOnClickListener(null);
    tvMaterialNumberClickView = null;
  }
}
