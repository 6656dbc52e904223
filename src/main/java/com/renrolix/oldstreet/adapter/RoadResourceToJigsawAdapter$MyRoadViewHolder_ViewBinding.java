/*
 * Connects the seventeen view fields of RoadResourceToJigsawAdapter.MyRoadViewHolder to the
 * children of an inflated card view, and releases them again. The constructor looks up each child
 * by resource id; all but one are also cast to the field's declared type. unbind nulls every field
 * it set and may run only once for this binding.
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

import com.renrolix.oldstreet.R;

public class RoadResourceToJigsawAdapter$MyRoadViewHolder_ViewBinding implements Unbinder {
  private RoadResourceToJigsawAdapter.MyRoadViewHolder target;

  @UiThread
  public RoadResourceToJigsawAdapter$MyRoadViewHolder_ViewBinding(RoadResourceToJigsawAdapter.MyRoadViewHolder target,
      View source) {
    // Kept so that unbind clears the fields of the holder that was bound here.
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, or if the found view is not
    // of the requested class. The quoted field name appears in that error.
    target.itemTvDay = Utils.findRequiredViewAsType(source, R.id.item_tv_day, "field 'itemTvDay'", TextView.class);
    target.tvSelectResource = Utils.findRequiredViewAsType(source, R.id.tv_select_resource, "field 'tvSelectResource'", TextView.class);
    target.itemTvMonth = Utils.findRequiredViewAsType(source, R.id.item_tv_month, "field 'itemTvMonth'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    // itemRecy is a nested RecyclerView; the adapter gives it a new layout manager and adapter on
    // each bind.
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
    // The divider field is typed as a plain View, so findRequiredView is used without any type
    // check or cast.
    target.itemDividerTen = Utils.findRequiredView(source, R.id.item_divider_ten, "field 'itemDividerTen'");
    target.itemRlTime = Utils.findRequiredViewAsType(source, R.id.item_rl_time, "field 'itemRlTime'", RelativeLayout.class);
    target.itemRlScenery = Utils.findRequiredViewAsType(source, R.id.item_rl_scenery, "field 'itemRlScenery'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadResourceToJigsawAdapter.MyRoadViewHolder target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the card's views; the holder object
    // itself is not touched otherwise.
    target.itemTvDay = null;
    target.tvSelectResource = null;
    target.itemTvMonth = null;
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
    target.itemDividerTen = null;
    target.itemRlTime = null;
    target.itemRlScenery = null;
  }
}
