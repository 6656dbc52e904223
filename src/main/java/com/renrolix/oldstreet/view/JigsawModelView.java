package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;

/**
 * 拼图模板里的一个图片格：方形或圆形，图片铺满格子；可在中间叠一个图标（视频的播放键、
 * 带语音图片的语音标）。滤镜换过图后可恢复原图。
 */
public class JigsawModelView extends AppCompatImageView {

    private final boolean isCircle;
    private final Path mClipPath = new Path();
    /** The icon drawn in the middle, 0 for none. */
    private int mCenterImgRes;
    private Drawable mCenterImg;
    /** The picture as loaded, before any filter. */
    private Bitmap mOriginBitmap;
    private int mCurFilterPosition;

    public JigsawModelView(Context context, boolean isCircle) {
        super(context);
        this.isCircle = isCircle;
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * The cover layouts pass a third flag, always false; the slot is drawn the same whatever it
     * is.
     */
    public JigsawModelView(Context context, boolean isCircle, boolean flag) {
        this(context, isCircle);
    }

    public boolean isCircle() {
        return isCircle;
    }

    /**
     * Shows the icon in the middle, or with false takes it away if it is the one shown; so a
     * call that hides the voice icon leaves a video icon in place.
     */
    public void setCenterImgShow(boolean show, int resId) {
        if (show) {
            mCenterImgRes = resId;
            mCenterImg = getResources().getDrawable(resId);
        } else if (mCenterImgRes == resId) {
            mCenterImgRes = 0;
            mCenterImg = null;
        }
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable && mCurFilterPosition == 0) {
            mOriginBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
    }

    /** Puts the picture from before the filters back. */
    public void resetOriginBitmap() {
        if (mOriginBitmap != null && !mOriginBitmap.isRecycled()) {
            super.setImageDrawable(new BitmapDrawable(getResources(), mOriginBitmap));
        }
    }

    public Bitmap getOriginBitmap() {
        return mOriginBitmap;
    }

    public void setCurFilterPosition(int position) {
        mCurFilterPosition = position;
    }

    public int getCurFilterPosition() {
        return mCurFilterPosition;
    }

    /** The slot as drawn now, as a bitmap of its size (for the enlarged copy while dragging). */
    public Bitmap getDrawingCacheBitmap() {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle) {
            mClipPath.reset();
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (mCenterImg != null) {
            int w = mCenterImg.getIntrinsicWidth() > 0 ? mCenterImg.getIntrinsicWidth() : getWidth() / 4;
            int h = mCenterImg.getIntrinsicHeight() > 0 ? mCenterImg.getIntrinsicHeight() : getHeight() / 4;
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            mCenterImg.setBounds(left, top, left + w, top + h);
            mCenterImg.draw(canvas);
        }
    }
}
