/*
 * Binds six views of the tour fragment by ID when constructed on the UI thread with the inflated
 * layout: both tab-and-pager pairs, the title view and the MenuView. unbind sets the same six
 * fields to null. The target is cleared first, so a second unbind throws.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CustomTitleView;
import com.renrolix.oldstreet.widget.customview.MenuView;

public class TourMemoryFragment_ViewBinding implements Unbinder {
  private TourMemoryFragment target;

  @UiThread
  public TourMemoryFragment_ViewBinding(TourMemoryFragment target, View source) {
    this.target = target;

    // Every lookup is required and throws with the field name if its ID is missing or the view has
    // another type. The layout must therefore hold the logged-in and logged-out tabs and pagers
    // together.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.tlTabNoLogin = Utils.findRequiredViewAsType(source, R.id.tl_tab_no_login, "field 'tlTabNoLogin'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpContent'", ViewPager.class);
    target.vpNoLogin = Utils.findRequiredViewAsType(source, R.id.vp_view_no_login, "field 'vpNoLogin'", ViewPager.class);
    target.customTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'customTitleView'", CustomTitleView.class);
    target.mMVBall = Utils.findRequiredViewAsType(source, R.id.mv_ball, "field 'mMVBall'", MenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourMemoryFragment target = this.target;
    // The check runs before any field is touched, so a repeated call changes nothing on the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.tlTabNoLogin = null;
    target.vpContent = null;
    target.vpNoLogin = null;
    target.customTitleView = null;
    target.mMVBall = null;
  }
}
