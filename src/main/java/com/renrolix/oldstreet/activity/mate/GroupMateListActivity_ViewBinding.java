/*
 * Attaches GroupMateListActivity's bound view fields and its two click handlers to views found
 * under a root view, and detaches them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a layout lacking one of these
 * ids, or holding a different view type, fails at bind time. Both clicks are routed to the
 * activity's onClick through debouncing listeners.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMateListActivity_ViewBinding implements Unbinder {
  private GroupMateListActivity target;

  /**
   * Keeps the imageBack view so unbind can remove its listener.
   */
  private View view2131296752;

  /**
   * Keeps the imgSearch view so unbind can remove its listener.
   */
  private View view2131296798;

  @UiThread
  public GroupMateListActivity_ViewBinding(GroupMateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMateListActivity_ViewBinding(final GroupMateListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
    target.imgRelease = Utils.findRequiredViewAsType(source, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    view2131296752 = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset, so a double tap
    // does not finish or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view2131296798 = view;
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
    GroupMateListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.loadingFv = null;
    target.imgRelease = null;
    target.tvTitle = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
