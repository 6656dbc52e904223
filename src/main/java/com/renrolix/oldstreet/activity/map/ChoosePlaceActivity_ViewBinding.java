/*
 * Connects ChoosePlaceActivity to its layout. The constructor looks up each required view under
 * the given root and casts it into the activity's matching field. The clickable views get
 * debouncing listeners that forward to the activity's onClick. unbind undoes both by clearing the
 * fields and the listeners, and it can run only once per binding.
 */
package com.renrolix.oldstreet.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoosePlaceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been undone.
   */
  private ChoosePlaceActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. This includes imgBack,
   * tvSearch and tvAuthorization, which have no field in the activity.
   */
  private View imgClearView;
  private View llNoAddressView;
  private View imgBackView;
  private View tvSearchView;
  private View tvAuthorizationView;

  @UiThread
  public ChoosePlaceActivity_ViewBinding(ChoosePlaceActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePlaceActivity_ViewBinding(final ChoosePlaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // imgClear is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another. doClick then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAuthorization = Utils.findRequiredViewAsType(source, R.id.rlAuthorization, "field 'rlAuthorization'", RelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onClick'");
    target.llNoAddress = Utils.castView(view, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthorization, "method 'onClick'");
    tvAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePlaceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.imgClear = null;
    target.rlAuthorization = null;
    target.rlList = null;
    target.llNoAddress = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    llNoAddressView.setOnClickListener(null);
    llNoAddressView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvAuthorizationView.setOnClickListener(null);
    tvAuthorizationView = null;
  }
}
