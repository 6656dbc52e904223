/*
 * Binds SearchJigsawDialog's views by id onto its fields and wires three clickable views to its
 * handlers, then releases all of it in unbind. The back text and the clear icon go to
 * onViewClicked(View), which tells them apart by id, while the select-all view goes to the
 * no-argument onViewClicked. The one-argument constructor searches the dialog window's decor view,
 * so the content must already be set on that window. Each required lookup throws when its id is
 * missing or its view has the wrong type, so the layout must contain every id bound here.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchJigsawDialog_ViewBinding implements Unbinder {
  private SearchJigsawDialog target;

  /**
   * The three clickable views are kept apart from the dialog's fields so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View tvBackView;
  private View imgClearView;
  private View tvSelectAllView;

  @UiThread
  public SearchJigsawDialog_ViewBinding(SearchJigsawDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJigsawDialog_ViewBinding(final SearchJigsawDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadInfo'", LoadingFrameView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.rlSelectNumber = Utils.findRequiredViewAsType(source, R.id.rl_select_number, "field 'rlSelectNumber'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", RTextView.class);
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tvRename'", RTextView.class);
    target.tvRename2 = Utils.findRequiredViewAsType(source, R.id.tv_rename_2, "field 'tvRename2'", RTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RTextView.class);
    // This view goes to the overload with no parameter, because that handler does not need to know
    // which view was clicked.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", RTextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlDeleteContent = Utils.findRequiredViewAsType(source, R.id.rl_delete_content, "field 'rlDeleteContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJigsawDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvBack = null;
    target.recyclerView = null;
    target.llSearchContent = null;
    target.loadInfo = null;
    target.smartRefresh = null;
    target.imgClear = null;
    target.tvEmpty = null;
    target.tvSelectNumber = null;
    target.rlSelectNumber = null;
    target.tvDelete = null;
    target.tvRename = null;
    target.tvRename2 = null;
    target.tvCancel = null;
    target.tvSelectAll = null;
    target.rlDeleteContent = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so these views
    // no longer reference it after unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
