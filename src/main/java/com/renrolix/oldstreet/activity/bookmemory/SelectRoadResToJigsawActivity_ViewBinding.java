/*
 * Connects SelectRoadResToJigsawActivity's annotated fields to views in its layout and sends
 * clicks on the title, save and add-jigsaw views to the activity's one onViewClicked handler. A
 * constructor finds each required view by id under a source view, casts it to the field's type and
 * stores it on the activity. The three clickable views are also kept here so unbind can detach
 * their listeners. unbind nulls every bound field and listener, and it may run only once per
 * binding.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectRoadResToJigsawActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private SelectRoadResToJigsawActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View titleView;
  private View tvSaveView;
  private View llAddJigsawView;

  @UiThread
  public SelectRoadResToJigsawActivity_ViewBinding(SelectRoadResToJigsawActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is built, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoadResToJigsawActivity_ViewBinding(final SelectRoadResToJigsawActivity target,
          View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap runs
    // the handler once. All three listeners call the same method, which must tell the views apart
    // by id.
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
    // Views without a click handler are looked up and cast in one call and need no stored
    // reference.
    target.ivSearchJigsaw = Utils.findRequiredViewAsType(source, R.id.iv_search_jigsaw, "field 'ivSearchJigsaw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw' and method 'onViewClicked'");
    target.llAddJigsaw = Utils.castView(view, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
    llAddJigsawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.rlSelectNumber = Utils.findRequiredViewAsType(source, R.id.rl_select_number, "field 'rlSelectNumber'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoadResToJigsawActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.ivSearchJigsaw = null;
    target.llAddJigsaw = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadInfo = null;
    target.tvSelectNumber = null;
    target.rlSelectNumber = null;

    // Listeners are removed so the released views no longer reference the activity through their
    // callbacks.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llAddJigsawView.setOnClickListener(null);
    llAddJigsawView = null;
  }
}
