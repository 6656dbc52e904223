/*
 * Fills the five view fields of a CoverTemplateListAdapter row holder by looking up each id in the
 * row view and casting it to the field's type, and clears them again on unbind. The constructor
 * must run before unbind. A view missing for any id fails at construction, naming the field in the
 * message.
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

public class CoverTemplateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CoverTemplateListAdapter.MyViewHolder target;

    @UiThread
    public CoverTemplateListAdapter$MyViewHolder_ViewBinding(CoverTemplateListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The description string is only used in the error raised when the id is absent or the
        // view has the wrong type.
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
        target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", RTextView.class);
        target.tvnotemplate = Utils.findRequiredViewAsType(source, R.id.tv_no_template, "field 'tvnotemplate'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CoverTemplateListAdapter.MyViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.background = null;
        target.tvTemplateName = null;
        target.tvnotemplate = null;
        target.llContent = null;
        target.sdv_img = null;
    }
}
