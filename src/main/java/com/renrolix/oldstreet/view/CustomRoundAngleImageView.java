/*
 * Image view that clips its drawing to a rectangle whose four rounded corners can differ in size.
 * init reads the radii from the Custom_Round_Image_View attributes, and any corner left at 0 takes
 * the shared radius. onLayout records the view's size, and onDraw uses it with the radii to build
 * the clip path before the image is drawn.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.renrolix.oldstreet.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    private int radius;//圆角半径
    private int defaultRadius = 0;//默认圆角半径
    private int leftTopRadius;//左上圆角半径
    private int rightTopRadius;//右上圆角半径
    private int rightBottomRadius;//右下圆角半径
    private int leftBottomRadius;//左下圆角半径
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        this.init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init(context, attrs);
    }

    /**
     * 初始化数据
     */
    private void init(Context context, AttributeSet attributeSet) {

        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so drawing
        // falls back to software.
        if(Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // 样式属性下标
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Custom_Round_Image_View);
        // Read by index, so these positions must match the attribute order in the styleable.
        radius = ta.getDimensionPixelOffset(4, defaultRadius);
        leftTopRadius = ta.getDimensionPixelOffset(1, defaultRadius);
        rightTopRadius = ta.getDimensionPixelOffset(3, defaultRadius);
        rightBottomRadius = ta.getDimensionPixelOffset(2, defaultRadius);
        leftBottomRadius = ta.getDimensionPixelOffset(0, defaultRadius);


        // A corner of 0, set or not, takes the shared radius, so one corner cannot be square while
        // radius is nonzero.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        // The TypedArray must be recycled after its values are read.
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when the corners fit: width 100 with left radii 30 and right radii 40 needs
        // 70 ≤ 100; otherwise the image draws unclipped, and height needs strictly more.
        if (width >= (Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius))
                && height > (Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius))) {
            Path path = new Path();
            //四个圆角
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve with its control point at the true corner, close to
            // but not exactly a circular arc.
            path.quadTo(width, 0, width, rightTopRadius);//第一个参数 控制点的x ；第二个参数 控制点的y ；第三个参数 结束点的x ；第四个参数 结束点的y
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            // Clipping must come before super.onDraw so the image is drawn inside the path.
            canvas.clipPath(path);

        }
        super.onDraw(canvas);


    }

}
