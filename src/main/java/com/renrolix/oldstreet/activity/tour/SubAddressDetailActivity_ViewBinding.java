/*
 * Binds the three header icons of the sub-address detail screen so each click reaches the
 * activity's onclick(View), on top of the bindings the base web view activity binding sets up.
 * Each click view is kept in a field so unbind() can detach its listener. The clicks go through
 * ButterKnife's debouncing listener, which suppresses rapid repeat clicks.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class SubAddressDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private SubAddressDetailActivity target;

  private View view2131296958;

  private View view2131296933;

  private View view2131296910;

  @UiThread
  public SubAddressDetailActivity_ViewBinding(SubAddressDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAddressDetailActivity_ViewBinding(final SubAddressDetailActivity target, View source) {
    // The base class binds its own views first; a missing view there throws before these listeners
    // are set.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onclick'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_focus, "method 'onclick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onclick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;

    // The base bindings are released last, after this class has dropped its own listeners.
    super.unbind();
  }
}
