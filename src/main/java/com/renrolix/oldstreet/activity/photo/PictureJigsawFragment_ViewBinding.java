/*
 * Binds six views from the given root view onto a PictureJigsawFragment's fields by resource id,
 * and nulls the same six on unbind. Each lookup is required, so a missing id or a wrongly typed
 * view makes ButterKnife throw and name the field in the message.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.CircleProgress;

import uk.co.senab.photoview.PhotoView;

public class PictureJigsawFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null here means the bindings are already
   * gone.
   */
  private PictureJigsawFragment target;

  @UiThread
  public PictureJigsawFragment_ViewBinding(PictureJigsawFragment target, View source) {
    this.target = target;

    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'mCircleProgress'", CircleProgress.class);
    target.mIVVoiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'mIVVoiceIcon'", LottieAnimationView.class);
    target.mRlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'imageView'", PhotoView.class);
    // This layout also provides a share container, bound as a LinearLayout; it is the only binding
    // here that the other two fragment bindings lack.
    target.llShareJigsaw = Utils.findRequiredViewAsType(source, R.id.ll_share_jigsaw, "field 'llShareJigsaw'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.subscaleview, "field 'imageView2'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureJigsawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any second unbind() throw at the check above.
    this.target = null;

    target.mCircleProgress = null;
    target.mIVVoiceIcon = null;
    target.mRlVoice = null;
    target.imageView = null;
    target.llShareJigsaw = null;
    target.imageView2 = null;
  }
}
