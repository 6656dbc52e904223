/*
 * Binds UserOrderActivity's views wholly through the base bridge-WebView binding; the one-argument
 * constructor searches from the window's decor view.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class UserOrderActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
    super(target, source);
  }
}
