/*
 * Binds the MyJigsawListActivity layout into that activity's fields, and attaches debounced click
 * handling to the back view and the search icon, both routed to onViewClicked. The other five
 * fields are plain typed lookups with no listener. Each lookup fails in the constructor if the id
 * is missing or the view has the wrong type. unbind nulls the fields, detaches both listeners, and
 * throws if it is called again.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJigsawListActivity_ViewBinding implements Unbinder {
  private MyJigsawListActivity target;

  private View tvBackView;
  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View jigsawIvSearchView;

  @UiThread
  public MyJigsawListActivity_ViewBinding(MyJigsawListActivity target) {
    // The default lookup root is the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJigsawListActivity_ViewBinding(final MyJigsawListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both stored in tvBack and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search and tv_delete_all are bound only as fields and get no click listener in this
    // binding.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The R.id.swip view is stored in the field named smartRefresh. The id and the field name
    // differ.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    // The search icon is bound last. It calls the same onViewClicked, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.jigsaw_iv_search, "field 'jigsawIvSearch' and method 'onViewClicked'");
    target.jigsawIvSearch = Utils.castView(view, R.id.jigsaw_iv_search, "field 'jigsawIvSearch'", ImageView.class);
    jigsawIvSearchView = view;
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
    MyJigsawListActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvSearch = null;
    target.tvDeleteAll = null;
    target.titleContent = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.loadframe = null;
    target.jigsawIvSearch = null;

    // Removing the listeners releases the anonymous classes that capture target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    jigsawIvSearchView.setOnClickListener(null);
    jigsawIvSearchView = null;
  }
}
