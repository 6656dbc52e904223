/*
 * Wires the MemoryWarehouseActivity layout to the activity's fields. The constructor looks up each
 * view by id under a root view, casts it to its declared widget type and stores it on the target.
 * For seven of those views it also attaches a click listener that forwards to
 * target.onViewClicked, and it keeps those seven views in this object's own fields so unbind can
 * detach their listeners later. unbind clears every view field on the activity and every listener,
 * and it may run only once per binding: a second call throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class MemoryWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MemoryWarehouseActivity target;

  /**
   * Views with a click listener are held here, not read back from the activity, because unbind
   * nulls the activity's fields before it detaches the listeners.
   */
  private View clickedTitle;

  private View clickedTvMaterial;

  private View clickedTvDelete;

  private View clickedTvCancel;

  private View clickedTvRename;

  private View clickedTvSelectAll;

  private View clickedLlUpdate;

  @UiThread
  public MemoryWarehouseActivity_ViewBinding(MemoryWarehouseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryWarehouseActivity_ViewBinding(final MemoryWarehouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // source tree. castView then fails if the view is not a TextView, so the layout and the field
    // types must agree.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    clickedTitle = view;
    // Each clickable view gets its own listener object, but all of them route to the single
    // onViewClicked(View), which tells them apart by the view passed in; for example, a tap on
    // tv_material arrives with that view and its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    clickedTvMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast in one step, and no reference is kept here because
    // nothing needs to be detached from them.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RTextView.class);
    clickedTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", RTextView.class);
    clickedTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rename, "field 'tvRename' and method 'onViewClicked'");
    target.tvRename = Utils.castView(view, R.id.tv_rename, "field 'tvRename'", RTextView.class);
    clickedTvRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_rename_2 is bound only as a field; unlike tv_rename it gets no click listener.
    target.tvRename2 = Utils.findRequiredViewAsType(source, R.id.tv_rename_2, "field 'tvRename2'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", RTextView.class);
    clickedTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to LinearLayout, and ll_update below to RelativeLayout; the casts follow the activity's
    // field types, not the id prefixes.
    target.rlDeleteContent = Utils.findRequiredViewAsType(source, R.id.rl_delete_content, "field 'rlDeleteContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", RelativeLayout.class);
    clickedLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", RelativeLayout.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llMemory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'llMemory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryWarehouseActivity target = this.target;
    // Reading target into a local first lets the method test for a prior unbind and still clear
    // the activity's fields after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMaterial = null;
    target.tlTab = null;
    target.vpView = null;
    target.ivUpdate = null;
    target.ivChange = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.tvRename = null;
    target.tvRename2 = null;
    target.tvSelectAll = null;
    target.rlDeleteContent = null;
    target.llUpdate = null;
    target.llChange = null;
    target.tvMemory = null;
    target.progressBar = null;
    target.llMemory = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, since each one
    // captured target.
    clickedTitle.setOnClickListener(null);
    clickedTitle = null;
    clickedTvMaterial.setOnClickListener(null);
    clickedTvMaterial = null;
    clickedTvDelete.setOnClickListener(null);
    clickedTvDelete = null;
    clickedTvCancel.setOnClickListener(null);
    clickedTvCancel = null;
    clickedTvRename.setOnClickListener(null);
    clickedTvRename = null;
    clickedTvSelectAll.setOnClickListener(null);
    clickedTvSelectAll = null;
    clickedLlUpdate.setOnClickListener(null);
    clickedLlUpdate = null;
  }
}
