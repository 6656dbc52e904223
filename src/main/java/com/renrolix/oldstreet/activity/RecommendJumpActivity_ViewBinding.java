/*
 * Binds RecommendJumpActivity's seven views and routes clicks on three of them to its
 * onViewClicked. For the title, the hint and the search bar, the constructor looks up each view
 * once, casts it into the activity's field, keeps it in its own field and attaches a listener. The
 * other four views are only looked up and cast. unbind() nulls the activity's fields, then
 * detaches and forgets the three listeners; a second call throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendJumpActivity_ViewBinding implements Unbinder {
  private RecommendJumpActivity target;

  /**
   * Kept so unbind() can remove the listeners after the activity's fields have been nulled.
   */
  private View ivTitleView;
  private View tvHintView;
  private View viewRlSearchView;

  @UiThread
  public RecommendJumpActivity_ViewBinding(RecommendJumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendJumpActivity_ViewBinding(final RecommendJumpActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error raised for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'onViewClicked'");
    target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", TextView.class);
    ivTitleView = view;
    // ButterKnife's debouncing listener drops any further click on such listeners until the
    // current one's re-enable has run on the main thread, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rl_search, "field 'viewRlSearch' and method 'onViewClicked'");
    target.viewRlSearch = Utils.castView(view, R.id.view_rl_search, "field 'viewRlSearch'", RelativeLayout.class);
    viewRlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers need only the combined lookup and cast.
    target.rongFragment = Utils.findRequiredViewAsType(source, R.id.rong_fragment, "field 'rongFragment'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendJumpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvHint = null;
    target.viewRlSearch = null;
    target.rongFragment = null;
    target.recyclerView = null;
    target.swip = null;
    target.loadframe = null;

    // Listeners are removed through the kept references, because the activity's fields were nulled
    // just above.
    ivTitleView.setOnClickListener(null);
    ivTitleView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    viewRlSearchView.setOnClickListener(null);
    viewRlSearchView = null;
  }
}
