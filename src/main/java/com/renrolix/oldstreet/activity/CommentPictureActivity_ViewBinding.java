/*
 * ButterKnife binding for CommentPictureActivity: the constructor looks up each bound field's view
 * by id in a source view (by default the window's decor view) and assigns it, and unbind clears
 * the fields.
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

public class CommentPictureActivity_ViewBinding implements Unbinder {
  private CommentPictureActivity target;

  @UiThread
  public CommentPictureActivity_ViewBinding(CommentPictureActivity target) {
    // Uses the whole window as the lookup root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPictureActivity_ViewBinding(CommentPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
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
    CommentPictureActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
