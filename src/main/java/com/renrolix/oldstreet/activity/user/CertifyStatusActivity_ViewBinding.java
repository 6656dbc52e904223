/*
 * Connects CertifyStatusActivity's annotated fields to views found under a root view, and sends
 * clicks on the back, save and re-certify views to onViewClicked. The constructor finds each
 * required view and casts it into the activity field. It also keeps the three clickable views so
 * unbind can detach their listeners. unbind then nulls every field and can run only once.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CertifyStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private CertifyStatusActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View tvBackView;
  private View tvSaveView;
  private View tvAgainCertifyView;

  @UiThread
  public CertifyStatusActivity_ViewBinding(CertifyStatusActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyStatusActivity_ViewBinding(final CertifyStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description names the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one step.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_certify, "field 'tvAgainCertify' and method 'onViewClicked'");
    target.tvAgainCertify = Utils.castView(view, R.id.tv_again_certify, "field 'tvAgainCertify'", TextView.class);
    tvAgainCertifyView = view;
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
    CertifyStatusActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvSave = null;
    target.actionBar = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvAgainCertify = null;

    // Removing the listeners releases the anonymous classes that hold the target activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAgainCertifyView.setOnClickListener(null);
    tvAgainCertifyView = null;
  }
}
