/*
 * Binds nine view fields of RelevancePlaceActivity to views found by id, and clears them again on
 * unbind. The constructor looks up each view under a source view and assigns it to the target's
 * field. Unbind nulls the same fields and refuses a second call.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RelevancePlaceActivity_ViewBinding implements Unbinder {
  private RelevancePlaceActivity target;

  @UiThread
  public RelevancePlaceActivity_ViewBinding(RelevancePlaceActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevancePlaceActivity_ViewBinding(RelevancePlaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view is not of the given
    // class. The quoted string names the field in that error.
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv_icon, "field 'mHsv'", HorizontalScrollView.class);
    target.mImgGroup = Utils.findRequiredViewAsType(source, R.id.ll_imgGroup, "field 'mImgGroup'", LinearLayout.class);
    target.mRvPlace = Utils.findRequiredViewAsType(source, R.id.rv_place, "field 'mRvPlace'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.photo_tv_title, "field 'mTvBack'", TextView.class);
    target.mTvAddPlace = Utils.findRequiredViewAsType(source, R.id.tv_add_place, "field 'mTvAddPlace'", TextView.class);
    target.rlNullImg = Utils.findRequiredViewAsType(source, R.id.rl_null_img, "field 'rlNullImg'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.photoTvConfirm = Utils.findRequiredViewAsType(source, R.id.photo_tv_confirm, "field 'photoTvConfirm'", TextView.class);
    target.mTVImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTVImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevancePlaceActivity target = this.target;
    // Reading and then clearing target first makes unbind one-shot: a second call finds null and
    // throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHsv = null;
    target.mImgGroup = null;
    target.mRvPlace = null;
    target.mTvBack = null;
    target.mTvAddPlace = null;
    target.rlNullImg = null;
    target.llContent = null;
    target.photoTvConfirm = null;
    target.mTVImgNum = null;
  }
}
