/*
 * A GridView that measures all its rows at full height instead of scrolling, so it can sit inside
 * another scrolling container.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不带滚动条的GridView
 */
public class NoScrollGridView extends GridView {
    
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the largest allowed size is shifted
        // right by 2 to fit in the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
