/*
 * Connects the views of one attention_fans_item row to the fields of a NewAdapter.VH holder. The
 * constructor looks up each view by id in the row and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType throws an exception naming the field if an id is absent or has the wrong
 * type. unbind clears every field and may run only once.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class AttentionAndFansActivity$NewAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
     */
    private AttentionAndFansActivity.NewAdapter.VH target;

    @UiThread
    public AttentionAndFansActivity$NewAdapter$VH_ViewBinding(AttentionAndFansActivity.NewAdapter.VH target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.rl_userInfo, "field 'item'", RelativeLayout.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSay'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.tvNoAttention = Utils.findRequiredViewAsType(source, R.id.tv_no_attention, "field 'tvNoAttention'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionAndFansActivity.NewAdapter.VH target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.simpleDraweeView = null;
        target.ivTag = null;
        target.tvNick = null;
        target.tvSay = null;
        target.tvAttention = null;
        target.tvNoAttention = null;
    }
}
