/*
 * Binds the ten view fields of CollectionAddressListAdapter.MyViewHolder to views found by id
 * inside one row view, and nulls them all again in unbind. The constructor fills every field at
 * once, so the holder is usable as soon as it returns. unbind may then be called only once,
 * because it clears the stored target and a second call throws IllegalStateException.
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

public class CollectionAddressListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set to null by unbind and marks this binding as
   * cleared.
   */
  private CollectionAddressListAdapter.MyViewHolder target;

  @UiThread
  public CollectionAddressListAdapter$MyViewHolder_ViewBinding(CollectionAddressListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name appears in the exception ButterKnife throws when the id is missing.
    target.ivOutUrlImg = Utils.findRequiredViewAsType(source, R.id.iv_out_url_img, "field 'ivOutUrlImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTravels = Utils.findRequiredViewAsType(source, R.id.tvTravels, "field 'tvTravels'", TextView.class);
    target.llTravels = Utils.findRequiredViewAsType(source, R.id.llTravels, "field 'llTravels'", LinearLayout.class);
    target.tvEssay = Utils.findRequiredViewAsType(source, R.id.tvEssay, "field 'tvEssay'", TextView.class);
    target.llEssay = Utils.findRequiredViewAsType(source, R.id.llEssay, "field 'llEssay'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    // The class passed here must match the holder field's declared type, which is LinearLayout for
    // this field.
    target.tvCancelCollection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection, "field 'tvCancelCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAddressListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binder keeps no reference to the
    // holder afterwards.
    this.target = null;

    target.ivOutUrlImg = null;
    target.tvTitle = null;
    target.tvTravels = null;
    target.llTravels = null;
    target.tvEssay = null;
    target.llEssay = null;
    target.llContent = null;
    target.tvAddressName = null;
    target.tvKm = null;
    target.tvCancelCollection = null;
  }
}
