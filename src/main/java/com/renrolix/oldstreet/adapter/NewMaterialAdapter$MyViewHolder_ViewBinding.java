/*
 * Wires a NewMaterialAdapter.MyViewHolder to the views of one inflated row and later releases
 * them. ButterKnife.bind in the holder's constructor reaches this class through the holder's
 * binary class name plus "_ViewBinding". The constructor fills seven holder fields by id, and
 * unbind clears the same fields. The stored target is the only state, and it allows exactly one
 * unbind per binding.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class NewMaterialAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NewMaterialAdapter.MyViewHolder target;

    @UiThread
    public NewMaterialAdapter$MyViewHolder_ViewBinding(NewMaterialAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
        target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
        target.tvPicSize = Utils.findRequiredViewAsType(source, R.id.tv_pic_size, "field 'tvPicSize'", TextView.class);
        target.tvPicTime = Utils.findRequiredViewAsType(source, R.id.tv_pic_time, "field 'tvPicTime'", TextView.class);
        target.iconSelect = Utils.findRequiredViewAsType(source, R.id.icon_select, "field 'iconSelect'", ImageView.class);
        target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMaterialAdapter.MyViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivPic = null;
            target.tvPicName = null;
            target.tvPicSize = null;
            target.tvPicTime = null;
            target.iconSelect = null;
            target.ivPlayer = null;
            target.llContent = null;
        }
    }
}
