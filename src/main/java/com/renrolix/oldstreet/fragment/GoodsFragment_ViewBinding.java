/*
 * Binds GoodsFragment to its layout by copying the loading frame, tab layout and pager into the
 * fragment's fields and routing the three header buttons to its onClick. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.renrolix.oldstreet.fragment;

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

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296798;

  private View view2131296775;

  private View view2131296784;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or has the wrong
    // type.
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view2131296798 = view;
    // The debouncing listener forwards each click to target.onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCalendar, "method 'onClick'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDialogue, "method 'onClick'");
    view2131296784 = view;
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
    GoodsFragment target = this.target;
    // The target is nulled first, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFrameView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
