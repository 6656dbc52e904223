/*
 * Wires a GoodsPayActivity to its layout. The constructor looks up each required view by id,
 * checks its type and stores it in the activity's field. It also attaches click listeners that
 * pass the tapped view to the activity's onViewClicked. This object keeps the activity and the
 * four clickable views so that unbind can null the activity's fields and then detach the
 * listeners. The layout must already be in the window when this is built, and unbind works only
 * once.
 */
package com.renrolix.oldstreet.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class GoodsPayActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the bindings as already cleared.
     */
    private GoodsPayActivity target;
    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View titleClickable;
    private View rlAlipayWxClickable;
    private View rlAlipayAlipayClickable;
    private View btnPayClickable;

    @UiThread
    public GoodsPayActivity_ViewBinding(GoodsPayActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsPayActivity_ViewBinding(final GoodsPayActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, quoting this description, if the layout has no view with
        // this id; the next line throws the same way if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleClickable = view;
        // The anonymous listener holds the activity through the captured target, which is why
        // unbind must remove it. The debouncing base drops a repeat tap that arrives before the
        // first tap's re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup and type check in one call. Fields are assigned as binding proceeds, so a missing
        // view stops it partway and leaves the earlier fields set.
        target.ivAlipayWx = Utils.findRequiredViewAsType(source, R.id.iv_alipay_wx, "field 'ivAlipayWx'", ImageView.class);
        target.tvAlipayWx = Utils.findRequiredViewAsType(source, R.id.tv_alipay_wx, "field 'tvAlipayWx'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivSelectedWx = Utils.findRequiredViewAsType(source, R.id.iv_selected_wx, "field 'ivSelectedWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay_wx, "field 'rlAlipayWx' and method 'onViewClicked'");
        target.rlAlipayWx = Utils.castView(view, R.id.rl_alipay_wx, "field 'rlAlipayWx'", RelativeLayout.class);
        rlAlipayWxClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAlipayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_alipay, "field 'ivAlipayAlipay'", ImageView.class);
        target.tvAlipayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay_alipay, "field 'tvAlipayAlipay'", TextView.class);
        target.ivSelectedAlipay = Utils.findRequiredViewAsType(source, R.id.iv_selected_alipay, "field 'ivSelectedAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay_alipay, "field 'rlAlipayAlipay' and method 'onViewClicked'");
        target.rlAlipayAlipay = Utils.castView(view, R.id.rl_alipay_alipay, "field 'rlAlipayAlipay'", RelativeLayout.class);
        rlAlipayAlipayClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        // btnPay is bound as a TextView, so the layout element must be a TextView or a subclass of
        // one.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        btnPayClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPayActivity target = this.target;
        // A second call fails here instead of dereferencing the clickable fields that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivAlipayWx = null;
        target.tvAlipayWx = null;
        target.tvPrice = null;
        target.ivSelectedWx = null;
        target.rlAlipayWx = null;
        target.ivAlipayAlipay = null;
        target.tvAlipayAlipay = null;
        target.ivSelectedAlipay = null;
        target.rlAlipayAlipay = null;
        target.btnPay = null;
        target.llContent = null;

        // Detaching each listener breaks the path from the view back to the activity held by the
        // anonymous listener classes.
        titleClickable.setOnClickListener(null);
        titleClickable = null;
        rlAlipayWxClickable.setOnClickListener(null);
        rlAlipayWxClickable = null;
        rlAlipayAlipayClickable.setOnClickListener(null);
        rlAlipayAlipayClickable = null;
        btnPayClickable.setOnClickListener(null);
        btnPayClickable = null;
    }
}
