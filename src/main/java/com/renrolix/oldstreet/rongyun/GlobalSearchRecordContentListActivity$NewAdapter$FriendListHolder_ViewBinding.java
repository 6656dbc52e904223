/*
 * Copies six views of one search-result row from an inflated item layout into the fields of a
 * FriendListHolder, and clears them again on unbind. The holder's constructor reaches this through
 * ButterKnife.bind(this, view), so the fields are filled before onBindViewHolder touches them.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class GlobalSearchRecordContentListActivity$NewAdapter$FriendListHolder_ViewBinding implements Unbinder {
  private GlobalSearchRecordContentListActivity.NewAdapter.FriendListHolder target;

  @UiThread
  public GlobalSearchRecordContentListActivity$NewAdapter$FriendListHolder_ViewBinding(GlobalSearchRecordContentListActivity.NewAdapter.FriendListHolder target,
      View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.rc_conversation_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.rc_conversation_content1, "field 'tvContent'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.rc_conversation_title, "field 'userName'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rc_searchlist_rl, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchRecordContentListActivity.NewAdapter.FriendListHolder target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind call fails at this
    // check instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.userIcon = null;
    target.tvTop = null;
    target.userName = null;
    target.rlItem = null;
  }
}
