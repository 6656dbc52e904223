/*
 * Binds BookSettingActivity's fields to the views of a layout and routes clicks from eight views
 * to the activity's single onViewClicked handler. The constructor looks up each required view
 * under a root, casts it to the field's declared type and stores it on the activity. For each
 * clickable view it also keeps the view here and attaches a debouncing listener. unbind later
 * nulls every field, then detaches and drops each of the eight listeners, so it may run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class BookSettingActivity_ViewBinding implements Unbinder {
  private BookSettingActivity target;

  /**
   * The eight clickable views are kept only so that unbind can remove their listeners; the other
   * views are stored on the activity alone.
   */
  private View titleView;

  private View tvSaveView;

  private View tvUpdatePicView;

  private View ivPicView;

  private View tvPublicView;

  private View rlSelectCreateTimeView;

  private View rlSelectFirstPagesView;

  private View rlSelectLastPagesView;

  @UiThread
  public BookSettingActivity_ViewBinding(BookSettingActivity target) {
    // Binding against the window's decor view means the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSettingActivity_ViewBinding(final BookSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // field's type; each names the field in its message.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // Every listener forwards the clicked view to onViewClicked, which must tell the eight sources
    // apart by id; the debouncing base filters rapid repeat clicks.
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
    view = Utils.findRequiredView(source, R.id.tv_update_pic, "field 'tvUpdatePic' and method 'onViewClicked'");
    target.tvUpdatePic = Utils.castView(view, R.id.tv_update_pic, "field 'tvUpdatePic'", RTextView.class);
    tvUpdatePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_pic id is bound to the field tvPic, typed SimpleDraweeView, and is one of the
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.iv_pic, "field 'tvPic'", SimpleDraweeView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'tvBookName'", EditText.class);
    target.etAuther = Utils.findRequiredViewAsType(source, R.id.et_auther, "field 'etAuther'", EditText.class);
    target.etBookDetails = Utils.findRequiredViewAsType(source, R.id.et_book_details, "field 'etBookDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onViewClicked'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    tvPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
    target.tvAutherLength = Utils.findRequiredViewAsType(source, R.id.tv_auther_length, "field 'tvAutherLength'", TextView.class);
    target.tvDetailsLength = Utils.findRequiredViewAsType(source, R.id.tv_details_length, "field 'tvDetailsLength'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_history_tags, "field 'mHistoryFlowLayout'", FlowLayout.class);
    target.mAddFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_add_tags, "field 'mAddFlowLayout'", FlowLayout.class);
    // The whole create-time row takes clicks, and it is bound as a RelativeLayout separate from
    // tvCreateTime.
    view = Utils.findRequiredView(source, R.id.rl_select_create_time, "field 'rlSelectCreateTime' and method 'onViewClicked'");
    target.rlSelectCreateTime = Utils.castView(view, R.id.rl_select_create_time, "field 'rlSelectCreateTime'", RelativeLayout.class);
    rlSelectCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first-pages and last-pages groups each bind a SimpleDraweeView and an ImageView, and
    // only their RelativeLayout rows take clicks.
    target.sdFirstPages = Utils.findRequiredViewAsType(source, R.id.sd_first_pages, "field 'sdFirstPages'", SimpleDraweeView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_first_pages, "field 'rl_select_first_pages' and method 'onViewClicked'");
    target.rl_select_first_pages = Utils.castView(view, R.id.rl_select_first_pages, "field 'rl_select_first_pages'", RelativeLayout.class);
    rlSelectFirstPagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdLastPages = Utils.findRequiredViewAsType(source, R.id.sd_last_pages, "field 'sdLastPages'", SimpleDraweeView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_last_pages, "field 'rlSelectLastPages' and method 'onViewClicked'");
    target.rlSelectLastPages = Utils.castView(view, R.id.rl_select_last_pages, "field 'rlSelectLastPages'", RelativeLayout.class);
    rlSelectLastPagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlHistrory and the two CardViews are bound as containers only, with no click handling.
    target.rlHistrory = Utils.findRequiredViewAsType(source, R.id.rl_histrory, "field 'rlHistrory'", RelativeLayout.class);
    // view_history uses findRequiredView with no cast, so it is stored as a plain View without a
    // type check.
    target.view_history = Utils.findRequiredView(source, R.id.view_history, "field 'view_history'");
    target.card_view_last = Utils.findRequiredViewAsType(source, R.id.card_view_last, "field 'card_view_last'", CardView.class);
    target.card_view_first = Utils.findRequiredViewAsType(source, R.id.card_view_first, "field 'card_view_first'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the layout's views once the
    // bindings are cleared.
    target.title = null;
    target.tvSave = null;
    target.tvUpdatePic = null;
    target.tvPic = null;
    target.tvBookName = null;
    target.etAuther = null;
    target.etBookDetails = null;
    target.tvPublic = null;
    target.tvTitleLength = null;
    target.tvAutherLength = null;
    target.tvDetailsLength = null;
    target.tvCreateTime = null;
    target.mHistoryFlowLayout = null;
    target.mAddFlowLayout = null;
    target.rlSelectCreateTime = null;
    target.sdFirstPages = null;
    target.iv1 = null;
    target.rl_select_first_pages = null;
    target.sdLastPages = null;
    target.iv2 = null;
    target.rlSelectLastPages = null;
    target.rlHistrory = null;
    target.view_history = null;
    target.card_view_last = null;
    target.card_view_first = null;

    // Each stored clickable view loses its listener, which breaks the listener's reference back to
    // the activity, and is then dropped from this binding.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvUpdatePicView.setOnClickListener(null);
    tvUpdatePicView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    rlSelectCreateTimeView.setOnClickListener(null);
    rlSelectCreateTimeView = null;
    rlSelectFirstPagesView.setOnClickListener(null);
    rlSelectFirstPagesView = null;
    rlSelectLastPagesView.setOnClickListener(null);
    rlSelectLastPagesView = null;
  }
}
