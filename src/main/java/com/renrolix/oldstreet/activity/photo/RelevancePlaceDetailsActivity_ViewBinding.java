/*
 * Assigns the detail activity's grid, title, delete and count views from its layout, and nulls
 * them on unbind. The activity's click handling and data setup depend on these fields.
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

public class RelevancePlaceDetailsActivity_ViewBinding implements Unbinder {
  private RelevancePlaceDetailsActivity target;

  @UiThread
  public RelevancePlaceDetailsActivity_ViewBinding(RelevancePlaceDetailsActivity target) {
    // Searches under the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevancePlaceDetailsActivity_ViewBinding(RelevancePlaceDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and names the field
    // in the error message.
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'mRvImg'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.photo_tv_title, "field 'mTvBack'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.photo_tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTvImgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevancePlaceDetailsActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImg = null;
    target.mTvBack = null;
    target.mTvDelete = null;
    target.mTvImgNum = null;
  }
}
