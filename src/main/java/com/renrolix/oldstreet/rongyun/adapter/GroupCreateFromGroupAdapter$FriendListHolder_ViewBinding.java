/*
 * Binds six view fields of a GroupCreateFromGroupAdapter.FriendListHolder to views found by id
 * under a row view, and clears them on unbind. Five of the lookups also check the view's class.
 * imgPadding is bound as a plain View with no type check. unbind may be called only once, because
 * the second call finds target null and throws IllegalStateException.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class GroupCreateFromGroupAdapter$FriendListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as cleared.
   */
  private GroupCreateFromGroupAdapter.FriendListHolder target;

  @UiThread
  public GroupCreateFromGroupAdapter$FriendListHolder_ViewBinding(GroupCreateFromGroupAdapter.FriendListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong class.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvFirstWord = Utils.findRequiredViewAsType(source, R.id.tv_first_word, "field 'tvFirstWord'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_checkBox, "field 'ivCheck'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    // findRequiredView checks only that the id exists, so any view type is accepted for
    // imgPadding.
    target.imgPadding = Utils.findRequiredView(source, R.id.img_padding, "field 'imgPadding'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateFromGroupAdapter.FriendListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the holder twice.
    this.target = null;

    target.userIcon = null;
    target.tvFirstWord = null;
    target.userName = null;
    target.ivCheck = null;
    target.llUserInfo = null;
    target.imgPadding = null;
  }
}
