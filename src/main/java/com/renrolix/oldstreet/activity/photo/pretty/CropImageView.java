/*
 * An ImageView subclass that runs several editing modes on one displayed bitmap. The modes are a
 * crop window with draggable handles and an optional fixed aspect ratio, a shrunken picture on a
 * white backing, a freely pannable and zoomable copy, and a picture set into a downloaded frame
 * image that can be dragged, pinched and rotated. The field Type picks both the draw routine
 * onDraw runs and the handler onTouchEvent calls, so drawing and gestures follow the same mode.
 * Each mode keeps its own Matrix, which the touch handlers edit and the draw routines read, while
 * the crop window lives in the four Edge coordinates. onLayout recomputes the fitted bitmap
 * bounds, drops the white-edge matrix and resets the crop window, so the cancel methods and
 * setInit, which request a layout, also restart that state.
 */
package com.renrolix.oldstreet.activity.photo.pretty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrolix.oldstreet.model.TemplateListsBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Custom view that provides cropping capabilities to an image.
 */
public class CropImageView extends ImageView {
    /**
     * Mode codes stored in Type. setType accepts every one of these except TYPE_BORDER, which is
     * entered only from the image-load callback in setBorder.
     */
    public static final int TYPE_NORMAL = 0x00;
    public static final int TYPE_CROP = 0x01;
    public static final int TYPE_WHITE_EDGE = 0x02;//加白边
    public static final int TYPE_ROTATE = 0x03;//旋转view
    public static final int TYPE_BORDER = 0x04;//使用模板加边框

    /**
     * Mode in which drawInit shows the picture under initMatrix and typeInit pans and zooms it.
     */
    public static final int TYPE_INIT = 0x05;

    /**
     * Current mode, read by onDraw and onTouchEvent on every frame and event. It is changed
     * through setType, setBorder, setInit or the cancel methods, each of which also asks for a
     * redraw.
     */
    private int Type = TYPE_NORMAL;

    /**
     * Aspect-ratio choices for the crop window. Each fixed choice becomes a width-over-height
     * value of 1, 4/3 or 16/9 in onActionMove and changeCropWindow.
     */
    public static final int CROP_TYPE_FREE = 0;     // 自由配比
    public static final int CROP_TYPE_SQUARE = 1;   // 1:1
    public static final int CROP_TYPE_SI_SAN = 2;   // 4:3
    public static final int CROP_TYPE_SHILIU_JIU = 3;   // 16:9

    /**
     * Only changed through setCropType, which falls back to CROP_TYPE_FREE for any unknown value
     * and then refits the crop window.
     */
    private int CropType = CROP_TYPE_FREE;  //裁剪 配比

    //矩形边框的画笔
    private Paint mBorderPaint;
    //裁剪框内线条的画笔
    private Paint mGuidelinePaint;
    //矩形边框四个角画笔
    private Paint mCornerPaint;
    //画阴影区域
    private Paint mSurroundingAreaOverlayPaint;

    private Paint mWhiteEdgePaint;//距离四周的白色

    private Paint mOutEdgePaint;//边界外的区域

    //矩形边框的宽度
    private float mBorderThickness;
    //矩形边框四个角的宽度
    private float mCornerThickness;
    //矩形边框四个角的高度
    private float mCornerLength;
    //触摸边框时的判定半径
    private float mScaleRadius;

    //图片在控件中的显示区域
    private RectF mBitmapRect = new RectF();
    //触摸点与被拖动边框的偏移
    private PointF mTouchOffset = new PointF();
    //当前被拖动角的枚举类
    private CropWindowEdgeSelector mPressedCropWindowEdgeSelector;

    /**
     * Kept for the Glide request made in setBorder.
     */
    private Context mContext;
    /**
     * Created lazily by the first drawWhiteEdgeArea call and set back to null by every onLayout;
     * the gesture code checks it for null before editing it.
     */
    private Matrix matrix;//对控件中的bitmap进行缩放，位移操作

    /**
     * Position of the first finger at its down event; one-finger moves translate by the offset
     * from here, not from the previous event.
     */
    float downX;
    float downY;//第一个触摸点的X、Y坐标
    float oldLength;//双指滑动开始时的两个触摸点的距离
    PointF midPoint = new PointF();//双指滑动开始时两个触摸点的中点坐标
    /**
     * Snapshot taken at each first or second finger down. Every move rebuilds matrix from this
     * snapshot plus the total change since then, so rounding errors do not pile up across move
     * events.
     */
    private Matrix currentMatrix = new Matrix();//触摸开始时的矩阵
    /**
     * Same role as currentMatrix, but as the snapshot for initMatrix in typeInit.
     */
    private Matrix initCurrentMatrix = new Matrix();//触摸开始时的初始化矩阵

    /**拖动旋转边框*/
    double oldRotate;//双指滑动开始时的两个个触摸点的旋转角度
    /**
     * Last pinch ratio that passed zoomOutBorder in the current two-finger gesture. It is
     * reapplied when a later ratio is rejected, so the preview holds its last allowed size; 0
     * means none yet, and every second finger down resets it to 0.
     */
    float lastLength=0;//最后一次的缩放比例
    float allLength=1;//缩放比例
    /**
     * These two flags pick the branch a move takes. A first finger down turns istranslate on, a
     * second finger turns it off and turns isMorePoint on, and lifting the second finger clears
     * isMorePoint without turning istranslate back on. So the remaining finger does nothing until
     * the next first-finger down.
     */
    boolean istranslate;//是否是单点滑动
    boolean isMorePoint;//是否是两点触碰屏幕
    /**
     * Pivot for border-mode pinch and rotation. getBitmaoCenterPoint computes it once per
     * two-finger gesture and a lifted finger clears it, so the pivot does not drift while the
     * preview moves.
     */
    PointF centrePoint = null;
    PointF centreWEdgePoint = null;

    /**
     * Snapshot of viewMatrix at each finger down in border mode; moves rebuild viewMatrix from it.
     */
    private Matrix currentBorderMatrix = new Matrix();//触摸开始时的矩阵


    /**
     * Frame image delivered by the Glide callback in setBorder; drawn over the preview with
     * resourceMatrix.
     */
    private Bitmap borderBitmap1 = null;
    /**
     * The picture being framed, taken from the current drawable when setBorder runs; drawn under
     * the frame with viewMatrix.
     */
    private Bitmap viewBitmap1 = null;
    /**
     * Fits the frame image into the view. It is set once per loaded frame and gestures never
     * change it.
     */
    private Matrix resourceMatrix = null;
    /**
     * Places, scales and rotates the preview in border mode; the border touch handler edits it.
     */
    private Matrix viewMatrix = null;

    /**
     * Receives the same scale steps as viewMatrix but never its rotation, so its MSCALE_X is the
     * pure zoom factor. In viewMatrix a rotation mixes a cosine into MSCALE_X, which would throw
     * off the zoom limits.
     */
    private Matrix viewScaleMatrix=new Matrix();
    private Matrix currentScaleMatrix=new Matrix();
    /**
     * Area of the view covered by the fitted frame. confirmBorder crops its snapshot to this
     * rectangle and drawBorder paints everything outside it gray.
     */
    private RectF borderBitmapRect = new RectF();//存放边框bitmap坐标的矩形
    /**
     * Slot inside the frame where the preview is meant to sit, worked out from the template
     * percentages.
     */
    private RectF emBitmapRect = new RectF();//存放表情的坐标的矩形

    /**
     * Matrix for TYPE_INIT, built by the first drawInit after setInit has cleared it. onLayout
     * leaves it alone, so pan and zoom in this mode survive a relayout.
     */
    private Matrix initMatrix;


