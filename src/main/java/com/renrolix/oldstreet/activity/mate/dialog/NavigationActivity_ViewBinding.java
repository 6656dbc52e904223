/*
 * Wires NavigationActivity's annotated fields and its onClock handler to the views of its layout.
 * The constructor looks up each required view by id, stores it in the target's field, and gives
 * the six clickable views a debouncing listener that forwards to target.onClock. The private view
 * fields keep those clickable views so unbind can detach the listeners later. unbind can run only
 * once, and it nulls every field that was bound.
 */
package com.renrolix.oldstreet.activity.mate.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how unbind detects that it was
   * already called.
   */
  private NavigationActivity target;

  /**
   * Kept only so unbind can remove the click listener; each such field holds the view found for
   * one id in the constructor.
   */
  private View view2131297965;

  private View view2131297966;

  private View view2131297987;

  private View view2131297988;

  private View view2131297974;

  private View view2131297223;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // layout that the activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tvBDMap, "field 'tvBDMap' and method 'onClock'");
    target.tvBDMap = Utils.castView(view, R.id.tvBDMap, "field 'tvBDMap'", RTextView.class);
    view2131297965 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap leads to one onClock call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBDMap2, "field 'tvBDMap2' and method 'onClock'");
    target.tvBDMap2 = Utils.castView(view, R.id.tvBDMap2, "field 'tvBDMap2'", RTextView.class);
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGDMap, "field 'tvGDMap' and method 'onClock'");
    target.tvGDMap = Utils.castView(view, R.id.tvGDMap, "field 'tvGDMap'", RTextView.class);
    view2131297987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGDMap2, "field 'tvGDMap2' and method 'onClock'");
    target.tvGDMap2 = Utils.castView(view, R.id.tvGDMap2, "field 'tvGDMap2'", RTextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClock'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", RTextView.class);
    view2131297974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    // llMap is bound as a field only; it gets no click listener because onClock does not list its
    // id.
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    // mView has no field in the activity, only the onClock binding, so the view is kept solely in
    // view2131297223 for unbind.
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
    NavigationActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBDMap = null;
    target.tvBDMap2 = null;
    target.tvGDMap = null;
    target.tvGDMap2 = null;
    target.tvClose = null;
    target.llMap = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity through target.
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
    view2131297987.setOnClickListener(null);
    view2131297987 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
