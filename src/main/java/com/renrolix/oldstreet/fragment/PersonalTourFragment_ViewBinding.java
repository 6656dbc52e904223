/*
 * Connects each of PersonalTourFragment's eight view fields to its view in the inflated layout and
 * clears them again. The constructor looks each id up under source and casts it to the field's
 * type, failing when a view is missing or of another type. unbind nulls the fields and drops the
 * fragment, so a second unbind throws IllegalStateException.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalTourFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private PersonalTourFragment target;

  @UiThread
  public PersonalTourFragment_ViewBinding(PersonalTourFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when R.id.swip is absent from the
    // layout or has another type.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRV'", RecyclerView.class);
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
    PersonalTourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmRl = null;
    target.mRV = null;
    target.mSvEmpty = null;
    target.mLLprogress = null;
    target.mLLrepeat = null;
    target.mTvTry = null;
    target.mLLempty = null;
    target.loadInfoPic = null;
  }
}
