/*
 * Fills the annotated view fields of SetingActivity by id and clears them again on unbind. Each
 * lookup uses findRequiredViewAsType, which fails if the id is absent or the view has another
 * type; the quoted field name is the text used in that failure.
 */
package com.renrolix.oldstreet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class SetingActivity_ViewBinding implements Unbinder {
  private SetingActivity target;

  @UiThread
  public SetingActivity_ViewBinding(SetingActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetingActivity_ViewBinding(SetingActivity target, View source) {
    this.target = target;

    target.mTVLoginOrExit = Utils.findRequiredViewAsType(source, R.id.tv_login_or_exit, "field 'mTVLoginOrExit'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvback'", ImageView.class);
    target.mRlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'mRlCache'", RelativeLayout.class);
    target.mRlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'mRlVersion'", RelativeLayout.class);
    target.mRlDeal = Utils.findRequiredViewAsType(source, R.id.rl_deal, "field 'mRlDeal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetingActivity target = this.target;
    // unbind works once: the target reference is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLoginOrExit = null;
    target.mTvCacheSize = null;
    target.mTvVersion = null;
    target.mIvback = null;
    target.mRlCache = null;
    target.mRlVersion = null;
    target.mRlDeal = null;
  }
}
