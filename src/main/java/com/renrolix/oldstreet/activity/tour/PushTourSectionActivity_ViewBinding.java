/*
 * Binds the paragraph editor's five views to the matching fields of PushTourSectionActivity and
 * nulls them on unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a
 * wrong view class fails at bind time rather than later.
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

public class PushTourSectionActivity_ViewBinding implements Unbinder {
  private PushTourSectionActivity target;

  @UiThread
  public PushTourSectionActivity_ViewBinding(PushTourSectionActivity target) {
    // Uses the whole window as root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTourSectionActivity_ViewBinding(PushTourSectionActivity target, View source) {
    this.target = target;

    target.pushTvTitle = Utils.findRequiredViewAsType(source, R.id.push_tv_title, "field 'pushTvTitle'", TextView.class);
    target.pushTvDelete = Utils.findRequiredViewAsType(source, R.id.push_tv_delete, "field 'pushTvDelete'", TextView.class);
    target.pushTvSave = Utils.findRequiredViewAsType(source, R.id.push_tv_save, "field 'pushTvSave'", TextView.class);
    target.pushEditSection = Utils.findRequiredViewAsType(source, R.id.push_edit_section, "field 'pushEditSection'", EditText.class);
    target.pushTvLeft = Utils.findRequiredViewAsType(source, R.id.push_tv_left, "field 'pushTvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourSectionActivity target = this.target;
    // A binding is single-use: the target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushTvTitle = null;
    target.pushTvDelete = null;
    target.pushTvSave = null;
    target.pushEditSection = null;
    target.pushTvLeft = null;
  }
}
