/*
 * Connects MyTourActivity's ten view fields to the views with matching ids, and releases them
 * again. Each constructor looks every id up under a root view and stores the typed result in the
 * activity. unbind reverses this, and after it the activity must not use those fields.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MyTourActivity_ViewBinding implements Unbinder {
  private MyTourActivity target;

  /**
   * Uses the window's decor view as the root, so the views are only found once the activity's
   * content has been set.
   */
  @UiThread
  public MyTourActivity_ViewBinding(MyTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTourActivity_ViewBinding(MyTourActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpContent'", ViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mIvBack'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.push_tour, "field 'mTvPost'", ImageView.class);
    target.pushIvSearch = Utils.findRequiredViewAsType(source, R.id.push_iv_search, "field 'pushIvSearch'", ImageView.class);
    target.rlEtNormal = Utils.findRequiredViewAsType(source, R.id.rl_et_normal, "field 'rlEtNormal'", RelativeLayout.class);
    target.llEtSearch = Utils.findRequiredViewAsType(source, R.id.ll_et_search, "field 'llEtSearch'", LinearLayout.class);
    target.tvEtCancle = Utils.findRequiredViewAsType(source, R.id.tv_et_cancle, "field 'tvEtCancle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.et_clear, "field 'ivClear'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws. After
   * unbinding, isShow in the activity sees a null mTvPost and does nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpContent = null;
    target.mIvBack = null;
    target.mTvPost = null;
    target.pushIvSearch = null;
    target.rlEtNormal = null;
    target.llEtSearch = null;
    target.tvEtCancle = null;
    target.etSearch = null;
    target.ivClear = null;
  }
}
