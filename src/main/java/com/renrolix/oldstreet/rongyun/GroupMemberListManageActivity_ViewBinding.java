/*
 * Connects GroupMemberListManageActivity's annotated view fields to the views with matching ids
 * under a root view, and sets them back to null on unbind.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.LetterListView;
import com.renrolix.oldstreet.widget.customview.MyHorizontalScrollView;

public class GroupMemberListManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GroupMemberListManageActivity target;

  @UiThread
  public GroupMemberListManageActivity_ViewBinding(GroupMemberListManageActivity target) {
    // Uses the window's decor view as the root, so it only finds views once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberListManageActivity_ViewBinding(GroupMemberListManageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.myHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_user_icon, "field 'myHorizontalScrollView'", MyHorizontalScrollView.class);
    target.mLlusers = Utils.findRequiredViewAsType(source, R.id.ll_userGroup, "field 'mLlusers'", LinearLayout.class);
    target.mLlsarch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlsarch'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mProgress'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLookMyGroup = Utils.findRequiredViewAsType(source, R.id.rl_look_my_group, "field 'mRlLookMyGroup'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    target.friendLetter = Utils.findRequiredViewAsType(source, R.id.friend_letter, "field 'friendLetter'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListManageActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds references to its views.
    target.mIvBack = null;
    target.mIvSearch = null;
    target.mLoading = null;
    target.mTitle = null;
    target.mTvConfirm = null;
    target.myHorizontalScrollView = null;
    target.mLlusers = null;
    target.mLlsarch = null;
    target.mProgress = null;
    target.mEtSearch = null;
    target.mRlLookMyGroup = null;
    target.mRecyclerView = null;
    target.mLoadingFv = null;
    target.friendLetter = null;
  }
}
