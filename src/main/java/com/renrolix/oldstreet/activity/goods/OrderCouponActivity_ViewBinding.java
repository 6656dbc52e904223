/*
 * Connects OrderCouponActivity to its layout: it looks up the recycler view and loading frame by
 * id, and attaches click listeners that call toClock, noCoupon and onClock. Both imgClose and
 * mView route to onClock. Each clicked view is kept in a field so unbind can remove its listener
 * later. unbind clears the activity's view fields and all four listeners.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class OrderCouponActivity_ViewBinding implements Unbinder {
  private OrderCouponActivity target;

  private View view2131297096;

  private View view2131298008;

  private View view2131296777;

  private View view2131297223;

  @UiThread
  public OrderCouponActivity_ViewBinding(OrderCouponActivity target) {
    // Searches the activity window's decor view, so every id in the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCouponActivity_ViewBinding(final OrderCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type, so layout
    // and fields must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'loadingFv'", LoadingFrameView.class);
    view = Utils.findRequiredView(source, R.id.llToClock, "method 'toClock'");
    view2131297096 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open ExchangeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoCoupon, "method 'noCoupon'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noCoupon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClock'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mView, "method 'onClock'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponActivity target = this.target;
    // A second unbind call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadingFv = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
