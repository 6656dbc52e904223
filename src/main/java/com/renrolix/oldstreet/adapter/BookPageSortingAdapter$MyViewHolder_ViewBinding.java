/*
 * Connects the four view fields of a page-sorting row holder to the views with matching ids in the
 * row layout, and clears them again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is absent or has another type. unbind nulls
 * both the stored target and its fields.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class BookPageSortingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BookPageSortingAdapter.MyViewHolder target;

  @UiThread
  public BookPageSortingAdapter$MyViewHolder_ViewBinding(BookPageSortingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so that a failed lookup can name the field it was filling.
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", SimpleDraweeView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", RTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llAddJigsaw = Utils.findRequiredViewAsType(source, R.id.ll_add_jigsaw, "field 'llAddJigsaw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPageSortingAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding object throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvPageNum = null;
    target.llContent = null;
    target.llAddJigsaw = null;
  }
}
