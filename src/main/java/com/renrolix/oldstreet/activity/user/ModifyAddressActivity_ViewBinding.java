/*
 * Connects ModifyAddressActivity to its layout. The constructor looks up each bound view, stores
 * it in the activity's fields and wires six clickable views to the activity's onclick; unbind
 * undoes all of it. The click views are held in fields only so that unbind can detach their
 * listeners. Binding and unbinding each run once per instance, in that order.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  private View setAddressClickView;
  private View tvSetDefaultClickView;
  private View tvBackClickView;
  private View tvSaveClickView;
  private View llGender1ClickView;
  private View llGender2ClickView;
  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // With only the activity given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing from the layout, findRequiredView throws IllegalStateException naming
    // the field or method text given here. A layout without one of these ids therefore fails at
    // binding time, not later.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_address, "field 'setAddress' and method 'onclick'");
    target.setAddress = Utils.castView(view, R.id.set_address, "field 'setAddress'", TextView.class);
    setAddressClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one. It then passes the view to onclick, whose switch on the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_set_default, "field 'tvSetDefault' and method 'onclick'");
    target.tvSetDefault = Utils.castView(view, R.id.tv_set_default, "field 'tvSetDefault'", TextView.class);
    tvSetDefaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onclick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.imageGender1 = Utils.findRequiredViewAsType(source, R.id.imageGender1, "field 'imageGender1'", ImageView.class);
    target.imageGender2 = Utils.findRequiredViewAsType(source, R.id.imageGender2, "field 'imageGender2'", ImageView.class);
    // tv_save, llGender1 and llGender2 have no field in the activity, so only their click views
    // are kept.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender1, "method 'onclick'");
    llGender1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender2, "method 'onclick'");
    llGender2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.setAddress = null;
    target.etDetailAddress = null;
    target.tvSetDefault = null;
    target.tv_back = null;
    target.etCode = null;
    target.imageGender1 = null;
    target.imageGender2 = null;

    // The listeners are removed so the views no longer hold references back into the activity.
    setAddressClickView.setOnClickListener(null);
    setAddressClickView = null;
    tvSetDefaultClickView.setOnClickListener(null);
    tvSetDefaultClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    llGender1ClickView.setOnClickListener(null);
    llGender1ClickView = null;
    llGender2ClickView.setOnClickListener(null);
    llGender2ClickView = null;
  }
}
