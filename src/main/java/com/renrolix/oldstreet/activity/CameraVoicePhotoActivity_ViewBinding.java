/*
 * Binds the activity's view fields by looking up each id under a root view and casting the result
 * to the field's type; unbind() sets them back to null. The one-argument constructor uses the
 * window's decor view as the root. Each lookup passes the field name, so a required view that is
 * missing or of the wrong type fails with a message naming the field.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CircleProgress;

public class CameraVoicePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(), and null marks bindings already cleared.
   */
  private CameraVoicePhotoActivity target;

  @UiThread
  public CameraVoicePhotoActivity_ViewBinding(CameraVoicePhotoActivity target) {
    // The decor view is the window's top-level view, so lookups search the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVoicePhotoActivity_ViewBinding(CameraVoicePhotoActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", ImageView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIVBack'", ImageView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mTVRecordContent = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'mTVRecordContent'", TextView.class);
    target.mTVConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTVConfirm'", TextView.class);
    target.mRlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
    target.mIVRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIVRecord'", ImageView.class);
    target.mIVRecordM = Utils.findRequiredViewAsType(source, R.id.iv_record_m, "field 'mIVRecordM'", ImageView.class);
    target.mIVVoiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'mIVVoiceIcon'", LottieAnimationView.class);
    target.mRlStartVoice = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'mRlStartVoice'", RelativeLayout.class);
    target.mTVRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTVRecordTime'", TextView.class);
    target.mIVRecordAnimation = Utils.findRequiredViewAsType(source, R.id.iv_record_animation, "field 'mIVRecordAnimation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVoicePhotoActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no hold on the
    // activity afterwards.
    this.target = null;

    // After this point any use of these fields in the activity sees null.
    target.mPhotoView = null;
    target.mIVBack = null;
    target.mCircleProgress = null;
    target.mTVRecordContent = null;
    target.mTVConfirm = null;
    target.mRlVoice = null;
    target.mIVRecord = null;
    target.mIVRecordM = null;
    target.mIVVoiceIcon = null;
    target.mRlStartVoice = null;
    target.mTVRecordTime = null;
    target.mIVRecordAnimation = null;
  }
}
