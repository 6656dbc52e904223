/*
 * A settings-style row that inflates myself_item into itself and fills the title, the right-hand
 * text and the left icon from XML attributes. The right-hand text can be changed later through
 * setRightText.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

public class MyselfItemView extends RelativeLayout {
    TextView tvRigth;

    public MyselfItemView(Context context) {
        this(context, null);
    }

    public MyselfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyselfItemView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable indices used: 0 is the icon, 1 the title and 2 the right text. When no icon is
        // given, the notification icon drawable is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyselfItemView);
        String title = typedArray.getString(1);
        String tvRight = typedArray.getString(2);
        int imgLeft = typedArray.getResourceId(0, R.drawable.icon_my_tongzhi);
        typedArray.recycle();

        // Because the layout is inflated with this view as root, it is attached as children here,
        // and the returned view is this row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.myself_item, this);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRigth = (TextView) view.findViewById(R.id.tv_right);
        ImageView ivLfet = (ImageView) view.findViewById(R.id.iv_left);

        // A missing or empty attribute leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(tvRight))
            tvRigth.setText(tvRight);
        ivLfet.setImageResource(imgLeft);
    }

    /**
     * An empty or null argument is ignored, so this method cannot clear the right text, only
     * replace it.
     */
    public void setRightText(String tvRight) {
        if (TextUtils.isEmpty(tvRight)) {
            return;
        }
        if (tvRigth != null) {
            tvRigth.setText(tvRight);
        }
    }
}
