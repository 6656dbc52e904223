/*
 * Assigns UserSecurityItem's annotated fields from views found by id under a source view, and
 * clears them again on unbind. ButterKnife.bind(this) in UserSecurityItem reaches this class with
 * the item as both target and source.
 */
package com.renrolix.oldstreet.widget.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class UserSecurityItem_ViewBinding implements Unbinder {
  private UserSecurityItem target;

  @UiThread
  public UserSecurityItem_ViewBinding(UserSecurityItem target) {
    // Uses the item itself as the search root, which works because the item inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public UserSecurityItem_ViewBinding(UserSecurityItem target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing and, for the typed variants, when the view is of
    // another class. The quoted field description appears in that error, so a layout missing any
    // of these views fails at construction.
    target.userIvIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIvIcon'", ImageView.class);
    target.userTvItem = Utils.findRequiredViewAsType(source, R.id.user_tv_item, "field 'userTvItem'", TextView.class);
    target.userTvHint = Utils.findRequiredViewAsType(source, R.id.user_tv_hint, "field 'userTvHint'", TextView.class);
    target.userTvName = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'userTvName'", TextView.class);
    target.userTvBind = Utils.findRequiredViewAsType(source, R.id.user_tv_bind, "field 'userTvBind'", TextView.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.userDivider = Utils.findRequiredView(source, R.id.user_view_divider, "field 'userDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed. The target reference is cleared before the fields, so a second
    // call throws rather than repeating, and afterwards every bound field on the item is null.
    UserSecurityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIvIcon = null;
    target.userTvItem = null;
    target.userTvHint = null;
    target.userTvName = null;
    target.userTvBind = null;
    target.userLl = null;
    target.userDivider = null;
  }
}
