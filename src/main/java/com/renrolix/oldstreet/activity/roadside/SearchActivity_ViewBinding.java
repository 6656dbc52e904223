/*
 * Connects SearchActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by ID and assigns it to the matching field. On the four
 * clickable views it installs a debouncing listener that forwards to onClick. References to those
 * four views are kept so unbind can detach their listeners, and unbind clears every field and
 * listener; it may run only once per instance.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchActivity target;

  /**
   * These four fields hold the imgClear, tvType, tvBack and imgHistory views, in that order, so
   * unbind can remove their listeners.
   */
  private View view2131296776;

  private View view2131298041;

  private View view2131297967;

  private View view2131296785;

  /**
   * Uses the activity window's decor view as the root for every lookup, so it must run after the
   * content view has been set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing or the view has another type, using the
    // description string in its message.
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view2131296776 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, then calls
    // the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowLayout, "field 'historyFlowLayout'", FlowLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotFlowLayout, "field 'hotFlowLayout'", FlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.llOld, "field 'llOld'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // tvBack and imgHistory are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHistory, "method 'onClick'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFrameView = null;
    target.etSearch = null;
    target.imgClear = null;
    target.historyFlowLayout = null;
    target.hotFlowLayout = null;
    target.llHistory = null;
    target.llHot = null;
    target.llOld = null;
    target.mGridView = null;
    target.tvType = null;
    target.mView = null;
    target.progressBar = null;
    target.mWebView = null;

    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
