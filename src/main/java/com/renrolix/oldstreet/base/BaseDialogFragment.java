/*
 * Makes a full-screen dialog fragment draw under a transparent status bar and close on a back
 * press or a touch outside its content. onGetLayoutInflater sets the style, lets the base class
 * build the dialog, and then, for a window that is not floating, runs setupDialog and wraps the
 * activity's inflater in a DialogLayoutInflater whose outside-touch callback dismisses.
 * setupDialog calls setStatusBarTranslucent and then setStatusBarColor, and each branches on API
 * level. Lollipop and up use a window-insets listener and Window.setStatusBarColor, while KitKat
 * uses the translucent-status flag and a tagged background view added to the decor. Below KitKat
 * neither method changes anything.
 */
package com.renrolix.oldstreet.base;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.utils.DialogFrameLayout;
import com.renrolix.oldstreet.utils.DialogLayoutInflater;

/**
 * @desc: (处理不同版本上状态栏的样式，并为非浮动的dialogfragment提供自定义的LayoutInflater，点击外部区域时可取消。)
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Returns the activity's own inflater for a floating dialog and a DialogLayoutInflater
     * wrapping it otherwise, so every view a subclass inflates for a full-screen dialog goes
     * through the wrapper.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // This must come before the super call, because the base class builds the dialog there
        // with whatever style and theme are set at that moment.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
        super.onGetLayoutInflater(savedInstanceState);
        FragmentActivity activity = getActivity();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Dialog dlg = getDialog();
        // A non-floating window covers the screen, so a touch beside the content still lands
        // inside the window; the DialogFrameLayout listener stands in for outside-touch cancelling
        // in that case.
        if (!dlg.getWindow().isFloating()) {
            this.setupDialog();
            layoutInflater = new DialogLayoutInflater(requireContext(), layoutInflater, new DialogFrameLayout.OnTouchOutsideListener() {
                @Override
                public void onTouchOutside() {
                    // isCancelable() is read at touch time, so a later setCancelable(false) still
                    // blocks this dismissal.
                    if (isCancelable()) dismiss();
                }
            });
        }
        return layoutInflater;
    }

    /**
     * Runs from onGetLayoutInflater after the super call has created the dialog, so getDialog()
     * and its window are set when it runs.
     */
    protected void setupDialog() {
        Dialog dlg = getDialog();
        Window window = dlg.getWindow();
        // Making the bar translucent first lets the transparent colour set next show the dialog
        // content drawn beneath it.
        setStatusBarTranslucent(window, true);
        setStatusBarColor(window, Color.TRANSPARENT, false);
        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, keeping focused
        // fields above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP acts, so one back press dismisses once. Returning true consumes
                // the key even when the dialog is not cancelable, so the dialog's own back
                // handling never runs.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCancelable()) dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * On Lollipop and up, translucent is achieved by zeroing the top system inset rather than by a
     * flag. For example, insets of left 0, top 72, right 0, bottom 0 become 0, 0, 0, 0, so content
     * starts at the very top. Passing false removes the listener.
     */
    private void setStatusBarTranslucent(Window window, boolean translucent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            if (translucent) {
                decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // The view's default inset handling runs first, and only its result has
                        // the top value replaced.
                        final WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                        return defaultInsets.replaceSystemWindowInsets(
                                defaultInsets.getSystemWindowInsetLeft(),
                                0,
                                defaultInsets.getSystemWindowInsetRight(),
                                defaultInsets.getSystemWindowInsetBottom());
                    }
                });
            } else {
                decorView.setOnApplyWindowInsetsListener(null);
            }
            // Asks for a fresh insets pass so the new listener or flag takes effect now rather
            // than at the next layout change.
            ViewCompat.requestApplyInsets(decorView);
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewCompat.requestApplyInsets(window.getDecorView());
        }
    }

    private void setStatusBarColor(Window window, int color, boolean animation) {
        // When the window is already full screen, the colour is forced to transparent whatever the
        // caller passed.
        int statusBarColor = window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (statusBarColor == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            color = Color.TRANSPARENT;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (animation) {
                    int colorFrom = window.getStatusBarColor();
                    int colorTo = color;
                    // ArgbEvaluator blends each colour channel separately over the 200 ms set
                    // below.
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            window.setStatusBarColor((Integer) animator.getAnimatedValue());
                        }
                    });
                    colorAnimation.setDuration(200).setStartDelay(0);
                    colorAnimation.start();
                } else {
                    window.setStatusBarColor(color);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup decor = (ViewGroup) window.getDecorView();
            // Looking the view up by tag lets repeated calls reuse one background view instead of
            // stacking new ones.
            final View statusBarBackground = decor.findViewWithTag("custom_status_bar_tag");
            View view = statusBarBackground;
            if (statusBarBackground == null) {// add a dummy background
                View mStatusBarBackground = new View(window.getContext());
                mStatusBarBackground.setTag("custom_status_bar_tag");
                // The view is one status bar high and pinned to the top, covering the area that
                // FLAG_TRANSLUCENT_STATUS leaves the window to draw.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(window.getContext()));
                params.gravity = Gravity.TOP;
                mStatusBarBackground.setLayoutParams(params);
                decor.addView(mStatusBarBackground);
                view = mStatusBarBackground;
            }
            if (animation) {
                // Integer.MAX_VALUE marks "no current colour". A view without a ColorDrawable
                // background, such as one just added, gets the target colour directly with no
                // animation.
                int colorFrom = Integer.MAX_VALUE;
                Drawable background = view.getBackground();
                if (background != null && background instanceof ColorDrawable) {
                    colorFrom = ((ColorDrawable) background).getColor();
                }
                if (colorFrom != Integer.MAX_VALUE) {
                    int colorTo = color;
                    View finalView = view;
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            finalView.setBackground(new ColorDrawable((Integer) animator.getAnimatedValue()));
                        }
                    });
                    colorAnimation.setDuration(200).setStartDelay(0);
                    colorAnimation.start();
                } else {
                    view.setBackground(new ColorDrawable(color));
                }
            } else {
                view.setBackground(new ColorDrawable(color));
            }

        }
    }

    /**
     * Static, so one lookup serves every dialog; -1 means not read yet.
     */
    private static int statusBarHeight = -1;

    private int getStatusBarHeight(Context context) {
        // If the system dimension is not found, the value stays -1 and is returned, and the lookup
        // runs again on the next call.
        if (statusBarHeight != -1) return statusBarHeight;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
