/*
 * Binds BookMemoryListFragment1's six view fields to views found under a given root and routes
 * clicks on the photo and memory items to its onViewClicked. unbind undoes all of it. The
 * constructor fails through ButterKnife's Utils when a required id is missing or has the wrong
 * type, and unbind may run only once per instance.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookMemoryListFragment1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private BookMemoryListFragment1 target;

  /**
   * Held apart from the target's fields so unbind can still remove the click listeners after it
   * has nulled those fields.
   */
  private View rlPhotoItemView;
  private View rlMemoryItemView;

  @UiThread
  public BookMemoryListFragment1_ViewBinding(final BookMemoryListFragment1 target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpContent'", ViewPager.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_photo_item, "field 'mRlPhotoItem' and method 'onViewClicked'");
    target.mRlPhotoItem = Utils.castView(view, R.id.rl_photo_item, "field 'mRlPhotoItem'", RelativeLayout.class);
    rlPhotoItemView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memory_item, "field 'mRlMemoryItem' and method 'onViewClicked'");
    target.mRlMemoryItem = Utils.castView(view, R.id.rl_memory_item, "field 'mRlMemoryItem'", RelativeLayout.class);
    rlMemoryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMemoryListFragment1 target = this.target;
    // A second call throws instead of running on released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpContent = null;
    target.mRlEmpty = null;
    target.mRlPhotoItem = null;
    target.mRlMemoryItem = null;
    target.mRlList = null;

    // Removing the listeners stops these views from keeping a reference back to the fragment.
    rlPhotoItemView.setOnClickListener(null);
    rlPhotoItemView = null;
    rlMemoryItemView.setOnClickListener(null);
    rlMemoryItemView = null;
  }
}
