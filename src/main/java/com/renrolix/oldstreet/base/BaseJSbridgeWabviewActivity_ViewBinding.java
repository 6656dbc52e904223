/*
 * Looks up the activity's action-bar, web view, loading and publisher views in a layout and stores
 * them in the activity's fields. It also routes clicks on three back views to the activity's
 * onclick method. The single-argument constructor uses the window's decor view as the lookup root,
 * so the content view must already be set. Each lookup is a required one, so a layout lacking any
 * of these ids makes construction fail instead of leaving a field null. unbind undoes both the
 * field assignments and the click listeners, and can succeed only once per binding.
 */
package com.renrolix.oldstreet.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CustomeWebview;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class BaseJSbridgeWabviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private BaseJSbridgeWabviewActivity target;

  /**
   * The three click-wired views are kept here so unbind can detach their listeners; the gray and
   * second back views have no activity field at all, so this is the only place they are held.
   */
  private View ivBackView;

  private View ivBackGrayView;

  private View ivBack2View;

  @UiThread
  public BaseJSbridgeWabviewActivity_ViewBinding(BaseJSbridgeWabviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseJSbridgeWabviewActivity_ViewBinding(final BaseJSbridgeWabviewActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click source, so the found view is cast into the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores repeat taps until the next main-thread message
    // re-enables clicks, so a fast double tap on back calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each of these lookups fails if the id is missing or the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.brdgeWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'brdgeWebview'", CustomeWebview.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadingFv'", LoadingFrameView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivMoreRoad = Utils.findRequiredViewAsType(source, R.id.iv_more_road, "field 'ivMoreRoad'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivFocusRoad = Utils.findRequiredViewAsType(source, R.id.iv_focus_road, "field 'ivFocusRoad'", ImageView.class);
    target.rlActionBarRoad = Utils.findRequiredViewAsType(source, R.id.rl_action_bar_road, "field 'rlActionBarRoad'", RelativeLayout.class);
    target.rlPublisher = Utils.findRequiredViewAsType(source, R.id.rl_publisher, "field 'rlPublisher'", RelativeLayout.class);
    // These three are bound as plain View with no cast, so any view type in the layout fits.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.lineShadow = Utils.findRequiredView(source, R.id.line_shadow, "field 'lineShadow'");
    target.tvTitleGray = Utils.findRequiredViewAsType(source, R.id.tv_title_gray, "field 'tvTitleGray'", TextView.class);
    target.ivMoreGray = Utils.findRequiredViewAsType(source, R.id.iv_more_gray, "field 'ivMoreGray'", ImageView.class);
    target.ivCollectGray = Utils.findRequiredViewAsType(source, R.id.iv_collect_gray, "field 'ivCollectGray'", ImageView.class);
    target.ivFocusGray = Utils.findRequiredViewAsType(source, R.id.iv_focus_gray, "field 'ivFocusGray'", ImageView.class);
    target.rlActionBarGray = Utils.findRequiredViewAsType(source, R.id.rl_action_bar_gray, "field 'rlActionBarGray'", RelativeLayout.class);
    target.mIvCommunication = Utils.findRequiredViewAsType(source, R.id.iv_communication, "field 'mIvCommunication'", ImageView.class);
    // The gray and second back views share iv_back's handler; onclick receives the clicked view
    // and can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.iv_back_gray, "method 'onclick'");
    ivBackGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onclick'");
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseJSbridgeWabviewActivity target = this.target;
    // A second call to unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any later unbind call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.ivFocus = null;
    target.ivCollect = null;
    target.rlActionBar = null;
    target.brdgeWebview = null;
    target.loadingFv = null;
    target.rlContent = null;
    target.svAvatar = null;
    target.ivTag = null;
    target.tvTitle2 = null;
    target.ivMoreRoad = null;
    target.ivShare = null;
    target.ivFocusRoad = null;
    target.rlActionBarRoad = null;
    target.rlPublisher = null;
    target.line1 = null;
    target.line = null;
    target.lineShadow = null;
    target.tvTitleGray = null;
    target.ivMoreGray = null;
    target.ivCollectGray = null;
    target.ivFocusGray = null;
    target.rlActionBarGray = null;
    target.mIvCommunication = null;

    // Removing the listeners drops the reference each anonymous listener holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackGrayView.setOnClickListener(null);
    ivBackGrayView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
  }
}
