/*
 * Binds BookMemoryListFragment's refresh layout, list, loading frame, menu view, unread counter
 * and two icons to views found under a given root view. The same constructor sends clicks on the
 * edit, message and book list icons to the fragment's single onViewClicked. unbind clears those
 * fields and all three listeners, and may run only once per instance. A missing or mistyped
 * required view fails in the constructor through ButterKnife's Utils.
 */
package com.renrolix.oldstreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.customview.MenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookMemoryListFragment_ViewBinding implements Unbinder {
  private BookMemoryListFragment target;

  /**
   * These three references are the only way unbind can reach the clickable views, since the book
   * list icon has no field on the fragment.
   */
  private View ivEditView;
  private View ivMessageView;
  private View ivBookListView;

  @UiThread
  public BookMemoryListFragment_ViewBinding(final BookMemoryListFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // All three clickable views share one handler on the fragment, which has to tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_unRead = Utils.findRequiredViewAsType(source, R.id.tv_unRead, "field 'tv_unRead'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadInfo = Utils.findRequiredViewAsType(source, R.id.loadframe, "field 'loadInfo'", LoadingFrameView.class);
    target.mMVBall = Utils.findRequiredViewAsType(source, R.id.mv_ball, "field 'mMVBall'", MenuView.class);
    // This view gets a click route but no field, so the fragment sees it only as the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_book_list, "method 'onViewClicked'");
    ivBookListView = view;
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
    BookMemoryListFragment target = this.target;
    // A second unbind throws instead of nulling fields of a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.ivEdit = null;
    target.ivMessage = null;
    target.tv_unRead = null;
    target.recyclerview = null;
    target.loadInfo = null;
    target.mMVBall = null;

    // Listeners are removed before the stored views are dropped, so these views no longer call
    // into the released fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivBookListView.setOnClickListener(null);
    ivBookListView = null;
  }
}
