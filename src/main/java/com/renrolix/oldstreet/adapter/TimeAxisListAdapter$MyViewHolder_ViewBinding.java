/*
 * Connects a timeline-day holder to its day text, month text and nested RecyclerView by layout id,
 * failing with the field name when a view is missing or of another type. unbind nulls all three
 * fields. It clears the target reference first, so a repeated call throws rather than running
 * twice.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class TimeAxisListAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private TimeAxisListAdapter.MyViewHolder target;

	@UiThread
	public TimeAxisListAdapter$MyViewHolder_ViewBinding(TimeAxisListAdapter.MyViewHolder target, View source) {
		this.target = target;

		target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TimeAxisListAdapter.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDay = null;
    target.tvMonth = null;
    target.recyclerview = null;
	}
}
