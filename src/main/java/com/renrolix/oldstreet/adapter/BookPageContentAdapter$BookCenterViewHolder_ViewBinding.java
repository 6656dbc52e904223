/*
 * Wires the center-page holder's four view fields to children of its inflated item view, and
 * clears them again on unbind. The constructor looks up each child by id and class, and it throws
 * an exception naming the field if a child is absent. unbind may run only once after construction.
 */
package com.renrolix.oldstreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.oldstreet.R;

public class BookPageContentAdapter$BookCenterViewHolder_ViewBinding implements Unbinder {

    private BookPageContentAdapter.BookCenterViewHolder target;

    @UiThread
    public BookPageContentAdapter$BookCenterViewHolder_ViewBinding(BookPageContentAdapter.BookCenterViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field \'ivPic\'", ImageView.class);
        target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field \'ivAddPic\'", ImageView.class);
        target.llPicContent = Utils.findRequiredViewAsType(source, R.id.ll_pic_content, "field \'llPicContent\'", LinearLayout.class);
        // The holder field llDeleteContent is filled from the rl_delete_content id and typed as
        // RelativeLayout, which matches the holder's declaration.
        target.llDeleteContent = Utils.findRequiredViewAsType(source, R.id.rl_delete_content, "field \'llDeleteContent\'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookPageContentAdapter.BookCenterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.ivAddPic = null;
        target.llPicContent = null;
        target.llDeleteContent = null;
    }
}
