/*
 * Looks up the eight views of CommentMateActivity by id and stores them in its annotated fields;
 * unbind clears them again.
 */
package com.renrolix.oldstreet.activity.mate;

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

public class CommentMateActivity_ViewBinding implements Unbinder {
    private CommentMateActivity target;

    @UiThread
    public CommentMateActivity_ViewBinding(CommentMateActivity target) {
        // With no root given, lookups run against the activity's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentMateActivity_ViewBinding(CommentMateActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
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
        CommentMateActivity target = this.target;
        // A second unbind fails instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer holds them after
        // unbind.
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
