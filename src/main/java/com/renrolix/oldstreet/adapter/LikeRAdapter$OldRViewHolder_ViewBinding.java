/*
 * Binds LikeRAdapter.OldRViewHolder's image, three text views and layout container by id under a
 * source view. A missing id or a view of another class fails as soon as the holder is built.
 * unbind() nulls every field and can run only once; a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class LikeRAdapter$OldRViewHolder_ViewBinding implements Unbinder {
  private LikeRAdapter.OldRViewHolder target;

  @UiThread
  public LikeRAdapter$OldRViewHolder_ViewBinding(LikeRAdapter.OldRViewHolder target, View source) {
    this.target = target;

    // item_bg must be a SimpleDraweeView, because LikeRAdapter loads the place image into it
    // through FrescoUtils.
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", SimpleDraweeView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeRAdapter.OldRViewHolder target = this.target;
    // Reading target and nulling it before clearing the views is what makes a repeated unbind()
    // throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBg = null;
    target.itemLocation = null;
    target.itemTitle = null;
    target.itemDes = null;
    target.itemLl = null;
  }
}
