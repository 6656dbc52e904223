/*
 * Renders a list of SectionBean entries as a vertical stack of tappable rows, each a single-line
 * text row followed by a one-pixel grey divider. setList rebuilds all children from scratch on
 * every call. A tap on a row forwards that entry's location, cast to int, to the
 * OnOperationListener.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.model.SectionBean;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.inter.OnOperationListener;

import java.util.ArrayList;

public class TourMapList extends LinearLayout {

    private Context context;

    /**
     * These two LayoutParams objects are shared by every row and divider added in setList, so
     * changing one of them affects all existing children.
     */
    private LinearLayout.LayoutParams tvParams;
    private LinearLayout.LayoutParams dParams;

    public TourMapList(Context context) {
        this(context, null);
    }

    public TourMapList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourMapList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Rows are full width and a fixed 53dp tall. Text longer than one line is ellipsised at
        // the end instead of making the row taller.
        tvParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(context, 53));

        // The divider height is 1 raw pixel, not 1dp.
        dParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
    }


    public void setList(final ArrayList<SectionBean> lists){

        // Clearing first means repeated calls replace the rows rather than append to them. A null
        // list leaves the layout empty.
        removeAllViews();

        if (lists ==null) return;

        for (int i = 0; i < lists.size(); i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(context.getResources().getColor(R.color.c333333));
            textView.setLayoutParams(tvParams);
            textView.setText(lists.get(i).content);
            textView.setSingleLine(true);
            textView.setTextSize(16f);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_tour_dot),null,null,null);
            textView.setCompoundDrawablePadding(UiUtil.dip2px(context,5));
            addView(textView);

            // A divider follows every row, including the last, so n entries produce 2n children.
            View view = new View(context);
            view.setLayoutParams(dParams);
            view.setBackgroundColor(context.getResources().getColor(R.color.cd2d2d2));
            addView(view);

            // Both the listener and the list entry are read at tap time. A listener set after
            // setList still works, and later edits to the passed list change which location a row
            // reports.
            final int finalI = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener !=null){
                        int location = (int) lists.get(finalI).location;
                        operationListener.onTabClick(location);
                    }
                }
            });
        }
    }

    private OnOperationListener operationListener;

    public void setOperationListener(OnOperationListener operationListener) {
        this.operationListener = operationListener;
    }
}
