/*
 * Connects PictureChooseActivity's four @BindView fields to their views. The constructor looks
 * each id up under the given root, which defaults to the window's decor view, and assigns the view
 * to the target. unbind nulls those fields and drops the target.
 */
package com.renrolix.oldstreet.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PictureChooseActivity_ViewBinding implements Unbinder {
  private PictureChooseActivity target;

  @UiThread
  public PictureChooseActivity_ViewBinding(PictureChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureChooseActivity_ViewBinding(PictureChooseActivity target, View source) {
    this.target = target;

    target.picture_recycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'picture_recycler'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.photo_tv_title, "field 'mTvBack'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.photo_tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mRlGoMember = Utils.findRequiredViewAsType(source, R.id.rl_go_member, "field 'mRlGoMember'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureChooseActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_recycler = null;
    target.mTvBack = null;
    target.mTvConfirm = null;
    target.mRlGoMember = null;
  }
}
