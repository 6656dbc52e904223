/*
 * Builds a small pop-up menu in the parent's bottom-right corner. setImgRes adds a plain ImageView
 * as the trigger, then inflated icon-and-title items at the same corner, and makes each child
 * report its index to the OnOperationAdapter when clicked. startViewAnimator spreads the items
 * upward by their measured height plus 12 pixels, times their index, while fading them in and
 * rotating the trigger up from -90 degrees. stopViewAnimator slides them back to the corner and
 * fades them out. The static toggle flag records which of the two animations ran last and is
 * shared by every instance.
 */
package com.renrolix.oldstreet.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.List;

public class BookMenuView extends RelativeLayout {

    private String TAG = "MainMenuView===";

    private RelativeLayout.LayoutParams layoutParams;
    private List<Integer> imgRes = null;
    private double oneDegree = 0;
    private float radius = 1;

    private Context context;

    /**
     * Static, so every BookMenuView shares it. It is public so other code can read whether the
     * menu was last opened (true) or closed (false).
     */
    public static boolean toggle;
    private OnOperationAdapter onOperationAdapter;

    private List<String> titles;

    public BookMenuView(Context context) {
        this(context, null);
    }

    public BookMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Nothing is removed before adding, so each call appends another set of children to any
     * already present. Null or empty imgRes stores titles and returns with no views added. titles
     * is read with the same index i as imgRes from 1 upward, so it needs at least imgRes.size()
     * entries; its entry 0 is never shown.
     */
    public void setImgRes(List<Integer> imgRes, List<String> titles) {
        this.titles = titles;
        if (imgRes == null || imgRes.size() == 0) {
            return;
        }

        this.imgRes = imgRes;
        // Every child gets its own params with the same bottom-right rules, so all of them start
        // stacked on one spot and only translationY spreads them apart.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        // 右对齐
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // Child 0 is a bare image without a title. The open animation rotates it in place instead
        // of lifting it.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imgRes.get(0));

        imageView.setLayoutParams(layoutParams);

        addView(imageView);

        for (int i = 1; i < imgRes.size(); i++) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            // 右对齐
            layoutParams.addRule(ALIGN_PARENT_RIGHT);

            // Passing this as the parent with attachToRoot false lets the layout inflate with
            // RelativeLayout params, which are then replaced by the bottom-right ones before
            // addView.
            View view = LayoutInflater.from(context).inflate(R.layout.book_menu_layout, this, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            view.setLayoutParams(layoutParams);

            ivPic.setImageResource(imgRes.get(i));
            tvTitle.setText(titles.get(i));

            addView(view);
        }

        // The menu animates open as soon as its items are added. Click indices come from
        // getChildCount, so they match child positions, counting any children added by earlier
        // calls.
        startViewAnimator();
        for (int type = 0; type < getChildCount(); type++) {
            setClick(getChildAt(type), type);
        }

    }

    /**
     * type is the child's position, with 0 for the trigger image. onOperationAdapter must be set
     * before the first click, because the listener reads the field at click time.
     */
    private void setClick(View childAt, final int type) {
        childAt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperationAdapter.onTabClick(type);
            }
        });
    }

    /**
     * view 走动
     */
    public void stopViewAnimator() {
        // Each item slides from its current translationY back to 0, so calling this mid-opening
        // reverses from wherever the item is. Child 0 gets no animator, so the trigger keeps its
        // rotation and place.
        int childCount = getChildCount();//number of  drawer item
        if (childCount == 0) return;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            float i1 = view.getTranslationY();
            AnimatorSet set = new AnimatorSet();
            if (i != 0) {
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", i1, 0);
                set.play(translationY).with(alphaAni);
            }


            set.setDuration(500);
            set.start();
            toggle = false;
        }
    }


    /**
     * Only delegates to RelativeLayout; no size-dependent state is recomputed here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * view 走动
     */
    public void startViewAnimator() {
        int childCount = getChildCount();//number of  drawer item
        if (childCount == 0) return;

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            //开启动画前先应该将所有的childView测量一下
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Measuring with UNSPECIFIED lets each item report its natural height even before
            // layout has run, and that height sets its spacing below.
            int measuredHeight = view.getMeasuredHeight();
            float i1 = view.getTranslationY();
            AnimatorSet set = new AnimatorSet();
            if (i == 0) {
                // The trigger turns from -90 degrees to upright and returns to translationY 0.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "rotation", -90f, 0f);
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, "translationY", i1, 0f);
                set.play(translationY).with(alphaAni);
            } else {
                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                // Item i rises by i times its own height plus 12 px. For example, with 60 px items
                // the third child (i = 2) ends at -(60 + 12) * 2 = -144. The product is computed
                // in int before it becomes a float.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", i1, -(measuredHeight + 12) * i);
                set.play(translationY).with(alphaAni);
            }

            set.setDuration(500);
            set.start();

            // Reached only when at least one child exists; the empty case returns above and leaves
            // toggle unchanged.
            toggle = true;
        }
    }

    /**
     * Receives every child click through setClick. It may be set before or after setImgRes.
     */
    public void setOnOperationAdapter(OnOperationAdapter onOperationAdapter) {
        this.onOperationAdapter = onOperationAdapter;
    }
}
