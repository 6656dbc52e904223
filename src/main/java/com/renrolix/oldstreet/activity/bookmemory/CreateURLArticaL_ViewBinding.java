/*
 * Butter Knife binder for the link screen. It finds each view by id under a root view, casts it
 * and stores it in the activity's fields. It also gives the four clickable views debounced
 * listeners that forward to onViewClicked. Those four views are kept so that unbind can detach the
 * listeners and clear every field. Unbinding twice throws.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class CreateURLArticaL_ViewBinding implements Unbinder {
  private CreateURLArticaL target;

  private View titleView;
  private View tvSaveView;
  private View tvUpdatePicView;
  private View tvParseUrlView;

  @UiThread
  public CreateURLArticaL_ViewBinding(CreateURLArticaL target) {
    // Uses the window's decor view as the root, so the layout must already be set on the window or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateURLArticaL_ViewBinding(final CreateURLArticaL target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView does the same on a type mismatch.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap runs the handler once.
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
    // Views without click handling are looked up and cast in one call and are not stored here.
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_update_pic, "field 'tvUpdatePic' and method 'onViewClicked'");
    target.tvUpdatePic = Utils.castView(view, R.id.tv_update_pic, "field 'tvUpdatePic'", RTextView.class);
    tvUpdatePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_parse_url, "field 'tvParseUrl' and method 'onViewClicked'");
    target.tvParseUrl = Utils.castView(view, R.id.tv_parse_url, "field 'tvParseUrl'", TextView.class);
    tvParseUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llParseContent = Utils.findRequiredViewAsType(source, R.id.ll_parse_content, "field 'llParseContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateURLArticaL target = this.target;
    // Clearing target first turns a second unbind into this exception rather than a null-field
    // crash.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSave = null;
    target.etUrl = null;
    target.etBookName = null;
    target.tvUpdatePic = null;
    target.ivPic = null;
    target.tvParseUrl = null;
    target.llParseContent = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    titleView.setOnClickListener(null);
    titleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvUpdatePicView.setOnClickListener(null);
    tvUpdatePicView = null;
    tvParseUrlView.setOnClickListener(null);
    tvParseUrlView = null;
  }
}
