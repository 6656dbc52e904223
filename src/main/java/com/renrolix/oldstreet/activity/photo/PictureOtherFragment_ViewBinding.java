/*
 * Binds five views from the given root view onto a PictureOtherFragment's fields by resource id,
 * and nulls them all on unbind. Unlike the sibling bindings, it binds neither a share container
 * nor a video image.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CircleProgress;

import uk.co.senab.photoview.PhotoView;

public class PictureOtherFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind(); unbind() treats null as already
   * cleared.
   */
  private PictureOtherFragment target;

  @UiThread
  public PictureOtherFragment_ViewBinding(PictureOtherFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or the wrong view class throws, with the quoted field name
    // in the error.
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mIVVoiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'mIVVoiceIcon'", LottieAnimationView.class);
    target.mRlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'imageView'", PhotoView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.subscaleview, "field 'imageView2'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the null check rather than silently nulling
    // again.
    this.target = null;

    target.mCircleProgress = null;
    target.mIVVoiceIcon = null;
    target.mRlVoice = null;
    target.imageView = null;
    target.imageView2 = null;
  }
}
