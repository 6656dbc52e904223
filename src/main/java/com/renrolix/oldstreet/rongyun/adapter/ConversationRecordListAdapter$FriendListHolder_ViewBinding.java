/*
 * Binds the view fields of a ConversationRecordListAdapter.FriendListHolder to the views in its
 * row layout, and clears them again on unbind. The constructor finds six views by resource id
 * under the source view and assigns each one to the holder. unbind may be called only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package com.renrolix.oldstreet.rongyun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class ConversationRecordListAdapter$FriendListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as cleared.
   */
  private ConversationRecordListAdapter.FriendListHolder target;

  @UiThread
  public ConversationRecordListAdapter$FriendListHolder_ViewBinding(ConversationRecordListAdapter.FriendListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view is not of the given class, so the row layout must contain all six ids.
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
    ConversationRecordListAdapter.FriendListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // clearing the holder twice.
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.userIcon = null;
    target.tvTop = null;
    target.userName = null;
    target.rlItem = null;
  }
}
