/*
 * Wires a share-row holder to its views: the constructor finds the logo image, the clickable
 * content row and the title text inside the given row view by layout id, and fails with the field
 * name if a view is missing or of another type. unbind nulls the same three fields.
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

public class ShareAdapter1$MyViewHolder_ViewBinding implements Unbinder {
	private ShareAdapter1.MyViewHolder target;

	@UiThread
	public ShareAdapter1$MyViewHolder_ViewBinding(ShareAdapter1.MyViewHolder target, View source) {
		this.target = target;

		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llcontent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShareAdapter1.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes a second unbind throw instead of running again.
		this.target = null;

		target.ivLogo = null;
    target.llcontent = null;
    target.tvTitle = null;
	}
}
