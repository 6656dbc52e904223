/*
 * Binds JigsawsFragment's view fields from a layout and routes clicks on its four shortcut buttons
 * to onViewClicked, in the form ButterKnife generates. The constructor looks up every required id
 * in the source view and throws when one is absent. It keeps each clickable view so unbind can
 * later detach that view's listener. unbind nulls the fragment's fields and these references, and
 * it may run only once per binding.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JigsawsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private JigsawsFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listeners after those
   * fields have been nulled.
   */
  private View tvToCameraView;
  private View tvToJiasawView;
  private View tvToMeihuaView;
  private View tvToDingzhiView;

  @UiThread
  public JigsawsFragment_ViewBinding(final JigsawsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names both the field
    // and the click method in that error.
    view = Utils.findRequiredView(source, R.id.tv_to_camera, "field 'tvToCamera' and method 'onViewClicked'");
    target.tvToCamera = Utils.castView(view, R.id.tv_to_camera, "field 'tvToCamera'", TextView.class);
    tvToCameraView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_jiasaw, "field 'tvToJiasaw' and method 'onViewClicked'");
    target.tvToJiasaw = Utils.castView(view, R.id.tv_to_jiasaw, "field 'tvToJiasaw'", TextView.class);
    tvToJiasawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_meihua, "field 'tvToMeihua' and method 'onViewClicked'");
    target.tvToMeihua = Utils.castView(view, R.id.tv_to_meihua, "field 'tvToMeihua'", TextView.class);
    tvToMeihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_dingzhi, "field 'tvToDingzhi' and method 'onViewClicked'");
    target.tvToDingzhi = Utils.castView(view, R.id.tv_to_dingzhi, "field 'tvToDingzhi'", TextView.class);
    tvToDingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click bindings are looked up and cast to their declared type in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its callbacks detect an unbound view by checking
    // loadframe for null.
    target.tvToCamera = null;
    target.tvToJiasaw = null;
    target.tvToMeihua = null;
    target.tvToDingzhi = null;
    target.recyclerView = null;
    target.loadframe = null;
    target.smartRefresh = null;

    // Detaches the listeners so the views no longer call back into the fragment after unbinding.
    tvToCameraView.setOnClickListener(null);
    tvToCameraView = null;
    tvToJiasawView.setOnClickListener(null);
    tvToJiasawView = null;
    tvToMeihuaView.setOnClickListener(null);
    tvToMeihuaView = null;
    tvToDingzhiView.setOnClickListener(null);
    tvToDingzhiView = null;
  }
}
