/*
 * Binds BookMsgActivity's WebView and loading frame into its fields and sends debounced clicks on
 * the back image to onClick. The one-argument constructor uses the window's decor view as the root
 * for the id lookups. unbind clears the fields and the listener, and it throws
 * IllegalStateException on a second call because target is already null.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class BookMsgActivity_ViewBinding implements Unbinder {
  private BookMsgActivity target;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131296753;

  @UiThread
  public BookMsgActivity_ViewBinding(BookMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMsgActivity_ViewBinding(final BookMsgActivity target, View source) {
    this.target = target;

    View view;
    target.brdgeWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'brdgeWebview'", CustomeWebview.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadingFv'", LoadingFrameView.class);
    view = Utils.findRequiredView(source, R.id.imageBack1, "method 'onClick'");
    view2131296753 = view;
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
    BookMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brdgeWebview = null;
    target.loadingFv = null;

    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
