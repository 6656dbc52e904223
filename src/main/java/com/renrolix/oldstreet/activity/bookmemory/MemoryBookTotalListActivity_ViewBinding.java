/*
 * Binds MemoryBookTotalListActivity's back button and two choice tiles to its fields and sends
 * their clicks to onViewClicked. Each view is found, cast into its field, kept here, and given a
 * debouncing listener. unbind sets the fields to null and then detaches the listeners, so the
 * activity's views stop calling it.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class MemoryBookTotalListActivity_ViewBinding implements Unbinder {
  private MemoryBookTotalListActivity target;

  private View ivBackView;
  private View rlPhotoBookView;
  private View rlMemoryBookView;

  @UiThread
  public MemoryBookTotalListActivity_ViewBinding(MemoryBookTotalListActivity target) {
    // Binding against the decor view means the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryBookTotalListActivity_ViewBinding(final MemoryBookTotalListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat tap that comes before the first has been handled, so
    // the back button or a tile acts once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_book, "field 'mRlPhotoBook' and method 'onViewClicked'");
    target.mRlPhotoBook = Utils.castView(view, R.id.rl_photo_book, "field 'mRlPhotoBook'", RelativeLayout.class);
    rlPhotoBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memory_book, "field 'mRlMemoryBook' and method 'onViewClicked'");
    target.mRlMemoryBook = Utils.castView(view, R.id.rl_memory_book, "field 'mRlMemoryBook'", RelativeLayout.class);
    rlMemoryBookView = view;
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
    MemoryBookTotalListActivity target = this.target;
    // Unbinding works once: target is cleared right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlPhotoBook = null;
    target.mRlMemoryBook = null;

    // The listeners are removed through the views kept in this class, because the activity's
    // fields are already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPhotoBookView.setOnClickListener(null);
    rlPhotoBookView = null;
    rlMemoryBookView.setOnClickListener(null);
    rlMemoryBookView = null;
  }
}
