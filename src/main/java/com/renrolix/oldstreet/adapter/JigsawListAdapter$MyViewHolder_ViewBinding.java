/*
 * Binds the four view fields of a JigsawListAdapter.MyViewHolder to child views of an item layout
 * by id, checking each view's type, and nulls them again on unbind. unbind works only once: it
 * clears the target reference first, so a second call throws.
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

public class JigsawListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JigsawListAdapter.MyViewHolder target;

  @UiThread
  public JigsawListAdapter$MyViewHolder_ViewBinding(JigsawListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", MyFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawListAdapter.MyViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivSelect = null;
    target.llSelect = null;
    target.mFlowLayout = null;
  }
}
