/*
 * Binds the fourteen views of the identity application form to its fields and clears them again.
 * The one-argument constructor looks them up under the window's decor view. Each required lookup
 * throws, naming the field, if its id is absent or the view is of another class. unbind nulls the
 * same fourteen fields and drops the target, and a second call throws because the target is
 * already gone.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CommonTitle;

public class VIdentityProcessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VIdentityProcessActivity target;

  @UiThread
  public VIdentityProcessActivity_ViewBinding(VIdentityProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIdentityProcessActivity_ViewBinding(VIdentityProcessActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitle.class);
    target.vCompany = Utils.findRequiredViewAsType(source, R.id.v_company, "field 'vCompany'", EditText.class);
    target.vJob = Utils.findRequiredViewAsType(source, R.id.v_job, "field 'vJob'", EditText.class);
    target.vEmail = Utils.findRequiredViewAsType(source, R.id.v_email, "field 'vEmail'", EditText.class);
    target.vInfor = Utils.findRequiredViewAsType(source, R.id.v_infor, "field 'vInfor'", EditText.class);
    target.vSv = Utils.findRequiredViewAsType(source, R.id.v_sv, "field 'vSv'", SimpleDraweeView.class);
    target.vLl = Utils.findRequiredViewAsType(source, R.id.v_ll, "field 'vLl'", LinearLayout.class);
    target.vNext = Utils.findRequiredViewAsType(source, R.id.v_next, "field 'vNext'", TextView.class);
    // Looked up as a plain View, so no class check applies to this id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.vRl = Utils.findRequiredViewAsType(source, R.id.v_rl, "field 'vRl'", RelativeLayout.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", ImageView.class);
    target.vUserIcon = Utils.findRequiredViewAsType(source, R.id.v_user_icon, "field 'vUserIcon'", SimpleDraweeView.class);
    target.vUserName = Utils.findRequiredViewAsType(source, R.id.v_user_name, "field 'vUserName'", TextView.class);
    target.vUserJob = Utils.findRequiredViewAsType(source, R.id.v_user_job, "field 'vUserJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target before touching the fields makes this null check the only
    // guard against unbinding twice.
    VIdentityProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.vCompany = null;
    target.vJob = null;
    target.vEmail = null;
    target.vInfor = null;
    target.vSv = null;
    target.vLl = null;
    target.vNext = null;
    target.divider = null;
    target.vRl = null;
    target.ivIdentity = null;
    target.vUserIcon = null;
    target.vUserName = null;
    target.vUserJob = null;
  }
}
