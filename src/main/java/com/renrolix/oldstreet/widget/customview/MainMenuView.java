/*
 * Fans a set of image buttons out from the bottom center of the layout into a half circle and
 * animates them open and closed. setImgRes replaces all children with one ImageView per image,
 * gives each an angle spread evenly over 180 degrees, starts the opening animation and sends
 * clicks to the adapter by child index. The two animator methods move each child between its
 * resting spot and a point on a circle whose radius is the view's height. The static toggle
 * records whether the menu is open and is shared by every instance.
 */
package com.renrolix.oldstreet.widget.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainMenuView extends RelativeLayout {


    private String TAG = "MainMenuView===";
    private Context context;
    private List<Integer> imgRes = null;
    private double oneDegree = 0;
    private List<Menu> menuList = null;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Set true when opening and false when closing. The close animation checks it when it ends to
     * decide whether to hide the view.
     */
    public static boolean toggle;
    private OnOperationAdapter onOperationAdapter;


    public MainMenuView(Context context) {
        this(context, null);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }


    public MainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;


    }

    //设置图片
    public void setImgRes(List<Integer> imgRes) {
        if (imgRes == null) {
            return;
        }
        if (imgRes.size() == 0) {
            return;
        }
        this.imgRes = imgRes;
        menuList = new ArrayList<>();
        removeAllViews();
        // One LayoutParams object is shared by every child, so all of them start stacked at the
        // bottom center before translation.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        // The angle step divides 180 into size + 1 parts. For 3 images it is 45, giving angles 45,
        // 90 and 135, so no button lands on the baseline at 0 or 180.
        oneDegree = (double) 180 / (double) (imgRes.size() + 1);
        Log.e(TAG, "setImgRes: ==" + oneDegree);
        for (int index = 0; index < imgRes.size(); index++) {
            ImageView menu = new ImageView(context);
            menu.setImageResource(imgRes.get(index));
            menu.setLayoutParams(layoutParams);
            menuList.add(new Menu(menu, oneDegree * (double) (index + 1)));
            addView(menu);
        }

        //开始动画
        startViewAnimator();

        //设置点击事件
        for (int index = 0; index < getChildCount(); index++) {
            // Children were added in imgRes order right after removeAllViews, so the index passed
            // to the adapter matches the image's position in the list.
            setClick(getChildAt(index), index);

        }


    }


    private void setClick(View v, final int type) {

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperationAdapter.onTabClick(type);


            }
        });

    }

    //设置半径(子view离布局的高度)
    private float radius = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius stays 0 until the first size change; an opening started before that only
        // scales the children in place at the bottom center.
        radius = getMeasuredHeight();

    }


    //开始动画
    public void startViewAnimator() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (menuList == null || menuList.size() == 0) {
            return;
        }
        float x;
        float y;
        for (int index = 0; index < count; index++) {
            // This undoes the GONE that a finished close animation sets on the whole view.
            setVisibility(VISIBLE);
            View v = getChildAt(index);
            MainMenuView.Menu menu = menuList.get(index);
            // Each animation starts from the current translation, so reopening during a close
            // continues from where the child is instead of jumping.
            float startTranslationX = v.getTranslationX();
            float startTranslationY = v.getTranslationY();
            // Angles under 90 go left and angles over 90 go right, mirrored through 180 - degree.
            // For degree 45 and radius 200, x ≈ -141 and y ≈ -141; 90 goes straight up.
            if (menu.degree < 90) {
                float cos = (float) Math.cos(Math.toRadians(menu.degree));
                float sin = (float) Math.sin(Math.toRadians(menu.degree));
                x = -cos * radius;
                y = -sin * radius;

            } else if (menu.degree > 90) {
                float cos = (float) Math.cos(Math.toRadians(180 - menu.degree));
                float sin = (float) Math.sin(Math.toRadians(180 - menu.degree));
                x = cos * radius;
                y = -sin * radius;
            } else {
                x = 0;
                y = -radius;
            }
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "translationX", startTranslationX, x);
            // Adding radius / 2 lowers every endpoint by half the height, so the topmost button at
            // 90 degrees ends at -radius / 2. With radius 200, the 45-degree one ends near -41.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", startTranslationY, y + (radius / 2));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translationX).with(translationY).with(scaleX).with(scaleY);
            animatorSet.setDuration(500);
            animatorSet.start();
            toggle = true;
        }

    }


    //停止动画,收起view
    public void stopViewAnimator() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int index = 0; index < count; index++) {
            View v = getChildAt(index);
            float startTranslationX = v.getTranslationX();
            float startTranslationY = v.getTranslationY();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0f);
            // Closing returns each child to translation 0 and scale 0, collapsed at the bottom
            // center.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "translationX", startTranslationX, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", startTranslationY, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translationX).with(translationY).with(scaleX).with(scaleY);
            animatorSet.setDuration(500);
            animatorSet.start();
            toggle = false;
            // Only the last set hides the view, unless the menu was opened again meanwhile. Every
            // set lasts 500 ms, so it ends together with the others.
            if (index == count - 1) {
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!toggle) {
                            setVisibility(GONE);
                        }
                    }
                });
            }

        }
    }

    /**
     * Pairs a child with its angle in degrees, measured from the left end of the baseline.
     * startViewAnimator reads only degree and matches entries to children by index.
     */
    public static class Menu {
        public View menu_view;
        public double degree;


        public Menu(View menu_view, double degree) {
            this.menu_view = menu_view;
            this.degree = degree;

        }


    }


    public void setOnOperationAdapter(OnOperationAdapter onOperationAdapter) {
        this.onOperationAdapter = onOperationAdapter;
    }


}
