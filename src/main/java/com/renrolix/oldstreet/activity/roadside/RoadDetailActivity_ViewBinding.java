/*
 * Adds two click bindings, for the more and focus icons of the road title bar, on top of the
 * bindings its superclass makes for the shared web-view screen. The constructor runs the
 * superclass binding first. unbind clears this class's views first and then hands over to the
 * superclass. Both taps go to target.onclick.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class RoadDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private RoadDetailActivity target;

  /**
   * Both views are kept only so unbind can detach their listeners.
   */
  private View view2131296960;

  private View view2131296935;

  @UiThread
  public RoadDetailActivity_ViewBinding(RoadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadDetailActivity_ViewBinding(final RoadDetailActivity target, View source) {
    // The base bindings are made first, so they are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_more_road, "method 'onclick'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_focus_road, "method 'onclick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // This class's own target check makes a repeated unbind throw before the superclass is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
