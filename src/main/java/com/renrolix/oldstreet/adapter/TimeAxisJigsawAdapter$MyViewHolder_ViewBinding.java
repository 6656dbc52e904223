/*
 * Binds a jigsaw-preview holder's drawee image and count label to their layout ids, throwing with
 * the field name if either is absent or of the wrong type, and nulls both on unbind. Because
 * unbind clears the target reference before anything else, a second call throws "Bindings already
 * cleared."
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;

public class TimeAxisJigsawAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private TimeAxisJigsawAdapter.MyViewHolder target;

	@UiThread
	public TimeAxisJigsawAdapter$MyViewHolder_ViewBinding(TimeAxisJigsawAdapter.MyViewHolder target, View source) {
		this.target = target;

		target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvJigsawNum = Utils.findRequiredViewAsType(source, R.id.tv_jigsaw_num, "field 'tvJigsawNum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TimeAxisJigsawAdapter.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sdvImg = null;
    target.tvJigsawNum = null;
	}
}
