/*
 * Connects the preview title row's editable title, source label and time label to the
 * TitleViewHolder fields by id at construction. unbind nulls all three and its own target
 * reference.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class CreateArticlePreviewAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CreateArticlePreviewAdapter.TitleViewHolder target;

  @UiThread
  public CreateArticlePreviewAdapter$TitleViewHolder_ViewBinding(
      CreateArticlePreviewAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class in the inflated layout makes this lookup throw, naming
    // the field in the message.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticlePreviewAdapter.TitleViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvSource = null;
    target.tvTime = null;
  }
}
