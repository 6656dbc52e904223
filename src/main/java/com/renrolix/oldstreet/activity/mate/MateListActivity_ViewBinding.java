/*
 * Connects MateListActivity's fields and click handler to its layout. The constructor looks up
 * each required view by id and assigns it, then wires five clickable views so they forward to
 * target.onClick through debouncing listeners. unbind may run once: it detaches those listeners
 * and nulls every bound field so the activity no longer refers to its views.
 */
package com.renrolix.oldstreet.activity.mate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MateListActivity_ViewBinding implements Unbinder {
  private MateListActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296752;

  private View view2131297679;

  private View view2131298005;

  private View view2131297052;

  private View view2131297094;

  @UiThread
  public MateListActivity_ViewBinding(MateListActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateListActivity_ViewBinding(final MateListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is absent or of another type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
    target.imgRelease = Utils.findRequiredViewAsType(source, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    view2131296752 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap
    // triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onClick'");
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyMate, "method 'onClick'");
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "method 'onClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTime, "method 'onClick'");
    view2131297094 = view;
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
    MateListActivity target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.loadingFv = null;
    target.imgRelease = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.rlNull = null;

    // Removing the listeners ends the views' references to the activity through them.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
