/*
 * Connects GoodsActivity to its layout. The constructor looks up twenty views into the activity's
 * fields, including mImageView stored as videoImageView, and attaches debouncing listeners to
 * eight views. llCouponLayout, tvGo, imgCustomer, tvCustomer, imgCoupon and svCoupon all forward
 * to onClock, while imgBack and imageBack both forward to back. Each view with a listener is also
 * kept here, so unbind can detach it after nulling the fields. The one-argument constructor binds
 * against the window's decor view, so the content view must already be set.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyScrollView;
import com.renrolix.oldstreet.view.NoScrollWebView;

public class GoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private GoodsActivity target;

  /**
   * The eight clickable views, held only so unbind can remove their listeners.
   */
  private View view2131297054;
  private View view2131297989;
  private View view2131296781;
  private View view2131297980;
  private View view2131296779;
  private View view2131297892;
  private View view2131296774;
  private View view2131296752;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    // Binds against the whole window, so every required id must be present in the layout already
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingFrameView = Utils.findRequiredViewAsType(source, R.id.mLoadingFrameView, "field 'mLoadingFrameView'", LoadingFrameView.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    // The field name differs from the id; the view with id mImageView is what GoodsActivity sees
    // as videoImageView.
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'videoImageView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvExtend = Utils.findRequiredViewAsType(source, R.id.tvExtend, "field 'tvExtend'", TextView.class);
    // One lookup serves both roles: the same view is cast into the llCouponLayout field and given
    // the onClock listener.
    view = Utils.findRequiredView(source, R.id.llCouponLayout, "field 'llCouponLayout' and method 'onClock'");
    target.llCouponLayout = Utils.castView(view, R.id.llCouponLayout, "field 'llCouponLayout'", LinearLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    // Stored as a plain View, so no type check is made for mView.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    // The layout must use these custom classes; a different view class under these ids makes the
    // typed lookup throw.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", NoScrollWebView.class);
    target.sdvTitleIcon = Utils.findRequiredViewAsType(source, R.id.sdvTitleIcon, "field 'sdvTitleIcon'", SimpleDraweeView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.llTopTitle, "field 'llTopTitle'", LinearLayout.class);
    // Like llCouponLayout, tvGo is both a bound field and an onClock target.
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClock'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    view2131297989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // imgCustomer, tvCustomer, imgCoupon and svCoupon are bound only for clicks and are not stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.imgCustomer, "method 'onClock'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomer, "method 'onClock'");
    view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCoupon, "method 'onClock'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svCoupon, "method 'onClock'");
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
    // imgBack and imageBack both call back, so either one in the layout closes or goes back the
    // same way.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'back'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Nulls all twenty activity fields, then removes the eight listeners; any later call throws
   * because the target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFrameView = null;
    target.mSimpleDraweeView = null;
    target.videoImageView = null;
    target.mViewPager = null;
    target.mLinearLayout = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvPrice = null;
    target.tvExtend = null;
    target.llCouponLayout = null;
    target.llCoupon = null;
    target.mView = null;
    target.mWebview = null;
    target.sdvTitleIcon = null;
    target.tvTitleName = null;
    target.myScrollView = null;
    target.rlTopTitle = null;
    target.llTopTitle = null;
    target.tvGo = null;
    target.tvHint = null;

    // Removing listeners drops the references from the views back to the activity.
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297989.setOnClickListener(null);
    view2131297989 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297980.setOnClickListener(null);
    view2131297980 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
