/*
 * Paints a reader page onto a Canvas. The first form draws a solid colour, or the background
 * bitmap set through setBgBitmap. The second form wipes the canvas and draws a supplied page
 * bitmap.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.Toast;

public class PagerFactory {


    private Context mContext;
    private Paint mPaint;
    private boolean m_islastPage, m_isfirstPage;
    private Bitmap m_book_bg = null;
    /**
     * ARGB opaque white; it is also the paint's initial colour.
     */
    private int m_backColor = 0xffffffff; // 背景颜色

    public PagerFactory(Context context) {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(m_backColor);

    }

    public void onDraw(Canvas c) {
        if (m_book_bg == null){
            c.drawColor(m_backColor);
        }else{
            c.drawBitmap(m_book_bg, 0, 0, null);
        }

    }
    public void onDraw(Canvas c,Bitmap bitmap) {
        if (bitmap != null){
            Paint paint = new Paint();
            // CLEAR sets every pixel to transparent, so nothing of the previous page shows where
            // the new bitmap is smaller or transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//通过这中方式可以清除canvas上原来的绘制内容
            c.drawPaint(paint);
            c.drawBitmap(bitmap,0,0,null);
        }else{
            // A null bitmap leaves the canvas as it was and only shows a toast.
            Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * @param m_book_bg the m_book_bg to set
     */
    public void setBgBitmap(Bitmap m_book_bg) {
        this.m_book_bg = m_book_bg;
    }
}
