/*
 * Binds GuidActivity's pager and dot container from the view tree by id, using the window's decor
 * view as the root by default, and clears both on unbind. A second unbind throws because the
 * target reference is nulled by the first.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class GuidActivity_ViewBinding implements Unbinder {
  private GuidActivity target;

  @UiThread
  public GuidActivity_ViewBinding(GuidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidActivity_ViewBinding(GuidActivity target, View source) {
    this.target = target;

    // Fails at once if either id is missing or holds a view of another type.
    target.guidViewpager = Utils.findRequiredViewAsType(source, R.id.guid_viewpager, "field 'guidViewpager'", ViewPager.class);
    target.guidDots = Utils.findRequiredViewAsType(source, R.id.guid_dots, "field 'guidDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidViewpager = null;
    target.guidDots = null;
  }
}
