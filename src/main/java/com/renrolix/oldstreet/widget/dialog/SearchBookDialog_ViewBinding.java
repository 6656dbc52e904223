/*
 * Binds SearchBookDialog's views by id onto its fields, wires the back text and the clear icon to
 * its onViewClicked(View), and undoes all of it in unbind. The one-argument constructor searches
 * the dialog window's decor view, so the content must already be set on that window. Each required
 * lookup throws when its id is missing or its view has the wrong type, so a layout that drops any
 * of these ids fails while binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBookDialog_ViewBinding implements Unbinder {
  private SearchBookDialog target;

  /**
   * The clickable views are kept apart from the dialog's fields so unbind can still reach them to
   * detach listeners after those fields are nulled.
   */
  private View tvBackView;
  private View imgClearView;

  @UiThread
  public SearchBookDialog_ViewBinding(SearchBookDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookDialog_ViewBinding(final SearchBookDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks; both clickable views call the same dialog
    // method, which tells them apart by the clicked view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookDialog target = this.target;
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

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views no
    // longer reference it.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
