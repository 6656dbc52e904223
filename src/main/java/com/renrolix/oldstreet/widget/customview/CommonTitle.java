/*
 * A title bar with a left text, an optional right text and a divider, configured from XML
 * attributes and adjustable at runtime. The constructor inflates the layout into the view itself,
 * reads the attributes and applies them. The setters then override text, visibility and color. A
 * left click goes to its listener or, when none is set, finishes the host Activity; a right click
 * goes only to its listener.
 */
package com.renrolix.oldstreet.widget.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

/**
 * 我的自定义标题
 */

public class CommonTitle extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private View divider;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitle(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = View.inflate(getContext(), R.layout.view_common_title, this);
        tvLeft = (TextView) rootView.findViewById(R.id.tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        divider = rootView.findViewById(R.id.divider);

        // Values are read by index into the CommonTitle styleable; when absent, the right text is
        // hidden, the divider is shown and the right color falls back to c626262.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        boolean rightVisible = typedArray.getBoolean(4, false);
        boolean showdivider = typedArray.getBoolean(0, true);
        String tvLeftText = typedArray.getString(1);
        String tvRightText = typedArray.getString(3);
        int rightColor = typedArray.getColor(2, getResources().getColor(R.color.c626262));
        // The values have already been copied out, so the array can be returned to the pool here.
        typedArray.recycle();

        if (showdivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }

        if (rightVisible) {
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }

        // Empty attribute texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(tvLeftText)) {
            tvLeft.setText(tvLeftText);
        }

        if (!TextUtils.isEmpty(tvRightText)) {
            tvRight.setText(tvRightText);
        }

        tvRight.setTextColor(rightColor);

        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the left text acts as a back button by casting the context to
                // Activity, so such a title must be built with an Activity context.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClik();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClik();
                }
            }
        });
    }

    /**
     * 设置左边的字
     *
     * @param result
     */
    public void setTvLeft(String result) {
        // Null or empty input is ignored, so this cannot clear the left text; the same holds for
        // setTvRight.
        if (!TextUtils.isEmpty(result)) {
            tvLeft.setText(result);
        }
    }

    /**
     * 设置右边的字
     *
     * @param result
     */
    public void setTvRight(String result) {
        if (!TextUtils.isEmpty(result)) {
            tvRight.setText(result);
        }
    }

    /**
     * 设置右边的字是否显示
     *
     * @param visible
     */
    public void setRightVisible(boolean visible) {
        if (visible) {
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * 设置右边按钮颜色
     *
     * @param color
     */
    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 添加右边的点击事件
     *
     * @param onRightClickListener
     */
    public void setRightClickListener(OnRightClickListener onRightClickListener) {
        // Listeners are read when the click happens, so they can be set or replaced at any time
        // after construction.
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * 左边的点击事件
     *
     * @param onLeftClickListener
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClik();
    }

    public interface OnRightClickListener {
        void onRightClik();
    }
}
