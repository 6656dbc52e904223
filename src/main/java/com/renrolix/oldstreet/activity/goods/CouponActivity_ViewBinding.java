/*
 * Binds CouponActivity's RecyclerView and sends debounced clicks on both the close image and the
 * background view to onClock, which finishes the activity. The one-argument constructor looks
 * views up under the window's decor view. unbind nulls the list field and detaches both listeners,
 * and it throws IllegalStateException if called after the bindings are cleared.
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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Each field keeps one clicked view so unbind can detach the listener set on it.
   */
  private View view2131296777;
  private View view2131297223;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClock'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    // Reuses the local view variable for the second lookup; the first view is already kept in its
    // own field.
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
