/*
 * Finds the content row's text view and picture container by id and assigns them to the
 * ContentViewHolder's tvcontent and ll_pic fields. unbind clears both fields and the target
 * reference, so the holder must not use them afterwards.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CreateArticlePreviewAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CreateArticlePreviewAdapter.ContentViewHolder target;

  @UiThread
  public CreateArticlePreviewAdapter$ContentViewHolder_ViewBinding(
      CreateArticlePreviewAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvcontent'", TextView.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticlePreviewAdapter.ContentViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcontent = null;
    target.ll_pic = null;
  }
}
