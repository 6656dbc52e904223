/*
 * Binds GroupEerWerMaActivity's member row, member-count text and image view from its layout, and
 * clears those three fields again on unbind.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class GroupEerWerMaActivity_ViewBinding implements Unbinder {
  private GroupEerWerMaActivity target;

  @UiThread
  public GroupEerWerMaActivity_ViewBinding(GroupEerWerMaActivity target) {
    // Searches from the window's decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEerWerMaActivity_ViewBinding(GroupEerWerMaActivity target, View source) {
    this.target = target;

    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.simpleSv = Utils.findRequiredViewAsType(source, R.id.simple_sv, "field 'simpleSv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEerWerMaActivity target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMember = null;
    target.tvNumber = null;
    target.simpleSv = null;
  }
}
