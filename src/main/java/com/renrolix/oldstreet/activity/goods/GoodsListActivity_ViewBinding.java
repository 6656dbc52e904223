/*
 * Connects GoodsListActivity's three view fields and its back button to the views in the layout.
 * The constructor looks up each view by id, failing if one is missing, and routes imgBack clicks
 * to onClick through a debouncing listener that drops rapid repeat clicks. unbind clears the
 * fields and the listener.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View imgBackView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // With no view given, binding searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFrameView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removes the click listener so the button no longer calls into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
