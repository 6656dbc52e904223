/*
 * Connects the seven views of a ToGangAdapter row to its holder's fields and releases them again.
 * The constructor looks each one up by id in the row view; six are checked against a view type,
 * and view_line is taken as a plain View. unbind clears the holder reference first and then every
 * field, and a second call throws instead of clearing again.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class ToGangAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ToGangAdapter.MyViewHolder target;

  @UiThread
  public ToGangAdapter$MyViewHolder_ViewBinding(ToGangAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.sdImg = Utils.findRequiredViewAsType(source, R.id.sd_img, "field 'sdImg'", SimpleDraweeView.class);
    target.tvGoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_gone_title, "field 'tvGoneTitle'", TextView.class);
    target.tvGoneTime = Utils.findRequiredViewAsType(source, R.id.tv_gone_time, "field 'tvGoneTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Both cards are required, since the adapter switches between them on every bind.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", CardView.class);
    target.llLastContent = Utils.findRequiredViewAsType(source, R.id.ll_last_content, "field 'llLastContent'", CardView.class);
    // view_line needs no type check, because the holder declares it as a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToGangAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdImg = null;
    target.tvGoneTitle = null;
    target.tvGoneTime = null;
    target.tvAddress = null;
    target.llOther = null;
    target.llLastContent = null;
    target.view_line = null;
  }
}
