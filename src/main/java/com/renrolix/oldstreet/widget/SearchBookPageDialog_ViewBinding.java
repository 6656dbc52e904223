/*
 * Sets SearchBookPageDialog's @BindView fields to views looked up by id under a root view, and
 * routes clicks on the back and clear views to onViewClicked; unbind undoes all of this. The
 * single-argument constructor uses the dialog window's decor view as the root, so the dialog's
 * content view must already be set. Every lookup is required: a missing id or a view of the wrong
 * type throws an exception that names the field.
 */
package com.renrolix.oldstreet.widget;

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

public class SearchBookPageDialog_ViewBinding implements Unbinder {

  private SearchBookPageDialog target;

  /**
   * Keeps the back view so unbind can remove the click listener set in the constructor.
   */
  private View view2131297967;
  /**
   * Keeps the clear view for the same listener removal in unbind.
   */
  private View view2131296776;

  @UiThread
  public SearchBookPageDialog_ViewBinding(SearchBookPageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookPageDialog_ViewBinding(final SearchBookPageDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    // Looking up an untyped View first and casting it afterwards keeps a plain View reference for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131297967 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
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
    view2131296776 = view;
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
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", RTextView.class);
    target.rlDeleteContent = Utils.findRequiredViewAsType(source, R.id.rl_delete_content, "field 'rlDeleteContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookPageDialog target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching the
    // dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the dialog's references to its views.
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

    // Removing the listeners means the views no longer hold callbacks into the dialog.
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
