/*
 * Binds the CreateMemoryBookActivity layout's views into that activity's fields and sends clicks
 * on the back button, the cover image and the start button to its onViewClicked. Four more views
 * are only looked up and cast, with no listener. The three clickable views are also kept in fields
 * here so unbind can remove their listeners. unbind nulls the activity's fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.view.CoverChangeLayout;
import com.renrolix.oldstreet.view.LoadingFrameView;

public class CreateMemoryBookActivity_ViewBinding implements Unbinder {
    private CreateMemoryBookActivity target;

    /**
     * Only the views that got a click listener are kept here, because unbind has to detach those
     * listeners.
     */
    private View view2131296883;
    private View view2131297824;
    private View view2131298297;

    @UiThread
    public CreateMemoryBookActivity_ViewBinding(CreateMemoryBookActivity target) {
        // Searches the whole window through its decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateMemoryBookActivity_ViewBinding(final CreateMemoryBookActivity target, View source) {
        // findRequiredView and findRequiredViewAsType throw when an id is absent or its view has
        // another class. Every id here must therefore be in the layout with the stated widget
        // type.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_book_cover, "field 'mSdvBookCover' and method 'onViewClicked'");
        target.mSdvBookCover = Utils.castView(view, R.id.sdv_book_cover, "field 'mSdvBookCover'", SimpleDraweeView.class);
        view2131297824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mClCover, the two EditTexts and mLoadingFv get no listener, so they need no field here
        // and unbind only nulls them.
        target.mClCover = Utils.findRequiredViewAsType(source, R.id.Jl_cover, "field 'mClCover'", CoverChangeLayout.class);
        target.mEtBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'mEtBookName'", EditText.class);
        target.mEtAuthorName = Utils.findRequiredViewAsType(source, R.id.et_author_name, "field 'mEtAuthorName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_start_create, "field 'mTvStartCreate' and method 'onViewClicked'");
        target.mTvStartCreate = Utils.castView(view, R.id.tv_start_create, "field 'mTvStartCreate'", TextView.class);
        view2131298297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadingFv = Utils.findRequiredViewAsType(source, R.id.loading_fv, "field 'mLoadingFv'", LoadingFrameView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateMemoryBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets a repeated unbind be caught by the check above.
        this.target = null;

        target.mIvBack = null;
        target.mSdvBookCover = null;
        target.mClCover = null;
        target.mEtBookName = null;
        target.mEtAuthorName = null;
        target.mTvStartCreate = null;
        target.mLoadingFv = null;

        // Detaching each listener releases the anonymous object that holds the activity, and then
        // the view reference is dropped.
        view2131296883.setOnClickListener(null);
        view2131296883 = null;
        view2131297824.setOnClickListener(null);
        view2131297824 = null;
        view2131298297.setOnClickListener(null);
        view2131298297 = null;
    }
}
