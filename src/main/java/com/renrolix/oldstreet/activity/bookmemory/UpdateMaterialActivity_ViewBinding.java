/*
 * Connects UpdateMaterialActivity to its layout. It finds the title and recycler view in the given
 * root and stores them in the activity's fields. It also gives the title a debouncing click
 * listener that calls onViewClicked. unbind clears both fields and removes that listener, and it
 * throws if the bindings were already cleared.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class UpdateMaterialActivity_ViewBinding implements Unbinder {
  private UpdateMaterialActivity target;

  private View view2131297923;

  /**
   * Uses the activity's decor view, so the layout must already be set before this constructor
   * runs.
   */
  @UiThread
  public UpdateMaterialActivity_ViewBinding(UpdateMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMaterialActivity_ViewBinding(final UpdateMaterialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the title id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * Nulls the target first, so a second call fails at the null check. It then clears the fields
   * and detaches the title listener through the stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;

    view2131297923.setOnClickListener(null);
    view2131297923 = null;
  }
}
