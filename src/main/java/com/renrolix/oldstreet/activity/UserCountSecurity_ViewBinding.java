/*
 * Binds the views of a UserCountSecurity screen to its fields and clears them again. A constructor
 * looks up eighteen views by id under a root view and stores each one in the matching field of the
 * target. unbind later sets the same fields to null and drops the reference to the target. The
 * binding must be created after the target's layout is in place, and unbind may run only once.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.UserSecurityItem;

public class UserCountSecurity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind knows which screen to clear. It is null once unbind has run.
     */
    private UserCountSecurity target;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
     * activity's whole view tree.
     */
    @UiThread
    public UserCountSecurity_ViewBinding(UserCountSecurity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCountSecurity_ViewBinding(UserCountSecurity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, makes the constructor
        // throw with the field name in its message. The layout and these fields must therefore
        // change together.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.userPwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", UserSecurityItem.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", UserSecurityItem.class);
        target.userWechat = Utils.findRequiredViewAsType(source, R.id.user_wechat, "field 'userWechat'", UserSecurityItem.class);
        target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", UserSecurityItem.class);
        target.userWeibo = Utils.findRequiredViewAsType(source, R.id.user_weibo, "field 'userWeibo'", UserSecurityItem.class);
        target.rlAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_authencation, "field 'rlAuthentication'", RelativeLayout.class);
        target.userIvIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIvIcon'", ImageView.class);
        target.userTvItem = Utils.findRequiredViewAsType(source, R.id.user_tv_item, "field 'userTvItem'", TextView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.tvAuthencationState = Utils.findRequiredViewAsType(source, R.id.tv_authencation_state, "field 'tvAuthencationState'", TextView.class);
        target.userTvName = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'userTvName'", TextView.class);
        target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
        target.tv_bind1 = Utils.findRequiredViewAsType(source, R.id.tv_bind1, "field 'tv_bind1'", TextView.class);
        // Looked up as a plain View, so any view class at this id is accepted without a type
        // check.
        target.userViewDivider = Utils.findRequiredView(source, R.id.user_view_divider, "field 'userViewDivider'");
        target.userTvBind = Utils.findRequiredViewAsType(source, R.id.user_tv_bind, "field 'userTvBind'", TextView.class);
        target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
        target.user_ll_au = Utils.findRequiredViewAsType(source, R.id.user_ll_au, "field 'user_ll_au'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCountSecurity target = this.target;
        // The target is cleared before the fields, so a second call finds null and throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the screen's references to its views once they are no longer
        // needed.
        target.imgBack = null;
        target.userPwd = null;
        target.userPhone = null;
        target.userWechat = null;
        target.userQq = null;
        target.userWeibo = null;
        target.rlAuthentication = null;
        target.userIvIcon = null;
        target.userTvItem = null;
        target.tvNone = null;
        target.tvAuthencationState = null;
        target.userTvName = null;
        target.tv_name1 = null;
        target.tv_bind1 = null;
        target.userViewDivider = null;
        target.userTvBind = null;
        target.userLl = null;
        target.user_ll_au = null;
    }
}
