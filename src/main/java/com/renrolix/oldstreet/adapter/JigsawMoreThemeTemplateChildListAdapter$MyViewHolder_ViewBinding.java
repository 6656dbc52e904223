/*
 * Binds the six view fields of JigsawMoreThemeTemplateChildListAdapter.MyViewHolder to views found
 * by id under a source view, and clears them again. The constructor fills the holder's fields one
 * by one, so a missing id or a view of the wrong class fails as soon as the holder is built.
 * unbind() can run only once; a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class JigsawMoreThemeTemplateChildListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JigsawMoreThemeTemplateChildListAdapter.MyViewHolder target;

  @UiThread
  public JigsawMoreThemeTemplateChildListAdapter$MyViewHolder_ViewBinding(JigsawMoreThemeTemplateChildListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The last argument is the text put in the exception message when this id is not found under
    // source.
    target.leftView = Utils.findRequiredView(source, R.id.leftView, "field 'leftView'");
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.ivNewTemplast = Utils.findRequiredViewAsType(source, R.id.iv_new_templast, "field 'ivNewTemplast'", ImageView.class);
    target.toJigsaw = Utils.findRequiredViewAsType(source, R.id.to_jigsaw, "field 'toJigsaw'", TextView.class);
    target.llGoodsListItem = Utils.findRequiredView(source, R.id.llGoodsListItem, "field 'llGoodsListItem'");
    target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JigsawMoreThemeTemplateChildListAdapter.MyViewHolder target = this.target;
    // Reading the field into a local and nulling it before clearing the views is what makes a
    // repeated unbind() throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.mSimpleDraweeView = null;
    target.ivNewTemplast = null;
    target.toJigsaw = null;
    target.llGoodsListItem = null;
    target.rightView = null;
  }
}
