/*
 * Extends the base bridge-WebView binding with the tv_exchange field and sends its clicks to
 * onclick. The base constructor binds the inherited views first. unbind clears this class's state
 * and then calls super.unbind.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class CouponsActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  private CouponsActivity target;

  private View tvExchangeView;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    // The base bindings for the superclass's fields are set up before this class's own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'onclick'");
    target.tv_exchange = Utils.castView(view, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exchange = null;

    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;

    // Called last, so the base clears its own fields and listeners after this subclass has cleared
    // its own.
    super.unbind();
  }
}
