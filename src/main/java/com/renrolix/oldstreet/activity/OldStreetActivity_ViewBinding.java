/*
 * Looks up the views of OldStreetActivity's layout by id and assigns them to the activity's
 * fields, then clears those fields again on unbind. The binding must be created after the
 * activity's content view exists, because each lookup is required. Unbind may run only once per
 * binding object, and afterwards all eight view fields are null.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CustomTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldStreetActivity_ViewBinding implements Unbinder {
  private OldStreetActivity target;

  @UiThread
  public OldStreetActivity_ViewBinding(OldStreetActivity target) {
    // Without an explicit root, the window's decor view is searched, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldStreetActivity_ViewBinding(OldStreetActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.customTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'customTitleView'", CustomTitleView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.recyVerti = Utils.findRequiredViewAsType(source, R.id.recy_verti, "field 'recyVerti'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The divider is kept as a plain View, so no cast to a more specific type is applied.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OldStreetActivity target = this.target;
    // The target is copied into a local and the field is nulled before the views are cleared, so a
    // second unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMore = null;
    target.customTitleView = null;
    target.tablayout = null;
    target.llMore = null;
    target.recyVerti = null;
    target.smartRefresh = null;
    target.divider = null;
  }
}
