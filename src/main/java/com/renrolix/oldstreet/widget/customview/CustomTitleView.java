/*
 * A header that shows a title image chosen by an XML attribute and forwards clicks on its search
 * area to a listener. The constructor reads the image resource, falling back to old_street_title,
 * inflates the layout into the view itself and wires the click. The listener is read when the
 * click happens, so setUserClick works at any time; clicks with no listener do nothing.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.inter.OnOperationListener;

/**
 * title通用view
 */

public class CustomTitleView extends RelativeLayout {

    private OnOperationListener onOperationListener;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the resource id is needed, so the array is read and recycled before the layout is
        // inflated.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitle);
        int titlePic = typedArray.getResourceId(0, R.drawable.old_street_title);
        typedArray.recycle();
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_title, this);
        ImageView ivTitle = (ImageView) rootView.findViewById(R.id.iv_title);
        RelativeLayout rl_search = (RelativeLayout) rootView.findViewById(R.id.view_rl_search);

        ivTitle.setImageResource(titlePic);
        rl_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperationListener != null) {
                    onOperationListener.onUserClick();
                }
            }
        });

    }


    /**
     * 添加搜索栏的点击事件
     *
     * @param onOperationListener
     */
    public void setUserClick(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }


}
