/*
 * Wires a tour list row's views into the holder's fields and later releases them. The constructor
 * looks up each view by its id in the row view and stores it in the matching holder field, and
 * unbind detaches the holder and sets every field back to null. The constructor runs once per
 * holder, and unbind may run only once after it.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.customview.NoScrollGridView;

public class TourPersonAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private TourPersonAdapter.TourViewHolder target;

  @UiThread
  public TourPersonAdapter$TourViewHolder_ViewBinding(TourPersonAdapter.TourViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and the quoted field name only labels that error. Some ids differ from the
    // field names: gv comes from gv_img, tvEyeNum from tv_eye and tvStartNum from tv_collect.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPassCity = Utils.findRequiredViewAsType(source, R.id.tv_pass_city, "field 'tvPassCity'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gv'", NoScrollGridView.class);
    target.rlEvalute = Utils.findRequiredViewAsType(source, R.id.rl_evalute, "field 'rlEvalute'", RelativeLayout.class);
    target.tvEyeNum = Utils.findRequiredViewAsType(source, R.id.tv_eye, "field 'tvEyeNum'", TextView.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tvHeartNum'", TextView.class);
    target.tvSayNum = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tvSayNum'", TextView.class);
    target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvStartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourPersonAdapter.TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // touching an already released holder.
    this.target = null;

    target.tvContent = null;
    target.tvDistance = null;
    target.tvPassCity = null;
    target.tvImgNum = null;
    target.llItem = null;
    target.gv = null;
    target.rlEvalute = null;
    target.tvEyeNum = null;
    target.tvHeartNum = null;
    target.tvSayNum = null;
    target.tvStartNum = null;
  }
}
