/*
 * Links the three views of a company row to CompanyViewHolder's fields by resource id and nulls
 * them again on unbind. The constructor must run with the row's root view before the fields are
 * used. unbind works only once, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RecommendAdapter$CompanyViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.CompanyViewHolder target;

  @UiThread
  public RecommendAdapter$CompanyViewHolder_ViewBinding(RecommendAdapter.CompanyViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another class, throws here instead of
    // leaving the field null.
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    target.itemRecy = Utils.findRequiredViewAsType(source, R.id.item_recy, "field 'itemRecy'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.CompanyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.itemRecy = null;
    target.mView = null;
  }
}
