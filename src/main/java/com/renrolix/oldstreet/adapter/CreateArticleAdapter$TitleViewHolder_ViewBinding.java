/*
 * Connects the title row holder to its title edit box and its source and time text views by id
 * lookup, and disconnects them on unbind. The constructor runs once with the row view. unbind may
 * run at most once, because a second call finds the target already null and throws
 * IllegalStateException.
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

public class CreateArticleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CreateArticleAdapter.TitleViewHolder target;

  @UiThread
  public CreateArticleAdapter$TitleViewHolder_ViewBinding(CreateArticleAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class does not match, so a bad layout
    // fails here.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvSource = null;
    target.tvTime = null;
  }
}
