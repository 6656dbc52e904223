/*
 * Connects MyDownloadPdfListActivity's layout to its fields. The constructor finds each required
 * view by id under a root view, casts it to the field's type, and gives the title and the search
 * icon debouncing click listeners that forward to onViewClicked. The two clickable views are also
 * kept here so that unbind can detach their listeners after it nulls the activity's five view
 * fields. unbind may run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDownloadPdfListActivity_ViewBinding implements Unbinder {
  private MyDownloadPdfListActivity target;

  private View clickedTitle;

  private View clickedIvSearch;

  @UiThread
  public MyDownloadPdfListActivity_ViewBinding(MyDownloadPdfListActivity target) {
    // Searches from the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadPdfListActivity_ViewBinding(final MyDownloadPdfListActivity target,
      View source) {
    this.target = target;

    View view;
    // If R.id.title is missing or is not a TextView, binding stops with an error that quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    clickedTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    clickedIvSearch = view;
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
    MyDownloadPdfListActivity target = this.target;
    // A null target means unbind already ran; the error stops a second pass from touching the
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.loadframe = null;
    target.smartRefresh = null;
    target.ivSearch = null;

    clickedTitle.setOnClickListener(null);
    clickedTitle = null;
    clickedIvSearch.setOnClickListener(null);
    clickedIvSearch = null;
  }
}
