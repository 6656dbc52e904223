/*
 * Binds the views of ReleaseActivity's layout to that activity's fields, then releases them
 * through ButterKnife's Unbinder contract. The constructor looks up each view by resource id under
 * a root view and assigns it to the matching field. A lookup fails with an exception if a required
 * id is absent or has another type. unbind() gives the target back by nulling every field the
 * constructor set, and it can succeed at most once.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

/**
 * Holds the activity between construction and unbind. It is null afterwards, which is how a second
 * unbind is detected.
 */
public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must already be present in the
   * activity's current content when this runs.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field. The library puts it in the exception
    // message when the view is missing, so a failure points at the field rather than the id.
    target.pTvDay = Utils.findRequiredViewAsType(source, R.id.p_tv_day, "field 'pTvDay'", TextView.class);
    target.pTvWeek = Utils.findRequiredViewAsType(source, R.id.p_tv_week, "field 'pTvWeek'", TextView.class);
    target.pTvYear = Utils.findRequiredViewAsType(source, R.id.p_tv_year, "field 'pTvYear'", TextView.class);
    target.pTvLocation = Utils.findRequiredViewAsType(source, R.id.p_tv_location, "field 'pTvLocation'", TextView.class);
    target.pTvWeather = Utils.findRequiredViewAsType(source, R.id.p_tv_weather, "field 'pTvWeather'", TextView.class);
    target.pIvAd = Utils.findRequiredViewAsType(source, R.id.p_iv_ad, "field 'pIvAd'", SimpleDraweeView.class);
    // These fields are typed LinearLayout, so the views with these ids must be LinearLayout or a
    // subclass, or the type check fails.
    target.pTvRoad = Utils.findRequiredViewAsType(source, R.id.p_tv_road, "field 'pTvRoad'", LinearLayout.class);
    target.pTvpt = Utils.findRequiredViewAsType(source, R.id.p_tv_pt, "field 'pTvpt'", LinearLayout.class);
    target.pTvTour = Utils.findRequiredViewAsType(source, R.id.p_tv_tour, "field 'pTvTour'", LinearLayout.class);
    target.pTvBook = Utils.findRequiredViewAsType(source, R.id.p_tv_book, "field 'pTvBook'", LinearLayout.class);
    target.pTvPing = Utils.findRequiredViewAsType(source, R.id.p_tv_ping, "field 'pTvPing'", LinearLayout.class);
    target.pTvUpload = Utils.findRequiredViewAsType(source, R.id.p_tv_upload, "field 'pTvUpload'", LinearLayout.class);
    target.pTvCollection = Utils.findRequiredViewAsType(source, R.id.p_tv_collection, "field 'pTvCollection'", LinearLayout.class);
    target.pTvqd = Utils.findRequiredViewAsType(source, R.id.p_tv_qd, "field 'pTvqd'", LinearLayout.class);
    target.pLlCancle = Utils.findRequiredViewAsType(source, R.id.p_ll_cancle, "field 'pLlCancle'", LinearLayout.class);
    // llShare is the only RelativeLayout here, so changing the layout type for this id means
    // changing the field type too.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.releaseNumber = Utils.findRequiredViewAsType(source, R.id.release_number, "field 'releaseNumber'", TextView.class);
    target.releaseJibie = Utils.findRequiredViewAsType(source, R.id.release_jibie, "field 'releaseJibie'", TextView.class);
    target.releaseSuggest = Utils.findRequiredViewAsType(source, R.id.release_suggest, "field 'releaseSuggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated call throws instead of
    // quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pTvDay = null;
    target.pTvWeek = null;
    target.pTvYear = null;
    target.pTvLocation = null;
    target.pTvWeather = null;
    target.pIvAd = null;
    target.pTvRoad = null;
    target.pTvpt = null;
    target.pTvTour = null;
    target.pTvBook = null;
    target.pTvPing = null;
    target.pTvUpload = null;
    target.pTvCollection = null;
    target.pTvqd = null;
    target.pLlCancle = null;
    target.llShare = null;
    target.llBottom = null;
    target.rlTop = null;
    target.rlBottom = null;
    target.releaseNumber = null;
    target.releaseJibie = null;
    target.releaseSuggest = null;
  }
}
