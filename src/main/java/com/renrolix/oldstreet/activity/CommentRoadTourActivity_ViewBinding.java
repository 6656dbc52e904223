/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view, so it must run after
 * setContentView; the two-argument one looks up each id under source and assigns the typed view to
 * the matching field. unbind clears every field and the stored target, and a second call throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentRoadTourActivity_ViewBinding implements Unbinder {
  private CommentRoadTourActivity target;

  @UiThread
  public CommentRoadTourActivity_ViewBinding(CommentRoadTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentRoadTourActivity_ViewBinding(CommentRoadTourActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class raises an exception whose message names the
    // field given here.
    target.commentRecy = Utils.findRequiredViewAsType(source, R.id.comment_recy, "field 'commentRecy'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commentRlList = Utils.findRequiredViewAsType(source, R.id.comment_rl_list, "field 'commentRlList'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.commentRlNull = Utils.findRequiredViewAsType(source, R.id.comment_rl_null, "field 'commentRlNull'", RelativeLayout.class);
    target.commentEtSay = Utils.findRequiredViewAsType(source, R.id.comment_et_say, "field 'commentEtSay'", EditText.class);
    target.commentTvSend = Utils.findRequiredViewAsType(source, R.id.comment_tv_send, "field 'commentTvSend'", TextView.class);
    target.commentTvTitle = Utils.findRequiredViewAsType(source, R.id.comment_tv_title, "field 'commentTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentRoadTourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.commentRecy = null;
    target.mSmartRefreshLayout = null;
    target.commentRlList = null;
    target.tv = null;
    target.commentRlNull = null;
    target.commentEtSay = null;
    target.commentTvSend = null;
    target.commentTvTitle = null;
  }
}
