/*
 * Finds the ten views of a linked trip row and stores each one in the matching HrefRoadViewHolder
 * field: the divider, the day and month labels, the quote label, the content text, the image grid,
 * the scenery icon, label and tag, and the scenery container. unbind clears every one of those
 * fields and drops the holder, so a second call fails at once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class HrefRoadAdapter$HrefRoadViewHolder_ViewBinding implements Unbinder {

  private HrefRoadAdapter.HrefRoadViewHolder target;

  @UiThread
  public HrefRoadAdapter$HrefRoadViewHolder_ViewBinding(HrefRoadAdapter.HrefRoadViewHolder target, View source) {
    this.target = target;

    // The divider is fetched as a plain View with no class check, while every other lookup also
    // throws if the found view has the wrong type.
    target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    target.itemTvDay = Utils.findRequiredViewAsType(source, R.id.item_tv_day, "field 'itemTvDay'", TextView.class);
    target.itemTvMonth = Utils.findRequiredViewAsType(source, R.id.item_tv_month, "field 'itemTvMonth'", TextView.class);
    target.itemTvQuote = Utils.findRequiredViewAsType(source, R.id.item_tv_quote, "field 'itemTvQuote'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.itemIvScenery = Utils.findRequiredViewAsType(source, R.id.item_iv_scenery, "field 'itemIvScenery'", ImageView.class);
    target.itemTvScenery = Utils.findRequiredViewAsType(source, R.id.item_tv_scenery, "field 'itemTvScenery'", TextView.class);
    target.itemTvTag = Utils.findRequiredViewAsType(source, R.id.item_tv_tag, "field 'itemTvTag'", TextView.class);
    target.itemRlScenery = Utils.findRequiredViewAsType(source, R.id.item_rl_scenery, "field 'itemRlScenery'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrefRoadAdapter.HrefRoadViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the holder keeps no reference to the row's
    // views.
    target.itemDivider = null;
    target.itemTvDay = null;
    target.itemTvMonth = null;
    target.itemTvQuote = null;
    target.itemTvContent = null;
    target.itemRecy = null;
    target.itemIvScenery = null;
    target.itemTvScenery = null;
    target.itemTvTag = null;
    target.itemRlScenery = null;
  }
}
