/*
 * Connects PersonalHomePagerActivity's tab bar, pager, header rows, images, text views and an
 * animation view to their ids, then releases them. Lookups start from a root view, which defaults
 * to the window's decor view. Each view must match the field's declared type. unbind clears all
 * the fields and refuses a second call.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class PersonalHomePagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; it is set to null by unbind so that a repeated call can be
   * detected.
   */
  private PersonalHomePagerActivity target;

  @UiThread
  public PersonalHomePagerActivity_ViewBinding(PersonalHomePagerActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomePagerActivity_ViewBinding(PersonalHomePagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type. The field names do
    // not always follow the ids: vpContent comes from vp_view, and mRlOtherTitle is a LinearLayout
    // from rl_other.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpContent'", ViewPager.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlAttention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'mRlAttention'", RelativeLayout.class);
    target.mRlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'mRlFans'", RelativeLayout.class);
    target.mRlOtherTitle = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'mRlOtherTitle'", LinearLayout.class);
    target.mIvCon = Utils.findRequiredViewAsType(source, R.id.iv_con, "field 'mIvCon'", ImageView.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    target.mAbTitle = Utils.findRequiredViewAsType(source, R.id.ab_title, "field 'mAbTitle'", AppBarLayout.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTvUpdate'", TextView.class);
    target.mTvChangeBg = Utils.findRequiredViewAsType(source, R.id.tv_change_bg, "field 'mTvChangeBg'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'mTvSay'", TextView.class);
    target.mTvAttNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    // Two SimpleDraweeView fields are bound here: mSdBg from sd_bg and mSdvAvatar from sv_avatar.
    target.mSdBg = Utils.findRequiredViewAsType(source, R.id.sd_bg, "field 'mSdBg'", SimpleDraweeView.class);
    target.mSdvAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'mSdvAvatar'", SimpleDraweeView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // mLvModel is a LottieAnimationView bound from la_model.
    target.mLvModel = Utils.findRequiredViewAsType(source, R.id.la_model, "field 'mLvModel'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomePagerActivity target = this.target;
    // A null target means unbind already ran; throwing stops the fields from being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-one bound fields so the activity keeps no references to the views.
    target.tlTab = null;
    target.vpContent = null;
    target.mRlTitle = null;
    target.mRlAttention = null;
    target.mRlFans = null;
    target.mRlOtherTitle = null;
    target.mIvCon = null;
    target.mIvAttention = null;
    target.mAbTitle = null;
    target.mTvUpdate = null;
    target.mTvChangeBg = null;
    target.mTvNick = null;
    target.mIvSex = null;
    target.mTvSay = null;
    target.mTvAttNum = null;
    target.mTvFansNum = null;
    target.mSdBg = null;
    target.mSdvAvatar = null;
    target.mIvTag = null;
    target.mIvBack = null;
    target.mLvModel = null;
  }
}
