/*
 * Looks up five views in the given root view by ID and stores them in the matching fields of a
 * RoadMemoryFragment, then sets those fields back to null on unbind. The constructor runs on the
 * UI thread with the fragment's inflated layout. unbind clears the saved target first, so a second
 * call throws instead of touching the fragment again.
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
import com.youth.banner.Banner;

public class RoadMemoryFragment_ViewBinding implements Unbinder {
  private RoadMemoryFragment target;

  @UiThread
  public RoadMemoryFragment_ViewBinding(RoadMemoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from the layout or the
    // view has another type, so a broken layout fails here and not later as a null field.
    target.includeTablayout = Utils.findRequiredViewAsType(source, R.id.include_tablayout, "field 'includeTablayout'", TabLayout.class);
    target.bottomViewpager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'bottomViewpager'", ViewPager.class);
    target.customTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'customTitleView'", CustomTitleView.class);
    target.mMVBall = Utils.findRequiredViewAsType(source, R.id.mv_ball, "field 'mMVBall'", MenuView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadMemoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTablayout = null;
    target.bottomViewpager = null;
    target.customTitleView = null;
    target.mMVBall = null;
    target.banner = null;
  }
}
