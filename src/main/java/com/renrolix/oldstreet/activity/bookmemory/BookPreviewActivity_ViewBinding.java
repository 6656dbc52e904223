/*
 * Connects BookPreviewActivity's annotated fields to the views of a layout and routes clicks on
 * title, tv_save and tv_material to onViewClicked. The constructor finds each required view, casts
 * it to the field's type and stores it in the activity. The three clickable views are also kept
 * here so that unbind can later detach their listeners and null every field.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookPreviewActivity_ViewBinding implements Unbinder {
  private BookPreviewActivity target;

  private View titleView;

  private View tvSaveView;

  private View tvMaterialView;

  @UiThread
  public BookPreviewActivity_ViewBinding(BookPreviewActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPreviewActivity_ViewBinding(final BookPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and its message names the field
    // and method from the description string.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ImageView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    tvMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    target.ivBookCode = Utils.findRequiredViewAsType(source, R.id.iv_book_code, "field 'ivBookCode'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPreviewActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.tvMaterial = null;
    target.ivPic2 = null;
    target.ivBookCode = null;
    target.scrollView = null;
    target.tvType = null;

    // Detaching the listeners drops their references back to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
  }
}
