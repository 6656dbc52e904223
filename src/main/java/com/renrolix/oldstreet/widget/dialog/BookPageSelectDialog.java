/*
 * Asks for a page number, checks it against the range 1 to maxPage, and posts a valid number on
 * the EventBus under the tag "previewPages". The "all" button posts under "toPreviewBookpage"
 * instead. Both actions close the sheet before posting, while an invalid number shows a toast and
 * keeps the sheet open.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Page picker of a book: a page number from 1 to the book's page count is posted under
 * "previewPages" (the page's position in the book, the cover being 0); "all pages" posts
 * "toPreviewBookpage", which opens the pages' overview.
 */
public class BookPageSelectDialog extends Dialog {

    /**
     * Highest page accepted; it is shown to the user and is the upper bound of the check. When it
     * is 0 or less, no number can pass.
     */
    private final int maxPage;

    public BookPageSelectDialog(Context context, int maxPage) {
        super(context, R.style.MyDialogStyle);
        this.maxPage = maxPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_page_select);
        final EditText etPage = (EditText) findViewById(R.id.et_page);
        ((TextView) findViewById(R.id.tv_max)).setText("共" + maxPage + "页");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etPage.getText().toString().trim();
                // Empty text, text with a non-digit, or text of ten or more digits becomes 0, and
                // the range check then rejects it. The length limit keeps parseInt within int
                // range. For example, "12" gives 12, while "", "1a" and "9999999999" all give 0.
                int page = TextUtils.isDigitsOnly(text) && text.length() > 0 && text.length() < 10 ? Integer.parseInt(text) : 0;
                // For example, with maxPage 20, the input 21 is refused with a toast naming the
                // range 1-20.
                if (page < 1 || page > maxPage) {
                    ToastUtils.showToast("请输入1-" + maxPage + "的页码");
                    return;
                }
                // The sheet is dismissed before posting, so subscribers act while it is already
                // closing.
                dismiss();
                EventBus.getDefault().post(page, "previewPages");
            }
        });
        findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post("", "toPreviewBookpage");
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}
