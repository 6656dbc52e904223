/*
 * Finds the views of EditContentActivity, stores them in its fields and sends clicks on title,
 * save and cancel to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. unbind clears the fields
 * and listeners and may be called only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.JigsawModelLayout;

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  private View titleView;
  private View tvSaveView;
  private View tvCancelView;

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContentActivity_ViewBinding(final EditContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, and the message names the
    // field.
    target.tvTempleteName = Utils.findRequiredViewAsType(source, R.id.tv_templete_name, "field 'tvTempleteName'", JigsawModelLayout.class);
    target.fragmentJigsaw = Utils.findRequiredViewAsType(source, R.id.fragment_jigsaw, "field 'fragmentJigsaw'", FrameLayout.class);
    // Clickable views are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, such as a
    // double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContentActivity target = this.target;
    // Because target is cleared first, a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTempleteName = null;
    target.fragmentJigsaw = null;
    target.title = null;
    target.tvSave = null;
    target.tvCancel = null;

    // Removing the listeners means the views no longer refer to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
