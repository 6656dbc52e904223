/*
 * Fills the input field and two buttons of an InputTextActivity from their layout ids and nulls
 * them in unbind. The single-argument constructor searches the activity window's decor view.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class InputTextActivity_ViewBinding implements Unbinder {
  private InputTextActivity target;

  @UiThread
  public InputTextActivity_ViewBinding(InputTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTextActivity_ViewBinding(InputTextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout lacking any of these three ids fails here.
    target.etInputText = Utils.findRequiredViewAsType(source, R.id.etInputText, "field 'etInputText'", EditText.class);
    target.btnInputText = Utils.findRequiredViewAsType(source, R.id.btnInputText, "field 'btnInputText'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputText = null;
    target.btnInputText = null;
    target.btnClose = null;
  }
}
