/*
 * A radial pop-out menu. addMenu stores each item view with an angle. build() stacks the items,
 * hidden, at one RelativeLayout anchor and adds the toggle button last. open() fans each item out
 * to a point at `radius` from the anchor, scaling it up while the button turns 45 degrees. close()
 * reverses this and hides the items once the rotation ends. Configuration and addMenu calls must
 * come before build, build before open/close, and the listener must be set before any click,
 * because every click handler calls it directly.
 */
package com.renrolix.oldstreet.widget.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends RelativeLayout {

    /**
     * True after open() and false after close(). onClick() uses it to choose the direction, and
     * close's end listener checks it to skip hiding items when the menu was reopened in the
     * meantime.
     */
    public boolean flag;

    private List<MenuViewBean> imageList;
    Context context;
    OnMenuClickListner onMenuClickListner;
    private float radius;
    private int buttonRes;
    /**
     * RelativeLayout rule verbs applied to every item and to the button in build(), so that all of
     * them start at the same anchor. The default is centred in the parent.
     */
    private int [] gravity;
    /**
     * Starts at -1 and is read only by setLayout. The text variant of addMenu takes its own
     * parameter of the same name, which hides this field.
     */
    private int position;
    private ImageView imageView_open;


    public MenuView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }


    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        radius= 200f;
        buttonRes = R.drawable.icon_oldstreet;
        gravity = new int[]{CENTER_IN_PARENT};
        imageList =new ArrayList<>();
        position=-1;

    }

    public void setRadius(float radius){
        this.radius=radius;
    }

    public void setButtonRes(int buttonRes){
        this.buttonRes=buttonRes;
    }

    /**
     * The rules given here replace the default centring completely, so a caller that still wants
     * centring has to pass it again.
     */
    public void setButtonRes(int buttonRes,int ... gravity){
        this.buttonRes=buttonRes;
        this.gravity=gravity;
    }

    public void addMenu(final int imageRes, double degree){
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image items report their drawable resource ID to the listener.
                onMenuClickListner.onMenuClick(imageRes);
            }
        });
        imageList.add(new MenuViewBean(imageView,degree,imageRes));

    }
    public void addMenu(final int imageRes, double degree, String text, final int position){
        TextView mBtn = new TextView(context);
        mBtn.setText(text);
        mBtn.setTextColor(getResources().getColor(R.color.cffffff));
        mBtn.setTextSize(14);
        mBtn.setGravity(Gravity.CENTER);
        mBtn.setBackground(getResources().getDrawable(imageRes));
        mBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text items report the caller's position argument rather than the background
                // resource, which is still stored in the bean.
                onMenuClickListner.onMenuClick(position);
            }
        });
        imageList.add(new MenuViewBean(mBtn,degree,imageRes));

    }

    public void build(){
        for (MenuViewBean bean : imageList) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int marginRes :
                    gravity) {
                lp.addRule(marginRes);
            }
            // Items start GONE so they take no space and receive no clicks until open() makes them
            // visible.
            bean.imageView.setVisibility(GONE);
            bean.imageView.setLayoutParams(lp);
            addView(bean.imageView);
        }

        imageView_open = new ImageView(context);
        imageView_open.setImageResource(buttonRes);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i :
                gravity) {
            lp.addRule(i);
        }
        imageView_open.setLayoutParams(lp);
        imageView_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClickListner.onMenuClick(buttonRes);
            }
        });
        // Added after the items, so the button is drawn above them and catches clicks at the
        // shared anchor while they are collapsed.
        addView(imageView_open);

    }

    /**
     * For positions 0 to 4, only the toggle button is added, at a fixed size and sitting 28 dp
     * above the bottom edge. The menu items are not added to the layout. Any other value falls
     * back to build().
     */
    public void buildBottomPosition(int postion) {
        if (postion >=0&&postion<=4){
            imageView_open = new ImageView(context);
            imageView_open.setImageResource(buttonRes);
            int imW=UiUtil.dip2px(getContext(), 49);
            int imH=UiUtil.dip2px(getContext(), 51);
            LayoutParams lp = new LayoutParams(imW, imH);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int PMW = outMetrics.widthPixels;
            // centre of the given fifth of the screen width
            int mid=(postion+1)*PMW/5-PMW/10;
            // For example, with postion 2 on a 1080 px wide screen, mid is 3*1080/5 - 108 = 540,
            // and the left margin is 540 minus half the button width, which centres the button at
            // x = 540.
            int start=mid-(imW/2);
            lp.setMargins(start,0,0, UiUtil.dip2px(getContext(), 28));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            imageView_open.setLayoutParams(lp);
            imageView_open.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView_open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuClickListner.onMenuClick(buttonRes);
                }
            });
            addView(imageView_open);
            return;
        }
        build();
    }
    /**
     * This relies on imageView_open already existing, so it can only run after build or
     * buildBottomPosition.
     */
    private void setLayout(LayoutParams lp){
        LayoutParams lp1 = new LayoutParams(UiUtil.dip2px(getContext(), 50),UiUtil.dip2px(getContext(), 51));

        imageView_open.setLayoutParams(lp1);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int PMW = outMetrics.widthPixels;
        // Here the fifth is counted from 1: position 1 gives PMW/10, the centre of the first
        // fifth, whereas buildBottomPosition adds 1 to a 0-based value.
        int mid=position*PMW/5-PMW/10;
        lp.setMarginStart(mid-UiUtil.dip2px(getContext(), 50)/2);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        Log.d("luobo","PMW："+PMW+"--mid:"+mid+"--imW:"+imageView_open.getWidth());

    }


    public void setOnMenuClickListner(OnMenuClickListner onMenuClickListner) {
        this.onMenuClickListner = onMenuClickListner;
    }

    /**
     * 打开
     */
    public void open(){
        flag=true;

        for (int i=0;i<imageList.size();i++){
            ObjectAnimator scaleX= ObjectAnimator.ofFloat(imageList.get(i).imageView,"scaleX",0f,1f);
            ObjectAnimator scaleY= ObjectAnimator.ofFloat(imageList.get(i).imageView,"scaleY",0f,1f);
            // Angles are in degrees, measured counter-clockwise from the right, because screen y
            // grows downward and the sine term is negated. For example, with radius 200: 0° gives
            // (200, 0), to the right, and 90° gives (about 0, -200), straight up.
            float x= (float)(radius * Math.cos(Math.toRadians(imageList.get(i).degree)));
            float y= (float)(-radius * Math.sin(Math.toRadians(imageList.get(i).degree)));
            // Open starts from the item's current translation, so reopening during a close
            // continues from wherever the item is. close() always starts from the computed
            // endpoint instead.
            float x_o=imageList.get(i).imageView.getTranslationX();
            float y_o=imageList.get(i).imageView.getTranslationY();
            ObjectAnimator translationX=ObjectAnimator.ofFloat(imageList.get(i).imageView,"translationX",x_o,x);
            ObjectAnimator translationY=ObjectAnimator.ofFloat(imageList.get(i).imageView,"translationY",y_o,y);
            AnimatorSet set=new AnimatorSet();
            set.play(translationX).with(translationY).with(scaleX).with(scaleY);
            set.setDuration(500);
            // Each call starts new animators without cancelling ones already running. Toggling
            // quickly makes them run on the same properties at the same time.
            set.start();

        }

        ObjectAnimator scale =ObjectAnimator.ofFloat(imageView_open,"rotation",0f,45);

        scale.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                for (MenuViewBean bean :
                        imageList) {
                    // The items become visible only when the rotation starts. The item animators
                    // start at scale 0, so nothing shows before that.
                    bean.imageView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scale.setDuration(500);
        scale.start();
    }

    /**
     * 关闭
     */
    public void close(){
        flag=false;

        for (int i=0;i<imageList.size();i++){
            ObjectAnimator scaleX= ObjectAnimator.ofFloat(imageList.get(i).imageView,"scaleX",1f,0f);
            ObjectAnimator scaleY= ObjectAnimator.ofFloat(imageList.get(i).imageView,"scaleY",1f,0f);
            float x= (float)(radius * Math.cos(Math.toRadians(imageList.get(i).degree)));
            float y= (float)(-radius * Math.sin(Math.toRadians(imageList.get(i).degree)));
            ObjectAnimator translationX=ObjectAnimator.ofFloat(imageList.get(i).imageView,"translationX",x,0f);
            ObjectAnimator translationY=ObjectAnimator.ofFloat(imageList.get(i).imageView,"translationY",y,0f);
            AnimatorSet set=new AnimatorSet();
            set.play(translationX).with(translationY).with(scaleX).with(scaleY);
            set.setDuration(500);
            set.start();

        }

        ObjectAnimator scale =ObjectAnimator.ofFloat(imageView_open,"rotation",45f,-0f);

        scale.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator){

            }

            // Items are hidden only when the rotation ends, unless the menu was opened again
            // meanwhile. Both take 500 ms, so the items stay visible while shrinking back.
            @Override
            public void onAnimationEnd(Animator animator) {
                if (flag) {
                    return;
                }
                for (MenuViewBean bean :
                        imageList) {
                    bean.imageView.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scale.setDuration(500);
        scale.start();
    }

    /**
     * Toggles on the flag, so the first call opens the menu. The flag flips immediately, not when
     * the animation ends.
     */
    public void onClick(){
        if (flag){
            close();
        }else {
            open();
        }
    }



    /**
     * Holds one menu entry. The view may be an ImageView or a TextView. degree is the fan-out
     * angle used by open and close, and imageRes is the drawable that was passed in.
     */
    public static class MenuViewBean{

        public View imageView;
        public double degree;
        public int imageRes;

        public MenuViewBean(View imageView, double degree, int imageRes) {
            this.imageView = imageView;
            this.degree = degree;
            this.imageRes = imageRes;
        }
    }
    /**
     * The single int carries a resource ID for image items and the toggle button, or the
     * caller-supplied position for text items.
     */
    public interface OnMenuClickListner{
        void onMenuClick(int imageRes);
    }
}
