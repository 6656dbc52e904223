/*
 * Binds the views of the CreateBookActivity layout to that activity's fields and sends their
 * clicks to one handler, then undoes both on unbind. The two-argument constructor finds each
 * required view inside the source view and casts it into the matching field of target. It then
 * attaches a DebouncingOnClickListener that forwards to target.onViewClicked. Two more views get
 * only the listener and no field. Each view that got a listener is also kept in a field of this
 * class so that unbind can remove the listener later. unbind clears the target fields and the
 * listeners, and it may run only once.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;
import com.ruffian.library.widget.RTextView;

public class CreateBookActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. unbind sets it to null, which also marks the binding as cleared, so a
     * repeated unbind fails at once.
     */
    private CreateBookActivity target;

    /**
     * Views that received a click listener, kept here only so unbind can detach it. There are
     * fourteen: twelve are also stored in target fields, and two have a listener only.
     */
    private View view2131297792;
    private View view2131297923;
    private View view2131298275;
    private View view2131298199;
    private View view2131298053;
    private View view2131297631;
    private View view2131298303;
    private View view2131298231;
    private View view2131298138;
    private View view2131298178;
    private View view2131298295;
    private View view2131297789;
    private View view2131298213;
    private View view2131297120;

    @UiThread
    public CreateBookActivity_ViewBinding(CreateBookActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up anywhere in the
        // activity's view tree. The layout must already be inflated, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateBookActivity_ViewBinding(final CreateBookActivity target, View source) {
        // Stored before any lookup so that unbind can later reach the activity. The final
        // parameter lets every anonymous listener below call back into it.
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        // castView throws when the found view is not of the given class, so changing a widget type
        // in the layout fails here rather than at first use.
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        view2131297923 = view;
        // Every bound view forwards to the same onViewClicked, so the activity has to tell them
        // apart by view id. Butter Knife's debouncing ignores a further click until the main
        // thread resets it, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ImageView.class);
        view2131298275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onViewClicked'");
        target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
        view2131298199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_page, "field 'tvAddPage' and method 'onViewClicked'");
        target.tvAddPage = Utils.castView(view, R.id.tv_add_page, "field 'tvAddPage'", TextView.class);
        view2131298053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerview' and method 'onViewClicked'");
        // The RecyclerView is both stored in a field and given the shared click listener, like the
        // text views above.
        target.recyclerview = Utils.castView(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view2131297631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_templete_name, "field 'tvTempleteName' and method 'onViewClicked'");
        // tvTempleteName is cast to LinearLayout, not TextView, so the layout element with this id
        // must be a LinearLayout or a subclass.
        target.tvTempleteName = Utils.castView(view, R.id.tv_templete_name, "field 'tvTempleteName'", LinearLayout.class);
        view2131298303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onViewClicked'");
        target.tvPage = Utils.castView(view, R.id.tv_page, "field 'tvPage'", TextView.class);
        view2131298231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fengmian, "field 'tvFengmian' and method 'onViewClicked'");
        target.tvFengmian = Utils.castView(view, R.id.tv_fengmian, "field 'tvFengmian'", TextView.class);
        view2131298138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_page, "field 'tvLastPage' and method 'onViewClicked'");
        // tvLastPage, tvSorting and tvNextPage use RTextView from the ruffian widget library. The
        // layout must declare that class, or a subclass of it, for these three ids.
        target.tvLastPage = Utils.castView(view, R.id.tv_last_page, "field 'tvLastPage'", RTextView.class);
        view2131298178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting' and method 'onViewClicked'");
        target.tvSorting = Utils.castView(view, R.id.tv_sorting, "field 'tvSorting'", RTextView.class);
        view2131298295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
        target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", RTextView.class);
        view2131298213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rt_setting_book and rt_add_page have no target field. Only their listener is bound, and
        // the view is remembered so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.rt_setting_book, "method 'onViewClicked'");
        view2131297792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rt_add_page, "method 'onViewClicked'");
        view2131297789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target into a local before nulling the field, so the lines below can still reach
        // the activity's fields.
        CreateBookActivity target = this.target;
        // On a second unbind the field is already null, so this throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds these views, and any later read of
        // these fields gives null.
        target.title = null;
        target.tvSave = null;
        target.tvMaterial = null;
        target.tvAddPage = null;
        target.recyclerview = null;
        target.tvTempleteName = null;
        target.tvPage = null;
        target.tvFengmian = null;
        target.tvLastPage = null;
        target.tvSorting = null;
        target.tvNextPage = null;
        target.llContent = null;

        // Removing each listener drops the anonymous object that holds target from the view, and
        // then the view reference itself is released.
        view2131297923.setOnClickListener(null);
        view2131297923 = null;
        view2131298275.setOnClickListener(null);
        view2131298275 = null;
        view2131298199.setOnClickListener(null);
        view2131298199 = null;
        view2131298053.setOnClickListener(null);
        view2131298053 = null;
        view2131297631.setOnClickListener(null);
        view2131297631 = null;
        view2131298303.setOnClickListener(null);
        view2131298303 = null;
        view2131298231.setOnClickListener(null);
        view2131298231 = null;
        view2131298138.setOnClickListener(null);
        view2131298138 = null;
        view2131298178.setOnClickListener(null);
        view2131298178 = null;
        view2131298295.setOnClickListener(null);
        view2131298295 = null;
        view2131298213.setOnClickListener(null);
        view2131298213 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297792.setOnClickListener(null);
        view2131297792 = null;
        view2131297789.setOnClickListener(null);
        view2131297789 = null;
    }
}
