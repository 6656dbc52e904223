/*
 * Binds and releases the six view fields of RoadNearbyFragment for ButterKnife. The constructor
 * looks up each id in the source view and casts it to the field's type, failing if a view is
 * missing. unbind nulls all six fields and clears target so the fragment's views can be collected.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoadNearbyFragment_ViewBinding implements Unbinder {
  private RoadNearbyFragment target;

  @UiThread
  public RoadNearbyFragment_ViewBinding(RoadNearbyFragment target, View source) {
    this.target = target;

    // The description string is used in the error raised when the id is absent or the view has
    // another type.
    target.nearRecy = Utils.findRequiredViewAsType(source, R.id.near_recy, "field 'nearRecy'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.nearList = Utils.findRequiredViewAsType(source, R.id.near_list, "field 'nearList'", RelativeLayout.class);
    target.tvAuthorization = Utils.findRequiredViewAsType(source, R.id.tvAuthorization, "field 'tvAuthorization'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.mTextView2, "field 'mTextView2'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.near_nest, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException, so unbind must run
   * at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoadNearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearRecy = null;
    target.mSmartRefreshLayout = null;
    target.nearList = null;
    target.tvAuthorization = null;
    target.mTextView2 = null;
    target.nestedScrollView = null;
  }
}
