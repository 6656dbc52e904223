/*
 * Butter Knife binding that adds no views of its own. The one-argument constructor binds against
 * the window's decor view and passes everything to the base binding.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class ExchangeActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    super(target, source);
  }
}
