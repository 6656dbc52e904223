/*
 * Assigns each view field of MyEachFocusActivity from the view with the matching layout id and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set when it runs; the two-argument form searches
 * any given root. The target is kept so that unbind can reach the same fields.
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

public class MyEachFocusActivity_ViewBinding implements Unbinder {
  private MyEachFocusActivity target;

  @UiThread
  public MyEachFocusActivity_ViewBinding(MyEachFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEachFocusActivity_ViewBinding(MyEachFocusActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type; a missing or
    // wrong-typed view makes the call throw, so a layout without one of these ids fails at binding
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivSerch = Utils.findRequiredViewAsType(source, R.id.iv_serch, "field 'ivSerch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // divider is declared as a plain View, so it is looked up without a type cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEachFocusActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the views can be released together with the activity, and any later use of these
    // fields throws NullPointerException.
    target.tvTitle = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.ivSerch = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancle = null;
    target.llSearch = null;
    target.divider = null;
    target.recy = null;
    target.smartRefresh = null;
    target.rlNull = null;
    target.mLoadingFrameView = null;
  }
}
