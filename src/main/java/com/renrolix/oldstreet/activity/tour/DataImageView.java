package com.renrolix.oldstreet.activity.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 富文本编辑器中的图片视图。
 */
public class DataImageView extends ImageView {

    /**
     * An ImageView subclass with no behaviour of its own. Both constructors pass straight to
     * ImageView, and the two-argument one lets layouts inflate it.
     */
    public DataImageView(Context context) {
        super(context);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
