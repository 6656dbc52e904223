/*
 * Binds and releases the single text view of a RecommendNewFragment.TypeViewHolder: the
 * constructor looks up item_type in the inflated row and assigns it, and unbind clears it again.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class RecommendNewFragment$TypeViewHolder_ViewBinding implements Unbinder {
  private RecommendNewFragment.TypeViewHolder target;

  @UiThread
  public RecommendNewFragment$TypeViewHolder_ViewBinding(RecommendNewFragment.TypeViewHolder target,
      View source) {
    this.target = target;

    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendNewFragment.TypeViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails with this exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType = null;
  }
}
