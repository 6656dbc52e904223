/*
 * Binds SearchMaterialDialog's @BindView fields to views found by id under the dialog's decor
 * view, and routes clicks from the six @OnClick ids to onViewClicked through debouncing listeners.
 * Each clickable view is also kept in its own field so that unbind can detach its listener; unbind
 * then nulls every bound field, and it can succeed only once.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMaterialDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check there uses this to reject a second call.
   */
  private SearchMaterialDialog target;

  /**
   * One held view per clickable id, kept only so unbind can remove its listener.
   */
  private View view2131297967;

  private View view2131296776;

  private View view2131298119;

  private View view2131298265;

  private View view2131298093;

  private View view2131298283;

  /**
   * Searches from the dialog window's decor view, so the window must exist when this runs.
   */
  @UiThread
  public SearchMaterialDialog_ViewBinding(SearchMaterialDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMaterialDialog_ViewBinding(final SearchMaterialDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131297967 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset has run, so rapid
    // repeat taps reach onViewClicked once.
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
    target.rlDeleteContent = Utils.findRequiredViewAsType(source, R.id.rl_delete_content, "field 'rlDeleteContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RTextView.class);
    view2131298119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rename, "field 'tvRename' and method 'onViewClicked'");
    target.tvRename = Utils.castView(view, R.id.tv_rename, "field 'tvRename'", RTextView.class);
    view2131298265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRename2 gets no click listener, so taps on it never reach onViewClicked.
    target.tvRename2 = Utils.findRequiredViewAsType(source, R.id.tv_rename_2, "field 'tvRename2'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", RTextView.class);
    view2131298093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", RTextView.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. All 14 bound fields are nulled, so the
   * dialog keeps no references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchMaterialDialog target = this.target;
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
    target.rlDeleteContent = null;
    target.tvDelete = null;
    target.tvRename = null;
    target.tvRename2 = null;
    target.tvCancel = null;
    target.tvSelectAll = null;

    // Removing each listener drops the anonymous listener's reference to the dialog before the
    // held view is released.
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131298119.setOnClickListener(null);
    view2131298119 = null;
    view2131298265.setOnClickListener(null);
    view2131298265 = null;
    view2131298093.setOnClickListener(null);
    view2131298093 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
  }
}
