/*
 * Looks up the date label and the nested slide list of a history row by resource id and stores
 * them on the view holder; unbind clears both again. Unbind works once only: it nulls the target
 * reference first, so a repeated call throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.SlideRecyclerView;

public class MyHistoryParentListAdapter$ItemArticle1ViewHolder_ViewBinding implements Unbinder {
  private MyHistoryParentListAdapter.ItemArticle1ViewHolder target;

  @UiThread
  public MyHistoryParentListAdapter$ItemArticle1ViewHolder_ViewBinding(MyHistoryParentListAdapter.ItemArticle1ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent from the layout
    // or the view has a different type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryParentListAdapter.ItemArticle1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.recyclerView = null;
  }
}
