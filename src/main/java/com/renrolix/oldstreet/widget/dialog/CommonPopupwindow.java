/*
 * Builds a vertical white menu in code, with one centered text row per item string, and sizes the
 * popup to its content. Each row remembers its own index, closes the popup and then reports that
 * index to the caller's listener, which may be null. With no items the popup is empty.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

/**
 * 通用下拉菜单：每个条目一行文字，点击条目回调 onTabClick(条目序号) 并关闭菜单。
 */
public class CommonPopupwindow extends PopupWindow {

    public CommonPopupwindow(Context context, final OnOperationAdapter onOperationAdapter, String... items) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels; rows get twice that on the sides, for example 24dp left and
        // right and 12dp top and bottom.
        int padding = UiUtil.dip2px(context, 12);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each listener keeps its own index rather than the
            // loop's final value.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.parseColor("#333333"));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the callback runs, so it is dismissing even if the
                    // callback opens something else.
                    dismiss();
                    if (onOperationAdapter != null) {
                        onOperationAdapter.onTabClick(position);
                    }
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background together with outside touch and focus lets a tap outside or the
        // back key close the menu.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
