/*
 * Binds BookMemoryListActivity in the same way: eleven views are stored in its fields, and ten
 * clickable views send clicks to onViewClicked. Two of those clickables, the print-book button and
 * image, get a listener but no field. The decor-view constructor needs the layout already set.
 * unbind nulls the eleven fields and removes all ten listeners, and a second call throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds BookMemoryListActivity's views and clicks. Written by hand in the form of ButterKnife's
 * generated bindings: the activity has @BindView fields and @OnClick methods but came without one.
 */
public class BookMemoryListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  private BookMemoryListActivity target;
  /**
   * One holder per clickable view, ten in all, kept only so unbind can remove the listeners.
   */
  private View tvLastPageView;
  private View tvNextPageView;
  private View tvPageView;
  private View tvMaterialView;
  private View titleView;
  private View tvSaveView;
  private View tvSortingView;
  private View rtEditBookView;
  private View rtPrintBookView;
  private View ivToPrintBookView;

  @UiThread
  public BookMemoryListActivity_ViewBinding(BookMemoryListActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMemoryListActivity_ViewBinding(final BookMemoryListActivity target, View source) {
    this.target = target;
    View view;
    // The list is looked up and type-checked but gets no listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The description string is what the IllegalStateException reports when tv_last_page is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_last_page, "field 'tvLastPage' and method 'onViewClicked'");
    target.tvLastPage = Utils.castView(view, R.id.tv_last_page, "field 'tvLastPage'", TextView.class);
    tvLastPageView = view;
    // Debounced, so a rapid double tap reaches onViewClicked once; every clickable here shares
    // that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
    // Checked as an RTextView, as are tvSorting and rtEditbook; a plain TextView there would
    // throw.
    target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", RTextView.class);
    tvNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.tv_page, "field 'tvPage'", TextView.class);
    tvPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFengmian = Utils.findRequiredViewAsType(source, R.id.tv_fengmian, "field 'tvFengmian'", TextView.class);
    // tvTempleteName is bound as a LinearLayout, so the activity field must accept that type.
    target.tvTempleteName = Utils.findRequiredViewAsType(source, R.id.tv_templete_name, "field 'tvTempleteName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    tvMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting' and method 'onViewClicked'");
    target.tvSorting = Utils.castView(view, R.id.tv_sorting, "field 'tvSorting'", RTextView.class);
    tvSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field is rtEditbook, spelled as it stands; the binding breaks if the field name
    // differs.
    view = Utils.findRequiredView(source, R.id.rt_edit_book, "field 'rtEditbook' and method 'onViewClicked'");
    target.rtEditbook = Utils.castView(view, R.id.rt_edit_book, "field 'rtEditbook'", RTextView.class);
    rtEditBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click only: no activity field is set, so unbind has nothing to null for this view.
    view = Utils.findRequiredView(source, R.id.rt_print_book, "method 'onViewClicked'");
    rtPrintBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click only, with the same handler as the print-book button.
    view = Utils.findRequiredView(source, R.id.iv_to_print_book, "method 'onViewClicked'");
    ivToPrintBookView = view;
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
    BookMemoryListActivity target = this.target;
    // Read and clear target first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all eleven view references held by the activity.
    target.recyclerview = null;
    target.tvLastPage = null;
    target.tvNextPage = null;
    target.tvPage = null;
    target.tvFengmian = null;
    target.tvTempleteName = null;
    target.tvMaterial = null;
    target.title = null;
    target.tvSave = null;
    target.tvSorting = null;
    target.rtEditbook = null;

    // Removes each listener, which also releases the activity captured inside it.
    tvLastPageView.setOnClickListener(null);
    tvLastPageView = null;
    tvNextPageView.setOnClickListener(null);
    tvNextPageView = null;
    tvPageView.setOnClickListener(null);
    tvPageView = null;
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSortingView.setOnClickListener(null);
    tvSortingView = null;
    rtEditBookView.setOnClickListener(null);
    rtEditBookView = null;
    rtPrintBookView.setOnClickListener(null);
    rtPrintBookView = null;
    ivToPrintBookView.setOnClickListener(null);
    ivToPrintBookView = null;
  }
}
