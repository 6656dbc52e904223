/*
 * Binds the recycler, the back label and the refresh layout of a MoreBorderActivity, and forwards
 * the back label's clicks to the activity's onClick. The label is also kept in backView so unbind
 * can detach its listener after clearing the fields; a second unbind throws.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreBorderActivity_ViewBinding implements Unbinder {
  private MoreBorderActivity target;

  private View backView;

  @UiThread
  public MoreBorderActivity_ViewBinding(MoreBorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreBorderActivity_ViewBinding(final MoreBorderActivity target, View source) {
    this.target = target;

    target.borderRecycler = Utils.findRequiredViewAsType(source, R.id.border_recycler, "field 'borderRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs, so a quick
    // double tap calls onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borderRecycler = null;
    target.mTvBack = null;
    target.smartRefresh = null;

    // The listener holds the target, so removing it keeps the cleared activity from staying
    // reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
