/*
 * Title bar view that inflates layout_actionbar into itself and keeps references to its back,
 * close, title and right-icon children. Callers then set the title and the back and right icons,
 * each with its click listener, through the setters. No setter here touches the close icon.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

public class Actionbar extends RelativeLayout {

    private ImageView mBack;
    private TextView mTitle;
    private ImageView mRight;
    private ImageView mClose;

    public Actionbar(Context context) {
        this(context, null);
    }

    public Actionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, so the returned
     * view is this layout and the lookups search those children. Every setter relies on these
     * fields, and both constructors run this method.
     */
    private void initUI(Context context) {
       View view = LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        mBack = (ImageView) view.findViewById(R.id.imgBack);
        mClose = (ImageView) view.findViewById(R.id.imgClose);
        mTitle = (TextView) view.findViewById(R.id.tvJumpTitle);
        mRight = (ImageView) view.findViewById(R.id.imgRight);
    }


    public void setTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Takes a string resource id, which the TextView resolves itself, unlike the String overload,
     * which shows its text unchanged.
     */
    public void setTitle(int str) {
        mTitle.setText(str);
    }

    public void setImageRight(int resId, OnClickListener onClickListener) {
        mRight.setImageResource(resId);
        mRight.setOnClickListener(onClickListener);
    }

    public void setImageBack(int resId, OnClickListener onClickListener) {
        mBack.setImageResource(resId);
        mBack.setOnClickListener(onClickListener);
    }


}
