/*
 * Connects the tour content editor's views to the fields of PushTourContentActivity and later
 * releases them. One constructor uses the window's decor view as the lookup root and hands off to
 * the other. The other resolves each id inside that root and casts it to the stated class.
 * ButterKnife's findRequiredViewAsType throws if an id is absent or the view has a different type,
 * so the layout must contain all sixteen views. unbind clears the same fields and may run once per
 * binding.
 */
package com.renrolix.oldstreet.activity.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class PushTourContentActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity; it is set to null on the first unbind, which marks
   * the binding as spent.
   */
  private PushTourContentActivity target;

  @UiThread
  public PushTourContentActivity_ViewBinding(PushTourContentActivity target) {
    // The decor view is the root of the whole window, so this form finds the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushTourContentActivity_ViewBinding(PushTourContentActivity target, View source) {
    this.target = target;

    target.bottomSection = Utils.findRequiredViewAsType(source, R.id.bottom_section, "field 'bottomSection'", ImageView.class);
    target.bottomHref = Utils.findRequiredViewAsType(source, R.id.bottom_href, "field 'bottomHref'", ImageView.class);
    target.bottomPhoto = Utils.findRequiredViewAsType(source, R.id.bottom_photo, "field 'bottomPhoto'", ImageView.class);
    target.bottomCamera = Utils.findRequiredViewAsType(source, R.id.bottom_camera, "field 'bottomCamera'", ImageView.class);
    target.bottomVideo = Utils.findRequiredViewAsType(source, R.id.bottom_video, "field 'bottomVideo'", ImageView.class);
    target.bottomShot = Utils.findRequiredViewAsType(source, R.id.bottom_shot, "field 'bottomShot'", ImageView.class);
    target.bottomDown = Utils.findRequiredViewAsType(source, R.id.bottom_down, "field 'bottomDown'", ImageView.class);
    target.pushRlBottom = Utils.findRequiredViewAsType(source, R.id.push_rl_bottom, "field 'pushRlBottom'", RelativeLayout.class);
    target.pushIvBack = Utils.findRequiredViewAsType(source, R.id.push_iv_back, "field 'pushIvBack'", ImageView.class);
    target.pushTvSave = Utils.findRequiredViewAsType(source, R.id.push_tv_save, "field 'pushTvSave'", TextView.class);
    target.pushTvPush = Utils.findRequiredViewAsType(source, R.id.push_tv_push, "field 'pushTvPush'", TextView.class);
    target.pushIvMore = Utils.findRequiredViewAsType(source, R.id.push_iv_more, "field 'pushIvMore'", ImageView.class);
    target.pushTvTourList = Utils.findRequiredViewAsType(source, R.id.push_tv_tour_list, "field 'pushTvTourList'", TextView.class);
    // RichTextEditor is in this same package, which is why it needs no import.
    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    target.pushIvMultiplyl = Utils.findRequiredViewAsType(source, R.id.push_iv_multiply, "field 'pushIvMultiplyl'", ImageView.class);
    target.pushEditTitle = Utils.findRequiredViewAsType(source, R.id.push_edit_title, "field 'pushEditTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTourContentActivity target = this.target;
    // Reading the field into a local first lets the check and the clearing see one value; a second
    // call finds null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSection = null;
    target.bottomHref = null;
    target.bottomPhoto = null;
    target.bottomCamera = null;
    target.bottomVideo = null;
    target.bottomShot = null;
    target.bottomDown = null;
    target.pushRlBottom = null;
    target.pushIvBack = null;
    target.pushTvSave = null;
    target.pushTvPush = null;
    target.pushIvMore = null;
    target.pushTvTourList = null;
    target.richTextEditor = null;
    target.pushIvMultiplyl = null;
    target.pushEditTitle = null;
  }
}
