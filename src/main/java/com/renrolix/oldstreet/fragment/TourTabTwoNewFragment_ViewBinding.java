/*
 * Connects the fragment's view fields to the views in its inflated layout, and later clears them.
 * The constructor looks up each id under source and assigns the cast view to the matching field.
 * unbind nulls the same fields and forgets the target, so it can run only once per binding.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TourTabTwoNewFragment_ViewBinding implements Unbinder {
  private TourTabTwoNewFragment target;

  @UiThread
  public TourTabTwoNewFragment_ViewBinding(TourTabTwoNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type, so the layout must keep these ids and classes.
    target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRV'", RecyclerView.class);
    target.mSvEmpty = Utils.findRequiredViewAsType(source, R.id.sv_empty, "field 'mSvEmpty'", RelativeLayout.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    target.mSvEmptyCover = Utils.findRequiredViewAsType(source, R.id.empty_cover, "field 'mSvEmptyCover'", NestedScrollView.class);
    target.mLLprogress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLLprogress'", LinearLayout.class);
    target.mLLrepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mLLrepeat'", LinearLayout.class);
    target.mTvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'mTvTry'", TextView.class);
    target.mLLempty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLLempty'", LinearLayout.class);
    target.loadInfoPic = Utils.findRequiredViewAsType(source, R.id.load_pic, "field 'loadInfoPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourTabTwoNewFragment target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so they are not held after
    // unbinding.
    target.mSmRl = null;
    target.mRV = null;
    target.mSvEmpty = null;
    target.mRlCover = null;
    target.mSvEmptyCover = null;
    target.mLLprogress = null;
    target.mLLrepeat = null;
    target.mTvTry = null;
    target.mLLempty = null;
    target.loadInfoPic = null;
  }
}
