/*
 * Wires the view fields of ShareGroupActivity to the views in its layout and later clears them.
 * The one-argument constructor passes the window's decor view as the search root to the
 * two-argument constructor. That constructor looks up each id and assigns the cast view to the
 * activity's field. unbind reverses this and can run only once per binding.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareGroupActivity_ViewBinding implements Unbinder {

    private ShareGroupActivity target;

    @UiThread
    public ShareGroupActivity_ViewBinding(ShareGroupActivity target) {
        // The decor view makes lookups cover the whole window content, so the activity's layout
        // must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGroupActivity_ViewBinding(ShareGroupActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another class, so a
        // layout mismatch fails at bind time rather than leaving a null field.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSmRl = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSmRl'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGroupActivity target = this.target;
        // A second unbind call throws here, because the first one set the target reference to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mSmRl = null;
        target.mRecyclerView = null;
        target.mLoadingFv = null;

    }
}
