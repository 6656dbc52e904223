/*
 * Binds AddAddressActivity's views: it stores the form views in the activity's fields and sends
 * clicks on six views to the activity's onclick(View). setAddress and tvSetDefault are both stored
 * and clickable, so they are found once, cast, and also kept for listener removal. Clicks go
 * through ButterKnife's debouncing listener, which suppresses rapid repeat clicks. unbind()
 * reverses everything: it clears the activity's fields first, then detaches each listener.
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131297851;

  private View view2131298290;

  private View view2131298072;

  private View view2131298275;

  private View view2131297059;

  private View view2131297060;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the whole activity layout under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    // Looked up once and used for both roles: cast into the field, and kept below so unbind() can
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.set_address, "field 'setAddress' and method 'onclick'");
    target.setAddress = Utils.castView(view, R.id.set_address, "field 'setAddress'", TextView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_set_default, "field 'tvSetDefault' and method 'onclick'");
    target.tvSetDefault = Utils.castView(view, R.id.tv_set_default, "field 'tvSetDefault'", TextView.class);
    view2131298290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.imageGender1 = Utils.findRequiredViewAsType(source, R.id.imageGender1, "field 'imageGender1'", ImageView.class);
    target.imageGender2 = Utils.findRequiredViewAsType(source, R.id.imageGender2, "field 'imageGender2'", ImageView.class);
    // Click-only views; the activity keeps no field for them, only this binding does.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    view2131298072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view2131298275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender1, "method 'onclick'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click lands in the same onclick(View), which switches on the view id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender2, "method 'onclick'");
    view2131297060 = view;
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
    AddAddressActivity target = this.target;
    // A second unbind() throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views; the listeners are detached next so the
    // views no longer reach the activity.
    target.userName = null;
    target.userPhone = null;
    target.setAddress = null;
    target.etDetailAddress = null;
    target.tvSetDefault = null;
    target.etCode = null;
    target.imageGender1 = null;
    target.imageGender2 = null;

    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131298290.setOnClickListener(null);
    view2131298290 = null;
    view2131298072.setOnClickListener(null);
    view2131298072 = null;
    view2131298275.setOnClickListener(null);
    view2131298275 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
  }
}
