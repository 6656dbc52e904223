/*
 * Looks up by id under a source view the three views that PhotoVideoActivity uses, stores them in
 * its fields, and clears them again in unbind.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PhotoVideoActivity_ViewBinding implements Unbinder {
  private PhotoVideoActivity target;

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target) {
    // Without an explicit source, the search covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the quoted field.
    target.pIvBack = Utils.findRequiredViewAsType(source, R.id.p_iv_back, "field 'pIvBack'", ImageView.class);
    target.pTablay = Utils.findRequiredViewAsType(source, R.id.p_tablay, "field 'pTablay'", TabLayout.class);
    target.pViewpager = Utils.findRequiredViewAsType(source, R.id.p_viewpager, "field 'pViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoVideoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pIvBack = null;
    target.pTablay = null;
    target.pViewpager = null;
  }
}
