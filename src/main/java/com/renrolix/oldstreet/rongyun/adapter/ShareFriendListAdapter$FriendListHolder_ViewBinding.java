/*
 * Binds each view field of ShareFriendListAdapter.FriendListHolder to its view in an item layout,
 * and clears those fields again. The constructor looks every field up under the given source view
 * by resource id. unbind nulls the same fields and the stored target so the holder no longer
 * references the views; it may run only once per binding.
 */
package com.renrolix.oldstreet.rongyun.adapter;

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

public class ShareFriendListAdapter$FriendListHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private ShareFriendListAdapter.FriendListHolder target;

    @UiThread
    public ShareFriendListAdapter$FriendListHolder_ViewBinding(ShareFriendListAdapter.FriendListHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and the view to have the named type;
        // the quoted field name is used in the failure message when it does not.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rc_searchlist_rl, "field 'rlItem'", RelativeLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        // tvContent is bound to an id whose name differs from the field's, so this pairing must
        // stay in step with the @BindView annotation on the holder.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.rc_conversation_content1, "field 'tvContent'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFriendListAdapter.FriendListHolder target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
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
        target.tvBottom = null;
    }
}
