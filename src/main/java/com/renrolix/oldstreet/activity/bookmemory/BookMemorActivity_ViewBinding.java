/*
 * Finds each required view under a root view, stores it in BookMemorActivity's fields, and routes
 * clicks on five of them to onViewClicked through debounced listeners. The one-argument
 * constructor must run after the layout is set. unbind clears the ten activity fields and the five
 * listeners, and works only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.JigsawModelLayout;

/**
 * Binds BookMemorActivity's views and clicks. Written by hand in the form of ButterKnife's
 * generated bindings: the activity has @BindView fields and @OnClick methods but came without one.
 */
public class BookMemorActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private BookMemorActivity target;
  /**
   * The five *View fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View tvMaterialView;
  private View tvSaveView;
  private View titleView;
  private View framentGoneView;
  private View ivGoneView;

  @UiThread
  public BookMemorActivity_ViewBinding(BookMemorActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMemorActivity_ViewBinding(final BookMemorActivity target, View source) {
    this.target = target;
    View view;
    // Throws IllegalStateException quoting this description if the id is missing; castView then
    // checks the type.
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    tvMaterialView = view;
    // Clicks that arrive before the listener's posted reset runs are dropped, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, which has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragment_jigsaw = Utils.findRequiredViewAsType(source, R.id.fragment_jigsaw, "field 'fragment_jigsaw'", FrameLayout.class);
    // Checked to be a JigsawModelLayout; a view of any other type throws.
    target.tvTempleteName = Utils.findRequiredViewAsType(source, R.id.tv_templete_name, "field 'tvTempleteName'", JigsawModelLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frament_gone, "field 'frament_gone' and method 'onViewClicked'");
    target.frament_gone = Utils.castView(view, R.id.frament_gone, "field 'frament_gone'", FrameLayout.class);
    framentGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gone, "field 'ivGone' and method 'onViewClicked'");
    target.ivGone = Utils.castView(view, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    ivGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMemorActivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterial = null;
    target.tvSave = null;
    target.fragment_jigsaw = null;
    target.tvTempleteName = null;
    target.tvText = null;
    target.title = null;
    target.recyclerview = null;
    target.llTemplate = null;
    target.frament_gone = null;
    target.ivGone = null;

    // Each anonymous listener holds the activity through the captured target, so removing it
    // releases that reference.
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    framentGoneView.setOnClickListener(null);
    framentGoneView = null;
    ivGoneView.setOnClickListener(null);
    ivGoneView = null;
  }
}
