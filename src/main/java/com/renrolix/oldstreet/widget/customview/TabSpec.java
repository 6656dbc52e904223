/*
 * Builds a bottom-bar tab as a RelativeLayout with three children, added in this order: an icon
 * image, a centred text label with a top drawable, and a round count badge at the top right. The
 * constructor creates the children first, then applies the styled attributes to them, then
 * installs a double-tap detector as the touch listener. setCount and showBadger fade the badge in
 * or reset it. setShowReference toggles a red dot painted in onDraw. A double tap reports the
 * tab's configured position to the registered listener.
 */
package com.renrolix.oldstreet.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class TabSpec extends RelativeLayout {

    private static final int UN_RES = -1;
    private TextView tabText = null;
    private ImageView tabSpecBg;
    private TextView badgerView;

    private Paint paint = null;
    //是否显示圆点
    private boolean showReference;
    private float radius;
    //距离顶部的padding
    private float topPadding;

    public TabSpec(Context context) {
        this(context, null);
    }

    public TabSpec(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSpec(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default, so without this call the red dot drawn in onDraw
        // would never appear.
        setWillNotDraw(false);
        // The children must exist before the attribute block below, which writes into tabText and
        // tabSpecBg. The image is added first so the label and badge draw above it.
        tabSpecBg = addTagImage(context);
        addTabView(context);
        addFlagView(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabSpec);
        // Each read falls back to UN_RES, and a value is applied only when it differs, so an
        // absent attribute leaves the defaults set by the add methods untouched.
        int imageRes = array.getResourceId(3, UN_RES);
        if (UN_RES != imageRes) {
            tabText.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        }

        int textRes = array.getResourceId(6, UN_RES);
        if (UN_RES != textRes) {
            tabText.setText(textRes);
        }

        // When index 0 holds a resource, the tab becomes image-only: the label is hidden and the
        // image shown, even if text or a top drawable were set just above.
        int icon = array.getResourceId(0, UN_RES);
        if (UN_RES != icon) {
            tabText.setVisibility(GONE);
            tabSpecBg.setVisibility(VISIBLE);
            tabSpecBg.setImageResource(icon);
        }


        int background = array.getResourceId(1, UN_RES);
        if (UN_RES != background) {
            setBackgroundResource(background);
        }
        // The dot geometry is a 3dp radius centred 5dp below the top, converted to pixels once
        // here for use in onDraw.
        radius = UiUtil.dip2px(context, 3);
        topPadding = UiUtil.dip2px(context, 5);
        // Both flags default to false. showBadger(false) leaves the badge at alpha 0, so a freshly
        // built tab shows no badge even though the badge view is VISIBLE.
        boolean showBadger = array.getBoolean(5, false);
        showBadger(showBadger);
        boolean selected = array.getBoolean(4, false);
        setSelected(selected);
        // Defaults to -1 when the attribute is missing. This is the value handed to the double-tap
        // listener.
        position = array.getInt(2, -1);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        // Recycled only after the last read, because the TypedArray must not be accessed once
        // recycled.
        array.recycle();


        detector = new GestureDetector(context, new MyGestureListener());
        // Every touch goes to the detector first. When it returns false, the event still reaches
        // the view's normal touch handling, so a click listener can work alongside the double tap.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private GestureDetector detector;
    private int position;

    public ImageView getImageView() {
        return tabSpecBg;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    private void addFlagView(Context context) {
        badgerView = new TextView(context);
        // All badge sizes are scaled by AutoUtils rather than used as raw pixels. The badge is a
        // square of the scaled 32 units, with a right margin of the same size and a scaled top
        // margin of 5.
        int type2px = 32;
        LayoutParams layoutParams = new LayoutParams(AutoUtils.getPercentWidthSize(type2px), AutoUtils.getPercentWidthSize(type2px));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = (int) (AutoUtils.getPercentWidthSize(type2px) * 1d);
        layoutParams.topMargin = AutoUtils.getPercentWidthSize(5);
        badgerView.setTextSize(11f);
        badgerView.setText("0");
        badgerView.setTextColor(getResources().getColor(R.color.cwhite));
        badgerView.setBackgroundResource(R.drawable.item_count);
        badgerView.setGravity(Gravity.CENTER);
        addView(badgerView, layoutParams);
    }


    private void addTabView(Context context) {
        tabText = new TextView(context);
        tabText.setGravity(Gravity.CENTER_HORIZONTAL);
        tabText.setCompoundDrawablePadding(UiUtil.dip2px(getContext(), 2));
        tabText.setTextColor(getResources().getColorStateList(R.color.bottom_text_selector));
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tabText, layoutParams);

    }

    /**
     * 1 to 99 shows the number and above 99 shows "99", each animating the badge in; zero or
     * negative hides it and resets alpha 0, scale 1.
     */
    public void setCount(int count) {
        // The badge is made visible first so the positive branch can show a badge that an earlier
        // zero count set GONE. For example, setCount(0) followed by setCount(5) hides the badge,
        // then shows it and animates alpha from 0 to 1.
        badgerView.setVisibility(VISIBLE);

        if (count > 0) {
            badgerView.setText(count > 99 ? "99" : count + "");
            // Animates from the current alpha and scale to alpha 1 and scale 1.2, at constant
            // speed over 300 ms, so the badge ends slightly enlarged.
            ViewPropertyAnimator.animate(badgerView)
                    .alpha(1f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator());
        } else {
            badgerView.setVisibility(View.GONE);
            ViewHelper.setAlpha(badgerView, 0);
            ViewHelper.setScaleX(badgerView, 1f);
            ViewHelper.setScaleY(badgerView, 1f);
        }
    }


    private ImageView addTagImage(Context context) {
        // The 5dp padding on every side and FIT_CENTER keep the icon inside the full tab height
        // while preserving its aspect ratio.
        ImageView imageView = new ImageView(context);
        int padding = UiUtil.dip2px(context, 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        addView(imageView, imageParams);
        return imageView;
    }

    public int getItemPosition() {
        return position;
    }

    //更新小圆点
    public void setShowReference(boolean show) {
        showReference = show;
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Changes only alpha and scale, never visibility. After setCount with zero has set the badge
     * GONE, this call alone will not bring it back.
     */
    public void showBadger(boolean isShow) {
        if (isShow) {
            ViewPropertyAnimator.animate(badgerView)
                    .alpha(1f)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(300)
                    .setInterpolator(new LinearInterpolator());
        } else {
            ViewHelper.setAlpha(badgerView, 0);
            ViewHelper.setScaleX(badgerView, 1f);
            ViewHelper.setScaleY(badgerView, 1f);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle's x centre is the label's right edge, which is only known after layout.
        // Before the first layout, getRight() is 0.
        if (showReference) {
            canvas.drawCircle(tabText.getRight(), topPadding,
                    radius, paint);
        }
    }

    OnTabSpecDoubleTapListenter onTabSpecDoubleTapListenter;

    public void setOnTabSpecDoubleTapListenter(OnTabSpecDoubleTapListenter onTabSpecDoubleTapListenter) {
        this.onTabSpecDoubleTapListenter = onTabSpecDoubleTapListenter;
    }

    public interface OnTabSpecDoubleTapListenter {
        /**
         * position is the value read from the styled attributes, or -1 when it was not set.
         */
        void onDoubleTap(int position);
    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The listener field is read on each double tap, so it can be set or replaced at any
            // time. The returned handled flag comes from the superclass.
            if (onTabSpecDoubleTapListenter != null) {
                Log.e("TAG====", "onDoubleTap: =====" + position);
                onTabSpecDoubleTapListenter.onDoubleTap(position);
            }
            return super.onDoubleTap(e);
        }
    }
}
