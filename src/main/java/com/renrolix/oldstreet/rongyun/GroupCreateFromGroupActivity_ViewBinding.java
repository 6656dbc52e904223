/*
 * Looks up fourteen views of GroupCreateFromGroupActivity by resource ID, stores them in its
 * fields, and clears them again on unbind. Each lookup is required, so ButterKnife's Utils throws
 * if an ID is missing or the view has a different type. The activity's layout must therefore be in
 * place before the constructor runs. unbind may be called only once, and it drops the target
 * reference before it nulls the fields.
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

public class GroupCreateFromGroupActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind call is detected.
   */
  private GroupCreateFromGroupActivity target;

  @UiThread
  public GroupCreateFromGroupActivity_ViewBinding(GroupCreateFromGroupActivity target) {
    // Uses the window's decor view as the search root, so every ID in the activity's content can
    // be found, but only once the window already holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCreateFromGroupActivity_ViewBinding(GroupCreateFromGroupActivity target, View source) {
    this.target = target;

    // The string appears only in the error message that names the field when the lookup fails; the
    // class argument checks the type of the view that was found.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // The layout must place a MyHorizontalScrollView under this ID; any other view type makes the
    // typed lookup fail.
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
    // Copied to a local before this.target is nulled so the fields can still be cleared below.
    GroupCreateFromGroupActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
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
