/*
 * Looks up every view of a road/tour list row by its id inside the inflated row and stores it on
 * the matching field of the holder, then clears those fields again on unbind. The constructor does
 * all lookups at once, so the holder can use its fields as soon as construction returns. Each
 * lookup throws if the id is absent, or if the view is not of the requested class, and the quoted
 * field name is used in that error. unbind must be called at most once per binding.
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

public class RoadTourAdapter$RoadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind call is detected.
   */
  private RoadTourAdapter.RoadViewHolder target;

  /**
   * The source view must contain every id listed below, otherwise construction fails on the first
   * one that is missing.
   */
  @UiThread
  public RoadTourAdapter$RoadViewHolder_ViewBinding(RoadTourAdapter.RoadViewHolder target, View source) {
    this.target = target;

    // The divider is only used for visibility changes, so it is looked up as a plain View with no
    // type check.
    target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    // findRequiredViewAsType also casts the view to the given class; a layout whose view has a
    // different class fails here and not later in the adapter.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", SimpleDraweeView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'itemTvTime'", TextView.class);
    target.itemIvFocus = Utils.findRequiredViewAsType(source, R.id.item_iv_focus, "field 'itemIvFocus'", ImageView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.itemIvScenery = Utils.findRequiredViewAsType(source, R.id.item_iv_scenery, "field 'itemIvScenery'", ImageView.class);
    target.itemTvScenery = Utils.findRequiredViewAsType(source, R.id.item_tv_scenery, "field 'itemTvScenery'", TextView.class);
    target.itemTvTag = Utils.findRequiredViewAsType(source, R.id.item_tv_tag, "field 'itemTvTag'", TextView.class);
    target.itemIvLike = Utils.findRequiredViewAsType(source, R.id.item_iv_like, "field 'itemIvLike'", ImageView.class);
    target.itemTvLike = Utils.findRequiredViewAsType(source, R.id.item_tv_like, "field 'itemTvLike'", TextView.class);
    target.itemLlLike = Utils.findRequiredViewAsType(source, R.id.item_ll_like, "field 'itemLlLike'", LinearLayout.class);
    target.itemTvComment = Utils.findRequiredViewAsType(source, R.id.item_tv_comment, "field 'itemTvComment'", TextView.class);
    target.itemLlComment = Utils.findRequiredViewAsType(source, R.id.item_ll_comment, "field 'itemLlComment'", LinearLayout.class);
    target.itemIvShare = Utils.findRequiredViewAsType(source, R.id.item_iv_share, "field 'itemIvShare'", ImageView.class);
    target.itemIvChat = Utils.findRequiredViewAsType(source, R.id.item_iv_chat, "field 'itemIvChat'", ImageView.class);
    target.itemRlScenery = Utils.findRequiredViewAsType(source, R.id.item_rl_scenery, "field 'itemRlScenery'", RelativeLayout.class);
    // roadLl and tourLl are the two sections the adapter switches between by item type.
    target.roadLl = Utils.findRequiredViewAsType(source, R.id.road_ll, "field 'roadLl'", LinearLayout.class);
    target.tourLl = Utils.findRequiredViewAsType(source, R.id.tour_ll, "field 'tourLl'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPassCity = Utils.findRequiredViewAsType(source, R.id.tv_pass_city, "field 'tvPassCity'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the holder's fields
    // are nulled.
    RoadTourAdapter.RoadViewHolder target = this.target;
    // A repeated unbind ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views while the holder object
    // itself may still be alive.
    target.itemDivider = null;
    target.itemIcon = null;
    target.itemTvName = null;
    target.itemTvTime = null;
    target.itemIvFocus = null;
    target.itemTvContent = null;
    target.itemRecy = null;
    target.itemIvScenery = null;
    target.itemTvScenery = null;
    target.itemTvTag = null;
    target.itemIvLike = null;
    target.itemTvLike = null;
    target.itemLlLike = null;
    target.itemTvComment = null;
    target.itemLlComment = null;
    target.itemIvShare = null;
    target.itemIvChat = null;
    target.itemRlScenery = null;
    target.roadLl = null;
    target.tourLl = null;
    target.tvDistance = null;
    target.tvPassCity = null;
    target.tvImgNum = null;
  }
}
