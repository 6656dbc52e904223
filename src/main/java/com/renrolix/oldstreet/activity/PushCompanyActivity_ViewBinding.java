/*
 * Binds fifteen views from PushCompanyActivity's layout to its fields and later clears them. The
 * two-argument constructor looks up each id under the given root view and casts it to the field's
 * type. The one-argument form uses the activity window's decor view as that root. unbind() drops
 * its own reference to the activity first and then nulls every field, so the activity stops
 * holding the views; a second call throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.tour.RichTextCompanyEditor;
import com.renrolix.oldstreet.widget.customview.CommonTitle;
import com.renrolix.oldstreet.widget.customview.CompanyCusView;

public class PushCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  private PushCompanyActivity target;

  @UiThread
  public PushCompanyActivity_ViewBinding(PushCompanyActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushCompanyActivity_ViewBinding(PushCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the id is
    // missing under source or the view is not of the requested class; none of these views is
    // optional.
    target.companyTvHint = Utils.findRequiredViewAsType(source, R.id.company_tv_hint, "field 'companyTvHint'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitle.class);
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.company_title, "field 'companyTitle'", CompanyCusView.class);
    target.companyTime = Utils.findRequiredViewAsType(source, R.id.company_time, "field 'companyTime'", CompanyCusView.class);
    target.companyLocation = Utils.findRequiredViewAsType(source, R.id.company_location, "field 'companyLocation'", CompanyCusView.class);
    target.companyMember = Utils.findRequiredViewAsType(source, R.id.company_member, "field 'companyMember'", CompanyCusView.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", CompanyCusView.class);
    target.companyTvChange = Utils.findRequiredViewAsType(source, R.id.company_tv_change, "field 'companyTvChange'", TextView.class);
    target.companyTogether = Utils.findRequiredViewAsType(source, R.id.company_together, "field 'companyTogether'", CompanyCusView.class);
    target.companyLocationDetail = Utils.findRequiredViewAsType(source, R.id.company_location_detail, "field 'companyLocationDetail'", CompanyCusView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichTextCompanyEditor.class);
    target.bottomPhoto = Utils.findRequiredViewAsType(source, R.id.bottom_photo, "field 'bottomPhoto'", ImageView.class);
    target.bottomCamera = Utils.findRequiredViewAsType(source, R.id.bottom_camera, "field 'bottomCamera'", ImageView.class);
    target.bottomDown = Utils.findRequiredViewAsType(source, R.id.bottom_down, "field 'bottomDown'", ImageView.class);
    target.companyRlBottom = Utils.findRequiredViewAsType(source, R.id.company_rl_bottom, "field 'companyRlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushCompanyActivity target = this.target;
    // Guards against a second unbind(), since this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once unbind() returns the binding holds no reference to the
    // activity.
    this.target = null;

    target.companyTvHint = null;
    target.commonTitle = null;
    target.companyTitle = null;
    target.companyTime = null;
    target.companyLocation = null;
    target.companyMember = null;
    target.companyPhone = null;
    target.companyTvChange = null;
    target.companyTogether = null;
    target.companyLocationDetail = null;
    target.richEditor = null;
    target.bottomPhoto = null;
    target.bottomCamera = null;
    target.bottomDown = null;
    target.companyRlBottom = null;
  }
}
