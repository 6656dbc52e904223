/*
 * Binds the views of one road-list row to the fields of a RoadAdapter.RoadViewHolder and later
 * clears them. The constructor looks up each view by id inside the row root and assigns it to the
 * matching holder field. unbind nulls those same fields and drops the holder reference, so it can
 * succeed only once per binding. The holder's constructor starts the binding through
 * ButterKnife.bind.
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

public class RoadAdapter$RoadViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null in unbind, which is how a second unbind call
     * is detected.
     */
    private RoadAdapter.RoadViewHolder target;

    /**
     * Runs on the UI thread because it touches the row's views. source must be the inflated row
     * root, since every id is searched beneath it.
     */
    @UiThread
    public RoadAdapter$RoadViewHolder_ViewBinding(RoadAdapter.RoadViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent from the
        // layout. The typed lookups below also fail when the view is not of the given class, so
        // layout changes and field types must move together.
        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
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
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadAdapter.RoadViewHolder target = this.target;
        // A second call fails here instead of silently nulling fields of a holder that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row's views be released even while the holder object itself
        // is still referenced.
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
    }
}
