/*
 * Wires SelectJigsawActivity's annotated fields to views found by id under a root view. Clicks on
 * the title, save text and add row are routed to onViewClicked through debouncing listeners.
 * unbind undoes all of this and may run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectJigsawActivity_ViewBinding implements Unbinder {
  private SelectJigsawActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297923;
  private View view2131298275;
  private View view2131297105;

  @UiThread
  public SelectJigsawActivity_ViewBinding(SelectJigsawActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJigsawActivity_ViewBinding(final SelectJigsawActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131297923 = view;
    // Debouncing listeners ignore a click that arrives while a previous click is still being
    // handled, so one tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131298275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw' and method 'onViewClicked'");
    target.llAddJigsaw = Utils.castView(view, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step for views that only need a field and no click handler.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJigsawActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.llAddJigsaw = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadInfo = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131298275.setOnClickListener(null);
    view2131298275 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
