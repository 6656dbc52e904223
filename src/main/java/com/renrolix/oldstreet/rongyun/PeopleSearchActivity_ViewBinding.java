/*
 * Binds the eight views of PeopleSearchActivity's layout to its @BindView fields by resource ID,
 * and clears them later, as ButterKnife's Unbinder. The one-argument constructor searches the
 * activity's decor view. unbind() nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeopleSearchActivity_ViewBinding implements Unbinder {
  private PeopleSearchActivity target;

  @UiThread
  public PeopleSearchActivity_ViewBinding(PeopleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a view missing from source, or of a different class than its field,
   * fails at once with the field named. Because of this, binding from the decor view only works
   * once the content view is set.
   */
  @UiThread
  public PeopleSearchActivity_ViewBinding(PeopleSearchActivity target, View source) {
    this.target = target;

    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRvPer = Utils.findRequiredViewAsType(source, R.id.per_rv, "field 'mRvPer'", RecyclerView.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtContent'", EditText.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvBack'", TextView.class);
    target.mLLRepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mLLRepeat'", LinearLayout.class);
    target.mTvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'mTvTry'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLLEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above so the activity stops referencing its views. A new @BindView
    // field needs a line in both places.
    target.mSmRl = null;
    target.mRvPer = null;
    target.mIvClean = null;
    target.mEtContent = null;
    target.mTvBack = null;
    target.mLLRepeat = null;
    target.mTvTry = null;
    target.mLLEmpty = null;
  }
}
