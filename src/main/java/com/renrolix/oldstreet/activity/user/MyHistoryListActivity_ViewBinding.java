/*
 * Binds the views of a MyHistoryListActivity layout into that activity's fields, and attaches
 * click handling to three of them, all routed to its onViewClicked. Each view is looked up by id
 * under a source view and cast to the field's type. A missing id or a wrong type fails inside the
 * constructor, and the error names the field. unbind reverses every step and can run only once,
 * since this.target is cleared first.
 */
package com.renrolix.oldstreet.activity.user;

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
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHistoryListActivity_ViewBinding implements Unbinder {
  private MyHistoryListActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View tvBackView;
  private View tvSearchView;
  private View tvDeleteAllView;

  @UiThread
  public MyHistoryListActivity_ViewBinding(MyHistoryListActivity target) {
    // With only an activity, the lookup root is its window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryListActivity_ViewBinding(final MyHistoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description text only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so the activity must tell them apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onViewClicked'");
    target.tvDeleteAll = Utils.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
    tvDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", RelativeLayout.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryListActivity target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.recyclerview = null;
    target.tvSearch = null;
    target.tvDeleteAll = null;
    target.titleContent = null;
    target.swip = null;
    target.loadframe = null;

    // Clearing listeners drops the anonymous classes that hold the final target, so the views no
    // longer keep the activity alive.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
  }
}
