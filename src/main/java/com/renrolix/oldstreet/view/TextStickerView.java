/*
 * A custom View that draws one text sticker: text centered in a fixed-size box, scaled and rotated
 * about the box center, with a solid border, a dashed inner border and three corner buttons
 * (delete, rotate/scale, add). onDraw reparses mText into mTextContents on every frame. drawText
 * then derives the box rectangles from layout_x, layout_y and mScale, and drawContent places the
 * buttons from that box, so the button hit rectangles reflect the last draw. onTouchEvent
 * hit-tests on ACTION_DOWN to choose a mode, and on ACTION_MOVE it either shifts layout_x/layout_y
 * or updates mScale and mRotateAngle. Text, color and font setters apply only while the box is
 * shown and editing is enabled, and events are reported through DoubleClickCallback.
 */
package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.RectUtil;

import java.util.ArrayList;
import java.util.List;

public class TextStickerView extends View {

    /**
     * Text size in pixels, since TextPaint.setTextSize takes px.
     */
    private static final int TEXT_SIZE_DEFAULT = 53;

    private String textFamily;//文字样式


    //////////////////////个属性对应的mode//////////////////////////////////////////////////////////
    private static final int IDLE_MODE = 2;
    /**
     * Modes are chosen on ACTION_DOWN, read by ACTION_MOVE and drawing, and reset to IDLE_MODE on
     * ACTION_UP or ACTION_CANCEL.
     */
    private static final int MOVE_MODE = 3;
    private static final int ROTATE_MODE = 4;
    private static final int DELETE_MODE = 5;
    /////////////////////////////////////////////////////////////////////////////////////////////////

    // ~ Instance fields
    private int STICKER_BTN_HALF_SIZE = 60;

    /**
     * Raw text. In auto-newline mode parseText strips its newlines in place, so later callbacks
     * receive the stripped string.
     */
    private String mText;
    private TextPaint mPaint = new TextPaint();
    /**
     * Union of the line bounds stacked vertically and then offset to the draw position; it is
     * rebuilt on every drawText.
     */
    private Rect mTextRect = new Rect();

    //四周的bitmap
    private Bitmap mDeleteBitmap;
    private Bitmap mRotateBitmap;
    private Bitmap mAddBitmap;

    //四周的bitmap的位置
    private Rect mDeleteRect = new Rect();
    /**
     * Source rectangles that cover each whole button bitmap, used with drawBitmap.
     */
    private Rect mRotateRect = new Rect();
    private Rect mAddRect = new Rect();


    /**
     * Unscaled box size in px, centered on layout_x/layout_y; mScale is applied afterwards.
     */
    private int boxWidth = 620;
    private int boxHeight = 260;
    private RectF mHelpBoxRect = new RectF(); //边缘框
    private Paint mHelpPaint = new Paint();//边缘框的paint
    private RectF mHelpBoxRect2 = new RectF(); //辅助边缘框
    private Paint mHelpPaint2 = new Paint();//辅助边缘框的paint

    /**
     * On-screen button squares, STICKER_BTN_HALF_SIZE on a side, moved onto the rotated box
     * corners on every draw and used for hit testing.
     */
    private RectF mDeleteDstRect = new RectF();
    private RectF mRotateDstRect = new RectF();
    private RectF mAddDstRect = new RectF();

    private int mCurrentMode = IDLE_MODE;

    public int layout_x = 0;//在父控件中的x坐标
    public int layout_y = 0;//在父控件中的y坐标
    /**
     * Previous touch point used for drag deltas; in rotate mode it starts at the rotate button's
     * center instead.
     */
    private float last_x = 0;
    private float last_y = 0;

    /**
     * Cumulative rotation in degrees, applied about the box center.
     */
    public float mRotateAngle = 0f;
    public float mScale = 1f;

