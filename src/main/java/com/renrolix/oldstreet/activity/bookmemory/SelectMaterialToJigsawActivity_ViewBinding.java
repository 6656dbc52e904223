/*
 * Connects SelectMaterialToJigsawActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view under a root, by default the window's decor view, and
 * casts it into the matching field. Clicks on title, tv_save, ll_add_jigsaw and iv_search_jigsaw
 * are routed to onViewClicked through debouncing listeners. unbind undoes all of this and may be
 * called only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMaterialToJigsawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private SelectMaterialToJigsawActivity target;

  /**
   * Click views are kept so that unbind can detach their listeners.
   */
  private View titleView;
  private View tvSaveView;
  private View llAddJigsawView;
  private View ivSearchJigsawView;

  @UiThread
  public SelectMaterialToJigsawActivity_ViewBinding(SelectMaterialToJigsawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialToJigsawActivity_ViewBinding(final SelectMaterialToJigsawActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description string when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a rapid
    // double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw' and method 'onViewClicked'");
    target.llAddJigsaw = Utils.castView(view, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
    llAddJigsawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast, in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.rlSelectNumber = Utils.findRequiredViewAsType(source, R.id.rl_select_number, "field 'rlSelectNumber'", RelativeLayout.class);
    // The search icon gets only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.iv_search_jigsaw, "method 'onViewClicked'");
    ivSearchJigsawView = view;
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
    SelectMaterialToJigsawActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.llAddJigsaw = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadInfo = null;
    target.tvSelectNumber = null;
    target.rlSelectNumber = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llAddJigsawView.setOnClickListener(null);
    llAddJigsawView = null;
    ivSearchJigsawView.setOnClickListener(null);
    ivSearchJigsawView = null;
  }
}
