/*
 * Binds MyCertificationActivity's three TextView fields by ID and sends clicks on each of those
 * views to onViewClicked. The constructor finds each view under the root, casts it into the
 * activity's field and sets a debouncing click listener. The same views are also kept in this
 * object's own fields. That lets unbind remove the listeners after it has nulled the activity's
 * fields. unbind throws if called a second time.
 */
package com.renrolix.oldstreet.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MyCertificationActivity_ViewBinding implements Unbinder {
  private MyCertificationActivity target;

  /**
   * Own references to the clickable views, so listeners can still be detached once the activity's
   * fields are null.
   */
  private View userTvTitleView;
  private View tvAlipayCertificationView;
  private View tvOtherCertificationView;

  @UiThread
  public MyCertificationActivity_ViewBinding(MyCertificationActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificationActivity_ViewBinding(final MyCertificationActivity target, View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View for the listener, then cast for the field. The
    // message names both field and method so a missing-view error points to both uses.
    view = Utils.findRequiredView(source, R.id.user_tv_title, "field 'user_tv_title' and method 'onViewClicked'");
    target.user_tv_title = Utils.castView(view, R.id.user_tv_title, "field 'user_tv_title'", TextView.class);
    userTvTitleView = view;
    // Filters rapid repeated clicks before forwarding to the activity. All three views share
    // onViewClicked, which tells them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_certification, "field 'tvAlipayCertification' and method 'onViewClicked'");
    target.tvAlipayCertification = Utils.castView(view, R.id.tv_alipay_certification, "field 'tvAlipayCertification'", TextView.class);
    tvAlipayCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_certification, "field 'tvOtherCertification' and method 'onViewClicked'");
    target.tvOtherCertification = Utils.castView(view, R.id.tv_other_certification, "field 'tvOtherCertification'", TextView.class);
    tvOtherCertificationView = view;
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
    MyCertificationActivity target = this.target;
    // Same guard as other binders: a second unbind fails fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_tv_title = null;
    target.tvAlipayCertification = null;
    target.tvOtherCertification = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // are gone.
    userTvTitleView.setOnClickListener(null);
    userTvTitleView = null;
    tvAlipayCertificationView.setOnClickListener(null);
    tvAlipayCertificationView = null;
    tvOtherCertificationView.setOnClickListener(null);
    tvOtherCertificationView = null;
  }
}
