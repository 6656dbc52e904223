/*
 * Connects the seven view fields of a SearchMaterialToJigsawAdapter.TimeAxisBookViewHolder to
 * views with matching ids in the item view, and clears them on unbind. Lookups use
 * findRequiredViewAsType, so a missing id or wrong view type fails when the holder is built. The
 * holder reference lives until unbind, which may run only once.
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

public class SearchMaterialToJigsawAdapter$TimeAxisBookViewHolder_ViewBinding implements Unbinder {
  private SearchMaterialToJigsawAdapter.TimeAxisBookViewHolder target;

  @UiThread
  public SearchMaterialToJigsawAdapter$TimeAxisBookViewHolder_ViewBinding(SearchMaterialToJigsawAdapter.TimeAxisBookViewHolder target,
      View source) {
    // Kept so unbind can null the same fields set below.
    this.target = target;

    // The field name string only feeds the error message when this lookup fails.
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
    SearchMaterialToJigsawAdapter.TimeAxisBookViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled so the holder drops its view references.
    target.ivPic = null;
    target.tvPicName = null;
    target.tvPicSize = null;
    target.tvPicTime = null;
    target.iconSelect = null;
    target.ivPlayer = null;
    target.llContent = null;
  }
}
