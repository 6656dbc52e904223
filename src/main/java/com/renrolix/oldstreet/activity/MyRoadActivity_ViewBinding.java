/*
 * Looks up each view that MyRoadActivity needs by its resource id and stores it into the
 * activity's fields, then nulls them in unbind. The one-argument constructor searches the window's
 * decor view through the two-argument one, and any missing or wrongly typed view throws at bind
 * time. The held target lets unbind run only once, throwing on a second call.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRoadActivity_ViewBinding implements Unbinder {
  private MyRoadActivity target;

  @UiThread
  public MyRoadActivity_ViewBinding(MyRoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRoadActivity_ViewBinding(MyRoadActivity target, View source) {
    this.target = target;

    target.hrefTvTitle = Utils.findRequiredViewAsType(source, R.id.href_tv_title, "field 'hrefTvTitle'", TextView.class);
    target.hrefRecy = Utils.findRequiredViewAsType(source, R.id.href_recy, "field 'hrefRecy'", RecyclerView.class);
    target.rlNullImg = Utils.findRequiredViewAsType(source, R.id.rl_null_img, "field 'rlNullImg'", RelativeLayout.class);
    // Field and id names differ here: refreshLayout is filled from smart_refresh, so renaming
    // either side must keep this pairing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ivClear is filled from the et_clear id; MyRoadActivity.onClick switches on that same id.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.et_clear, "field 'ivClear'", ImageView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_et_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so a view added to one list must be
    // added to the other.
    target.hrefTvTitle = null;
    target.hrefRecy = null;
    target.rlNullImg = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancle = null;
  }
}
