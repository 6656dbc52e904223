/*
 * Binds MateSearchActivity's seven view fields by id and sends clicks on the close, city and time
 * views to its onClick. The constructor fills the fields and listeners, and unbind reverses this,
 * keeping the three clickable views so their listeners can be removed.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MateSearchActivity_ViewBinding implements Unbinder {
  private MateSearchActivity target;

  private View tvCloseView;
  private View llCityView;
  private View llTimeView;

  @UiThread
  public MateSearchActivity_ViewBinding(MateSearchActivity target) {
    // With no root view given, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateSearchActivity_ViewBinding(final MateSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and casts to the field's type. The description string names the
    // member in the error raised when the view is missing.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.llChoice, "field 'llChoice'", LinearLayout.class);
    target.tvNullC = Utils.findRequiredViewAsType(source, R.id.tvNullC, "field 'tvNullC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    tvCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "method 'onClick'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTime, "method 'onClick'");
    llTimeView = view;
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
    MateSearchActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.llChoice = null;
    target.tvNullC = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
