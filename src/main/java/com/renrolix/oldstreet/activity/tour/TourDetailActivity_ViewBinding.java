/*
 * Routes clicks on six header icons of the tour detail screen to the activity's onclick(View), in
 * addition to the web view bindings done by the base binding class. The icons come in two sets, a
 * normal one and a gray one, and every icon calls the same method, which must tell them apart by
 * the view's id. Each view is kept in a field so unbind() can remove its listener, then the base
 * class releases its own bindings.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class TourDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private TourDetailActivity target;

  private View view2131296958;

  private View view2131296933;

  private View view2131296910;

  private View view2131296959;

  private View view2131296934;

  private View view2131296911;

  @UiThread
  public TourDetailActivity_ViewBinding(TourDetailActivity target) {
    // Searches the whole activity layout under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourDetailActivity_ViewBinding(final TourDetailActivity target, View source) {
    // Base class bindings happen first; any missing required view there or here throws during
    // construction.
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
    // The gray icons are wired exactly like the normal ones; all six ids must exist in the layout
    // or construction fails.
    view = Utils.findRequiredView(source, R.id.iv_more_gray, "method 'onclick'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_focus_gray, "method 'onclick'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_gray, "method 'onclick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Guards against a double unbind by throwing when target is already cleared.
    target = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;

    // Called last so the base class clears its views only after this class has dropped its
    // listeners.
    super.unbind();
  }
}
