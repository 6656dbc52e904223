package com.renrolix.oldstreet.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.oldstreet.R;

/**
 * 加载状态布局：包住页面内容（布局里写在它里面的子视图），在加载中、加载失败、暂无数据、
 * 空白（自定义）与内容之间切换，同一时刻只显示其中一种。
 */
public class LoadingFrameView extends FrameLayout {

    /** The delay of delayShowContainer, so that the list has drawn before it shows. */
    private static final int DELAY_SHOW = 300;

    private View mProgressView;
    private View mErrorView;
    private View mNoView;
    private View mCustomView;
    private ImageView mLoadPic;
    private ImageView mNoIcon;
    private TextView mNoText;
    private TextView mNoButton;
    private View.OnClickListener mRetryListener;
    /** Counts the state changes, so that a delayed change that another has overtaken is dropped. */
    private int mStateVersion;

    public LoadingFrameView(Context context) {
        this(context, null);
    }

    public LoadingFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressView = View.inflate(context, R.layout.pager_loading, null);
        mLoadPic = (ImageView) mProgressView.findViewById(R.id.load_pic);
        mErrorView = View.inflate(context, R.layout.view_loading_error, null);
        mNoView = View.inflate(context, R.layout.view_loading_empty, null);
        mNoIcon = (ImageView) mNoView.findViewById(R.id.iv_no_icon);
        mNoText = (TextView) mNoView.findViewById(R.id.tv_no_info);
        mNoButton = (TextView) mNoView.findViewById(R.id.tv_no_button);
        mCustomView = new View(context);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        // The state views swallow touches, so the content below them can't be tapped.
        mProgressView.setClickable(true);
        mNoView.setClickable(true);
        mCustomView.setClickable(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mProgressView, lp);
        addView(mErrorView, new LayoutParams(lp));
        addView(mNoView, new LayoutParams(lp));
        addView(mCustomView, new LayoutParams(lp));
        mErrorView.setVisibility(GONE);
        mNoView.setVisibility(GONE);
        mCustomView.setVisibility(GONE);
    }

    /** The children that the layout puts inside are the content; they wait behind the loading view. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                child.setVisibility(GONE);
            }
        }
        // The state views stay on top of the content.
        bringStatesToFront();
        showProgress();
    }

    private boolean isStateView(View child) {
        return child == mProgressView || child == mErrorView || child == mNoView || child == mCustomView;
    }

    private void bringStatesToFront() {
        mProgressView.bringToFront();
        mErrorView.bringToFront();
        mNoView.bringToFront();
        mCustomView.bringToFront();
    }

    private void showOnly(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == null ? VISIBLE : GONE);
            }
        }
        if (state != mNoView) {
            // The no-data view's button belongs to the no-data state it was set for.
            mNoButton.setVisibility(GONE);
        }
        if (state == mProgressView) {
            startLoadAnimation();
        } else {
            stopLoadAnimation();
        }
    }

    private void showProgress() {
        showOnly(mProgressView);
    }

    private void startLoadAnimation() {
        Drawable drawable = mLoadPic.getDrawable();
        if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopLoadAnimation() {
        Drawable drawable = mLoadPic.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    /** Runs the change now, or after the delay unless another change came first. */
    private void change(long delay, final Runnable change) {
        final int version = ++mStateVersion;
        if (delay <= 0) {
            change.run();
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (version == mStateVersion) {
                    change.run();
                }
            }
        }, delay);
    }

    /** Shows the loading view; false shows the content. */
    public void setProgressShown(final boolean shown) {
        change(0, new Runnable() {
            @Override
            public void run() {
                showOnly(shown ? mProgressView : null);
            }
        });
    }

    /** Shows the content after the delay in milliseconds; false shows the loading view. */
    public void setContainerShown(final boolean shown, long delay) {
        change(delay, new Runnable() {
            @Override
            public void run() {
                showOnly(shown ? null : mProgressView);
            }
        });
    }

    /** Shows the content at once. */
    public void showContainer(boolean shown) {
        setContainerShown(shown, 0);
    }

    /** Shows the content a moment later. */
    public void delayShowContainer(boolean shown) {
        setContainerShown(shown, DELAY_SHOW);
    }

    /** Shows the error view; a tap on it calls the retry listener (which may be null). */
    public void setErrorShown(final boolean shown, View.OnClickListener retry) {
        mRetryListener = retry;
        change(0, new Runnable() {
            @Override
            public void run() {
                showOnly(shown ? mErrorView : null);
            }
        });
    }

    /** Shows the no-data view with its text and icon. */
    public void setNoShown(boolean shown) {
        setNoShown(shown, 0);
    }

    public void setNoShown(final boolean shown, long delay) {
        change(delay, new Runnable() {
            @Override
            public void run() {
                showOnly(shown ? mNoView : null);
            }
        });
    }

    public void setNoInfo(String info) {
        mNoText.setText(info);
    }

    public void setNoIcon(int resId) {
        mNoIcon.setImageResource(resId);
        mNoIcon.setVisibility(VISIBLE);
    }

    /** A null drawable leaves the no-data view without an icon. */
    public void setNoIcon(Drawable drawable) {
        mNoIcon.setImageDrawable(drawable);
        mNoIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setNoIconshow(boolean show) {
        mNoIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows a blank view in place of the content, as a search page does before its first search. */
    public void setCustomShown(final boolean shown) {
        change(0, new Runnable() {
            @Override
            public void run() {
                showOnly(shown ? mCustomView : null);
            }
        });
    }

    /** Puts a button with the text under the no-data view's text (e.g. "开始创建"). */
    public void setLoginVisible(String text, View.OnClickListener listener) {
        mNoButton.setText(text);
        mNoButton.setOnClickListener(listener);
        mNoButton.setVisibility(VISIBLE);
    }

    /** Puts an upload button under the no-data view's text. */
    public void setUpdateShow(View.OnClickListener listener) {
        setLoginVisible("上传", listener);
    }
}
