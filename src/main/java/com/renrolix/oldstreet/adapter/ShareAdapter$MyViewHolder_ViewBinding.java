/*
 * Wires the share row holder's logo, clickable container and title to the views with matching ids
 * in the inflated row, and nulls them again on unbind. Lookups fail at construction if a view is
 * missing or has the wrong type. The adapter reads these fields only after its holder constructor
 * has run this binding, and calling unbind a second time throws.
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

public class ShareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.MyViewHolder target;

  @UiThread
  public ShareAdapter$MyViewHolder_ViewBinding(ShareAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llcontent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.llcontent = null;
    target.tvTitle = null;
  }
}