    /**
     * Lets resetView run only on the first measure, once the measured size is known.
     */
    private boolean isInitLayout = true;
    /**
     * When false, touches are swallowed without effect and the text, color and font setters ignore
     * their input.
     */
    private boolean isEeditBox = true;
    /**
     * Whether the borders and buttons are drawn; it also gates the setters through isMoveMode.
     */
    private boolean isShowHelpBox = true;//是否可编辑
    /**
     * Copy of isShowHelpBox as of the last draw. Button taps change mode only if the buttons were
     * actually visible then.
     */
    private boolean isShowHelpBoxAndEdit = true;

    /**
     * True wraps the text as one paragraph with StaticLayout; false draws one line per
     * newline-separated segment.
     */
    private boolean mAutoNewLine = true;
    private List<String> mTextContents = new ArrayList<>(2);

    /**
     * Reused point for the inverse-rotated hit test in detectInHelpBox.
     */
    private Point mPoint = new Point(0, 0);

    private Context context;

    public TextStickerView(Context context) {
        super(context);
        this.context =context;
        initView(context);
    }

    /**
     * A coordinate of 0 is treated as unset by resetView, so passing 0 centers the sticker on that
     * axis.
     */
    public TextStickerView(Context context, float x, float y) {
        super(context);
        this.context =context;
        layout_x = (int) x;
        layout_y = (int) y;
        initView(context);
    }

    /**
     * Restores a saved angle and scale; resetView later raises any scale below 1 up to 1.
     */
    public TextStickerView(Context context, float x, float y,float angle,float scale) {
        super(context);
        this.context =context;
        layout_x = (int) x;
        layout_y = (int) y;
        mRotateAngle=angle;
        mScale=scale;
        initView(context);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initView(context);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initView(context);
    }


