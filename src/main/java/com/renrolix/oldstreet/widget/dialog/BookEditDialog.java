/*
 * Bottom sheet for one memory book, titled with the book's name and offering delete and cancel.
 * The delete button runs the caller's listener as given, and the sheet does not close itself on
 * delete, so that listener decides whether to dismiss it.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.bean.BookListBean;

/**
 * Bottom sheet offering to delete a book: it names the book, and its delete button runs the
 * caller's listener; cancel closes it.
 */
public class BookEditDialog extends Dialog {

    /**
     * May be null; the title then keeps whatever text the layout gives it.
     */
    private final BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean mBook;
    private final View.OnClickListener mDeleteListener;

    public BookEditDialog(Activity activity, BookListBean.GetMemorybookResponseBean.MemorybookListBean.MemorybookSummaryBean book,
                          View.OnClickListener deleteListener) {
        super(activity, R.style.MyDialogStyle);
        mBook = book;
        mDeleteListener = deleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_edit);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mBook != null) {
            tvTitle.setText(mBook.getBook_name());
        }
        // The caller's listener receives the clicked view, not the book; it must already know
        // which book it deletes.
        findViewById(R.id.tv_delete).setOnClickListener(mDeleteListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width and bottom gravity are set in onCreate, so they hold from the first show.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
