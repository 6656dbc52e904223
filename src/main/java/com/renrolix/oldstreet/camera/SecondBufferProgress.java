/*
 * Draws a circular progress ring with a percentage label in its centre. On the first draw, a
 * background circle is painted into a bitmap the size of the view, and that bitmap is reused on
 * every later draw. The percentage text and a coloured arc are then drawn over it from progress
 * and maxProgress. Colours, stroke width and radius come from the CustomProgressCircle styled
 * attributes. setProgress triggers a redraw, while setMaxProgress only takes effect on the next
 * draw.
 */
package com.renrolix.oldstreet.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.renrolix.oldstreet.R;

public class SecondBufferProgress extends View {

    private static final int FILL = 1;
    private static final int STROKE = 1;


    private int progress_bg_color;
    private int progress_run_color;
    private int progress_text_color;
    private int progress_width;
    private int progress_style ;
    private int progress_radius;

    private Bitmap mBufferBitmap;
    private int progress;
    private int maxProgress;



    public SecondBufferProgress(Context context) {
        this(context,null);
    }

    public SecondBufferProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SecondBufferProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index within the CustomProgressCircle styleable, falling
        // back to the given defaults when an attribute is absent. recycle releases the array once
        // all reads are done.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressCircle);

        progress_bg_color = attributes.getColor(0, Color.WHITE);
        progress_run_color = attributes.getColor(2, Color.RED);
        progress_text_color = attributes.getColor(4, Color.BLUE);

        progress_width = (int) attributes.getDimension(5, 15);
        progress_style = attributes.getInt(3, FILL);
        progress_radius = (int) attributes.getDimension(1, 120);

        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.e("77777", "onDraw: progress_radius=="+progress_radius);
        Log.e("77777", "onDraw: progress_width=="+progress_width);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(progress_width);

        // Built at the view's current size on the first draw and kept afterwards. Only the
        // background circle is cached, not the text or the arc.
        if (mBufferBitmap == null) {
            Log.e("77777", "22222222222222222222222");
            mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mBufferCanvas = new Canvas(mBufferBitmap);

            paint.setColor(progress_bg_color);

            // 中心点 和半径
            mBufferCanvas.drawCircle(getWidth() / 2,
                    getHeight() / 2,
                    progress_radius,
                    paint);
        }
        // 将缓存绘制在画布上
        canvas.drawBitmap(mBufferBitmap, 0, 0, paint);

        // 绘制进度文字

        paint.setStrokeWidth(2);
        paint.setColor(progress_text_color);  // 设置文字的颜色

        // With a max set, the label shows an integer percentage; for example, progress 30 of 120
        // gives 100*30/120 = 25%. With no max, the raw progress value is shown with a percent
        // sign.
        String showText = (maxProgress > 0 ? 100 * progress / maxProgress : progress) + "%";
        paint.setTextSize(18);
        Rect rect = new Rect();
        paint.getTextBounds(showText, 0, showText.length(), rect);

        // Subtracting half of the measured text bounds centres the label on the view's midpoint.
        canvas.drawText(showText, 0, showText.length(),
                getWidth() / 2 - rect.width() / 2,
                getHeight() / 2 + rect.height() / 2,
                paint);

        paint.setColor(progress_run_color);
        paint.setStrokeWidth(progress_width); // 设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE); //设置空心

        paint.setStrokeJoin(Paint.Join.ROUND); //定义路径的连接处的样式
        paint.setStrokeCap(Paint.Cap.ROUND); //定义笔刷会怎样处理路径的端点。

        // The oval is a square with sides of twice the radius, centred in the view, so the arc
        // lies on the same circle as the cached background.
        int left = getWidth() / 2 - progress_radius;
        int top = getHeight() / 2 - progress_radius;
        int right = getWidth() / 2 + progress_radius;
        int bottom = getHeight() / 2 + progress_radius;

        Log.e("1222222", "onDraw: left ==" + left + "...top==" + top + "...right==" + right + "...bottom==" + bottom);
        Log.e("55555", "onDraw: width == "+getWidth()+"...height=="+getHeight());
        RectF oval = new RectF(left, top, right, bottom); // 用于定义的圆弧的形状和大小的界限

        // 未设置最大进度时不画进度弧
        int sweep = maxProgress > 0 ? 360 * progress / maxProgress : 0;
        // A start angle of 0 is the three o'clock position and the sweep runs clockwise; 30 of 120
        // gives 360*30/120 = 90 degrees.
        canvas.drawArc(oval, 0, sweep, false, paint); // 根据进度画圆弧
    }


    //设置圆环的进度
    public void setProgress(int i) {
        this.progress = i;
        Log.e("TAG==", "setProgress: i==" + i);
        //重新绘制界面，运行onDraw这个函数，如果是setProgress在子线程中运行时，使用postInvalidate()
        postInvalidate();
    }


    public void setMaxProgress(int max) {
        // Stored without a redraw, so the new maximum shows on the next onDraw, for example after
        // the next setProgress.
        this.maxProgress = max;
    }

}
