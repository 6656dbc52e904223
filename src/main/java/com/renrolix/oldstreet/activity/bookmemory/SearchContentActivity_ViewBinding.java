/*
 * Connects a SearchContentActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's field, and wires the title, imgClear and tvBack views to the
 * activity's onViewClicked through debouncing click listeners. Those three views are also kept
 * here so unbind can later detach their listeners. unbind may run once per binding; a second call
 * throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class SearchContentActivity_ViewBinding implements Unbinder {
  private SearchContentActivity target;

  /**
   * Held only so unbind can clear the click listener on the title view; the next two View fields
   * do the same for tvBack and imgClear.
   */
  private View view2131298878;

  private View view2131298853;

  private View view2131298114;

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContentActivity_ViewBinding(final SearchContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent from
    // source, and castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131298878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same handler, so onViewClicked has to tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view2131298853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadframe = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadframe'", LoadingFrameView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind stops at this check
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvBack = null;
    target.mWebView = null;
    target.loadframe = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131298878.setOnClickListener(null);
    view2131298878 = null;
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131298853.setOnClickListener(null);
    view2131298853 = null;
  }
}
