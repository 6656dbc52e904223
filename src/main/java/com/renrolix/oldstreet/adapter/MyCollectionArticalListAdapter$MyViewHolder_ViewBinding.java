/*
 * Binds the views of one collected-article row to the fields of
 * MyCollectionArticalListAdapter.MyViewHolder, and clears those fields again. The constructor
 * looks up each view by id in the inflated row and casts it to the field's declared type. unbind()
 * then nulls every field and drops the holder reference, so a second unbind throws instead of
 * running silently.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class MyCollectionArticalListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCollectionArticalListAdapter.MyViewHolder target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws when the id is missing
   * from the layout or the view is of another class, so adapter_artical_list_item must contain all
   * nine ids with these view types.
   */
  @UiThread
  public MyCollectionArticalListAdapter$MyViewHolder_ViewBinding(MyCollectionArticalListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvArticaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_articale_title, "field 'tvArticaleTitle'", TextView.class);
    target.sdUserIcon = Utils.findRequiredViewAsType(source, R.id.sd_user_icon, "field 'sdUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticalTime = Utils.findRequiredViewAsType(source, R.id.tv_artical_time, "field 'tvArticalTime'", TextView.class);
    // The field is typed LinearLayout, so the view with this id in the layout must be a
    // LinearLayout for the cast to succeed.
    target.tvCancelCollection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection, "field 'tvCancelCollection'", LinearLayout.class);
    target.sdArticalImg = Utils.findRequiredViewAsType(source, R.id.sd_artical_img, "field 'sdArticalImg'", SimpleDraweeView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_collection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'll_collection'", RelativeLayout.class);
    target.tv_cancel_collection2 = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collection2, "field 'tv_cancel_collection2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionArticalListAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran once, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so this binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.tvArticaleTitle = null;
    target.sdUserIcon = null;
    target.tvUserName = null;
    target.tvArticalTime = null;
    target.tvCancelCollection = null;
    target.sdArticalImg = null;
    target.llContent = null;
    target.ll_collection = null;
    target.tv_cancel_collection2 = null;
  }
}
