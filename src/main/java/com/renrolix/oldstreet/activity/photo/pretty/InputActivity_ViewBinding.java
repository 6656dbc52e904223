/*
 * Looks up four views by id in a source view and stores them in the matching fields of an
 * InputActivity, then clears those fields again in unbind. The one-argument constructor searches
 * the activity's whole window decor view. Because unbind nulls the stored target first, a second
 * unbind on the same binding throws.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so the content view
    // must already be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    target.mRecyclerViewColor = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewColor, "field 'mRecyclerViewColor'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewColor = null;
    target.mEditText = null;
    target.mTextView = null;
    target.mView = null;
  }
}
