/*
 * Looks up fifteen views of GroupInviteFriendActivity by resource ID into its fields and nulls
 * them on unbind. It matches the group-create binding field for field, except that it also binds
 * rlGuid and mRlSearch and does not bind mTitle. Every lookup is required, so the activity's
 * layout must contain each ID, with the matching view type, before the constructor runs.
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

public class GroupInviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a sign to refuse a second
   * call.
   */
  private GroupInviteFriendActivity target;

  @UiThread
  public GroupInviteFriendActivity_ViewBinding(GroupInviteFriendActivity target) {
    // Binding from the decor view covers the whole window, so it works only once the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteFriendActivity_ViewBinding(GroupInviteFriendActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the ID is missing.
    target.rlGuid = Utils.findRequiredViewAsType(source, R.id.rl_guid, "field 'rlGuid'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.myHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_user_icon, "field 'myHorizontalScrollView'", MyHorizontalScrollView.class);
    target.mLlusers = Utils.findRequiredViewAsType(source, R.id.ll_userGroup, "field 'mLlusers'", LinearLayout.class);
    target.mLlsarch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlsarch'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mProgress'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLookMyGroup = Utils.findRequiredViewAsType(source, R.id.rl_look_my_group, "field 'mRlLookMyGroup'", RelativeLayout.class);
    // rl_search and ll_search are separate IDs bound to two fields of different types, and both
    // must exist.
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    target.friendLetter = Utils.findRequiredViewAsType(source, R.id.friend_letter, "field 'friendLetter'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is dropped.
    GroupInviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference stops the activity from holding on to its old view tree after
    // unbind.
    target.rlGuid = null;
    target.mIvBack = null;
    target.mIvSearch = null;
    target.mLoading = null;
    target.mTvConfirm = null;
    target.myHorizontalScrollView = null;
    target.mLlusers = null;
    target.mLlsarch = null;
    target.mProgress = null;
    target.mEtSearch = null;
    target.mRlLookMyGroup = null;
    target.mRlSearch = null;
    target.mRecyclerView = null;
    target.mLoadingFv = null;
    target.friendLetter = null;
  }
}
