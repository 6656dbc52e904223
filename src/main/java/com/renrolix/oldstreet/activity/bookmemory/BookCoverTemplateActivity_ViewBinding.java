/*
 * Finds each view of BookCoverTemplateActivity by id, casts it, and stores it in the matching
 * activity field. The title, tv_save and iv_gone views also get debounced click listeners that
 * call onViewClicked. unbind nulls those fields, detaches the listeners and can run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CoverModelLayout;

public class BookCoverTemplateActivity_ViewBinding implements Unbinder {
  private BookCoverTemplateActivity target;

  /**
   * These keep the three clickable views so that unbind can remove their listeners.
   */
  private View titleClickable;
  private View tvSaveClickable;
  private View ivGoneClickable;

  @UiThread
  public BookCoverTemplateActivity_ViewBinding(BookCoverTemplateActivity target) {
    // This constructor binds from the window's decor view, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCoverTemplateActivity_ViewBinding(final BookCoverTemplateActivity target,
                                               View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickable = view;
    // DebouncingOnClickListener drops a click that comes right after another click on any
    // debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", RelativeLayout.class);
    target.tvTempleteName = Utils.findRequiredViewAsType(source, R.id.tv_templete_name, "field 'tvTempleteName'", CoverModelLayout.class);
    target.fragmentJigsaw = Utils.findRequiredViewAsType(source, R.id.fragment_jigsaw, "field 'fragmentJigsaw'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gone, "field 'ivGone' and method 'onViewClicked'");
    target.ivGone = Utils.castView(view, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    ivGoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.framentGone = Utils.findRequiredViewAsType(source, R.id.frament_gone, "field 'framentGone'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCoverTemplateActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.titleContent = null;
    target.tvTempleteName = null;
    target.fragmentJigsaw = null;
    target.ivGone = null;
    target.framentGone = null;
    target.recyclerview = null;
    target.llTemplate = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes.
    titleClickable.setOnClickListener(null);
    titleClickable = null;
    tvSaveClickable.setOnClickListener(null);
    tvSaveClickable = null;
    ivGoneClickable.setOnClickListener(null);
    ivGoneClickable = null;
  }
}
