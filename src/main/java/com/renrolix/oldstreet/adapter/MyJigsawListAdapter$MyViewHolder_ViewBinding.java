/*
 * Finds the seven views of a jigsaw list card by resource id and assigns them to the view holder's
 * fields. On unbind it nulls those fields so the holder no longer references the views.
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

public class MyJigsawListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyJigsawListAdapter.MyViewHolder target;

  @UiThread
  public MyJigsawListAdapter$MyViewHolder_ViewBinding(MyJigsawListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The layout id user_avatar differs from the field name userAvatar. The quoted string names
    // the field in the error raised when the view is missing or has the wrong type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.itemIvLike = Utils.findRequiredViewAsType(source, R.id.item_iv_like, "field 'itemIvLike'", ImageView.class);
    target.itemTvLike = Utils.findRequiredViewAsType(source, R.id.item_tv_like, "field 'itemTvLike'", TextView.class);
    target.itemLlLike = Utils.findRequiredViewAsType(source, R.id.item_ll_like, "field 'itemLlLike'", LinearLayout.class);
    target.llGoodsListItem = Utils.findRequiredViewAsType(source, R.id.llGoodsListItem, "field 'llGoodsListItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJigsawListAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so any second unbind fails this check instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
    target.tvPrice = null;
    target.userAvatar = null;
    target.itemIvLike = null;
    target.itemTvLike = null;
    target.itemLlLike = null;
    target.llGoodsListItem = null;
  }
}
