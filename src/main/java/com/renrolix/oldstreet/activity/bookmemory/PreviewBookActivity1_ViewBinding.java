/*
 * Binds PreviewBookActivity1: eleven views go into its fields, and eight clickables are split
 * between two handlers. The four imgLeft images call onClick2, and the back, llFX, llGM and llML
 * views call onClick without fields. The decor-view constructor needs the layout set first. unbind
 * clears fields and listeners, and can run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

/**
 * Binds PreviewBookActivity1's views and clicks. Written by hand in the form of ButterKnife's
 * generated bindings: the activity has @BindView fields and @OnClick methods but came without one.
 */
public class PreviewBookActivity1_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then throws.
   */
  private PreviewBookActivity1 target;
  /**
   * Holders for the eight clickable views, kept only for removing their listeners in unbind.
   */
  private View imgLeft1View;
  private View imgLeft2View;
  private View imgLeft3View;
  private View imgLeft4View;
  private View imageBackView;
  private View llFXView;
  private View llGMView;
  private View llMLView;

  @UiThread
  public PreviewBookActivity1_ViewBinding(PreviewBookActivity1 target) {
    // Uses the decor view as root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBookActivity1_ViewBinding(final PreviewBookActivity1 target, View source) {
    this.target = target;
    View view;
    // Views that are not clickable are only looked up, type-checked and stored.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.leftView, "field 'leftView'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    // The four imgLeft views go to onClick2, not onClick, so the activity needs both methods.
    view = Utils.findRequiredView(source, R.id.imgLeft1, "field 'imgLeft1' and method 'onClick2'");
    target.imgLeft1 = Utils.castView(view, R.id.imgLeft1, "field 'imgLeft1'", ImageView.class);
    imgLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick double tap reaches onClick2 once.
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeft2, "field 'imgLeft2' and method 'onClick2'");
    target.imgLeft2 = Utils.castView(view, R.id.imgLeft2, "field 'imgLeft2'", ImageView.class);
    imgLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeft3, "field 'imgLeft3' and method 'onClick2'");
    target.imgLeft3 = Utils.castView(view, R.id.imgLeft3, "field 'imgLeft3'", ImageView.class);
    imgLeft3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeft4, "field 'imgLeft4' and method 'onClick2'");
    target.imgLeft4 = Utils.castView(view, R.id.imgLeft4, "field 'imgLeft4'", ImageView.class);
    imgLeft4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // iv_img2 is bound before iv_img1; the order has no effect because each lookup is independent.
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.llPDF = Utils.findRequiredViewAsType(source, R.id.llPDF, "field 'llPDF'", LinearLayout.class);
    // Click only, with no field: the back view and the llFX, llGM and llML views all route to
    // onClick.
    view = Utils.findRequiredView(source, R.id.imageBack, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler for four views, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFX, "method 'onClick'");
    llFXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGM, "method 'onClick'");
    llGMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llML, "method 'onClick'");
    llMLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBookActivity1 target = this.target;
    // The check and the clearing happen before anything else, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.leftView = null;
    target.mDrawerLayout = null;
    target.tvBookName = null;
    target.imgLeft1 = null;
    target.imgLeft2 = null;
    target.imgLeft3 = null;
    target.imgLeft4 = null;
    target.iv_img2 = null;
    target.iv_img1 = null;
    target.llPDF = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    imgLeft1View.setOnClickListener(null);
    imgLeft1View = null;
    imgLeft2View.setOnClickListener(null);
    imgLeft2View = null;
    imgLeft3View.setOnClickListener(null);
    imgLeft3View = null;
    imgLeft4View.setOnClickListener(null);
    imgLeft4View = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    llFXView.setOnClickListener(null);
    llFXView = null;
    llGMView.setOnClickListener(null);
    llGMView = null;
    llMLView.setOnClickListener(null);
    llMLView = null;
  }
}
