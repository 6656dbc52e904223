/*
 * Binds each view field of ChangeMobileNewActivity to the view with the matching resource id, and
 * clears the fields again in unbind. The one-argument constructor looks views up in the activity
 * window's decor view; the two-argument one accepts any root view. unbind may be called only once;
 * a second call throws.
 */
package com.renrolix.oldstreet.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ChangeMobileNewActivity_ViewBinding implements Unbinder {
    private ChangeMobileNewActivity target;

    @UiThread
    public ChangeMobileNewActivity_ViewBinding(ChangeMobileNewActivity target) {
        // The decor view is the window's top view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileNewActivity_ViewBinding(ChangeMobileNewActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or the view has another type; the
        // quoted field name goes into that failure message.
        target.userTvTitle = Utils.findRequiredViewAsType(source, R.id.user_tv_title, "field 'userTvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivClearEdit = Utils.findRequiredViewAsType(source, R.id.iv_clear_edit, "field 'ivClearEdit'", ImageView.class);
        target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
        target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // line is declared as a plain View, so it is found without a type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMobileNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind call hit the exception above.
        this.target = null;

        target.userTvTitle = null;
        target.etPhone = null;
        target.ivClearEdit = null;
        target.rlUsername = null;
        target.tvPhoneError = null;
        target.etVerificationCode = null;
        target.line = null;
        target.tvGetCode = null;
        target.rlVerificationCode = null;
        target.tvNext = null;
        target.tvTitle = null;
    }
}
