/*
 * Binds the three views of the photo confirm screen, the grid and the two header texts, to fields
 * of PictureConfirmActivity, and clears them again on unbind, which may be called only once.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PictureConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks these bindings as cleared.
   */
  private PictureConfirmActivity target;

  @UiThread
  public PictureConfirmActivity_ViewBinding(PictureConfirmActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureConfirmActivity_ViewBinding(PictureConfirmActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the given type, or ButterKnife throws naming the field.
    target.picture_recycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'picture_recycler'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.photo_tv_title, "field 'mTvBack'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.photo_tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureConfirmActivity target = this.target;
    // A repeated unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_recycler = null;
    target.mTvBack = null;
    target.mTvConfirm = null;
  }
}
