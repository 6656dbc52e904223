/*
 * Binds ConversationListActivity's annotated fields to views in its layout by id and type, and
 * nulls them again on unbind. Without an explicit root, the window's decor view is searched. Each
 * lookup throws an exception naming the field when the id is missing or the view has a different
 * type. unbind clears its own target reference first, so a second call fails with an exception.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
    this.target = target;

    target.rlGuid = Utils.findRequiredViewAsType(source, R.id.rl_guid, "field 'rlGuid'", RelativeLayout.class);
    // rong_fragment is also the container that setFragment adds the list fragment into.
    target.mRongFragment = Utils.findRequiredViewAsType(source, R.id.rong_fragment, "field 'mRongFragment'", FrameLayout.class);
    target.mIVback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIVback'", ImageView.class);
    target.mIVSearch = Utils.findRequiredViewAsType(source, R.id.con_search, "field 'mIVSearch'", ImageView.class);
    target.mIVMore = Utils.findRequiredViewAsType(source, R.id.con_more, "field 'mIVMore'", ImageView.class);
    target.mTVAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTVAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGuid = null;
    target.mRongFragment = null;
    target.mIVback = null;
    target.mIVSearch = null;
    target.mIVMore = null;
    target.mTVAttention = null;
  }
}
