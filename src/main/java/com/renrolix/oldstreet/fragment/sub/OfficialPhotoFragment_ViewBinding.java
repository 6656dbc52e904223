/*
 * Connects OfficialPhotoFragment's seven view fields to views found by id under a given root view,
 * and disconnects them again. The constructor fills each field after checking the view's type.
 * unbind nulls every field and drops the fragment reference, so the fragment must not touch these
 * views after unbinding.
 */
package com.renrolix.oldstreet.fragment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialPhotoFragment_ViewBinding implements Unbinder {
  private OfficialPhotoFragment target;

  @UiThread
  public OfficialPhotoFragment_ViewBinding(OfficialPhotoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.loadPic = Utils.findRequiredViewAsType(source, R.id.load_pic, "field 'loadPic'", ImageView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.repeatPic = Utils.findRequiredViewAsType(source, R.id.repeat_pic, "field 'repeatPic'", ImageView.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialPhotoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call trips this check instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swip = null;
    target.loadPic = null;
    target.llProgress = null;
    target.repeatPic = null;
    target.llRepeat = null;
    target.llEmpty = null;
    target.recyclerView = null;
  }
}
