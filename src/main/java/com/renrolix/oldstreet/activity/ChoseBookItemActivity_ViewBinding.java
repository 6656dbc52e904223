package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

/**
 * Connects ChoseBookItemActivity's four view fields to views found by id, and later clears them.
 * The constructor finds each required view and casts it to the field's type. unbind nulls the
 * fields and drops the target.
 */
public class ChoseBookItemActivity_ViewBinding implements Unbinder {
  private ChoseBookItemActivity target;

  @UiThread
  public ChoseBookItemActivity_ViewBinding(ChoseBookItemActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseBookItemActivity_ViewBinding(ChoseBookItemActivity target, View source) {
    this.target = target;

    target.choseTvTitle = Utils.findRequiredViewAsType(source, R.id.chose_tv_title, "field 'choseTvTitle'", TextView.class);
    target.choseTvConfirm = Utils.findRequiredViewAsType(source, R.id.chose_tv_confirm, "field 'choseTvConfirm'", TextView.class);
    target.choseTvHint = Utils.findRequiredViewAsType(source, R.id.chose_tv_hint, "field 'choseTvHint'", TextView.class);
    target.choseRecy = Utils.findRequiredViewAsType(source, R.id.chose_recy, "field 'choseRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseBookItemActivity target = this.target;
    // A second unbind call throws because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choseTvTitle = null;
    target.choseTvConfirm = null;
    target.choseTvHint = null;
    target.choseRecy = null;
  }
}
