/*
 * Finds the avatar view in an inflated group member row and stores it in the holder's simpleSv
 * field, then clears that field again when unbind is called.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class GroupMemberIconAdapter$GroupMemberViewHolder_ViewBinding implements Unbinder {

  private GroupMemberIconAdapter.GroupMemberViewHolder target;

  @UiThread
  public GroupMemberIconAdapter$GroupMemberViewHolder_ViewBinding(GroupMemberIconAdapter.GroupMemberViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no simple_sv view or if that view is not a SimpleDraweeView; the
    // quoted field name is used in the error message.
    target.simpleSv = Utils.findRequiredViewAsType(source, R.id.simple_sv, "field 'simpleSv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberIconAdapter.GroupMemberViewHolder target = this.target;
    // Only one unbind call is allowed, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleSv = null;
  }
}
