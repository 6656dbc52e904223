/*
 * Binds the book list screen's views into MemoryBookListActivity's fields and routes clicks on
 * seven of them to its onViewClicked. Each clickable view is found, cast into its field, kept in a
 * private field here, and given a debouncing click listener. The six remaining views are only
 * found and cast. unbind clears all fields on the activity and then detaches the seven listeners
 * through the views kept here.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.SlideRecyclerView;

public class MemoryBookListActivity_ViewBinding implements Unbinder {
  private MemoryBookListActivity target;

  /**
   * These seven references exist only so unbind can reach the clicked views after the activity's
   * fields are nulled, and remove their listeners.
   */
  private View ivBackView;
  private View ivMoreView;
  private View ivAddContentView;
  private View tvPrintPreviewView;
  private View tvChangeCoverView;
  private View tvBuyBookView;
  private View sdvBookCoverView;

  @UiThread
  public MemoryBookListActivity_ViewBinding(MemoryBookListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryBookListActivity_ViewBinding(final MemoryBookListActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    // The view is found and cast in two steps because it serves both as a field and as a click
    // source; the message names both for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled and the listener re-enabled on the main thread, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same onViewClicked, so that method must tell them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_con, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_con, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_content, "field 'mIvAddContent' and method 'onViewClicked'");
    target.mIvAddContent = Utils.castView(view, R.id.iv_add_content, "field 'mIvAddContent'", ImageView.class);
    ivAddContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_preview, "field 'mTvPrintPreview' and method 'onViewClicked'");
    target.mTvPrintPreview = Utils.castView(view, R.id.tv_print_preview, "field 'mTvPrintPreview'", TextView.class);
    tvPrintPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_cover, "field 'mTvChangeCover' and method 'onViewClicked'");
    target.mTvChangeCover = Utils.castView(view, R.id.tv_change_cover, "field 'mTvChangeCover'", TextView.class);
    tvChangeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_book, "field 'mTvbuyBook' and method 'onViewClicked'");
    target.mTvbuyBook = Utils.castView(view, R.id.tv_buy_book, "field 'mTvbuyBook'", TextView.class);
    tvBuyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_book_cover, "field 'mSdvBookCover' and method 'onViewClicked'");
    target.mSdvBookCover = Utils.castView(view, R.id.sdv_book_cover, "field 'mSdvBookCover'", SimpleDraweeView.class);
    sdvBookCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only bound to fields, with no click handling.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecycleView'", SlideRecyclerView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_pager_num, "field 'mTvPageNum'", TextView.class);
    target.mTvReadLike = Utils.findRequiredViewAsType(source, R.id.tv_read_like, "field 'mTvReadLike'", TextView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryBookListActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingFv = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvAddContent = null;
    target.mTvPrintPreview = null;
    target.mTvChangeCover = null;
    target.mTvbuyBook = null;
    target.mSdvBookCover = null;
    target.mRecycleView = null;
    target.mTvAuthor = null;
    target.mTvPageNum = null;
    target.mTvReadLike = null;
    target.mTvBookName = null;
    target.mLlEmpty = null;

    // Listeners are removed through the views kept here. The activity's own fields were already
    // set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivAddContentView.setOnClickListener(null);
    ivAddContentView = null;
    tvPrintPreviewView.setOnClickListener(null);
    tvPrintPreviewView = null;
    tvChangeCoverView.setOnClickListener(null);
    tvChangeCoverView = null;
    tvBuyBookView.setOnClickListener(null);
    tvBuyBookView = null;
    sdvBookCoverView.setOnClickListener(null);
    sdvBookCoverView = null;
  }
}
