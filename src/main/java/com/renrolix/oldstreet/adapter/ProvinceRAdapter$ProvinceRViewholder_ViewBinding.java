/*
 * Binds the two views of a province row holder by looking up required ids in the row view, and
 * clears them again on unbind. The constructor fills the holder's fields; unbind may run only
 * once, because a second call finds target already null and throws.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ProvinceRAdapter$ProvinceRViewholder_ViewBinding implements Unbinder {
  private ProvinceRAdapter.ProvinceRViewholder target;

  @UiThread
  public ProvinceRAdapter$ProvinceRViewholder_ViewBinding(ProvinceRAdapter.ProvinceRViewholder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error ButterKnife raises when the id is missing or
    // the view has another type.
    target.itemProvince = Utils.findRequiredViewAsType(source, R.id.item_province, "field 'itemProvince'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceRAdapter.ProvinceRViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the null check above.
    this.target = null;

    target.itemProvince = null;
    target.itemLl = null;
  }
}
