/*
 * Attaches a template-row holder to its five views by layout id and nulls them again on unbind.
 * Each lookup fails with the field name if the view is missing or has the wrong type. The two
 * styled text fields and the drawee image are third-party widget classes, so the layout must
 * declare those exact types. A second unbind throws because the target reference is cleared first.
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

public class TemplateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private TemplateListAdapter.MyViewHolder target;

	@UiThread
	public TemplateListAdapter$MyViewHolder_ViewBinding(TemplateListAdapter.MyViewHolder target, View source) {
		this.target = target;

		target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RTextView.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", RTextView.class);
    target.tvnotemplate = Utils.findRequiredViewAsType(source, R.id.tv_no_template, "field 'tvnotemplate'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TemplateListAdapter.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.background = null;
    target.tvTemplateName = null;
    target.tvnotemplate = null;
    target.llContent = null;
    target.sdv_img = null;
	}
}
