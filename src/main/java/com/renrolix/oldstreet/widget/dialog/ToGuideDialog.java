/*
 * Shows a full-screen guide overlay whose layout and tap behaviour depend on the constructor used.
 * The single-Context form runs a three-step walkthrough. The int form and the String form each
 * show a one-image guide. Each tap that advances or closes a guide posts a String event ("show1",
 * "show2" or "show3") on the "showorgone" EventBus tag. A "false" flag is written into the
 * application's ACache under a guide key: on setup for the walkthrough, and on the closing tap for
 * the two one-image guides.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;

import org.simple.eventbus.EventBus;

public class ToGuideDialog extends Dialog {

    private Context mContext;

    /**
     * Uses the three-step walkthrough from layout_book_guide_popup_2480.
     */
    public ToGuideDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView();
    }

    /**
     * The int argument is ignored; it only selects this overload, which shows the one-image guide
     * from layout_book_guide_1_popup_2480.
     */
    public ToGuideDialog(@NonNull Context context, int s) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView2();

    }
    /**
     * The String argument is ignored; it only selects the overload for the second one-image guide,
     * layout_book_guide_2_popup_2480.
     */
    public ToGuideDialog(@NonNull Context context, String s) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView3();
    }

    private void initView2() {
        setContentView(R.layout.layout_book_guide_1_popup_2480);
        ImageView iv_book_privatemessage = (ImageView) findViewById(R.id.iv_book_privatemessage);

        iv_book_privatemessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then posts "show1" and stores "false" under "book_memory_guide",
                // so in this guide the flag is written only when the user taps the image.
                dismiss();
                EventBus.getDefault().post("show1", "showorgone");
                BaseApplication.getACache().put("book_memory_guide", "false");
            }
        });
    }

    private void initView3() {
        setContentView(R.layout.layout_book_guide_2_popup_2480);
        ImageView iv_book_privatemessage = (ImageView) findViewById(R.id.iv_book_privatemessage);

        iv_book_privatemessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as initView2, but the flag goes under a separate key,
                // "create_book_memory_guide", so the two one-image guides keep independent flags.
                dismiss();
                EventBus.getDefault().post("show1", "showorgone");
                BaseApplication.getACache().put("create_book_memory_guide", "false");
            }
        });
    }


    private void initView() {
        setContentView(R.layout.layout_book_guide_popup_2480);

        ImageView iv_book_privatemessage = (ImageView) findViewById(R.id.iv_book_privatemessage);
        ImageView iv_book_list = (ImageView) findViewById(R.id.iv_book_list);
        ImageView iv_select_menu = (ImageView) findViewById(R.id.iv_select_menu);
        // Unlike the one-image guides, the flag is written as soon as the views are set up, before
        // any tap, so it is stored even if the walkthrough is never finished.
        BaseApplication.getACache().put("book_memory_guide", "false");
        // Step one to two: posts "show1", hides the first image and shows the list image; the
        // dialog stays open.
        iv_book_privatemessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("show1", "showorgone");
                iv_book_list.setVisibility(View.VISIBLE);
                iv_book_privatemessage.setVisibility(View.GONE);
                iv_select_menu.setVisibility(View.GONE);
            }
        });
        // Step two to three: only the menu image remains visible, then "show2" is posted.
        iv_book_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_book_privatemessage.setVisibility(View.GONE);
                iv_book_list.setVisibility(View.GONE);
                iv_select_menu.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("show2", "showorgone");

            }
        });
        // Final step: closes the dialog and posts "show3".
        iv_select_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post("show3", "showorgone");
            }
        });
    }


    private void initData() {

    }

    /**
     * Every show stretches the window to MATCH_PARENT in both directions after super.show(), so
     * the overlay covers the whole screen whichever layout was loaded.
     */
    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
