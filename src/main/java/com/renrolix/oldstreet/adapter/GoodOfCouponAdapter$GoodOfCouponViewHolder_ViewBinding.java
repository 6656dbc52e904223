/*
 * Connects the views of one goods row to the fields of GoodOfCouponAdapter.GoodOfCouponViewHolder,
 * and later releases them. The constructor looks up each required view by id in the row and stores
 * it in the holder. unbind sets those fields back to null. Bindings can be cleared only once.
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

public class GoodOfCouponAdapter$GoodOfCouponViewHolder_ViewBinding implements Unbinder {
  private GoodOfCouponAdapter.GoodOfCouponViewHolder target;

  @UiThread
  public GoodOfCouponAdapter$GoodOfCouponViewHolder_ViewBinding(
      GoodOfCouponAdapter.GoodOfCouponViewHolder target, View source) {
    this.target = target;

    // leftView and rightView are taken as plain Views without a type cast, because the holder only
    // toggles their visibility.
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llGoodsListItem = Utils.findRequiredViewAsType(source, R.id.llGoodsListItem, "field 'llGoodsListItem'", LinearLayout.class);
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodOfCouponAdapter.GoodOfCouponViewHolder target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.mSimpleDraweeView = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvPrice = null;
    target.llGoodsListItem = null;
    target.rightView = null;
  }
}
