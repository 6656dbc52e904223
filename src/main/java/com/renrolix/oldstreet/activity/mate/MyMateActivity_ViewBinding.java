/*
 * Binds `MyMateActivity`'s view fields and the click handlers for its back and search buttons to
 * views found under a source view, which is the window's decor view by default. `unbind` clears
 * every reference it set and may be called only once.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMateActivity_ViewBinding implements Unbinder {
  private MyMateActivity target;

  private View view2131296752;

  private View view2131296798;

  @UiThread
  public MyMateActivity_ViewBinding(MyMateActivity target) {
    // Uses the window's decor view as the root in which all views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMateActivity_ViewBinding(final MyMateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the expected type, so the
    // layout must contain all these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
    target.imgRelease = Utils.findRequiredViewAsType(source, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    view2131296752 = view;
    // Clicks pass through a debouncing listener before reaching the shared `onClick`, which
    // switches on the view id.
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
    MyMateActivity target = this.target;
    // A second `unbind` throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.loadingFv = null;
    target.imgRelease = null;
    target.rlNull = null;

    // Listeners are removed so the button views no longer hold references to the activity.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
