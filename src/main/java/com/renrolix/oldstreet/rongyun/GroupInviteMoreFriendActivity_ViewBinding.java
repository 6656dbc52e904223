/*
 * Binds sixteen views from a layout onto fields of GroupInviteMoreFriendActivity and later
 * releases them. Each constructor looks up every view by id inside a source view and stores it on
 * the activity. The one-argument constructor searches the whole window, so the activity's content
 * view must be set before it runs. unbind() nulls the same fields and may be called only once per
 * binding.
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

public class GroupInviteMoreFriendActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind() and is null afterwards,
   * which marks the bindings as cleared.
   */
  private GroupInviteMoreFriendActivity target;

  @UiThread
  public GroupInviteMoreFriendActivity_ViewBinding(GroupInviteMoreFriendActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated or
    // the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteMoreFriendActivity_ViewBinding(GroupInviteMoreFriendActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rlGuid = Utils.findRequiredViewAsType(source, R.id.rl_guid, "field 'rlGuid'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // The layout's views for these ids must really be the custom MyHorizontalScrollView,
    // LoadingFrameView and LetterListView types, or the typed lookup fails.
    target.myHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_user_icon, "field 'myHorizontalScrollView'", MyHorizontalScrollView.class);
    target.mLlusers = Utils.findRequiredViewAsType(source, R.id.ll_userGroup, "field 'mLlusers'", LinearLayout.class);
    target.mLlsarch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlsarch'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mProgress'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLookMyGroup = Utils.findRequiredViewAsType(source, R.id.rl_look_my_group, "field 'mRlLookMyGroup'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    target.friendLetter = Utils.findRequiredViewAsType(source, R.id.friend_letter, "field 'friendLetter'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInviteMoreFriendActivity target = this.target;
    // A second call to unbind() ends here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so once this line runs any later unbind() fails the
    // check above.
    this.target = null;

    target.rlGuid = null;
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
    target.mRlSearch = null;
    target.mRecyclerView = null;
    target.mLoadingFv = null;
    target.friendLetter = null;
  }
}
