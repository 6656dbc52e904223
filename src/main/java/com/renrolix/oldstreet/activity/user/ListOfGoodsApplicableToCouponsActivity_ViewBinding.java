/*
 * Binds the coupon goods screen's views by id on the UI thread, and wires the title view's click
 * to the activity's `onclick`. `unbind` later clears those references and the listener. A second
 * `unbind` call fails fast.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListOfGoodsApplicableToCouponsActivity_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`, which is how a repeated `unbind` is detected.
     */
    private ListOfGoodsApplicableToCouponsActivity target;

    /**
     * Keeps the title view so `unbind` can remove its click listener after the activity fields are
     * cleared.
     */
    private View view2131298309;

    @UiThread
    public ListOfGoodsApplicableToCouponsActivity_ViewBinding(ListOfGoodsApplicableToCouponsActivity target) {
        // Binds against the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListOfGoodsApplicableToCouponsActivity_ViewBinding(final ListOfGoodsApplicableToCouponsActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws instead of returning null; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onclick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view2131298309 = view;
        // The debouncing listener drops a click that follows too closely on the previous one, so
        // `onclick` cannot run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.href_recy, "field 'mRecyclerView'", RecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    }

    /**
     * Must be called at most once; afterwards the activity no longer holds the views through these
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ListOfGoodsApplicableToCouponsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.mRecyclerView = null;
        target.rlEmpty = null;
        target.smartRefresh = null;
        target.mLoadingFv = null;

        view2131298309.setOnClickListener(null);
        view2131298309 = null;
    }
}
