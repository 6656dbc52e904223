/*
 * Binds the title, WebView, progress bar and two image buttons in a BaiduCollectionActivity layout
 * to its fields, and routes taps on collect, share, back and close to its onClick. Each tap goes
 * through a debouncing listener that passes on the tapped view, and the views given listeners are
 * kept in fields so unbind can detach them. unbind clears the target first, so a second call
 * throws, then nulls the activity's view fields and removes every listener.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BaiduCollectionActivity_ViewBinding implements Unbinder {
  private BaiduCollectionActivity target;

  private View view2131296778;

  private View view2131296774;

  private View view2131296799;

  private View view2131296777;

  @UiThread
  public BaiduCollectionActivity_ViewBinding(BaiduCollectionActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduCollectionActivity_ViewBinding(final BaiduCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // imgCollect and imgShare are both stored on the activity and given a listener; imgBack and
    // imgClose only get a listener.
    view = Utils.findRequiredView(source, R.id.imgCollect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = Utils.castView(view, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // reset below.
    BaiduCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the activity's tvTitle and progressBar null checks skip
    // callbacks that arrive after unbinding.
    target.tvTitle = null;
    target.mWebview = null;
    target.progressBar = null;
    target.imgCollect = null;
    target.imgShare = null;

    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}
