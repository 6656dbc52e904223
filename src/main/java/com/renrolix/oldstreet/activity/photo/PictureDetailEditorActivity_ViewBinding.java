/*
 * Fills the activity's twelve view fields with the views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that source.
 * findRequiredViewAsType looks up each id and casts the view to the field's type. unbind nulls the
 * same fields and works only once, which is why the activity's voice callbacks check those fields
 * for null.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CircleProgress;

public class PictureDetailEditorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PictureDetailEditorActivity target;

  @UiThread
  public PictureDetailEditorActivity_ViewBinding(PictureDetailEditorActivity target) {
    // The decor view holds the whole content layout, so this must run after setContentView, or the
    // required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailEditorActivity_ViewBinding(PictureDetailEditorActivity target, View source) {
    this.target = target;

    target.photoTvTitle = Utils.findRequiredViewAsType(source, R.id.photo_tv_title, "field 'photoTvTitle'", TextView.class);
    target.photoTvConfirm = Utils.findRequiredViewAsType(source, R.id.photo_tv_confirm, "field 'photoTvConfirm'", TextView.class);
    target.photoSimple = Utils.findRequiredViewAsType(source, R.id.photo_simple, "field 'photoSimple'", SimpleDraweeView.class);
    target.photoIvVideo = Utils.findRequiredViewAsType(source, R.id.photo_iv_video, "field 'photoIvVideo'", ImageView.class);
    target.photoTvTime = Utils.findRequiredViewAsType(source, R.id.photo_tv_time, "field 'photoTvTime'", TextView.class);
    target.photoTvHourTime = Utils.findRequiredViewAsType(source, R.id.photo_tv_hour_time, "field 'photoTvHourTime'", TextView.class);
    target.photoTvLocation = Utils.findRequiredViewAsType(source, R.id.photo_tv_location, "field 'photoTvLocation'", TextView.class);
    target.photoTvDelete = Utils.findRequiredViewAsType(source, R.id.photo_tv_delete, "field 'photoTvDelete'", TextView.class);
    target.photoIvLocation = Utils.findRequiredViewAsType(source, R.id.photo_iv_location, "field 'photoIvLocation'", ImageView.class);
    target.photoRlVoice = Utils.findRequiredViewAsType(source, R.id.photo_rl_voice, "field 'photoRlVoice'", RelativeLayout.class);
    target.photoVoiceIcon = Utils.findRequiredViewAsType(source, R.id.photo_voice_icon, "field 'photoVoiceIcon'", LottieAnimationView.class);
    target.photoProgress = Utils.findRequiredViewAsType(source, R.id.photo_progress, "field 'photoProgress'", CircleProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailEditorActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTvTitle = null;
    target.photoTvConfirm = null;
    target.photoSimple = null;
    target.photoIvVideo = null;
    target.photoTvTime = null;
    target.photoTvHourTime = null;
    target.photoTvLocation = null;
    target.photoTvDelete = null;
    target.photoIvLocation = null;
    target.photoRlVoice = null;
    target.photoVoiceIcon = null;
    target.photoProgress = null;
  }
}
