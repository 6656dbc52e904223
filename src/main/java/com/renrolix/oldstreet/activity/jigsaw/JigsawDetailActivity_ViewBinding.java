/*
 * Wires six icon views in a JigsawDetailActivity window to the activity's onclick handler, and
 * removes those links again on unbind. The constructor lets the parent binding work first. It then
 * finds each required view by id, keeps a reference to it and attaches a debouncing listener that
 * forwards the tapped view to target.onclick. The activity therefore tells the buttons apart by
 * the view it receives. unbind may run once, after construction: it drops the target, detaches
 * every listener and then hands over to the parent's unbind.
 */
package com.renrolix.oldstreet.activity.jigsaw;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class JigsawDetailActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private JigsawDetailActivity target;

  private View view2131296958;

  private View view2131296933;

  private View view2131296910;

  private View view2131296959;

  private View view2131296934;

  private View view2131296911;

  @UiThread
  public JigsawDetailActivity_ViewBinding(JigsawDetailActivity target) {
    // The one-argument form searches the activity's whole decor view, so every id below must exist
    // somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JigsawDetailActivity_ViewBinding(final JigsawDetailActivity target, View source) {
    // The parent binding runs first, so the base web view activity's views are bound before this
    // class adds its listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The plain and gray variants of more, focus and
    // collect each get their own listener, and all six call the same method.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onclick'");
    view2131296958 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs.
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
    // A second call finds target null and throws, so the views below are never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the activity, so removing them lets it be released once
    // bindings are cleared.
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

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
