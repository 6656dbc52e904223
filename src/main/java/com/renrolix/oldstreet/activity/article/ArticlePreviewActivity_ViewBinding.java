/*
 * Binds ArticlePreviewActivity's views to its fields and sends clicks on four of them to
 * onViewClicked, in the form ButterKnife.bind produces. The constructor looks each id up under a
 * root view and fails if one is missing. It keeps the clickable views so unbind can remove their
 * listeners. unbind clears every bound field and may run only once.
 */
package com.renrolix.oldstreet.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class ArticlePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private ArticlePreviewActivity target;

    private View viewTvBack;
    private View viewTvSave;
    private View viewRlEdit;
    private View viewLlShare;

    @UiThread
    public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticlePreviewActivity_ViewBinding(final ArticlePreviewActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a missing view produces an
        // exception that says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        viewTvBack = view;
        // The debouncing listener ignores a second click that arrives while an earlier one is
        // still pending. Each of the four click sites forwards the view to onViewClicked, which
        // tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler, so they are only looked up and cast to their field
        // type.
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rlEdit' and method 'onViewClicked'");
        target.rlEdit = Utils.castView(view, R.id.rl_edit, "field 'rlEdit'", LinearLayout.class);
        viewRlEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticlePreviewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvSave = null;
        target.tvPreview = null;
        target.actionBar = null;
        target.recyclerview = null;
        target.rlEdit = null;
        target.view = null;
        target.llShare = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewRlEdit.setOnClickListener(null);
        viewRlEdit = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
    }
}
