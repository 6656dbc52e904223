package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

/**
 * Fills the five MyViewHolder fields from the row. Each lookup is required and typed, so a missing
 * id or a different view class fails at construction.
 */
public class JigsawFragmentListAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private JigsawFragmentListAdapter.MyViewHolder target;

  @UiThread
  public JigsawFragmentListAdapter$MyViewHolder_ViewBinding(JigsawFragmentListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreatetime'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawFragmentListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five view references are dropped, so the holder no longer keeps the row's views.
    target.sdvImg = null;
    target.ivSelect = null;
    target.llSelect = null;
    target.tvCreatetime = null;
    target.flContent = null;
  }
}
