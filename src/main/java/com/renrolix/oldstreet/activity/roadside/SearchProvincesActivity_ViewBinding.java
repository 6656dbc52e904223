/*
 * Connects SearchProvincesActivity's annotated fields to views found under a root view and sends
 * taps on the back button and the province bar to its onClick. The constructor looks up each id,
 * casts the view to the field's type and assigns it. unbind reverses this: it clears every field
 * and removes both click listeners, and it can only run once.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProvincesActivity_ViewBinding implements Unbinder {
  private SearchProvincesActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131297087;

  private View view2131296774;

  @UiThread
  public SearchProvincesActivity_ViewBinding(SearchProvincesActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProvincesActivity_ViewBinding(final SearchProvincesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvProvinces = Utils.findRequiredViewAsType(source, R.id.tvProvinces, "field 'tvProvinces'", TextView.class);
    // A missing id fails with an exception whose message names the field and method, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.llProvinces, "field 'llProvinces' and method 'onClick'");
    target.llProvinces = Utils.castView(view, R.id.llProvinces, "field 'llProvinces'", LinearLayout.class);
    view2131297087 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgProvinces = Utils.findRequiredViewAsType(source, R.id.imgProvinces, "field 'imgProvinces'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
    // The back button is only wired to the click handler; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view2131296774 = view;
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
    SearchProvincesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvProvinces = null;
    target.llProvinces = null;
    target.imgProvinces = null;
    target.empty = null;
    target.loadingFv = null;

    // Detaching the listeners stops the views from holding the activity through their anonymous
    // classes.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
