/*
 * Wires the jigsaw row holder's image, selection icon, selection overlay and tag flow layout to
 * the views with matching ids inside the inflated row, and nulls those fields again on unbind. The
 * constructor must run with the row view before the adapter touches the holder. A missing or
 * wrongly typed view fails right there, in the required-lookup helper.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.MyFlowLayout;

public class SelectJigsawListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectJigsawListAdapter.MyViewHolder target;

  @UiThread
  public SelectJigsawListAdapter$MyViewHolder_ViewBinding(SelectJigsawListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", MyFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJigsawListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivSelect = null;
    target.llSelect = null;
    target.mFlowLayout = null;
  }
}
