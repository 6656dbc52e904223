/*
 * Binds MyCollectionActivity's view fields to the views with matching ids in a layout, sends
 * clicks on the title view to onViewClicked, and undoes all of it in unbind. The constructor does
 * every lookup and cast at once, so the layout must already be in place when it runs. unbind nulls
 * each field and detaches the click listener, and it may be called only once per binding.
 */
package com.renrolix.oldstreet.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks that the bindings were already cleared.
     */
    private MyCollectionActivity target;

    /**
     * Keeps the title view after binding so that unbind can take its click listener off again.
     */
    private View view2131297923;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // window; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when no view has this id; it
        // names the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        view2131297923 = view;
        // Butterknife's debouncing listener drops clicks that arrive while an earlier click is
        // still being handled, so rapid repeat taps do not each call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup below also checks the view's class. If a widget type changes in the layout
        // but the field type does not, binding fails here with a message naming the field.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
        target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", RelativeLayout.class);
        target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
        target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", RelativeLayout.class);
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", RTextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RTextView.class);
        target.llMemory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'llMemory'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        target.tvSearchCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tlTab = null;
        target.ivUpdate = null;
        target.llUpdate = null;
        target.ivChange = null;
        target.llChange = null;
        target.vpView = null;
        target.tvDelete = null;
        target.tvCancel = null;
        target.llMemory = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.ivSearchClear = null;
        target.tvSearchCancle = null;
        target.llSearch = null;
        target.rlSearch = null;

        // The listener's closure holds the activity, so the listener is removed from the view as
        // well as the field being nulled.
        view2131297923.setOnClickListener(null);
        view2131297923 = null;
    }
}
