/*
 * ButterKnife binding for RoadsideCoverActivity: it finds the ten annotated views in the layout
 * and assigns them to the activity's fields. It wires eight views to the activity's onClick
 * through debouncing listeners, and unbind undoes all of it. The one-argument constructor binds
 * against the activity's decor view, so it must run after setContentView. imgCover is both a bound
 * field and a click source.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.MyGridView;

public class RoadsideCoverActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private RoadsideCoverActivity target;

  /**
   * References kept only so unbind can remove the click listeners it set.
   */
  private View imgCoverView;
  private View llItem1View;
  private View llItem2View;
  private View imgBackView;
  private View tvCoverView;
  private View tvCover2View;
  private View imgDelView;
  private View pushTvNextView;

  @UiThread
  public RoadsideCoverActivity_ViewBinding(RoadsideCoverActivity target) {
    // Uses the window's decor view as the root, so every required id must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadsideCoverActivity_ViewBinding(final RoadsideCoverActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent or of the wrong type, naming the field in
    // the message.
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", TextView.class);
    target.viewItem1 = Utils.findRequiredView(source, R.id.viewItem1, "field 'viewItem1'");
    target.viewItem2 = Utils.findRequiredView(source, R.id.viewItem2, "field 'viewItem2'");
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rlCover, "field 'rlCover'", RelativeLayout.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.llChoice, "field 'llChoice'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    View view;
    // imgCover is fetched once and used both as the field value and as a click source.
    view = Utils.findRequiredView(source, R.id.imgCover, "field 'imgCover' and method 'onClick'");
    target.imgCover = Utils.castView(view, R.id.imgCover, "field 'imgCover'", SimpleDraweeView.class);
    imgCoverView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // Views bound only for clicks are kept in this class, not assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.llItem1, "method 'onClick'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llItem2, "method 'onClick'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCover, "method 'onClick'");
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCover2, "method 'onClick'");
    tvCover2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDel, "method 'onClick'");
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_tv_next, "method 'onClick'");
    pushTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadsideCoverActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the views.
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.viewItem1 = null;
    target.viewItem2 = null;
    target.rlCover = null;
    target.llChoice = null;
    target.mGridView = null;
    target.imgCover = null;
    target.tvHint = null;
    target.mScrollView = null;

    // Removes each listener so the views no longer call back into the activity.
    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    tvCover2View.setOnClickListener(null);
    tvCover2View = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    pushTvNextView.setOnClickListener(null);
    pushTvNextView = null;
  }
}
