/*
 * Finds each view of BookListActivity by id and stores it in the matching activity field. The
 * title and tv_save views get debounced click listeners that call onViewClicked. unbind nulls the
 * fields, detaches both listeners and refuses a second call.
 */
package com.renrolix.oldstreet.activity.bookmemory;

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

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  /**
   * These keep the two clickable views so that unbind can detach their listeners.
   */
  private View titleClickable;
  private View tvSaveClickable;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // This binds from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickable = view;
    // Clicks arriving just after another click on a debounced view are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadInfo = null;

    // Detaching the listeners drops the views' references to the activity.
    titleClickable.setOnClickListener(null);
    titleClickable = null;
    tvSaveClickable.setOnClickListener(null);
    tvSaveClickable = null;
  }
}
