/*
 * Connects each view field of the row holder to its view in an inflated row layout, and clears
 * those fields again on unbind. The constructor looks up all eleven ids under the given root and
 * casts each view to the declared widget type. The quoted field description names the field in the
 * failure raised when a view is missing. unbind takes no arguments, so the holder it clears is the
 * one kept in target.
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

public class GlobalSearchRecordListActivity$NewAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which then marks the bindings as
   * already cleared.
   */
  private GlobalSearchRecordListActivity.NewAdapter.VH target;

  @UiThread
  public GlobalSearchRecordListActivity$NewAdapter$VH_ViewBinding(
      GlobalSearchRecordListActivity.NewAdapter.VH target, View source) {
    this.target = target;

    // Every lookup searches only under source, the row view passed by VH's constructor, so ids
    // must belong to the row layout, not the activity.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rc_searchlist_rl, "field 'rlItem'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.rc_conversation_content1, "field 'tvContent'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchRecordListActivity.NewAdapter.VH target = this.target;
    // A second unbind throws instead of doing nothing, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the holder is no longer kept by
    // this object after unbind.
    this.target = null;

    target.userIcon = null;
    target.tvTop = null;
    target.tvTitle = null;
    target.tvName = null;
    target.rlItem = null;
    target.rlContent = null;
    target.rlBottom = null;
    target.llTitle = null;
    target.llName = null;
    target.tvContent = null;
    target.tvBottom = null;
  }
}