    private void initView(Context context){
        // Button side is 29dp converted to px, replacing the field's initial 60.
        STICKER_BTN_HALF_SIZE = ScreenUtils.dip2px(context, 29);
        mDeleteBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sticker_delete);
        mRotateBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sticker_rotate);
        mAddBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sticker_add);

        mDeleteRect.set(0, 0, mDeleteBitmap.getWidth(), mDeleteBitmap.getHeight());
        mRotateRect.set(0, 0, mRotateBitmap.getWidth(), mRotateBitmap.getHeight());
        mAddRect.set(0, 0, mAddBitmap.getWidth(), mAddBitmap.getHeight());

        // These replace the RectF instances created at the field declarations.
        mDeleteDstRect = new RectF(0, 0, STICKER_BTN_HALF_SIZE, STICKER_BTN_HALF_SIZE);
        mRotateDstRect = new RectF(0, 0, STICKER_BTN_HALF_SIZE, STICKER_BTN_HALF_SIZE);
        mAddDstRect = new RectF(0, 0, STICKER_BTN_HALF_SIZE, STICKER_BTN_HALF_SIZE);

        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TEXT_SIZE_DEFAULT);
        mPaint.setAntiAlias(true);
        // The later LEFT alignment overrides CENTER, so drawText centers each line itself by
        // subtracting half the measured width.
        mPaint.setTextAlign(Paint.Align.LEFT);

        mHelpPaint.setColor(Color.parseColor("#FF4800"));
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setAntiAlias(true);
        mHelpPaint.setStrokeWidth(5);

        mHelpPaint2.setColor(Color.WHITE);
        mHelpPaint2.setStyle(Paint.Style.STROKE);
        mHelpPaint2.setAntiAlias(true);
        mHelpPaint2.setStrokeWidth(2);
        // Dashed pattern of 10px dash and 10px gap for the inner border.
        mHelpPaint2.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInitLayout) {
            isInitLayout = false;
            /*需要这个判断*/
            resetView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Empty text draws nothing, neither text nor box, and the button rectangles keep their
        // previous positions.
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        parseText();
        drawContent(canvas);
    }


    /**
     * 对文本进行解析, 将不同条目信息放进{@code mTextContents}
     */
    protected void parseText() {

        if (TextUtils.isEmpty(mText)) {
            return;
        }
        mTextContents.clear();
        // Example: "ab\ncd" becomes the single entry "abcd", and mText itself is overwritten with
        // that value.
        if (mAutoNewLine) {
            mText=mText.replaceAll("\n","");
            mTextContents.add(mText);
        } else {
            // String.split drops trailing empty strings but keeps inner ones: "ab\n\ncd" gives
            // ["ab", "", "cd"]. Empty entries get a placeholder height in drawText.
            String[] contents = mText.split("\n");
            for (int i = 0, len = contents.length; i < len; i++) {
                mTextContents.add(contents[i]);
            }
        }
    }

    private void drawContent(Canvas canvas) {
        /*画文字*/
        drawText(canvas);
        // Half the button side, used so each button is centered on its corner: delete top-left,
        // rotate bottom-right, add bottom-left.
        int hw = (int) mDeleteDstRect.width() >> 1;//>>右移运算符 2除一次
        /*计算四个按钮的位置*/
        mDeleteDstRect.offsetTo(
                mHelpBoxRect.left - hw,
                mHelpBoxRect.top - hw);
        mRotateDstRect
                .offsetTo(mHelpBoxRect.right - hw,
                        mHelpBoxRect.bottom - hw);
        mAddDstRect
                .offsetTo(mHelpBoxRect.left - hw,
                        mHelpBoxRect.bottom - hw);
        /*按中心*//*旋转选择按钮的位置*/
        RectUtil.rotateRect(mDeleteDstRect, mHelpBoxRect.centerX(),
                mHelpBoxRect.centerY(), mRotateAngle);
        // Every button rect is rotated about the box center by mRotateAngle so it tracks its
        // corner of the rotated border.
        RectUtil.rotateRect(mRotateDstRect, mHelpBoxRect.centerX(),
                mHelpBoxRect.centerY(), mRotateAngle);
        RectUtil.rotateRect(mAddDstRect, mHelpBoxRect.centerX(),
                mHelpBoxRect.centerY(), mRotateAngle);

        /*如果不是编辑模式不画边框*/
        if (!isShowHelpBox) {
            // Button positions are still computed while hidden, but this flag makes taps on them
            // switch no mode.
            isShowHelpBoxAndEdit = false;
            return;
        }
        isShowHelpBoxAndEdit = true;
        // The border turns white while the sticker is being dragged or rotated and is orange
        // otherwise.
        if (mCurrentMode == ROTATE_MODE || mCurrentMode == MOVE_MODE) {
            mHelpPaint.setColor(Color.WHITE);
        } else {
            mHelpPaint.setColor(Color.parseColor("#FF4800"));
        }
        //画边框
        /*保存画布*/
        canvas.save();
        /*画布旋转*/
        canvas.rotate(mRotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
        /*画矩形*/
        canvas.drawRoundRect(mHelpBoxRect, 0f, 0f, mHelpPaint);
        // mHelpBoxRect2 gets the same bounds as mHelpBoxRect in drawText, so the dashed line
        // overlays the solid border.
        canvas.drawRoundRect(mHelpBoxRect2, 0f, 0f, mHelpPaint2);
        canvas.restore();

        // No buttons are drawn while moving; only the rotate button is drawn while rotating.
        if (mCurrentMode != MOVE_MODE) {
            /*画bitmap*/
            canvas.drawBitmap(mRotateBitmap, mRotateRect, mRotateDstRect, null);
            if (mCurrentMode != ROTATE_MODE) {
                canvas.drawBitmap(mDeleteBitmap, mDeleteRect, mDeleteDstRect, null);
                canvas.drawBitmap(mAddBitmap, mAddRect, mAddDstRect, null);
            }
        }
    }

    private void drawText(Canvas canvas) {
        drawText(canvas, layout_x, layout_y,mScale,mRotateAngle);
    }

    /**
     * Hides the view when there are no lines to draw and shows it otherwise.
     */
    public void drawText(Canvas canvas, int x, int y, float scale,float rotateAngle) {
        if (isEmpty(mTextContents)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mTextRect.set(0, 0, 0, 0);
        /*测量后输出*/
        Rect bounds = new Rect();
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Line height from the font metrics, e.g. top -50 and bottom 13 give 63 px.
        int textHeightAll = Math.abs(fm.top) + Math.abs(fm.bottom);
        for (int i = 0; i < mTextContents.size(); i++) {
            String str = mTextContents.get(i);
            /*测量后输出*/
            mPaint.getTextBounds(str, 0, str.length(), bounds);
            // An empty line measures zero height, so it gets one full line height as a
            // placeholder.
            if (bounds.height() <= 0) {
                /*防止空行, 占位*/
                bounds.set(0, 0, 0, textHeightAll);
            }
            RectUtil.rectAddV(mTextRect, bounds, 0, textHeightAll);
        }
        mTextRect.offset(x, y);
        // The box is always centered on layout_x/layout_y, not on the x/y arguments. Example:
        // width 620 and layout_x 540 give left 230 and right 850 before scaling.
        mHelpBoxRect.set(layout_x - boxWidth / 2, layout_y - boxHeight / 2, layout_x + boxWidth / 2, layout_y + boxHeight / 2);
        RectUtil.scaleRect(mHelpBoxRect, scale);
        mHelpBoxRect2.set(layout_x - boxWidth / 2, layout_y - boxHeight / 2, layout_x + boxWidth / 2, layout_y + boxHeight / 2);
        RectUtil.scaleRect(mHelpBoxRect2, scale);

        /*在画布上画文字*/
        canvas.save();
        // Scaling then rotating about the box center lets the text below be laid out in unscaled,
        // unrotated coordinates.
        canvas.scale(scale, scale, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
        canvas.rotate(rotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());
        if (mTextContents != null && mTextContents.size() == 1) {
            if (textFamily != null && textFamily.length() > 0) {
                // The typeface is loaded from assets/fonts/<textFamily> on every draw.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + textFamily);
                mPaint.setTypeface(typeface);
            } else {
                mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            /*画文字*/
            float baseline = 0;
            // Left-aligned paint, so subtracting half the measured width centers the line on x.
            float textX = x - mPaint.measureText(mTextContents.get(0)) / 2;
            // Centers the glyph box vertically on y. Example: ascent -40 and descent 10 give 50/2
            // - 10 = 15, so the baseline sits at y+15.
            float textY = y + ((fm.descent - fm.ascent) / 2 - fm.descent) + baseline;
            if (mAutoNewLine) {
                float tp_x;
                // Keeps the text's left edge at least 10px inside the unscaled box.
                if ((layout_x - boxWidth / 2 + 10) > textX) {
                    tp_x = layout_x - boxWidth / 2 + 10;
                } else {
                    tp_x = textX;
                }

                // Wraps the whole mText at boxWidth-20, leaving 10px of padding on each side of
                // the box.
                StaticLayout sl = new StaticLayout(mText, mPaint, boxWidth - 20, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                // Lifts the layout by half a line height per wrapped line. Example: height 63 and
                // 3 lines give 31*3 = 93px above y, with integer halving.
                canvas.translate(tp_x, y - (textHeightAll / 2) * sl.getLineCount());
                sl.draw(canvas);
            } else {
                canvas.drawText(mTextContents.get(0), textX, textY, mPaint);
            }
        } else if (mTextContents != null && mTextContents.size() >= 2) {
            /*移动到视图原点, 由视图中心向上移动*/
            int textYy = y - 13 - (mTextContents.size() - 2) * textHeightAll / 2;
            // The first baseline is y - 13 - (n-2)*h/2. Example: 4 lines at h=63 start at y-76,
            // and each following line is h lower.
            for (int i = 0; i < mTextContents.size(); i++) {
                if (textFamily != null && textFamily.length() > 0) {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + textFamily);
                    mPaint.setTypeface(typeface);
                } else {
                    mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Each line is centered on x separately, using its own measured width.
                float textXx = x - mPaint.measureText(mTextContents.get(i)) / 2;
                canvas.drawText(mTextContents.get(i), textXx, textYy, mPaint);
                textYy += textHeightAll;
            }
        }
        canvas.restore();
        // After a font change, one extra invalidate forces another draw with the new typeface.
        if (isTextFamilyEdit) {
            isTextFamilyEdit = false;
            invalidate();
        }
    }


    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    /**
     * Two box taps less than 500 ms apart count as a double tap.
     */
    private final int totalTime = 500;
    /**
     * Flag recorded by setText(String, boolean) and forwarded to addOne.
     */
    private boolean isTextEdit = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event while editing is disabled keeps touches from reaching anything
        // behind the view.
        if (!isEeditBox) {
            return true;
        }
        boolean ret = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            //第一根手指按下时触发
            case MotionEvent.ACTION_DOWN: {
                // Every new press first reports cancelEdit.
                if (mCallback != null) {
                    mCallback.cancelEdit();
                }
                // Hit tests run in this order: delete, rotate, box, add, outside. A point inside
                // both the add button and the box is therefore handled as a box touch.
                if (mDeleteDstRect.contains(x, y)) {
                    isShowHelpBox = true;
                    // Entering delete mode requires the buttons to have been visible at the last
                    // draw; otherwise the tap only re-shows the box.
                    if (isShowHelpBoxAndEdit) {
                        mCurrentMode = DELETE_MODE;
                    }
                } else if (mRotateDstRect.contains(x, y)) {
                    isShowHelpBox = true;
                    if (isShowHelpBoxAndEdit) {
                        mCurrentMode = ROTATE_MODE;
                        // Starts from the button center rather than the touch point, so
                        // updateRotateAndScale measures the first delta from that center.
                        last_x = mRotateDstRect.centerX();
                        last_y = mRotateDstRect.centerY();
                        ret = true;
                    }
                } else if (detectInHelpBox(x, y)) {
                    if (mCallback != null) {
                        // Example: taps at t=1000 and t=1300 differ by 300 < 500 and fire
                        // onDoubleClick. A second tap at t=1600 instead becomes the new first tap.
                        count++;
                        if (1 == count) {
                            firstClick = System.currentTimeMillis();
                        } else if (2 == count) {
                            secondClick = System.currentTimeMillis();
                            if (secondClick - firstClick < totalTime) {
                                if (mCallback != null)
                                    mCallback.onDoubleClick(mText, newColor);
                                count = 0;
                                firstClick = 0;
                            } else {
                                firstClick = secondClick;
                                count = 1;
                            }
                            secondClick = 0;
                        }
                    }
                    // Reports the current color and font on every touch inside the box.
                    if (mCallback != null)
                        mCallback.getTextMsg(newColor, textFamily);
                    isShowHelpBox = true;
                    // Touching the box always starts a drag and re-shows the box, even if it was
                    // hidden.
                    mCurrentMode = MOVE_MODE;
                    last_x = x;
                    last_y = y;
                    ret = true;
                } else if (mAddDstRect.contains(x, y)) {
                    if (isShowHelpBoxAndEdit) {
                        if (mCallback != null) {
                            // Passes the sticker's full current state when the add button is
                            // tapped.
                            mCallback.addOne(mText, newColor, textFamily, layout_x, layout_y, mRotateAngle, mScale, isTextEdit);
                        }
                        mCurrentMode = IDLE_MODE;
                        isShowHelpBox = true;
                        invalidate();

                    }
                } else {
                    // Tapping outside hides the box, so the setters do nothing until
                    // editStatus(true) or a touch on the box.
                    isShowHelpBox = false;
                    invalidate();
                }
                // isShowHelpBox was just set true, so the setText("") call inside clearTextContent
                // passes its guard.
                if (mCurrentMode == DELETE_MODE) {
                    mCurrentMode = IDLE_MODE;
                    clearTextContent();
                    invalidate();
                }
                break;
            }
            //当手指在屏幕上滑动时触发
            case MotionEvent.ACTION_MOVE: {
                if (mCurrentMode == MOVE_MODE) {
                    mCurrentMode = MOVE_MODE;
                    // 当前次触摸点的位置减去上一次触摸点的位置,就是偏移量
                    float dx = x - last_x;
                    float dy = y - last_y;
                    // 将偏移量添加到原来的位置点在产生新的位置点
                    layout_x += (int) dx;
                    layout_y += (int) dy;
                    invalidate();
                    // 更新操作
                    last_x += (int) dx;
                    last_y += (int) dy;
                    ret = true;
                } else if (mCurrentMode == ROTATE_MODE) {
                    mCurrentMode = ROTATE_MODE;
                    // Passes the finger's movement since the previous event; the rotate button's
                    // last drawn center is the reference point.
                    updateRotateAndScale(x - last_x, y - last_y);
                    invalidate();
                    last_x = x;
                    last_y = y;
                    ret = true;
                } else {
                    // Moves in any other mode are still consumed.
                    ret = true;
                }
                break;
            }
            //当一根或多根手指离开屏幕时，或者事件被终止时触发
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Returns false on release and leaves the box visible.
                ret = false;
                mCurrentMode = IDLE_MODE;
                break;
            }

        }
        return ret;
    }


    /**
     * 检测是否位于帮助框内
     */
    private boolean detectInHelpBox(float x, float y) {
        // The touch point is truncated, then rotated back by the sticker's angle so it can be
        // tested against the unrotated, already scaled box.
        mPoint.set((int) x, (int) y);
        /*按下中心反方向旋转*/
        RectUtil.rotatePoint(mPoint, mHelpBoxRect.centerX(),
                mHelpBoxRect.centerY(), -mRotateAngle);
        return mHelpBoxRect.contains(mPoint.x, mPoint.y);
    }

    /**
     * 删除内容
     */
    public void clearTextContent() {
        // If the box is hidden or editing is disabled, setText ignores the clear, but delThis is
        // still reported.
        this.setText("");
        if (mCallback != null)
            mCallback.delThis();

    }

    /**
     * 更新旋转和缩放
     * <p/>
     * <pre>
     *         dst.x' = src.x * cos(a) - src.y * sin(a)
     *         dst.y' = src.x * sin(a) + src.y * cos(a)
     *
     *         x * x + y * y = c * c
     *         (x + dx) * (x + dx) + (y + dy) * (y + dy) = d * d
     *         x * dx + y * dy = (c * d) * cos(a)
     *         x * dy - y * dx = (c * d) * sin(a)
     * </pre>
     *
     * @param deltaX
     * @param deltaY
     */
    public void updateRotateAndScale(float deltaX, float deltaY) {
        // The scale factor is the ratio of the rotate button's distance from the box center after
        // and before the delta. Example: (300,130) moved by (30,13) gives lengths of about 327 and
        // 360, a scale of about 1.1, and 0 degrees of rotation.
        float centerX = mHelpBoxRect.centerX();
        float centerY = mHelpBoxRect.centerY();
        /*按旋转按钮进行位置确定*/
        float srcX = mRotateDstRect.centerX();
        float srcY = mRotateDstRect.centerY();
        float src_c_x = srcX - centerX;
        float src_c_y = srcY - centerY;
        float dx = srcX + deltaX - centerX;
        float dy = srcY + deltaY - centerY;
        /*根据a2+b2=c2计算两边的长度*/
        float src_len = (float) Math.sqrt(src_c_x * src_c_x + src_c_y * src_c_y);
        float current_len = (float) Math.sqrt(dx * dx + dy * dy);
        /*缩放把控*/
        float scale_temp = current_len / src_len;
        mScale *= scale_temp;
        // Rejects any scale that would make the box narrower than 70px, and skips the angle update
        // as well.
        if (boxWidth * mScale < 70.0F) {
            mScale /= scale_temp;
            return;
        }
        /*旋转角度计算*/
        float cos_b = (src_c_x * dx + src_c_y * dy) / (src_len * current_len);
        // Rounding can push the cosine slightly outside [-1,1], where acos would return NaN. The
        // scale is kept and the angle is left unchanged.
        if (cos_b > 1 || cos_b < -1) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.acos(cos_b));
        // The sign of the cross product gives the turn direction. With the y axis pointing down,
        // positive means clockwise, which matches Canvas.rotate.
        float direction = src_c_x * dy - src_c_y * dx > 0 ? 1f : -1f;
        angle *= direction;
        mRotateAngle += angle;
    }

    public void resetView() {
        // Zero counts as unset, so the sticker is centered in the measured view.
        if (layout_x == 0)
            layout_x = getMeasuredWidth() / 2;
        if (layout_y == 0)
            layout_y = getMeasuredHeight() / 2;
        if (mScale <= 1) {
            mScale = 1;
        }
        // The next onDraw reparses the text into the cleared list.
        mTextContents.clear();
    }

    private static boolean isEmpty(List<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 获取显示比例
     */
    public float getScale() {
        return mScale;
    }

    /**
     * 获取旋转角度
     */
    public float getRotateAngle() {
        return mRotateAngle;
    }

    /**
     * 是否自动换行
     */
    public boolean isAutoNewLine() {
        return mAutoNewLine;
    }

    /**
     * 设置自动换行模式
     */
    public void setAutoNewline(boolean autoNewline) {
        // Redraws only when the setting actually changes.
        if (mAutoNewLine != autoNewline) {
            mAutoNewLine = autoNewline;
            postInvalidate();
        }
    }


    public void setText(String text) {
        // Ignored unless the box is shown; editing must also be enabled.
        if (!isMoveMode()) {
            return;
        }

        if (isEeditBox) {
            mText = text;
            invalidate();
        }
    }

    public void setText(String text, boolean isTextEdit) {
        // The flag is stored even when the text itself is rejected by the guards below.
        this.isTextEdit = isTextEdit;
        if (!isMoveMode()) {
            return;
        }
        if (isEeditBox) {
            mText = text;
            invalidate();
        }
    }

    public boolean isTextEdit() {
        return isTextEdit;
    }


    public String getText() {
        return mText;
    }


    public void setTextColor(int color) {
        if (!isMoveMode()) {
            return;
        }
        if (isEeditBox) {
            mPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * Last color given as a string, forwarded to the callbacks; it stays null if only the int
     * overload is used.
     */
    private String newColor;

    public void setTextColor(String color) {
        if (!isMoveMode()) {
            return;
        }
        if (isEeditBox) {
            newColor = color;
            mPaint.setColor(Color.parseColor(color));
            invalidate();
        }
    }

    private boolean isTextFamilyEdit = false;

    public void setTextFamily(String textFamily) {
        // This label selects the default typeface by mapping to the empty string.
        if ("默认字体".equals(textFamily)) {
            textFamily = "";
        }

        if (!isMoveMode()) {
            return;
        }

        if (isEeditBox) {
            this.textFamily = textFamily;
            isTextFamilyEdit = true;
            invalidate();
        }
    }


    /**
     * Reports whether the help box is shown, which is the gate every setter checks.
     */
    public boolean isMoveMode() {
        return isShowHelpBox;
    }

    public void setEditStatus(boolean editStatus) {
        // Turns touch handling and all setters on or off, while editStatus only shows or hides the
        // box.
        this.isEeditBox = editStatus;
    }

    /**
     * 设置编辑状态
     */
    public void editStatus(boolean editStatus) {
        this.isShowHelpBox = editStatus;
        invalidate();
    }

    /**
     * May be null; every use is null-checked.
     */
    private DoubleClickCallback mCallback;

    /**
     * 双击回调接口。
     */
    public interface DoubleClickCallback {

        /**
         * 双击回调。
         *
         * @param text  双击的文本。
         * @param color 文本的颜色。
         */
        void onDoubleClick(String text, String color);

        /**
         * Receives the text, color, font, position, angle, scale and edit flag when the add button
         * is tapped.
         */
        void addOne(String text, String color, String textFamily, int layout_x, int layout_y, float angle, float scale, boolean isTextEdit);

        /**
         * Called from clearTextContent after the text is cleared.
         */
        void delThis();

        /**
         * 取消编辑事件。
         */
        void cancelEdit();


        /**
         * 获取文字颜色和字体
         */
        void getTextMsg(String color, String textFamily);
    }

    /**
     * 设置双击回调监听。
     *
     * @param callback 双击回调接口实现。
     */
    public void setOnDoubleClickListener(DoubleClickCallback callback) {
        // Replaces any previously set callback.
        mCallback = callback;
    }
}
