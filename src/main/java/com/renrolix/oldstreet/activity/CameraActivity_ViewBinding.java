/*
 * Fills the view fields of CameraActivity from its layout and empties them again. The constructor
 * finds eleven views by id under a root view, casts each to its declared class and assigns it
 * straight into the activity's package-visible field. unbind releases the activity and nulls the
 * same eleven fields. The one-argument form roots the search at the window's decor view, so the
 * content view must already be set.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is how a repeated unbind is detected.
   */
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at once with a message naming the field, so
    // the activity can use these fields without null checks after binding.
    target.mTVNormalPhoto = Utils.findRequiredViewAsType(source, R.id.tv_normal_photo, "field 'mTVNormalPhoto'", TextView.class);
    target.mTVNormalLineo = Utils.findRequiredViewAsType(source, R.id.tv_normal_line, "field 'mTVNormalLineo'", TextView.class);
    target.mTVVoicePhoto = Utils.findRequiredViewAsType(source, R.id.tv_voice_photo, "field 'mTVVoicePhoto'", TextView.class);
    target.mTVVoiceLineo = Utils.findRequiredViewAsType(source, R.id.tv_voice_line, "field 'mTVVoiceLineo'", TextView.class);
    target.mIVCameraCancel = Utils.findRequiredViewAsType(source, R.id.img_c, "field 'mIVCameraCancel'", ImageView.class);
    target.mIVCameraChange = Utils.findRequiredViewAsType(source, R.id.img_switchover, "field 'mIVCameraChange'", ImageView.class);
    target.mIVFlash = Utils.findRequiredViewAsType(source, R.id.img_sgd, "field 'mIVFlash'", ImageView.class);
    target.mIVCameraAction = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'mIVCameraAction'", ImageView.class);
    target.mRlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mRlNormal'", RelativeLayout.class);
    target.mRlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNormalPhoto = null;
    target.mTVNormalLineo = null;
    target.mTVVoicePhoto = null;
    target.mTVVoiceLineo = null;
    target.mIVCameraCancel = null;
    target.mIVCameraChange = null;
    target.mIVFlash = null;
    target.mIVCameraAction = null;
    target.mRlNormal = null;
    target.mRlVoice = null;
    target.sv = null;
  }
}
