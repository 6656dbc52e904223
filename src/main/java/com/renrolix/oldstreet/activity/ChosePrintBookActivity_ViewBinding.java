/*
 * ButterKnife binder: the constructor finds three required views by id in the given view (the
 * window's decor view by default) and stores them in the activity's fields. unbind nulls those
 * fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChosePrintBookActivity_ViewBinding implements Unbinder {
  private ChosePrintBookActivity target;

  @UiThread
  public ChosePrintBookActivity_ViewBinding(ChosePrintBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChosePrintBookActivity_ViewBinding(ChosePrintBookActivity target, View source) {
    this.target = target;

    target.choseTvTitle = Utils.findRequiredViewAsType(source, R.id.chose_tv_title, "field 'choseTvTitle'", TextView.class);
    target.choseRecy = Utils.findRequiredViewAsType(source, R.id.chose_recy, "field 'choseRecy'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosePrintBookActivity target = this.target;
    // The target is cleared before the fields, so this check is what makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choseTvTitle = null;
    target.choseRecy = null;
    target.smartRefresh = null;
  }
}
