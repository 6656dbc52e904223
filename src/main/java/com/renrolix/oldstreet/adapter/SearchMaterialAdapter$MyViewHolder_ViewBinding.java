/*
 * Connects the seven view fields of a SearchMaterialAdapter.MyViewHolder to the views with
 * matching ids inside the item view, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which fails at bind time if an id is missing or the view has another
 * type. The binding keeps the holder until unbind, which may run only once.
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

public class SearchMaterialAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMaterialAdapter.MyViewHolder target;

  @UiThread
  public SearchMaterialAdapter$MyViewHolder_ViewBinding(SearchMaterialAdapter.MyViewHolder target,
      View source) {
    // The holder is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    // The quoted field name is only used in the error message when the view is missing or has the
    // wrong type.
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
    SearchMaterialAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the holder.
    this.target = null;

    target.ivPic = null;
    target.tvPicName = null;
    target.tvPicSize = null;
    target.tvPicTime = null;
    target.iconSelect = null;
    target.ivPlayer = null;
    target.llContent = null;
  }
}
