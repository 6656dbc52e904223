/*
 * Connects PersonEditActivity's view fields to views by id and releases them again. The
 * constructor looks each id up under a root view and casts it to the field's type. unbind clears
 * every field so the activity no longer holds the views, and a second unbind throws.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class PersonEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PersonEditActivity target;

  @UiThread
  public PersonEditActivity_ViewBinding(PersonEditActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonEditActivity_ViewBinding(PersonEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name only labels that error.
    target.mSmvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mSmvAvatar'", SimpleDraweeView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mRlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_data, "field 'mTvBirthday'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_data, "field 'mTvLocation'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvClearName = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClearName'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'mEtSummary'", EditText.class);
    target.mRlMale = Utils.findRequiredViewAsType(source, R.id.rl_male, "field 'mRlMale'", RelativeLayout.class);
    target.mRlFemale = Utils.findRequiredViewAsType(source, R.id.rl_female, "field 'mRlFemale'", RelativeLayout.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", ImageView.class);
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEditActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen view fields, in the order they were bound.
    target.mSmvAvatar = null;
    target.mIvBack = null;
    target.mRlBirthday = null;
    target.mRlLocation = null;
    target.mTvBirthday = null;
    target.mTvLocation = null;
    target.mTvSave = null;
    target.mIvClearName = null;
    target.mEtName = null;
    target.mEtSummary = null;
    target.mRlMale = null;
    target.mRlFemale = null;
    target.mIvFemale = null;
    target.mIvMale = null;
  }
}
