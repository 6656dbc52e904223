/*
 * ButterKnife binding that fills the four view fields of PushTourTitleActivity from a source view
 * and clears them again on unbind. The single-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PushTourTitleActivity_ViewBinding implements Unbinder {
  private PushTourTitleActivity target;

  @UiThread
  public PushTourTitleActivity_ViewBinding(PushTourTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTourTitleActivity_ViewBinding(PushTourTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.pushTvTitle = Utils.findRequiredViewAsType(source, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
    target.pushTvNext = Utils.findRequiredViewAsType(source, R.id.push_tv_next, "field 'pushTvNext'", TextView.class);
    target.pushEditTitle = Utils.findRequiredViewAsType(source, R.id.push_edit_title, "field 'pushEditTitle'", EditText.class);
    target.pushTvLeft = Utils.findRequiredViewAsType(source, R.id.push_tv_left, "field 'pushTvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourTitleActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushTvTitle = null;
    target.pushTvNext = null;
    target.pushEditTitle = null;
    target.pushTvLeft = null;
  }
}
