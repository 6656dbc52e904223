/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves. A layout
 * that holds its content (the children given in the layout file) with a refresh header above it and
 * a load-more footer below it, both made in code:
 * - pulling the content down while it is at its top, past the header's height, starts a refresh and
 *   calls the OnRefreshListener; autoRefresh() does the same without a pull;
 * - pulling it up while it is at its end, past the footer's height, or scrolling it to its end,
 *   starts a load-more and calls the OnLoadMoreListener;
 * - finishRefresh / finishLoadMore (now or after a delay) end those states and hide the header or
 *   footer; finishLoadMoreWithNoMoreData also stops load-more until the next refresh or
 *   setNoMoreData(false).
 * Setting a load-more listener enables load-more unless setEnableLoadMore was called.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    /** The pull moves the content by this share of the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    private final LinearLayout header;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByHand = false;
    private boolean noMoreData = false;
    private int state = IDLE;
    /** How far the content is moved: above 0 shows the header, below 0 the footer. */
    private int offset;
    private ValueAnimator animator;

    private float downY;
    private float dragStartY;
    private int dragStartOffset;
    private boolean dragging;
    private boolean pullingDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContent() == null ? null : scrollableIn(getContent());
                    // Reached the end by scrolling (not by a short list that cannot scroll at all).
                    if (!dragging && content != null && isShown() && canLoadMore()
                            && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = dp(60);
        footerHeight = dp(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The header and footer here are fixed rows of a small spinner and gray text built in
        // code. The library instead shows swappable header and footer views and, with no default
        // set, uses an animated radar header and a ball-pulse footer.
        header = bar(context);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        header.addView(headerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        header.addView(headerText, textParams());
        footer = bar(context);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footer.addView(footerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        footer.addView(footerText, textParams());
        showHeader("下拉可以刷新", false);
        showFooter("上拉加载更多", false);
    }

    private LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        return bar;
    }

    private LinearLayout.LayoutParams textParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        return lp;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void showHeader(String text, boolean busy) {
        headerText.setText(text);
        headerText.setTextColor(Color.GRAY);
        headerProgress.setVisibility(busy ? VISIBLE : GONE);
    }

    private void showFooter(String text, boolean busy) {
        footerText.setText(text);
        footerText.setTextColor(Color.GRAY);
        footerProgress.setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureBars();
    }

    private void ensureBars() {
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureBars();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Children that fill the layout get its final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int w = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                int h = lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                child.measure(w, h);
            }
        }
        int barWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(barWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(barWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft();
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // The header waits above the top edge and the footer below the bottom one; moving the
        // content moves them in with it.
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        applyOffset();
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private boolean canPullDown(View content) {
        return enableRefresh && state == IDLE && !scrollableIn(content).canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return enableLoadMore && state == IDLE && !scrollableIn(content).canScrollVertically(1);
    }

    /** The view that scrolls: the content, or else the first list or scroll view inside it. */
    private static View scrollableIn(View content) {
        List<View> views = new ArrayList<>();
        views.add(content);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return content;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == IDLE;
    }

    /**
     * This stub notices pulls only from raw touch events passing through this layout. The library
     * also acts as a nested-scrolling parent, so it can pick up pulls that a nested-scrolling
     * child reports as overscroll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = y - downY;
                    if ((dy > touchSlop && canPullDown(content)) || (dy < -touchSlop && canPullUp(content))) {
                        dragging = true;
                        pullingDown = dy > 0;
                        dragStartY = y;
                        dragStartOffset = offset;
                        // The content's own gesture ends here.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    int moved = dragStartOffset + (int) ((y - dragStartY) * DRAG_RATE);
                    if (pullingDown) {
                        moveTo(Math.max(0, moved));
                        showHeader(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新", false);
                    } else {
                        moveTo(Math.min(0, moved));
                        if (noMoreData) {
                            showFooter("没有更多数据了", false);
                        } else {
                            showFooter(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多", false);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (pullingDown && offset >= headerHeight) {
            startRefresh(false);
        } else if (!pullingDown && -offset >= footerHeight && !noMoreData) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void startRefresh(boolean later) {
        state = REFRESHING;
        noMoreData = false;
        showHeader("正在刷新...", true);
        showFooter("上拉加载更多", false);
        animateTo(headerHeight);
        if (later) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (state == REFRESHING && refreshListener != null) {
                        refreshListener.onRefresh(SmartRefreshLayout.this);
                    }
                }
            });
        } else if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        showFooter("正在加载...", true);
        animateTo(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void endRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            showHeader("刷新完成", false);
            animateTo(0);
        }
    }

    private void endLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            showFooter(noMoreData ? "没有更多数据了" : "加载完成", false);
            animateTo(0);
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByHand = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub ends the refresh at once. The library's no-argument finishRefresh keeps the
        // refreshing header shown for a short minimum time after the refresh began before it
        // closes.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            endRefresh();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    endRefresh();
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            endLoadMore();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    endLoadMore();
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        endLoadMore();
        showFooter("没有更多数据了", false);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter(noMoreData ? "没有更多数据了" : "上拉加载更多", false);
        return this;
    }

    /**
     * In this stub the header jumps into place through the usual 250 ms animation, and the
     * listener runs on the next message. The library instead plays its own opening animation of
     * the header first and only then starts the refresh.
     */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        // The listener is called from the message queue, so one set right after this call is
        // still the one called.
        startRefresh(true);
        return true;
    }
}
