/*
 * Fills the five view fields of a BookMemoryListAdapter.MyViewHolder from an item view by resource
 * id, and clears them again on unbind. The constructor must run before any field is read. unbind
 * may run only once: it nulls the stored holder first and throws IllegalStateException if that
 * reference is already null.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class BookMemoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BookMemoryListAdapter.MyViewHolder target;

  @UiThread
  public BookMemoryListAdapter$MyViewHolder_ViewBinding(BookMemoryListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    // tvPageNum is checked against RTextView, so the layout must use that widget for tv_page_num,
    // not a plain TextView.
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", RTextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMemoryListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvPageNum = null;
    target.tvBookName = null;
    target.tvUpdateTime = null;
    target.llContent = null;
  }
}
