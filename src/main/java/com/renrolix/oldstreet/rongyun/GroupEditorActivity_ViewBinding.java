/*
 * Binds GroupEditorActivity's four views from its layout into its fields: the back button, the
 * save text, the name field and the loading frame. unbind nulls them again and may be called only
 * once.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class GroupEditorActivity_ViewBinding implements Unbinder {
  private GroupEditorActivity target;

  @UiThread
  public GroupEditorActivity_ViewBinding(GroupEditorActivity target) {
    // The decor view is the root that is searched, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEditorActivity_ViewBinding(GroupEditorActivity target, View source) {
    this.target = target;

    target.mivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mivBack'", ImageView.class);
    // The save field is bound to tv_confirm; if that ID is renamed in the layout, this required
    // lookup breaks.
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSave'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivBack = null;
    target.mTvSave = null;
    target.mEtName = null;
    target.mLoadingFv = null;
  }
}
