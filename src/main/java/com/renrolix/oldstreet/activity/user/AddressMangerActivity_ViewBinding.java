/*
 * Connects AddressMangerActivity's annotated fields and its click handler to views in the layout,
 * and undoes this in unbind. Each required lookup fails with the given description if the id is
 * missing or the view has the wrong type. no_add_btn is both stored in a field and made clickable,
 * while tv_back and tv_add only forward clicks; all three call onclick through a debouncing
 * listener. The clickable views are kept here so that unbind can detach their listeners.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressMangerActivity_ViewBinding implements Unbinder {
    private AddressMangerActivity target;

    private View viewNoAddBtn;
    private View viewTvBack;
    private View viewTvAdd;

    @UiThread
    public AddressMangerActivity_ViewBinding(AddressMangerActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressMangerActivity_ViewBinding(final AddressMangerActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.no_add_btn, "field 'noAddBtn' and method 'onclick'");
        target.noAddBtn = Utils.castView(view, R.id.no_add_btn, "field 'noAddBtn'", TextView.class);
        viewNoAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.noAddressRl = Utils.findRequiredViewAsType(source, R.id.no_address_rl, "field 'noAddressRl'", LinearLayout.class);
        target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'loadingFv'", LoadingFrameView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onclick'");
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressMangerActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noAddBtn = null;
        target.noAddressRl = null;
        target.loadingFv = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the debouncing wrappers' references back to the activity.
        viewNoAddBtn.setOnClickListener(null);
        viewNoAddBtn = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
