/*
 * Connects the view fields of CameraVideoActivity to views in a layout and clears them again, as
 * the ButterKnife Unbinder contract expects. The constructor looks up each id under a root view,
 * by default the activity's decor view, and assigns the cast view to the matching field. unbind
 * nulls those same fields and the stored target, so the views are not held after the screen goes
 * away. Binding must happen before the fields are used, and unbind may run only once.
 */
package com.renrolix.oldstreet.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.lib.mycamera.widget.CameraSurfaceView;
import com.renrolix.oldstreet.R;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that null to detect a second unbind.
   */
  private CameraVideoActivity target;

  @UiThread
  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVideoActivity_ViewBinding(CameraVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has
    // another type, and the quoted field name appears in that error message.
    target.videoSv = Utils.findRequiredViewAsType(source, R.id.video_sv, "field 'videoSv'", SurfaceView.class);
    target.cameraSv = Utils.findRequiredViewAsType(source, R.id.camera_sv, "field 'cameraSv'", CameraSurfaceView.class);
    target.allCancle = Utils.findRequiredViewAsType(source, R.id.all_cancle, "field 'allCancle'", TextView.class);
    target.allSgd = Utils.findRequiredViewAsType(source, R.id.all_sgd, "field 'allSgd'", ImageView.class);
    target.allSwitch = Utils.findRequiredViewAsType(source, R.id.all_switch, "field 'allSwitch'", ImageView.class);
    target.allControl = Utils.findRequiredViewAsType(source, R.id.all_control, "field 'allControl'", ImageView.class);
    target.videoOk = Utils.findRequiredViewAsType(source, R.id.video_ok, "field 'videoOk'", ImageView.class);
    target.videoHint = Utils.findRequiredViewAsType(source, R.id.video_hint, "field 'videoHint'", TextView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", Chronometer.class);
    target.videoPb = Utils.findRequiredViewAsType(source, R.id.video_pb, "field 'videoPb'", ProgressBar.class);
    target.cameraPhotograph = Utils.findRequiredViewAsType(source, R.id.camera_photograph, "field 'cameraPhotograph'", TextView.class);
    target.cameraFilter = Utils.findRequiredViewAsType(source, R.id.camera_filter, "field 'cameraFilter'", TextView.class);
    target.cameraRl = Utils.findRequiredViewAsType(source, R.id.camera_rl, "field 'cameraRl'", RelativeLayout.class);
    target.cameraTakeHint = Utils.findRequiredViewAsType(source, R.id.camera_take_hint, "field 'cameraTakeHint'", TextView.class);
    target.cameraTakeShape = Utils.findRequiredViewAsType(source, R.id.camera_take_shape, "field 'cameraTakeShape'", LinearLayout.class);
    target.cameraChose = Utils.findRequiredViewAsType(source, R.id.camera_chose, "field 'cameraChose'", LinearLayout.class);
    target.videoTakeHint = Utils.findRequiredViewAsType(source, R.id.video_take_hint, "field 'videoTakeHint'", TextView.class);
    target.videoTakeShape = Utils.findRequiredViewAsType(source, R.id.video_take_shape, "field 'videoTakeShape'", LinearLayout.class);
    target.videoChose = Utils.findRequiredViewAsType(source, R.id.video_chose, "field 'videoChose'", LinearLayout.class);
    target.videoLlPb = Utils.findRequiredViewAsType(source, R.id.video_ll_pb, "field 'videoLlPb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVideoActivity target = this.target;
    // A second call throws instead of succeeding quietly, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a newly bound field needs an entry
    // in both places.
    target.videoSv = null;
    target.cameraSv = null;
    target.allCancle = null;
    target.allSgd = null;
    target.allSwitch = null;
    target.allControl = null;
    target.videoOk = null;
    target.videoHint = null;
    target.videoTime = null;
    target.videoPb = null;
    target.cameraPhotograph = null;
    target.cameraFilter = null;
    target.cameraRl = null;
    target.cameraTakeHint = null;
    target.cameraTakeShape = null;
    target.cameraChose = null;
    target.videoTakeHint = null;
    target.videoTakeShape = null;
    target.videoChose = null;
    target.videoLlPb = null;
  }
}
