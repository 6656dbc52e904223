/*
 * Fills CameraFilterImageActivity's four view fields by id, each required to exist with the given
 * type, and clears them again on unbind.
 */
package com.renrolix.oldstreet.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CameraFilterImageActivity_ViewBinding implements Unbinder {
  private CameraFilterImageActivity target;

  @UiThread
  public CameraFilterImageActivity_ViewBinding(CameraFilterImageActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraFilterImageActivity_ViewBinding(CameraFilterImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, naming the field in
    // its message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFilterImageActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvBack = null;
    target.ivOk = null;
    target.tvFilter = null;
  }
}
