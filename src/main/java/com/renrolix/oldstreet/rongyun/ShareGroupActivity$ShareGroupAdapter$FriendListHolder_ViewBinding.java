/*
 * Binds the five views of one group-list row to a FriendListHolder's fields, and clears them
 * again. ButterKnife.bind in the holder's constructor reaches this class. Its constructor looks
 * each view up under the row's root and fails if an id is missing or holds another view class.
 * unbind may run once; after that the target is null and a further call throws.
 */
package com.renrolix.oldstreet.rongyun;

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

public class ShareGroupActivity$ShareGroupAdapter$FriendListHolder_ViewBinding implements Unbinder {
  private ShareGroupActivity.ShareGroupAdapter.FriendListHolder target;

  @UiThread
  public ShareGroupActivity$ShareGroupAdapter$FriendListHolder_ViewBinding(ShareGroupActivity.ShareGroupAdapter.FriendListHolder target,
      View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvFirstWord = Utils.findRequiredViewAsType(source, R.id.tv_first_word, "field 'tvFirstWord'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupActivity.ShareGroupAdapter.FriendListHolder target = this.target;
    // A null target means unbind already ran, so the second call is refused rather than silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.tvFirstWord = null;
    target.userName = null;
    target.llUserInfo = null;
    target.rlItem = null;
  }
}
