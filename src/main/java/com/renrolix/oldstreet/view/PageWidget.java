package com.renrolix.oldstreet.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pages of PreviewBookActivity, turned by swiping; PageWidgetAdapter gives it the rendered
 * pages.
 */
public class PageWidget extends ViewPager {

    public PageWidget(Context context) {
        super(context);
    }

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
