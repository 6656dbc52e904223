/*
 * Connects the annotated fields of OldStreetCertificationActivity to views in its layout and
 * routes clicks on five of them to onViewClicked. The constructor looks each id up under the
 * source view and writes the result into the activity's field. unbind later clears the same fields
 * and detaches the listeners. The clickable views are also kept here so that unbind can reach
 * them.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class OldStreetCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  private OldStreetCertificationActivity target;

  /**
   * These references are held only so unbind can remove the click listener from each clickable
   * view.
   */
  private View tvBackView;
  private View tvSaveView;
  private View llToPersonalCertifyView;
  private View llVCertifyView;
  private View rlAlipayCertifyView;

  @UiThread
  public OldStreetCertificationActivity_ViewBinding(OldStreetCertificationActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldStreetCertificationActivity_ViewBinding(final OldStreetCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked only once.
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
    // Views without a click handler are looked up and type-checked in a single step, and no
    // reference is kept here.
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
    target.tvIdentDetail = Utils.findRequiredViewAsType(source, R.id.tv_ident_detail, "field 'tvIdentDetail'", TextView.class);
    target.tvIdentStatus = Utils.findRequiredViewAsType(source, R.id.tv_ident_status, "field 'tvIdentStatus'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_personal_certify, "field 'llToPersonalCertify' and method 'onViewClicked'");
    target.llToPersonalCertify = Utils.castView(view, R.id.ll_to_personal_certify, "field 'llToPersonalCertify'", LinearLayout.class);
    llToPersonalCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v_certify, "field 'llVCertify' and method 'onViewClicked'");
    target.llVCertify = Utils.castView(view, R.id.ll_v_certify, "field 'llVCertify'", LinearLayout.class);
    llVCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_certify, "field 'rlAlipayCertify' and method 'onViewClicked'");
    target.rlAlipayCertify = Utils.castView(view, R.id.rl_alipay_certify, "field 'rlAlipayCertify'", RelativeLayout.class);
    rlAlipayCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvVStatus = Utils.findRequiredViewAsType(source, R.id.tv_v_status, "field 'tvVStatus'", TextView.class);
    target.tvVInfo = Utils.findRequiredViewAsType(source, R.id.tv_v_info, "field 'tvVInfo'", TextView.class);
    target.tvVCertify = Utils.findRequiredViewAsType(source, R.id.tv_v_certify, "field 'tvVCertify'", TextView.class);
    // view1 stays a plain View, so no cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OldStreetCertificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields and listeners drops the references between the views and the activity.
    target.tvBack = null;
    target.tvSave = null;
    target.tvUserStatus = null;
    target.tvIdentDetail = null;
    target.tvIdentStatus = null;
    target.actionBar = null;
    target.tv1 = null;
    target.llToPersonalCertify = null;
    target.llVCertify = null;
    target.rlAlipayCertify = null;
    target.tv2 = null;
    target.tvVStatus = null;
    target.tvVInfo = null;
    target.tvVCertify = null;
    target.view1 = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llToPersonalCertifyView.setOnClickListener(null);
    llToPersonalCertifyView = null;
    llVCertifyView.setOnClickListener(null);
    llVCertifyView = null;
    rlAlipayCertifyView.setOnClickListener(null);
    rlAlipayCertifyView = null;
  }
}