    /**
     * Both constructors end in init, so the paints and sizes exist before any draw or touch.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Builds the paints and size constants, with sizes given in dp and passed through
     * UIUtil.dip2px. The corner stroke (5dp) is thicker than the border stroke (3dp), and
     * drawCorners uses the difference to push the corner marks outward over the border line.
     */
    private void init(@NonNull Context context) {
        mContext = context;
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(UIUtil.dip2px(context, 3F));
        // #AAFFFFFF is white with alpha 0xAA, so the border and guides let the picture show
        // through.
        mBorderPaint.setColor(Color.parseColor("#AAFFFFFF"));

        mGuidelinePaint = new Paint();
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(UIUtil.dip2px(context, 1F));
        mGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));

        mCornerPaint = new Paint();
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(UIUtil.dip2px(context, 5F));
        mCornerPaint.setColor(Color.WHITE);

        mSurroundingAreaOverlayPaint = new Paint();
        mSurroundingAreaOverlayPaint.setStyle(Paint.Style.FILL);
        // #B0000000 is black with alpha 0xB0, used to dim the picture outside the crop window.
        mSurroundingAreaOverlayPaint.setColor(Color.parseColor("#B0000000"));

        mWhiteEdgePaint = new Paint();
        mWhiteEdgePaint.setStyle(Paint.Style.FILL);
        mWhiteEdgePaint.setColor(Color.parseColor("#ffffff"));

        mOutEdgePaint = new Paint();
        mOutEdgePaint.setStyle(Paint.Style.FILL);
        // Solid dark gray that covers everything outside the picture area in white-edge and border
        // modes.
        mOutEdgePaint.setColor(Color.parseColor("#313131"));

        // Radius around a crop edge or corner within which a touch grabs it; passed to the
        // CatchEdgeUtil handle lookups.
        mScaleRadius = UIUtil.dip2px(context, 24F);
        mBorderThickness = UIUtil.dip2px(context, 3F);
        mCornerThickness = UIUtil.dip2px(context, 5F);
        mCornerLength = UIUtil.dip2px(context, 20F);
    }

    /**
     * Runs after every layout pass, including the ones the cancel methods and setInit request.
     * Nulling matrix makes the next white-edge draw rebuild its centered 90% placement from the
     * new image matrix. The crop window is reset to the 20% inset for the new bitmap bounds,
     * whatever CropType is set.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        matrix = null;
        // Bounds are in view pixels and clamped to the view; the crop handlers and the cropping
        // math all measure against this rectangle.
        mBitmapRect = getBitmapRect();
        initCropWindow(mBitmapRect);
    }

    /**
     * Modes that draw the bitmap themselves (white edge, border, and init with a drawable) skip
     * super.onDraw; every other case, crop included, lets ImageView draw the picture first. The
     * crop overlay then goes on in the order dim area, guides, border, corners, so each later
     * layer sits on top of the earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (Type == TYPE_WHITE_EDGE) {
            drawWhiteEdgeArea(canvas);
        } else if (Type == TYPE_BORDER) {
            drawBorder(canvas);
        } else if (Type == TYPE_INIT && getDrawable() != null) {
            drawInit(canvas);
        } else {
            super.onDraw(canvas);
        }
        if (Type == TYPE_CROP) {
            drawDarkenedSurroundingArea(canvas);
            drawGuidelines(canvas);
            drawCropBorder(canvas);
            drawCorners(canvas);
        }
    }

    /**
     * Routes each event to the handler of the current mode. A disabled view returns false so the
     * events pass on. In TYPE_NORMAL and TYPE_ROTATE every event is consumed and ignored, which
     * keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (Type == TYPE_CROP) {
            return cropTouch(event);
        } else if (Type == TYPE_WHITE_EDGE) {
            return whiteEdge(event);
        } else if (Type == TYPE_BORDER) {
            return border(event);
        } else if (Type == TYPE_INIT) {
            return typeInit(event);
        } else {
            return true;
        }

    }

    /**
     * Uses getAction without masking. Second-finger down and up events carry a pointer index in
     * their action, so they fall to the default case and return false; only the first finger moves
     * the crop window.
     */
    private boolean cropTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives the parent back the right to intercept once the drag ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event.getX(), event.getY());
                // While dragging, stops a scrolling parent from taking over the gesture; the flag
                // is set again on every move event.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return false;
        }
    }

    /**
     * Pans and pinch-zooms the white-edge picture by editing matrix. Every move starts again from
     * the snapshot in currentMatrix. One finger adds its offset from the down point; two fingers
     * scale about the midpoint taken at the second finger down, by the ratio of the current finger
     * distance to the starting one. For example, fingers 200px apart at the start and 300px apart
     * now give a scale of 1.5.
     */
    private boolean whiteEdge(MotionEvent event) {
        float scale;
        // Masking strips the pointer index so that second-finger down and up events reach their
        // own cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d("luobo", "DOWN");
                istranslate = true;
                isMorePoint = false;
                downX = event.getX();
                downY = event.getY();
                currentMatrix.set(matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("luobo", "POINTER——DOWN");
                istranslate = false;
                isMorePoint = true;
                // A new snapshot here makes the pinch start from wherever one-finger panning left
                // the picture.
                currentMatrix.set(matrix);
                oldLength = getLength(event);
                getMidPoint(midPoint, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMorePoint && matrix != null) {
                    scale = getLength(event) / oldLength;
                    // When zoomOut rejects the ratio, matrix stays as the last accepted move set
                    // it, so the picture stops at the limit instead of snapping back.
                    if (!zoomOut(scale, matrix)) {
                        matrix.set(currentMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                } else if (istranslate && matrix != null) {
                    matrix.set(currentMatrix);
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    matrix.postTranslate(moveX, moveY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("luobo", "POINTER——UP");
                isMorePoint = false;
                return true;
            // ACTION_UP has no return and falls through into ACTION_CANCEL, so both release the
            // parent's intercept lock.
            case MotionEvent.ACTION_UP:
                Log.d("luobo", "UP");
                istranslate = false;
                centreWEdgePoint = null;
            case MotionEvent.ACTION_CANCEL://android系统触碰事件在某些特定情况下的特殊事件，表示手指从屏幕上消失
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    /**
     * Same gesture handling as whiteEdge, but on initMatrix and its snapshot initCurrentMatrix,
     * for the picture drawn by drawInit. Before the first drawInit builds initMatrix, moves only
     * trigger redraws.
     */
    private boolean typeInit(MotionEvent event) {
        float scale;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d("luobo", "DOWN");
                istranslate = true;
                isMorePoint = false;
                downX = event.getX();
                downY = event.getY();
                initCurrentMatrix.set(initMatrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("luobo", "POINTER——DOWN");
                istranslate = false;
                isMorePoint = true;
                initCurrentMatrix.set(initMatrix);
                oldLength = getLength(event);
                getMidPoint(midPoint, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMorePoint && initMatrix != null) {
                    scale = getLength(event) / oldLength;
                    if (!zoomOut(scale, initMatrix)) {
                        initMatrix.set(initCurrentMatrix);
                        initMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                } else if (istranslate && initMatrix != null) {
                    initMatrix.set(initCurrentMatrix);
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    initMatrix.postTranslate(moveX, moveY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("luobo", "POINTER——UP");
                isMorePoint = false;
                return true;
            case MotionEvent.ACTION_UP:
                Log.d("luobo", "UP");
                istranslate = false;
                centreWEdgePoint = null;
            case MotionEvent.ACTION_CANCEL://android系统触碰事件在某些特定情况下的特殊事件，表示手指从屏幕上消失
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private float tranX(float scale, float x, RectF mBRect) {
        if ((x + scale) >= mBRect.right) {
            return mBRect.right - x;
        } else if ((x + scale) <= mBRect.left) {
            return mBRect.left - x;
        } else {
            return scale;
        }


    }

    private float tranY(float scale, float y, RectF mBRect) {
        if ((y + scale) >= mBRect.bottom) {
            return mBRect.bottom - y;
        } else if ((y + scale) <= mBRect.top) {
            return mBRect.top - y;
        } else {
            return scale;
        }
    }

    /**
     * 拖动、缩放、旋转
     *
     * @param event
     * @return
     */
    private boolean border(MotionEvent event) {
        // Drags, pinch-zooms and rotates the framed preview by editing viewMatrix, while
        // viewScaleMatrix tracks only the zoom. Down events snapshot both matrices, and each move
        // resets them to the snapshots and applies the whole change since then. With two fingers,
        // zoomOutBorder checks the zoom ratio and the rotation is the change in angle of the line
        // between the fingers. Both pivot on centrePoint, the preview's center at the start of the
        // pinch, and the frame image is never moved.
        float scale;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://一个手指按下时
                Log.d("tudo", "DOWN");
                istranslate = true;//单点位移的开关打开
                isMorePoint = false;//双点触摸的开关关闭
                downX = event.getX();
                downY = event.getY();
                currentBorderMatrix.set(viewMatrix);//用当前的矩阵进行后续的矩阵操作
                currentScaleMatrix.set(viewScaleMatrix);//用当前的矩阵进行后续的矩阵操作
                return true;
            case MotionEvent.ACTION_POINTER_DOWN://另一个手指再按下时
                Log.d("tudo", "POINTER——DOWN");
                istranslate = false;//单点位移的开关关闭
                isMorePoint = true;//双点触摸的开关打开
                // Clearing lastLength means a ratio rejected on the very first move applies no
                // zoom at all.
                lastLength=0;
                currentBorderMatrix.set(viewMatrix);//用当前的矩阵进行后续的矩阵操作
                currentScaleMatrix.set(viewScaleMatrix);//用当前的矩阵进行后续的矩阵操作
                oldLength = getLength(event);//获取两个点的距离
                oldRotate = getRotate(event);//获取两个点的旋转角度
                getMidPoint(midPoint, event);//获取两个点的中点
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isMorePoint && viewMatrix != null) {//双点同时按在屏幕上时
                    // Computes centrePoint only when it is null, so the pivot stays the same for
                    // every move of this pinch.
                    getBitmaoCenterPoint();
                    scale = getLength(event) / oldLength;
                    viewMatrix.set(currentBorderMatrix);
                    // viewScaleMatrix must be reset before zoomOutBorder reads it, so the limits
                    // are checked against the scale at the start of the pinch.
                    viewScaleMatrix.set(currentScaleMatrix);
                    if (!zoomOutBorder(scale)) {
                        viewMatrix.postScale(scale, scale, centrePoint.x, centrePoint.y);
                        viewScaleMatrix.postScale(scale, scale, centrePoint.x, centrePoint.y);
                        lastLength=scale;
                    }else{
                        // A rejected ratio reapplies the last accepted one. For example, an
                        // accepted 1.8 followed by a rejected 0.4 (below the 0.5 floor) leaves the
                        // preview at 1.8 times its starting size.
                        if(lastLength!=0){
                                viewMatrix.postScale(lastLength, lastLength, centrePoint.x, centrePoint.y);
                                viewScaleMatrix.postScale(lastLength, lastLength, centrePoint.x, centrePoint.y);
                        }
                    }
                    // getRotate returns -180 to 180 degrees. When the finger line crosses that
                    // seam the difference jumps by 360, for example 170 to -170 gives -340, which
                    // postRotate turns into the same orientation as +20.
                    double cu = getRotate(event);//得到当前的旋转角度

                    // 把产生的bitmap以其中心点为中心旋转
                    double changeRotate = cu - oldRotate;

                    // Rotation goes only into viewMatrix, after the scale and about the same
                    // pivot, so viewScaleMatrix stays free of rotation for the zoom limits.
                    viewMatrix.postRotate((float) changeRotate, centrePoint.x, centrePoint.y);


                } else if (istranslate && viewMatrix != null) {//单点滑动时
                    // A one-finger drag moves only viewMatrix; translation does not change
                    // MSCALE_X, so viewScaleMatrix needs no matching step.
                    viewMatrix.set(currentBorderMatrix);
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    viewMatrix.postTranslate(moveX, moveY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP://当屏幕上有一个点没有离开时
                Log.d("tudo", "POINTER——UP");
                // Lifting one of two fingers clears centrePoint so the next pinch picks a fresh
                // pivot. istranslate stays off, so the remaining finger does not drag.
                isMorePoint = false;
                centrePoint = null;
                return true;
            // As in whiteEdge, ACTION_UP falls through into ACTION_CANCEL.
            case MotionEvent.ACTION_UP://当触点离开屏幕时
                Log.d("tudo", "UP");
                istranslate = false;

            case MotionEvent.ACTION_CANCEL://android系统触碰事件在某些特定情况下的特殊事件，表示手指从屏幕上消失
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    /**
     * 限制图片的缩放倍数
     */
    private boolean zoomOut(float scale, Matrix matrix) {
        // Returns true to reject a pinch ratio in four cases: shrinking while MSCALE_X is already
        // under 0.3, growing while it is over 5, any ratio under 0.5, and any ratio over 5. The
        // ratio is measured from the pinch start, so fingers moving from 400px to 180px apart give
        // 0.45, which is rejected. MSCALE_X comes from the matrix as the last accepted move left
        // it. It holds the pure scale because whiteEdge and typeInit only scale and translate. A
        // null matrix is never rejected.
        if (matrix != null) {
            float[] mValues = new float[9];
            matrix.getValues(mValues);

            if (scale < 1) {
                if (mValues[Matrix.MSCALE_X] < 0.3) {
                    return true;
                }
            }
            if (mValues[Matrix.MSCALE_X] > 5F && scale > 1) {
                return true;
            }
            if (scale < 0.5) {
                return true;
            }
            if (scale > 5F) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Same four limits as zoomOut, but read from viewScaleMatrix so that rotation does not skew
     * the scale reading. Each accepted ratio is also multiplied into allLength, which setBorder
     * resets to 1.
     */
    private boolean zoomOutBorder(float scale) {
        if (viewMatrix != null) {
            float[] mValues = new float[9];
            viewScaleMatrix.getValues(mValues);
            Log.d("tudo", "MSCALE_X："+mValues[Matrix.MSCALE_X]);
            if (scale < 1) {
                if (mValues[Matrix.MSCALE_X] < 0.3) {
                    Log.d("tudo", "缩小 达到阈值，想继续缩小");
                    return true;
                }
            }
            if (mValues[Matrix.MSCALE_X] > 5F && scale > 1) {
                Log.d("tudo", "放大 达到阈值，想继续放大");
                return true;
            }
            if (scale < 0.5) {
                Log.d("tudo", "一直在缩小 缩小到一定值");
                return true;
            }
            if (scale > 5F) {
                Log.d("tudo", "一直放大 放大到一定值");
                return true;
            }

            allLength=allLength*scale;

        } else {
            return false;
        }
        return false;
    }

    /**
     * 获取双触点的旋转角度（两点间画一直线并求另一直线与X轴正方向的夹角）
     *
     * @param event
     * @return 返回浮点型角度
     */
    private double getRotate(MotionEvent event) {
        // Angle of the vector from pointer 1 to pointer 0, via atan2, with y pointing down the
        // screen. Pointer 0 at (200,100) and pointer 1 at (100,100) give 0 degrees; moving pointer
        // 0 to (100,200) gives 90, and a change of +90 turns the preview clockwise on screen. The
        // event must hold at least two pointers.
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);
        return Math.toDegrees(radians);//将弧度转换为角度
    }


    /**
     * 此方法用来计算第i个触摸点到坐标原点的距离
     *
     * @param event
     * @param i
     * @return
     */
    private float getLineLength(MotionEvent event, int i) {
        return (float) Math.sqrt(event.getX(i) * event.getX(i) + event.getY(i) * event.getY(i));
    }

    /**
     * 此方法用来计算触屏的两点距离
     *
     * @param event
     * @return 返回算出的float类型距离值
     */
    private float getLength(MotionEvent event) {
        // Straight-line distance between the first two pointers; for example (100,100) and
        // (400,500) give sqrt(300^2 + 400^2) = 500.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }


    /**
     * 计算触碰点的中点坐标
     *
     * @param point
     * @param event
     */
    private void getMidPoint(PointF point, MotionEvent event) {
        // Midpoint of the first two pointers. It is written into the given point, so the midPoint
        // field is reused rather than replaced.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 获得初时bitmap中心点
     */
    private void getWEdgeBitmaoCenterPoint(){
        if (centreWEdgePoint != null) {
            return;
        }
        centreWEdgePoint = new PointF();

        if (matrix == null) {
            return;
        }
        
        RectF d = new RectF();
        d.set(0, 0, mBitmapRect.width(), mBitmapRect.height());
        matrix.mapRect(d);
        centreWEdgePoint.set(d.centerX(), d.centerY());

    }

    /**
     * 获得随触点变化后bitmap中心点
     */
    private void getBitmaoCenterPoint() {
        // Leaves an existing centrePoint alone, so one pinch keeps one pivot. Otherwise it maps
        // the preview's full bounds through viewMatrix and takes the center; mapRect returns the
        // bounding box of the rotated corners, whose center is still the mapped bitmap center.
        // With no preview bitmap or matrix yet, the point stays at (0,0).
        if (centrePoint != null) {
            return;
        }
        centrePoint = new PointF();

        if (viewBitmap1 == null) {
            return;
        }

        if (viewMatrix == null) {
            return;
        }
        RectF d = new RectF();
        d.set(0, 0, viewBitmap1.getWidth(), viewBitmap1.getHeight());
        viewMatrix.mapRect(d);
        centrePoint.set(d.centerX(), d.centerY());

    }




    /**
     * Sets the view type
     *
     * @param type
     */
    public void setType(int type) {
        // Accepts the normal, crop, rotate, white-edge and init codes; anything else, TYPE_BORDER
        // included, becomes TYPE_NORMAL. It only redraws and does not reset any matrix or the crop
        // window.
        if (type == TYPE_CROP || type == TYPE_NORMAL || type == TYPE_ROTATE || type == TYPE_WHITE_EDGE || type == TYPE_INIT) {
            Type = type;
        } else {
            Type = TYPE_NORMAL;
        }
        invalidate();
    }

    /**
     * Sets the crop ratio type
     *
     * @param cropType
     */
    public void setCropType(int cropType) {
        // Refits the crop window to the new ratio inside the current mBitmapRect right away,
        // discarding any dragging done so far.
        if (cropType == CROP_TYPE_FREE || cropType == CROP_TYPE_SQUARE || cropType == CROP_TYPE_SI_SAN
                || cropType == CROP_TYPE_SHILIU_JIU) {
            CropType = cropType;
        } else {
            CropType = CROP_TYPE_FREE;
        }
        changeCropWindow(mBitmapRect);
    }

    /**
     * 获得类型
     */
    public int getType() {
        return Type;
    }


    /**
     * 得到剪裁的图片
     */
    public Bitmap getCroppedImage() throws Exception {
        // Maps the crop window from view pixels back to bitmap pixels using the image matrix. When
        // the image is shifted past the view's left or top, getBitmapRect clamps that side to 0,
        // so diffX and diffY add the hidden part back. Example: scale 2, transX -50 and crop left
        // 100 give (50 + 100) / 2 - 0 = 75; with transX 40 the rectangle starts at 40 and gives
        // 100/2 - 40/2 = 30. Returns null unless the drawable is a BitmapDrawable.
        Drawable drawable = getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return null;
        }

        float[] arr = new float[9];
        getImageMatrix().getValues(arr);

        float scaleX = arr[Matrix.MSCALE_X];
        float scaleY = arr[Matrix.MSCALE_Y];
        float transX = arr[Matrix.MTRANS_X];
        float transY = arr[Matrix.MTRANS_Y];

        float diffX = 0;
        float diffY = 0;
        if (transX < 0) {
            diffX = Math.abs(transX);
        }
        if (transY < 0) {
            diffY = Math.abs(transY);
        }

        Bitmap drawable_bitmap = ((BitmapDrawable) drawable).getBitmap();

        float realImageX = (diffX + Edge.LEFT.getCoordinate()) / scaleX - mBitmapRect.left / scaleX;
        float realImageY = (diffY + Edge.TOP.getCoordinate()) / scaleY - mBitmapRect.top / scaleY;

        int x = (int) realImageX;
        int y = (int) realImageY;

        // Width and height are capped at what is left of the bitmap right of and below the start
        // point, and the int casts drop fractions.
        int imageX = (int) Math.min(Edge.getWidth() / scaleX, drawable_bitmap.getWidth() - realImageX);
        int imageY = (int) Math.min(Edge.getHeight() / scaleY, drawable_bitmap.getHeight() - realImageY);

        return Bitmap.createBitmap(drawable_bitmap, x, y, imageX, imageY);

    }

    /**
     * Gets the bounding rectangle of the bitmap within this ImageView.
     *
     * @return
     */
    private RectF getBitmapRect() {
        // Returns the on-screen rectangle of the drawable from the image matrix's scale and
        // translation, clipped to the view. Example: a 500x400 drawable at scale 2 with
        // translation (0,-100) in a 1000x600 view gives left 0 and top 0 after clamping, right
        // min(1000, 1000) = 1000, and bottom min(0 + 800, 600) = 600. With no drawable it returns
        // an empty rectangle.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        int drawableIntrinsicWidth = drawable.getIntrinsicWidth();
        int drawableIntrinsicHeight = drawable.getIntrinsicHeight();
        float bitmapRectLeft = Math.max(transX, 0);
        float bitmapRectTop = Math.max(transY, 0);
        float bitmapRectRight = Math.min(bitmapRectLeft + (drawableIntrinsicWidth * scaleX),
                getWidth());
        float bitmapRectBottom = Math.min(bitmapRectTop + (drawableIntrinsicHeight * scaleY),
                getHeight());

        return new RectF(bitmapRectLeft, bitmapRectTop, bitmapRectRight, bitmapRectBottom);
    }

    /**
     * Initializes the cropping window coordinate bounds.
     *
     * @param bitmapRect the bounding rectangle of the bitmap within this view
     */
    private void initCropWindow(@NonNull RectF bitmapRect) {
        // Insets the crop window by 20% of the bitmap area's width and height on each side, so it
        // covers the middle 60% both ways; a 1000x600 area at the origin gives a window from
        // (200,120) to (800,480).
        float horizontalOffset = bitmapRect.width() * 0.2F;
        float verticalOffset = bitmapRect.height() * 0.2F;

        // 初始化 剪裁边界 起始坐标
        Edge.LEFT.initCoordinate(bitmapRect.left + horizontalOffset);
        Edge.TOP.initCoordinate(bitmapRect.top + verticalOffset);
        Edge.RIGHT.initCoordinate(bitmapRect.right - horizontalOffset);
        Edge.BOTTOM.initCoordinate(bitmapRect.bottom - verticalOffset);

    }

    /**
     * 按裁剪配比重设裁剪框
     * 1：1
     * 4：3
     * 16：9
     *
     * @param bitmapRect
     */
    private void changeCropWindow(@NonNull RectF bitmapRect) {
        // Sets the largest window of the chosen ratio that fits the bitmap area, centered and
        // touching either the left and right edges or the top and bottom ones. Example for 4:3 on
        // a 1000x600 area: 1000/600 is above 4/3, so the height is kept and margin = (1000 - 600 *
        // 4/3) / 2 = 100 on each side, giving 800x600. Free cropping falls back to the 20% inset.
        if (CropType == CROP_TYPE_SQUARE) {
            if (bitmapRect.width() > bitmapRect.height()) {
                float margin = (bitmapRect.width() - bitmapRect.height()) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left + margin);
                Edge.TOP.initCoordinate(bitmapRect.top);
                Edge.RIGHT.initCoordinate(bitmapRect.right - margin);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom);
            } else {
                float margin = (bitmapRect.height() - bitmapRect.width()) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left);
                Edge.TOP.initCoordinate(bitmapRect.top + margin);
                Edge.RIGHT.initCoordinate(bitmapRect.right);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom - margin);
            }
        } else if (CropType == CROP_TYPE_SI_SAN) {
            if (bitmapRect.width() > bitmapRect.height()
                    && bitmapRect.width() / bitmapRect.height() >= (float) 4 / 3) {
                float margin = (bitmapRect.width() - bitmapRect.height() * 4 / 3) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left + margin);
                Edge.TOP.initCoordinate(bitmapRect.top);
                Edge.RIGHT.initCoordinate(bitmapRect.right - margin);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom);
            } else if (bitmapRect.width() > bitmapRect.height()
                    && bitmapRect.width() / bitmapRect.height() < (float) 4 / 3) {
                // Here the area is wider than tall but narrower than 4:3, so the full width is
                // kept and the height trimmed; 1000x800 gives margin (800 - 750) / 2 = 25.
                float margin = (bitmapRect.height() - bitmapRect.width() * 3 / 4) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left);
                Edge.TOP.initCoordinate(bitmapRect.top + margin);
                Edge.RIGHT.initCoordinate(bitmapRect.right);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom - margin);
            } else if (bitmapRect.width() <= bitmapRect.height()) {
                // A portrait or square area always keeps the full width; 600x1000 gives a 600x450
                // window with a margin of 275 above and below.
                float margin = (bitmapRect.height() - bitmapRect.width() * 3 / 4) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left);
                Edge.TOP.initCoordinate(bitmapRect.top + margin);
                Edge.RIGHT.initCoordinate(bitmapRect.right);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom - margin);
            }
        } else if (CropType == CROP_TYPE_SHILIU_JIU) {
            if (bitmapRect.width() > bitmapRect.height()
                    && bitmapRect.width() / bitmapRect.height() >= (float) 16 / 9) {
                float margin = (bitmapRect.width() - bitmapRect.height() * 16 / 9) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left + margin);
                Edge.TOP.initCoordinate(bitmapRect.top);
                Edge.RIGHT.initCoordinate(bitmapRect.right - margin);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom);
            } else if (bitmapRect.width() > bitmapRect.height()
                    && bitmapRect.width() / bitmapRect.height() < (float) 16 / 9) {
                // For example 1000x600 is wider than tall but under 16/9 (about 1.78), so the
                // width is kept and margin = (600 - 562.5) / 2 = 18.75.
                float margin = (bitmapRect.height() - bitmapRect.width() * 9 / 16) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left);
                Edge.TOP.initCoordinate(bitmapRect.top + margin);
                Edge.RIGHT.initCoordinate(bitmapRect.right);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom - margin);
            } else if (bitmapRect.width() <= bitmapRect.height()) {
                float margin = (bitmapRect.height() - bitmapRect.width() * 9 / 16) / 2;
                Edge.LEFT.initCoordinate(bitmapRect.left);
                Edge.TOP.initCoordinate(bitmapRect.top + margin);
                Edge.RIGHT.initCoordinate(bitmapRect.right);
                Edge.BOTTOM.initCoordinate(bitmapRect.bottom - margin);
            }
        } else {
            initCropWindow(bitmapRect);
        }
    }

    /**
     * Draws the crop area guidelines - separating interested rectangle into 9 smaller rectangles.
     *
     * @param canvas <code>Canvas</code> to draw the guidelines on
     */
    private void drawGuidelines(@NonNull Canvas canvas) {
        // Draws two vertical and two horizontal lines at one third and two thirds of the crop
        // window, spaced from Edge.getWidth and Edge.getHeight.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float oneThirdCropWidth = Edge.getWidth() / 3;

        // Draw vertical guidelines.
        float x1 = left + oneThirdCropWidth;
        canvas.drawLine(x1, top, x1, bottom, mGuidelinePaint);
        float x2 = right - oneThirdCropWidth;
        canvas.drawLine(x2, top, x2, bottom, mGuidelinePaint);

        // Draw horizontal guidelines.
        float oneThirdCropHeight = Edge.getHeight() / 3;
        float y1 = top + oneThirdCropHeight;
        canvas.drawLine(left, y1, right, y1, mGuidelinePaint);
        float y2 = bottom - oneThirdCropHeight;
        canvas.drawLine(left, y2, right, y2, mGuidelinePaint);
    }

    /**
     * Draws the border of the crop window.
     *
     * @param canvas <code>Canvas</code> to draw the border on
     */
    private void drawCropBorder(@NonNull Canvas canvas) {
        canvas.drawRect(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), mBorderPaint);
    }

    /**
     * Draws the corners of the crop border.
     *
     * @param canvas <code>Canvas</code> to draw the corners on
     */
    private void drawCorners(@NonNull Canvas canvas) {
        // Each corner is an L of two lines drawn with the thicker corner paint. A stroke is
        // centered on its line, so offsets push the marks outward. With 5dp corners and a 3dp
        // border, lengthOffset is 1dp and widthOffset is 3.5dp, which lines up the mark's inner
        // side with the border stroke's inner side and lets each arm run mCornerLength (20dp)
        // along the edge.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float lengthOffset = (mCornerThickness - mBorderThickness) / 2;
        float widthOffset = mCornerThickness - (mBorderThickness / 2);

        // Top left
        float tlX = left - lengthOffset;
        float tlY = top - widthOffset;
        canvas.drawLine(tlX, tlY, tlX, top + mCornerLength, mCornerPaint);
        canvas.drawLine(left - widthOffset, top - lengthOffset, left + mCornerLength, top - lengthOffset, mCornerPaint);

        // Top right
        float trX = right + lengthOffset;
        float trY = top - widthOffset;
        canvas.drawLine(trX, trY, trX, top + mCornerLength, mCornerPaint);
        canvas.drawLine(right + widthOffset, top - lengthOffset, right - mCornerLength, top - lengthOffset, mCornerPaint);

        // Bottom left
        float blX = left - lengthOffset;
        float blY = bottom + widthOffset;
        canvas.drawLine(blX, blY, blX, bottom - mCornerLength, mCornerPaint);
        canvas.drawLine(left - widthOffset, bottom + lengthOffset, left + mCornerLength, bottom + lengthOffset, mCornerPaint);

        // Bottom right
        float brX = right + lengthOffset;
        float brY = bottom + widthOffset;
        canvas.drawLine(brX, brY, brX, bottom - mCornerLength, mCornerPaint);
        canvas.drawLine(right + widthOffset, bottom + lengthOffset, right - mCornerLength, bottom + lengthOffset, mCornerPaint);
    }


    /*
     * 将Bitmap按指定角度旋转
     */
    public Bitmap rotateBitmap(int angle) {
        // Returns a new bitmap rotated by the given degrees. createBitmap sizes the output to hold
        // the rotated image, and the filter flag smooths it. The view's drawable is left
        // unchanged, and it must be a BitmapDrawable or the cast fails.
        Bitmap oldbm = ((BitmapDrawable) getDrawable()).getBitmap();
        Bitmap bm = oldbm;
        if (bm != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bm = Bitmap.createBitmap(oldbm, 0, 0, oldbm.getWidth(), oldbm.getHeight(), matrix, true);
        }
        return bm;
    }

    /********************************************* 添加白边 *********************************************/

    /**
     * Draws the bitmap shrunk inside a white edge, covering the area outside the bitmap bounds.
     *
     * @param canvas <code>Canvas</code> to draw on
     */
    private void drawWhiteEdgeArea(@NonNull Canvas canvas) {

        // The draw filter turns on anti-aliasing and bitmap filtering so the scaled picture is
        // drawn smoothly.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // First frame after a layout: builds matrix so the picture shows at 90% of its fitted
        // size, centered in the view over a white rectangle the size of the fitted picture.
        // Example: a fitted area of 1000x600 in a 1000x800 view gives a 900x540 picture at
        // (50,130). Only MSCALE_X is read, so the picture keeps its aspect ratio.
        if (matrix == null) {
            matrix = new Matrix();

            float[] arr = new float[9];
            getImageMatrix().getValues(arr);

            float scaleX = arr[Matrix.MSCALE_X];

            canvas.drawRect(mBitmapRect.left, mBitmapRect.top, mBitmapRect.right, mBitmapRect.bottom, mWhiteEdgePaint);
            float diffX = (getWidth() - (mBitmapRect.right - mBitmapRect.left) * 0.9F) / 2;
            float diffY = (getHeight() - (mBitmapRect.bottom - mBitmapRect.top) * 0.9F) / 2;
            matrix.postScale(scaleX * 0.9F, scaleX * 0.9F, 0, 0);
            matrix.postTranslate(diffX, diffY);
            canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), matrix, null);
        } else {
            // Later frames draw the white area and the picture with the gesture-edited matrix,
            // then paint dark gray over the four bands outside mBitmapRect, which hides any part
            // of the picture dragged past the white area. The first frame does not paint these
            // bands.
            canvas.drawRect(mBitmapRect.left, mBitmapRect.top, mBitmapRect.right, mBitmapRect.bottom, mWhiteEdgePaint);
            canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), matrix, null);

            canvas.drawRect(0, 0, getWidth(), mBitmapRect.top, mOutEdgePaint);
            canvas.drawRect(0, mBitmapRect.top, mBitmapRect.left, mBitmapRect.bottom, mOutEdgePaint);
            canvas.drawRect(mBitmapRect.right, mBitmapRect.top, getWidth(), mBitmapRect.bottom, mOutEdgePaint);
            canvas.drawRect(0, mBitmapRect.bottom, getWidth(), getHeight(), mOutEdgePaint);
        }

    }

    /********************************************* 初始化 *********************************************/

    /**
     * Draws the bitmap centered with its own matrix so that it can be moved and scaled.
     *
     * @param canvas <code>Canvas</code> to draw on
     */
    private void drawInit(@NonNull Canvas canvas) {
        // Builds initMatrix on the first frame after setInit. It uses the image matrix's X scale
        // and shifts the bitmap by half the view's spare space so it is centered; a fitted
        // 1000x600 area in a 1000x800 view gives an offset of (0,100). Later frames draw with the
        // matrix as typeInit has edited it.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (initMatrix == null) {
            initMatrix = new Matrix();

            float[] arr = new float[9];
            getImageMatrix().getValues(arr);

            float canvas_borderscaleX = arr[Matrix.MSCALE_X];
            Log.d("tudou", "sca:" + canvas_borderscaleX);
            float diffX = (getWidth() - (mBitmapRect.right - mBitmapRect.left) * 1F) / 2;
            float diffY = (getHeight() - (mBitmapRect.bottom - mBitmapRect.top) * 1F) / 2;
            initMatrix.postScale(1F * canvas_borderscaleX, 1F * canvas_borderscaleX, 0, 0);
            initMatrix.postTranslate(diffX, diffY);
            canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), initMatrix, null);
        } else {
            canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), initMatrix, null);
        }

    }


    /**
     * Draws the semi-transparent overlay of the area surrounding the crop window.
     *
     * @param canvas <code>Canvas</code> to draw the overlay on
     */
    private void drawDarkenedSurroundingArea(@NonNull Canvas canvas) {

        // Dims the picture outside the crop window with four rectangles: full-width bands above
        // and below the window, then left and right pieces only between its top and bottom, so no
        // area is darkened twice.
        RectF bitmapRect = mBitmapRect;
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Draw the top, bottom, left, and right portions of the cropping area.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, mSurroundingAreaOverlayPaint);
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, mSurroundingAreaOverlayPaint);
        canvas.drawRect(bitmapRect.left, top, left, bottom, mSurroundingAreaOverlayPaint);
        canvas.drawRect(right, top, bitmapRect.right, bottom, mSurroundingAreaOverlayPaint);
    }

    /********************************************* 取消操作 *********************************************/

    public void cancelWhiteEdge() {
        // Back to plain display; the requested layout runs onLayout, which drops the white-edge
        // matrix and resets the crop window.
        Type = TYPE_NORMAL;
        requestLayout();
        invalidate();
    }

    /**
     * Returns to plain display but keeps initMatrix; only setInit clears it.
     */
    public void cancelInit() {
        Type = TYPE_NORMAL;
        requestLayout();
        invalidate();
    }

    /**
     * Clearing initMatrix first makes the next drawInit rebuild the centered starting placement.
     */
    public void setInit() {
        initMatrix = null;
        Type = TYPE_INIT;
        requestLayout();
        invalidate();
    }

    /**
     * The layout requested here resets the crop window to the 20% inset.
     */
    public void cancelCrop() {
        Type = TYPE_NORMAL;
        requestLayout();
        invalidate();
    }

    /*************************************************加白边确认操作********************************************************/

    public Bitmap confirmWhiteEdge() {
        // Turns on the drawing cache to capture what onDraw currently shows, copies it before the
        // cache is turned off again, and crops the copy to mBitmapRect, the fitted picture area
        // that the white backing fills.
        setDrawingCacheEnabled(true);
        Bitmap temp = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);

        int x = (int) mBitmapRect.left;
        int y = (int) mBitmapRect.top;
        int width = (int) (mBitmapRect.width());
        int height = (int) (mBitmapRect.height());
        return Bitmap.createBitmap(temp, x, y, width, height);
    }

    /*************************************************添加边框确认操作********************************************************/

    public Bitmap confirmBorder() {

        // Same snapshot approach, cropped to borderBitmapRect, so the result is the frame with the
        // preview under it and none of the gray surround.
        setDrawingCacheEnabled(true);
        Bitmap temp = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);

        int x = (int) borderBitmapRect.left;
        int y = (int) borderBitmapRect.top;
        int width = (int) (borderBitmapRect.width());
        int height = (int)  (borderBitmapRect.height());

        return Bitmap.createBitmap(temp, x, y, width, height);
    }

    /**
     * 按图片在控件中的显示区域裁切bitmap
     * @param temp 要裁切的bitmap
     * @return 裁切后的bitmap
     */
    public Bitmap screenImage(Bitmap temp) {
   
        // Maps the drawable's full bounds through the image matrix to find where it sits in view
        // pixels, then crops temp to that rectangle. So temp must use the view's coordinate space,
        // such as a snapshot of this view. Nothing is clamped here, unlike getBitmapRect, and the
        // int casts drop fractions.
        Matrix m = getImageMatrix();
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, (float) d.getIntrinsicWidth(),
                    (float) d.getIntrinsicHeight());

            m.mapRect(rect);
        }
        int left =(int)rect.left;
        int top=(int)rect.top;
        int w = (int) (rect.right - rect.left);
        int h = (int) (rect.bottom - rect.top);
        return Bitmap.createBitmap(temp, left, top, w, h);

    }

    /********************************************* 触摸操作处理 *********************************************/

    /**
     * Handles a {@link MotionEvent#ACTION_DOWN} event.
     *
     * @param x the x-coordinate of the down action
     * @param y the y-coordinate of the down action
     */
    private void onActionDown(float x, float y) {
        // Finds which part of the crop window the touch grabbed, within mScaleRadius; free
        // cropping and fixed ratios use different CatchEdgeUtil lookups. When a handle is grabbed,
        // the distance from the touch to it goes into mTouchOffset. A miss leaves the selector
        // null, so the moves that follow are ignored.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        if (CropType == CROP_TYPE_FREE) {
            mPressedCropWindowEdgeSelector = CatchEdgeUtil.getPressedHandle(x, y, left, top, right, bottom, mScaleRadius);
        } else {
            mPressedCropWindowEdgeSelector = CatchEdgeUtil.getRatioHandle(x, y, left, top, right, bottom, mScaleRadius);
        }
        if (mPressedCropWindowEdgeSelector != null) {
            CatchEdgeUtil.getOffset(mPressedCropWindowEdgeSelector, x, y, left, top, right, bottom, mTouchOffset);
            invalidate();
        }
    }

    /**
     * Handles a {@link MotionEvent#ACTION_UP} or {@link MotionEvent#ACTION_CANCEL} event.
     */
    private void onActionUp() {
        // Releasing the handle ends the drag; the redraw happens only when a handle was held.
        if (mPressedCropWindowEdgeSelector != null) {
            mPressedCropWindowEdgeSelector = null;
            invalidate();
        }
    }

    /**
     * Handles a {@link MotionEvent#ACTION_MOVE} event.
     *
     * @param x the x-coordinate of the move event
     * @param y the y-coordinate of the move event
     */
    private void onActionMove(float x, float y) {
        // Only a handle grabbed on the down event can move the window.
        if (mPressedCropWindowEdgeSelector == null) {
            return;
        }

        // Adjust the coordinates for the finger position's offset (i.e. the
        // distance from the initial touch to the precise handle location).
        // We want to maintain the initial touch's distance to the pressed
        // handle so that the crop window size does not "jump".
        float adjX = x + mTouchOffset.x;
        float adjY = y + mTouchOffset.y;
        // Fixed ratios are passed as width over height (1, 4/3, 16/9), with mBitmapRect as the
        // limit the window may reach.
        if (CropType == CROP_TYPE_SQUARE) {
            mPressedCropWindowEdgeSelector.updateCropWindowRatio(adjX, adjY, mBitmapRect, 1);
        } else if (CropType == CROP_TYPE_SI_SAN) {
            mPressedCropWindowEdgeSelector.updateCropWindowRatio(adjX, adjY, mBitmapRect, (float) 4 / 3);
        } else if (CropType == CROP_TYPE_SHILIU_JIU) {
            mPressedCropWindowEdgeSelector.updateCropWindowRatio(adjX, adjY, mBitmapRect, (float) 16 / 9);
        } else {
            mPressedCropWindowEdgeSelector.updateCropWindow(adjX, adjY, mBitmapRect);
        }

        invalidate();

    }


    /********************************************* 添加边框 *********************************************/

    public void setBorder(final TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean templateSummaryBean) {
        // Places the current picture into a template frame. It reads the size and offset
        // percentages of the first template element, keeps the current drawable's bitmap as the
        // preview, then loads the background image with Glide. Everything else happens in the
        // callback once that image arrives, so Type turns to TYPE_BORDER only later. A null
        // template or an empty element list returns before any loading, and the drawable must be a
        // BitmapDrawable.
        if (templateSummaryBean == null) {
            return;
        }
        allLength=1;
        String background_image = templateSummaryBean.getBackground_image();
        TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean template_element_list_1 = templateSummaryBean.getTemplate_element_list();
        //集合
        final List<TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean> template_element_summary = template_element_list_1.getTemplate_element_summary();
        double height_percentage = 0;
        double width_percentage = 0;
        double margin_top_percentage = 0;
        double margin_left_percentage = 0;

        if (template_element_summary == null || template_element_summary.size() <= 0) {
            return;
        }
        // Only the first element is used; its percentages are fractions of the frame rectangle's
        // on-screen width and height.
        TemplateListsBean.GetEmplateListResponseBean.TemplateListBean.TemplateSummaryBean.TemplateElementListBean.TemplateElementSummaryBean templateElementSummaryBean = template_element_summary.get(0);
        height_percentage = templateElementSummaryBean.getHeight_percentage();
        width_percentage = templateElementSummaryBean.getWidth_percentage();
        margin_left_percentage = templateElementSummaryBean.getMargin_left_percentage();
        margin_top_percentage = templateElementSummaryBean.getMargin_top_percentage();

        // Final copies so that the anonymous callback can use them.
        final double finalMargin_left_percentage = margin_left_percentage;
        final double finalHeight_percentage = height_percentage;
        final double finalWidth_percentage = width_percentage;
        final double finalMargin_top_percentage = margin_top_percentage;

        // The preview is the bitmap shown right now; viewBitmap1 is only set here.
        viewBitmap1 = ((BitmapDrawable) getDrawable()).getBitmap();//获得预览图片
        final Bitmap viewBitmap = viewBitmap1;

        // Glide delivers the frame later through onResourceReady, so nothing below has run when
        // setBorder returns.
        Glide.with(mContext)
                .asBitmap()
                .load(background_image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        borderBitmap1 = resource;//获得边框图片
                        int border_displaywidth = resource.getWidth();
                        int border_displayheight = resource.getHeight();
                        int displaywidth = CropImageView.this.getWidth();
                        int displayheight = CropImageView.this.getHeight();

                        // resourceMatrix and viewMatrix start fresh for each frame, so the last
                        // frame's placement and any gestures on it are dropped. The layout below
                        // is set only when the view is at least as tall as it is wide.
                        resourceMatrix = new Matrix();
                        viewMatrix = new Matrix();

                        //设置原始图片的边框
                        if (displayheight >= displaywidth) {
                            // A portrait frame that is narrower in ratio than the view is fitted
                            // by height; a portrait frame at least as wide in ratio, and every
                            // landscape frame, is fitted by width.
                            if (border_displayheight >= border_displaywidth) {
                                if ((float) displaywidth / (float) displayheight > (float) border_displaywidth / (float) border_displayheight) {
                                    // Example: view 1080x1920 and frame 1000x2000 give 0.5625 >
                                    // 0.5, so the scale is 1920/2000 = 0.96, the frame is 960 wide
                                    // and difference = (1080 - 960) / 2 = 60 on each side. The
                                    // difference is worked out in integer arithmetic, so an odd
                                    // leftover loses half a pixel.
                                    float widthrate = (float) displayheight / (float) border_displayheight;
                                    float difference = (displaywidth - (border_displaywidth * displayheight / border_displayheight)) / 2;
                                    resourceMatrix.postScale(widthrate, widthrate, 0, 0);//边框修改尺寸
                                    resourceMatrix.postTranslate(difference, 0);//边框修改尺寸

                                    // getBorderBitmapRect reads resourceMatrix, so it must come
                                    // after the scale and translate. getViewScale and the offsets
                                    // below depend on the rectangle it returns.
                                    borderBitmapRect = getBorderBitmapRect();
                                    float scale = getViewScale(finalHeight_percentage, finalWidth_percentage, borderBitmapRect, viewBitmap);
                                    viewMatrix.postScale(scale, scale, 0, 0);//预览图片修改尺寸
                                    // Puts the preview's top-left at the slot. The margin
                                    // percentages are fractions of the frame's on-screen width and
                                    // height, plus the centering offset on the axis that has one;
                                    // in the example, a left margin of 0.1 gives 60 + 96 = 156.
                                    viewMatrix.postTranslate(difference + (float) finalMargin_left_percentage * (borderBitmapRect.right - borderBitmapRect.left), (float) finalMargin_top_percentage * (borderBitmapRect.bottom - borderBitmapRect.top));//预览图片修改尺寸
                                } else {
                                    // Fit by width: the scale is view width / frame width, and the
                                    // frame is centered vertically in the leftover height.
                                    float widthrate = (float) displaywidth / (float) border_displaywidth;
                                    float difference = (displayheight - (border_displayheight * displaywidth / border_displaywidth)) / 2;
                                    resourceMatrix.postScale(widthrate, widthrate, 0, 0);//边框修改尺寸
                                    resourceMatrix.postTranslate(0, difference);//边框修改尺寸

                                    borderBitmapRect = getBorderBitmapRect();
                                    float scale = getViewScale(finalHeight_percentage, finalWidth_percentage, borderBitmapRect, viewBitmap);
                                    viewMatrix.postScale(scale, scale, 0, 0);//预览图片修改尺寸
                                    viewMatrix.postTranslate((float) finalMargin_left_percentage * (borderBitmapRect.right - borderBitmapRect.left), difference + (float) finalMargin_top_percentage * (borderBitmapRect.bottom - borderBitmapRect.top));//预览图片修改尺寸
                                }

                            } else {
                                float widthrate = (float) displaywidth / (float) border_displaywidth;
                                float difference = (displayheight - (border_displayheight * displaywidth / border_displaywidth)) / 2;
                                resourceMatrix.postScale(widthrate, widthrate, 0, 0);//边框修改尺寸
                                resourceMatrix.postTranslate(0, difference);//边框修改尺寸

                                borderBitmapRect = getBorderBitmapRect();
                                float scale = getViewScale(finalHeight_percentage, finalWidth_percentage, borderBitmapRect, viewBitmap);
                                viewMatrix.postScale(scale, scale, 0, 0);//预览图片修改尺寸
                                viewMatrix.postTranslate((float) finalMargin_left_percentage * (borderBitmapRect.right - borderBitmapRect.left), difference + (float) finalMargin_top_percentage * (borderBitmapRect.bottom - borderBitmapRect.top));//预览图片修改尺寸
                            }
                            // viewScaleMatrix starts equal to viewMatrix, which holds no rotation
                            // yet, so its MSCALE_X starts as the fitted zoom.
                            viewScaleMatrix.set(viewMatrix);


                            // Entering border mode here, after both bitmaps and matrices exist,
                            // keeps drawBorder from running without them.
                            Type = TYPE_BORDER;
                            //放置表情所占区域
                            emBitmapRect = getEmBitmapRect(finalHeight_percentage, finalWidth_percentage, finalMargin_left_percentage, finalMargin_top_percentage);
                            invalidate();
                        }

                    }
                });
    }

    /**
     * Picks one scale that makes the preview cover the whole slot. It compares the slot's and the
     * picture's aspect ratios and scales by whichever side would otherwise fall short, so the
     * other side reaches or passes the slot. Example: a 400-wide, 600-tall slot and a 1000x1000
     * picture take the height branch, 600/1000 = 0.6, giving 600x600 over the 400-wide slot. The
     * percentages are multiplied by the frame rectangle's size to get the slot in pixels.
     */
    private float getViewScale(double borderheight, double borderwidth, RectF borderBitmapRect, Bitmap viewBitmap) {
        double height_scale = borderheight * (borderBitmapRect.bottom - borderBitmapRect.top);
        double width_scale = borderwidth * (borderBitmapRect.right - borderBitmapRect.left);
        float myscale = 0;
        int viewwidth = viewBitmap.getWidth();
        int viewheight = viewBitmap.getHeight();
        if (height_scale > width_scale) {//高大于宽
            if (viewheight > viewwidth) {//图片是 高大于宽 的图片
                if ((float) viewheight / (float) viewwidth > (float) height_scale / width_scale) {
                    myscale = (float) width_scale / (float) viewwidth;//以宽为基准
                } else {
                    myscale = (float) height_scale / (float) viewheight;
                }
            } else {
                myscale = (float) height_scale / (float) viewheight;
            }
        } else {//高不大于宽
            if (viewheight > viewwidth) {//图片是 高大于宽 的图片
                myscale = (float) width_scale / (float) viewwidth;//以宽为基准
            } else {
                if ((float) viewwidth / (float) viewheight > (float) width_scale / height_scale) {
                    myscale = (float) height_scale / (float) viewheight;
                } else {
                    myscale = (float) width_scale / (float) viewwidth;//以宽为基准
                }
            }
        }
        return myscale;
    }

    /**
     * Frame's on-screen rectangle from resourceMatrix's scale and translation, with sizes rounded
     * to whole pixels and the result clipped to the view; borderBitmap1 and resourceMatrix must
     * already be set.
     */
    private RectF getBorderBitmapRect() {
        float[] matrixValues = new float[9];
        resourceMatrix.getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        int drawableIntrinsicWidth = borderBitmap1.getWidth();
        int drawableIntrinsicHeight = borderBitmap1.getHeight();

        int drawableDisplayWidth = Math.round(drawableIntrinsicWidth * scaleX);
        int drawableDisplayHeight = Math.round(drawableIntrinsicHeight * scaleY);

        float bitmapRectLeft = Math.max(transX, 0);
        float bitmapRectTop = Math.max(transY, 0);
        float bitmapRectRight = Math.min(bitmapRectLeft + drawableDisplayWidth, getWidth());
        float bitmapRectBottom = Math.min(bitmapRectTop + drawableDisplayHeight, getHeight());

        return new RectF(bitmapRectLeft, bitmapRectTop, bitmapRectRight, bitmapRectBottom);

    }


    /**
     * Slot rectangle from the template percentages of the frame rectangle, clipped to the view.
     * Example: a frame at (60,0) sized 960x1920, with margins 0.1 and 0.05 and sizes 0.8 and 0.6,
     * gives (156,96) to (924,1248).
     */
    private RectF getEmBitmapRect(double borderheight, double borderwidth, double margin_left_percentage, double margin_top_percentage) {
        float width = (borderBitmapRect.right - borderBitmapRect.left);
        float height = (borderBitmapRect.bottom - borderBitmapRect.top);
        float bitmapRectLeft = (float) (width * margin_left_percentage + borderBitmapRect.left);
        float bitmapRectTop = (float) (height * margin_top_percentage + borderBitmapRect.top);

        float left = Math.max(bitmapRectLeft, 0);
        float top = Math.max(bitmapRectTop, 0);
        float right = Math.min(left + width * (float) borderwidth, getWidth());
        float bottom = Math.min(top + height * (float) borderheight, getHeight());

        return new RectF(left, top, right, bottom);

    }

    /**
     * Layer order matters: the preview first, then the frame over it, then the gray bands last,
     * which hide any part of the preview dragged outside the frame's rectangle.
     */
    private void drawBorder(@NonNull Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(viewBitmap1, viewMatrix, null);

        canvas.drawBitmap(borderBitmap1, resourceMatrix, null);

        canvas.drawRect(0, 0, getWidth(), borderBitmapRect.top, mOutEdgePaint);
        canvas.drawRect(0, borderBitmapRect.top, borderBitmapRect.left, borderBitmapRect.bottom, mOutEdgePaint);
        canvas.drawRect(borderBitmapRect.right, borderBitmapRect.top, getWidth(), borderBitmapRect.bottom, mOutEdgePaint);
        canvas.drawRect(0, borderBitmapRect.bottom, getWidth(), getHeight(), mOutEdgePaint);


    }



}
