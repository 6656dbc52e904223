/*
 * Binds the video row holder's list and divider line and releases them in unbind. The adapter
 * inflates the picture layout for video rows, so this binding looks up recy_pic_res exactly as the
 * picture binding does.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TimeAxisChildrenListAdapter$TimeAxisVideoViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisVideoViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisVideoViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisVideoViewHolder target, View source) {
    this.target = target;

    target.recyPicRes = Utils.findRequiredViewAsType(source, R.id.recy_pic_res, "field 'recyPicRes'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and clearing the field before nulling the views makes a repeated
    // unbind throw.
    TimeAxisChildrenListAdapter.TimeAxisVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPicRes = null;
    target.mView = null;
  }
}
