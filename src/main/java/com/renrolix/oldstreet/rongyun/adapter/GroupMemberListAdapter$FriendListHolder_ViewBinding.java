/*
 * Wires the member list holder's row views: the constructor finds five required views by resource
 * id in the inflated row and sets the holder's matching fields, cast to their widget types, while
 * unbind nulls them. Only one unbind per binding is allowed; it clears target first, so a second
 * call throws.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class GroupMemberListAdapter$FriendListHolder_ViewBinding implements Unbinder {
  private GroupMemberListAdapter.FriendListHolder target;

  @UiThread
  public GroupMemberListAdapter$FriendListHolder_ViewBinding(
      GroupMemberListAdapter.FriendListHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when its id is missing or
    // the view has another type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvFirstWord = Utils.findRequiredViewAsType(source, R.id.tv_first_word, "field 'tvFirstWord'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    // rlItem receives the adapter's click listener that opens a member's home page.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListAdapter.FriendListHolder target = this.target;
    // A null target marks bindings already released, so a repeated unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps the once-only rule even if a later step fails.
    this.target = null;

    target.userIcon = null;
    target.tvFirstWord = null;
    target.userName = null;
    target.llUserInfo = null;
    target.rlItem = null;
  }
}
