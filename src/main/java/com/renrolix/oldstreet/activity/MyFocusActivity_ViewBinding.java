/*
 * Looks up each view that MyFocusActivity needs by its resource id and stores it into the
 * activity's fields, then clears those fields again in unbind. The one-argument constructor uses
 * the activity window's decor view as the search root and passes it to the two-argument
 * constructor, which does the lookups. Each lookup throws if the id is missing or the view is not
 * of the expected class, so a layout change that drops or retypes one of these views fails at bind
 * time. The held target lets unbind run only once.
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
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFocusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null so that a second unbind call can be
   * detected.
   */
  private MyFocusActivity target;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is not found in source.
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // divider is looked up without a class check because its field only needs a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.recyFocus = Utils.findRequiredViewAsType(source, R.id.recy_focus, "field 'recyFocus'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
    target.llFocus = null;
    target.tvRefresh = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.divider = null;
    target.rlFocus = null;
    target.recy = null;
    target.recyFocus = null;
    target.smartRefresh = null;
    target.ivSerch = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancle = null;
    target.llSearch = null;
    target.llData = null;
    target.rlNull = null;
    target.mLoadingFrameView = null;
  }
}
