/*
 * Attaches and detaches the child views of a LocalFoldersAdapter.MyViewHolder. The constructor
 * finds each required child of the item view by id, checks its type and stores it on the holder.
 * unbind clears those same fields. The binding keeps the holder in target until unbind runs, and a
 * second unbind call fails.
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

public class LocalFoldersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalFoldersAdapter.MyViewHolder target;

  @UiThread
  public LocalFoldersAdapter$MyViewHolder_ViewBinding(LocalFoldersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tv_pic_name, "field 'tvPicName'", TextView.class);
    target.tvPicSize = Utils.findRequiredViewAsType(source, R.id.tv_pic_size, "field 'tvPicSize'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFoldersAdapter.MyViewHolder target = this.target;
    // target doubles as the still-bound flag, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPicName = null;
    target.tvPicSize = null;
    target.ivPlayer = null;
    target.llContent = null;
  }
}
