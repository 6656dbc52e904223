/*
 * Binds the jigsaw row holder's horizontal list, content container and divider line from the
 * inflated row when ButterKnife.bind runs in the holder's constructor. unbind clears the three
 * fields again.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TimeAxisChildrenListAdapter$TimeAxisJigsawViewHolder_ViewBinding implements Unbinder {
  private TimeAxisChildrenListAdapter.TimeAxisJigsawViewHolder target;

  @UiThread
  public TimeAxisChildrenListAdapter$TimeAxisJigsawViewHolder_ViewBinding(
      TimeAxisChildrenListAdapter.TimeAxisJigsawViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or its
    // view has another type. So the jigsaw row's layout must contain all three ids.
    target.recyJigasw = Utils.findRequiredViewAsType(source, R.id.recy_jigsaw, "field 'recyJigasw'", RecyclerView.class);
    target.llBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'llBookContent'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAxisChildrenListAdapter.TimeAxisJigsawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyJigasw = null;
    target.llBookContent = null;
    target.mView = null;
  }
}
