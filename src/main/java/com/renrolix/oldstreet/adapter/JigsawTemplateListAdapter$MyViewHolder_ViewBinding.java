/*
 * Binds JigsawTemplateListAdapter.MyViewHolder's five views by id under a source view: the
 * background and name RTextViews, the no-template text, the clickable LinearLayout and the image
 * view. A missing id or a view of another class fails while the holder is being built. unbind()
 * nulls every field and can run only once; after that it throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class JigsawTemplateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JigsawTemplateListAdapter.MyViewHolder target;

  @UiThread
  public JigsawTemplateListAdapter$MyViewHolder_ViewBinding(JigsawTemplateListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both background and tvTemplateName must be RTextView instances in the layout, or the typed
    // lookup throws here.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", RTextView.class);
    target.tvnotemplate = Utils.findRequiredViewAsType(source, R.id.tv_no_template, "field 'tvnotemplate'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawTemplateListAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind() call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.tvTemplateName = null;
    target.tvnotemplate = null;
    target.llContent = null;
    target.sdv_img = null;
  }
}
