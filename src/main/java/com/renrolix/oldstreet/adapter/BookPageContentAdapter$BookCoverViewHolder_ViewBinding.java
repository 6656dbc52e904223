/*
 * Binds the nine view fields of the cover-page holder to children of its item view, then nulls
 * them on unbind so the holder no longer references those views. Each lookup needs the id to be
 * present with the stated class; otherwise construction throws with the quoted field name in the
 * message. The target reference also serves as the bound flag: it is non-null between construction
 * and unbind, and null after.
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
import com.renrolix.oldstreet.view.CoverModelLayout;

public class BookPageContentAdapter$BookCoverViewHolder_ViewBinding implements Unbinder {

    private BookPageContentAdapter.BookCoverViewHolder target;

    @UiThread
    public BookPageContentAdapter$BookCoverViewHolder_ViewBinding(BookPageContentAdapter.BookCoverViewHolder target, View source) {
        this.target = target;

        // jig_model must resolve to a CoverModelLayout here, while the last-page layout uses the
        // same id for a plain ImageView.
        target.jigModel = Utils.findRequiredViewAsType(source, R.id.jig_model, "field \'jigModel\'", CoverModelLayout.class);
        target.tvBackground = Utils.findRequiredViewAsType(source, R.id.tv_background, "field \'tvBackground\'", TextView.class);
        target.ivFirstPic = Utils.findRequiredViewAsType(source, R.id.iv_first_pic, "field \'ivFirstPic\'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field \'tvBookName\'", TextView.class);
        target.tvBookAuther = Utils.findRequiredViewAsType(source, R.id.tv_book_auther, "field \'tvBookAuther\'", TextView.class);
        target.tvBookCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_book_createtime, "field \'tvBookCreatetime\'", TextView.class);
        target.llDefaultCover = Utils.findRequiredViewAsType(source, R.id.ll_default_cover, "field \'llDefaultCover\'", LinearLayout.class);
        target.llFirstPageContent = Utils.findRequiredViewAsType(source, R.id.ll_first_page_content, "field \'llFirstPageContent\'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field \'flContent\'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        // Copying the target to a local and nulling the field first means a second unbind hits the
        // null check and throws, rather than clearing the fields again.
        BookPageContentAdapter.BookCoverViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jigModel = null;
        target.tvBackground = null;
        target.ivFirstPic = null;
        target.tvBookName = null;
        target.tvBookAuther = null;
        target.tvBookCreatetime = null;
        target.llDefaultCover = null;
        target.llFirstPageContent = null;
        target.flContent = null;
    }
}
