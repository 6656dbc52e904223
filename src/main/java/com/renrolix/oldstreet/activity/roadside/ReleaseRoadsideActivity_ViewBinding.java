/*
 * Binds the release screen's views to fields of ReleaseRoadsideActivity and sends taps on five of
 * its views to target.onClick. The constructor looks up every view under one root, stores six
 * views in the activity's fields, and keeps the five tappable views here so their listeners can be
 * removed later. unbind reverses this. It nulls the activity's fields, detaches every listener and
 * drops the views. It must run once only: a second call throws because target is already null.
 */
package com.renrolix.oldstreet.activity.roadside;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ReleaseRoadsideActivity_ViewBinding implements Unbinder {
  private ReleaseRoadsideActivity target;

  /**
   * The five tappable views are kept only so unbind can remove their listeners; three of them
   * never reach an activity field.
   */
  private View viewImgBack;

  private View viewPushTvNext;

  private View viewTvTitle;

  private View viewTvAddress;

  private View viewTvAddView;

  @UiThread
  public ReleaseRoadsideActivity_ViewBinding(ReleaseRoadsideActivity target) {
    // Using the window's decor view as the root lets the lookups find any view in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRoadsideActivity_ViewBinding(final ReleaseRoadsideActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llAddView = Utils.findRequiredViewAsType(source, R.id.llAddView, "field 'llAddView'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.richRl = Utils.findRequiredViewAsType(source, R.id.rich_rl, "field 'richRl'", RelativeLayout.class);
    target.richTvPb = Utils.findRequiredViewAsType(source, R.id.rich_tv_pb, "field 'richTvPb'", TextView.class);
    // imgBack, push_tv_next and tvAddView only get a listener. Each tap arrives at the one
    // onClick, which must tell the views apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_tv_next, "method 'onClick'");
    viewPushTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvTitle and tvAddress serve as both a field and a click source, so the view is found once,
    // cast to TextView for the field and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddView, "method 'onClick'");
    viewTvAddView = view;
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
    ReleaseRoadsideActivity target = this.target;
    // target is nulled just below, so this check makes a second unbind fail instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views once the bindings are cleared.
    target.tvTitle = null;
    target.llTitle = null;
    target.llAddView = null;
    target.etTitle = null;
    target.tvAddress = null;
    target.mScrollView = null;
    target.richRl = null;
    target.richTvPb = null;

    // With the listeners detached, a late tap can no longer reach onClick on an unbound activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewPushTvNext.setOnClickListener(null);
    viewPushTvNext = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAddView.setOnClickListener(null);
    viewTvAddView = null;
  }
}
