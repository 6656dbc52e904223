/*
 * Binds the six views of a JigsawMoreTemplateListAdapter.MyViewHolder to their ids in the item
 * layout, and nulls them on unbind. leftView, llGoodsListItem and rightView are looked up as plain
 * Views, the rest with a type check; a missing id fails at bind time rather than on first use. A
 * second unbind throws because the target is already null.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class JigsawMoreTemplateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JigsawMoreTemplateListAdapter.MyViewHolder target;

  @UiThread
  public JigsawMoreTemplateListAdapter$MyViewHolder_ViewBinding(
      JigsawMoreTemplateListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // No type check here, since the holder declares these fields as plain View.
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.ivNewTemplast = Utils.findRequiredViewAsType(source, R.id.iv_new_templast, "field 'ivNewTemplast'", ImageView.class);
    target.toJigsaw = Utils.findRequiredViewAsType(source, R.id.to_jigsaw, "field 'toJigsaw'", TextView.class);
    target.llGoodsListItem = Utils.findRequiredView(source, R.id.llGoodsListItem, "field 'llGoodsListItem'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawMoreTemplateListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.mSimpleDraweeView = null;
    target.ivNewTemplast = null;
    target.toJigsaw = null;
    target.llGoodsListItem = null;
    target.rightView = null;
  }
}
