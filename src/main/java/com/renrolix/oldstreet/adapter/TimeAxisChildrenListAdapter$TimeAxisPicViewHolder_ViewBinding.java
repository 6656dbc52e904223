/*
 * Binds the picture row holder's horizontal list and divider line from its inflated row and
 * releases them in unbind. Picture and video rows inflate the same layout, so this class and the
 * video binding look up the same two ids.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TimeAxisChildrenListAdapter$TimeAxisPicViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisPicViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisPicViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisPicViewHolder target, View source) {
    this.target = target;

    // Throws, naming recyPicRes, if the row lacks this id or its view is not a RecyclerView.
    target.recyPicRes = Utils.findRequiredViewAsType(source, R.id.recy_pic_res, "field 'recyPicRes'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPicRes = null;
    target.mView = null;
  }
}
