/*
 * Fills the eleven view fields of one row holder of the attention search list from the row's root
 * view, and nulls them on unbind. Only a source-taking constructor exists because a holder has no
 * window; the holder's constructor passes its item view. Every id must exist in the row layout
 * with the declared type, or the lookup throws while the holder is being created.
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

public class GlobalSearchAttentionListActivity$NewAdapter$VH_ViewBinding implements Unbinder {
  private GlobalSearchAttentionListActivity.NewAdapter.VH target;

  @UiThread
  public GlobalSearchAttentionListActivity$NewAdapter$VH_ViewBinding(GlobalSearchAttentionListActivity.NewAdapter.VH target,
      View source) {
    this.target = target;

    // The holder gets all eleven views, even the ones the adapter only hides, so the row layout
    // must keep every id listed here.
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
    GlobalSearchAttentionListActivity.NewAdapter.VH target = this.target;
    // A null target means unbind already ran; the check turns a repeat call into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    // Nulling the fields drops the holder's references to the row views.
    target.tvBottom = null;
  }
}
