/*
 * Fills the six view fields of the place-grid view holder with views looked up by id in its item
 * view, and clears them again in unbind. Each instance binds exactly one holder, and a second
 * unbind throws.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class RelevancePlaceActivity$PlaceAdapter$VH_ViewBinding implements Unbinder {
    private RelevancePlaceActivity.PlaceAdapter.VH target;

    @UiThread
    public RelevancePlaceActivity$PlaceAdapter$VH_ViewBinding(RelevancePlaceActivity.PlaceAdapter.VH target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has another
        // type, so a layout mismatch fails here at bind time.
        target.mSdvPlace = Utils.findRequiredViewAsType(source, R.id.sdv_place_img, "field 'mSdvPlace'", SimpleDraweeView.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.sdv_place_bg, "field 'mBg'", SimpleDraweeView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTv'", TextView.class);
        target.mTvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTvImgNum'", TextView.class);
        target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
        target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelevancePlaceActivity.PlaceAdapter.VH target = this.target;
        // Nulling the target before clearing the fields is what lets a repeated unbind see null
        // and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvPlace = null;
        target.mBg = null;
        target.mTv = null;
        target.mTvImgNum = null;
        target.mRlCover = null;
        target.mRlParent = null;
    }
}
