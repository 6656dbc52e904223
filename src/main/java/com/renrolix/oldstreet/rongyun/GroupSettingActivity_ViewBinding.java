/*
 * Binds the views of GroupSettingActivity's layout to the activity's fields by resource ID, and
 * clears them again, as ButterKnife's Unbinder. The constructor looks up each view under a root
 * view and casts it to the field's type. unbind() later sets the same fields to null. Both steps
 * share the target reference, and unbind() nulls it first so that a second call fails instead of
 * repeating the work.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind() and null afterwards,
   * which is how a repeated unbind() is detected.
   */
  private GroupSettingActivity target;

  /**
   * Entry point for an activity: the window's decor view is the search root, so any view inside
   * the content layout can be found, provided the content view is already set.
   */
  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A view missing from source, or one whose class differs from the
   * field's type, makes findRequiredViewAsType fail with the field named in its message, so the
   * layout and the field types must change together.
   */
  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
    this.target = target;

    target.mivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mivBack'", ImageView.class);
    target.mivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'mivEnd'", ImageView.class);
    target.mGroupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'mGroupMore'", ImageView.class);
    target.mArlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mArlUserInfo'", RelativeLayout.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
    target.mArlCheckAllMember = Utils.findRequiredViewAsType(source, R.id.rl_check_all_member, "field 'mArlCheckAllMember'", RelativeLayout.class);
    target.mArlGangList = Utils.findRequiredViewAsType(source, R.id.rl_gang_list, "field 'mArlGangList'", RelativeLayout.class);
    // The layout ID, not the field name, decides what each field receives: ll_group_icon goes into
    // mAllGroupMemberIcon, and below, circle_fresco_quan goes into mMessageAvart as a
    // SimpleDraweeView.
    target.mAllGroupMemberIcon = Utils.findRequiredViewAsType(source, R.id.ll_group_icon, "field 'mAllGroupMemberIcon'", LinearLayout.class);
    target.mTvinviteLine = Utils.findRequiredViewAsType(source, R.id.tv_invite_line, "field 'mTvinviteLine'", TextView.class);
    target.mAllInviteMember = Utils.findRequiredViewAsType(source, R.id.all_invite_member, "field 'mAllInviteMember'", LinearLayout.class);
    target.mAllFindChattingRecords = Utils.findRequiredViewAsType(source, R.id.all_find_chatting_records, "field 'mAllFindChattingRecords'", LinearLayout.class);
    target.mAllCreateGroupChat = Utils.findRequiredViewAsType(source, R.id.all_create_group_chat, "field 'mAllCreateGroupChat'", LinearLayout.class);
    target.mTvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    target.mTvquanLine = Utils.findRequiredViewAsType(source, R.id.tv_quan_line, "field 'mTvquanLine'", TextView.class);
    target.mlljieban = Utils.findRequiredViewAsType(source, R.id.ll_jieban, "field 'mlljieban'", LinearLayout.class);
    target.mllMessageData = Utils.findRequiredViewAsType(source, R.id.ll_message_data, "field 'mllMessageData'", LinearLayout.class);
    target.mMessageAvart = Utils.findRequiredViewAsType(source, R.id.circle_fresco_quan, "field 'mMessageAvart'", SimpleDraweeView.class);
    target.mMessagetitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mMessagetitle'", TextView.class);
    target.mMessageMember = Utils.findRequiredViewAsType(source, R.id.circle_quan_member, "field 'mMessageMember'", TextView.class);
    target.mMessageMemberCount = Utils.findRequiredViewAsType(source, R.id.circle_quan_count, "field 'mMessageMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws IllegalStateException
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so the activity holds no views after
    // unbinding. A newly bound field needs a line in both places.
    target.mivBack = null;
    target.mivEnd = null;
    target.mGroupMore = null;
    target.mArlUserInfo = null;
    target.mTvGroupName = null;
    target.mTvMemberNum = null;
    target.mArlCheckAllMember = null;
    target.mArlGangList = null;
    target.mAllGroupMemberIcon = null;
    target.mTvinviteLine = null;
    target.mAllInviteMember = null;
    target.mAllFindChattingRecords = null;
    target.mAllCreateGroupChat = null;
    target.mTvQuit = null;
    target.mLoadingFv = null;
    target.mTvquanLine = null;
    target.mlljieban = null;
    target.mllMessageData = null;
    target.mMessageAvart = null;
    target.mMessagetitle = null;
    target.mMessageMember = null;
    target.mMessageMemberCount = null;
  }
}
