/*
 * Adds BuyCardActivity's count label and its tv_back_to_today click on top of the parent binding
 * class. The parent constructor runs first; this class then finds the label and attaches a
 * debouncing listener that forwards clicks to onclick. unbind clears this class's field and
 * listener before handing over to the parent's unbind.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseJSbridgeWabviewActivity_ViewBinding;

public class BuyCardActivity_ViewBinding extends BaseJSbridgeWabviewActivity_ViewBinding {
    private BuyCardActivity target;

    private View viewTvBackToToday;

    @UiThread
    public BuyCardActivity_ViewBinding(BuyCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
        // Parent bindings must exist before this class adds its own views.
        super(target, source);

        this.target = target;

        target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_back_to_today, "method 'onclick'");
        viewTvBackToToday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyCardActivity target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardCount = null;

        viewTvBackToToday.setOnClickListener(null);
        viewTvBackToToday = null;

        // The parent unbind runs last, after this class's own references are cleared.
        super.unbind();
    }
}
