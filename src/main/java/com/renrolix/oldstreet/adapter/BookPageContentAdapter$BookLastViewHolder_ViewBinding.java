/*
 * Connects the last-page holder's five view fields to children of its item view and releases them
 * on unbind. A missing id or a mismatched view class makes construction throw, naming the affected
 * field, and a repeated unbind also throws.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookPageContentAdapter$BookLastViewHolder_ViewBinding implements Unbinder {

    private BookPageContentAdapter.BookLastViewHolder target;

    @UiThread
    public BookPageContentAdapter$BookLastViewHolder_ViewBinding(BookPageContentAdapter.BookLastViewHolder target, View source) {
        this.target = target;

        target.tvLastBookName = Utils.findRequiredViewAsType(source, R.id.tv_last_book_name, "field \'tvLastBookName\'", TextView.class);
        target.tvLastBookCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_last_book_create_time, "field \'tvLastBookCreateTime\'", TextView.class);
        // On this layout jig_model is bound as an ImageView, which the adapter fills with a
        // template background image rather than a cover layout.
        target.jigModel = Utils.findRequiredViewAsType(source, R.id.jig_model, "field \'jigModel\'", ImageView.class);
        target.llLastPageContent = Utils.findRequiredViewAsType(source, R.id.ll_last_page_content, "field \'llLastPageContent\'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field \'flContent\'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookPageContentAdapter.BookLastViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails at
        // once instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLastBookName = null;
        target.tvLastBookCreateTime = null;
        target.jigModel = null;
        target.llLastPageContent = null;
        target.flContent = null;
    }
}
