/*
 * Links all seventeen views of a tour row to TourViewHolder's fields. The double_* group serves
 * the text-plus-image-grid layout, the single_* group serves the one-picture layout, and the
 * item_* views form the footer with avatar, name, views, like and type label. TourViewHolder's
 * constructor creates this through ButterKnife.bind. unbind nulls every field and may be called
 * only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class RecommendAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.TourViewHolder target;

  @UiThread
  public RecommendAdapter$TourViewHolder_ViewBinding(RecommendAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the given class, throws
    // during binding rather than leaving a null field for onBindViewHolder to hit.
    target.doubleContent = Utils.findRequiredViewAsType(source, R.id.double_content, "field 'doubleContent'", TextView.class);
    target.doubleRecy = Utils.findRequiredViewAsType(source, R.id.double_recy, "field 'doubleRecy'", RecyclerView.class);
    target.doubleLl = Utils.findRequiredViewAsType(source, R.id.double_ll, "field 'doubleLl'", LinearLayout.class);
    target.singleTitle = Utils.findRequiredViewAsType(source, R.id.single_title, "field 'singleTitle'", TextView.class);
    target.singleContent = Utils.findRequiredViewAsType(source, R.id.single_content, "field 'singleContent'", TextView.class);
    // singlePic and itemIcon are both SimpleDraweeView, which the adapter loads through
    // FrescoUtils.
    target.singlePic = Utils.findRequiredViewAsType(source, R.id.single_pic, "field 'singlePic'", SimpleDraweeView.class);
    target.singleLl = Utils.findRequiredViewAsType(source, R.id.single_ll, "field 'singleLl'", LinearLayout.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSee = Utils.findRequiredViewAsType(source, R.id.item_see, "field 'itemSee'", TextView.class);
    target.itemLike = Utils.findRequiredViewAsType(source, R.id.item_like, "field 'itemLike'", ImageView.class);
    target.itemTvLike = Utils.findRequiredViewAsType(source, R.id.item_tv_like, "field 'itemTvLike'", TextView.class);
    target.itemIvVideo = Utils.findRequiredViewAsType(source, R.id.item_iv_video, "field 'itemIvVideo'", ImageView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.itemLlLike = Utils.findRequiredViewAsType(source, R.id.item_ll_like, "field 'itemLlLike'", LinearLayout.class);
    target.singleRl = Utils.findRequiredViewAsType(source, R.id.single_rl, "field 'singleRl'", RelativeLayout.class);
    // mView is a plain View, so it uses the untyped lookup with no class check.
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind sees null and throws
    // instead of clearing twice.
    this.target = null;

    target.doubleContent = null;
    target.doubleRecy = null;
    target.doubleLl = null;
    target.singleTitle = null;
    target.singleContent = null;
    target.singlePic = null;
    target.singleLl = null;
    target.itemIcon = null;
    target.itemName = null;
    target.itemSee = null;
    target.itemLike = null;
    target.itemTvLike = null;
    target.itemIvVideo = null;
    target.itemType = null;
    target.itemLlLike = null;
    target.singleRl = null;
    target.mView = null;
  }
}
