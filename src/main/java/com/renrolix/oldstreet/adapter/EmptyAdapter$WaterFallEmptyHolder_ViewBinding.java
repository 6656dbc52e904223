/*
 * Connects the views of one empty-state list item to the fields of
 * EmptyAdapter.WaterFallEmptyHolder, and later releases them. The constructor looks up each view
 * by id inside the given source view and stores it in the holder. unbind clears the same fields.
 * Binding has to finish before the holder's views are read, and unbind can run only once.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class EmptyAdapter$WaterFallEmptyHolder_ViewBinding implements Unbinder {
  private EmptyAdapter.WaterFallEmptyHolder target;

  @UiThread
  public EmptyAdapter$WaterFallEmptyHolder_ViewBinding(EmptyAdapter.WaterFallEmptyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source layout, or names a view of
    // another type, the lookup throws instead of leaving the field null.
    target.mSvEmpty = Utils.findRequiredViewAsType(source, R.id.sv_empty, "field 'mSvEmpty'", NestedScrollView.class);
    target.mLLprogress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLLprogress'", LinearLayout.class);
    target.mLLrepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mLLrepeat'", LinearLayout.class);
    target.mTvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'mTvTry'", TextView.class);
    target.mLLempty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLLempty'", LinearLayout.class);
    target.loadInfoPic = Utils.findRequiredViewAsType(source, R.id.load_pic, "field 'loadInfoPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyAdapter.WaterFallEmptyHolder target = this.target;
    // A second call finds target already null and throws, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvEmpty = null;
    target.mLLprogress = null;
    target.mLLrepeat = null;
    target.mTvTry = null;
    target.mLLempty = null;
    target.loadInfoPic = null;
  }
}
