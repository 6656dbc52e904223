/*
 * Binds the four child views of one SetCityActivity list row to its view-holder fields and clears
 * them on unbind. The row view passed by the holder is the search root, not a window.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SetCityActivity$NewAdapter$VH_ViewBinding implements Unbinder {
  private SetCityActivity.NewAdapter.VH target;

  @UiThread
  public SetCityActivity$NewAdapter$VH_ViewBinding(SetCityActivity.NewAdapter.VH target,
      View source) {
    this.target = target;

    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
    target.cityItemRl = Utils.findRequiredViewAsType(source, R.id.city_item_rl, "field 'cityItemRl'", RelativeLayout.class);
    // line is looked up without a type check, so any View under this id satisfies it, but the view
    // must still exist.
    target.line = Utils.findRequiredView(source, R.id.line_view, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCityActivity.NewAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.cityTv = null;
    target.checkIv = null;
    target.cityItemRl = null;
    target.line = null;
  }
}
