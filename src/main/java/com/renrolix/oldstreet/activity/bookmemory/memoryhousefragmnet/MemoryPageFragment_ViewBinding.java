/*
 * Binds MemoryPageFragment's four view fields from the inflated layout and routes debounced taps
 * on the jigsaw button to onViewClicked. unbind undoes both steps and can run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory.memoryhousefragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemoryPageFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is how a repeated unbind is detected.
     */
    private MemoryPageFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View ivToJigsawView;

    @UiThread
    public MemoryPageFragment_ViewBinding(final MemoryPageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
        View view;
        // A single lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.iv_to_jigsaw, "field 'ivToJigsaw' and method 'onViewClicked'");
        target.ivToJigsaw = Utils.castView(view, R.id.iv_to_jigsaw, "field 'ivToJigsaw'", ImageView.class);
        ivToJigsawView = view;
        // The debouncing listener drops rapid repeated taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemoryPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind fails the check above.
        this.target = null;

        // With these fields nulled, the fragment's loadView checks can tell that its views are
        // gone.
        target.recyclerview = null;
        target.smartRefresh = null;
        target.loadView = null;
        target.ivToJigsaw = null;

        // Removing the listener drops the view's reference to the fragment.
        ivToJigsawView.setOnClickListener(null);
        ivToJigsawView = null;


    }
}
