/*
 * Shows a full-screen popup menu over a blurred snapshot of the host activity, with a date,
 * location, weather and ad image header. showReleasePopupWindow inflates the layout once through
 * initLayout. It then fills location, weather and the ad from cached strings, or starts location
 * and network requests that update those views when they return, and slides the children in
 * through showAnimation. Any menu click, the ad or the cancel view runs closeAnimation, which
 * slides the children out and posts dismiss. The blurred background stays cached in overlay until
 * destroy releases it, so the next show after destroy takes a fresh snapshot.
 */
package com.renrolix.oldstreet.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyTourActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreatbookmemoryNameActivity;
import com.renrolix.oldstreet.activity.bookmemory.CreateURLArticaL;
import com.renrolix.oldstreet.activity.roadside.BannerDetailActivity;
import com.renrolix.oldstreet.activity.roadside.ReleaseRoadsideActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.ADBean;
import com.renrolix.oldstreet.model.WeatherBeanM;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * The window is the click listener for its own menu entries and ad image, so every such click ends
 * in the single onClick below.
 */
public class ReleasePopupWindow extends PopupWindow implements View.OnClickListener {
    Activity mContext;
    private RelativeLayout layout;
    private int statusBarHeight;
    private String TAG = ReleasePopupWindow.class.getSimpleName();

    private int mWidth;
    private int mHeight;
    /**
     * Holds the decor view's drawing cache as returned by getDrawingCache; destroy clears it
     * through destroyDrawingCache and drops the reference instead of recycling the bitmap.
     */
    private Bitmap mBitmap = null;
    /**
     * Scaled-down blurred copy of the snapshot used as the popup background; once built, blur()
     * returns it on every later show until destroy sets it back to null.
     */
    private Bitmap overlay = null;
    /**
     * Carries the staggered slide and dismiss runnables; showReleasePopupWindow clears it before
     * each show so queued runnables from an earlier open or close cannot act on the new one.
     */
    private Handler mHandler = new Handler();


    private SimpleDraweeView ivAD;
    private TextView tvLocation;
    private TextView tvWeather;

    private String adImg = null;
    private String adLink = null;
    /**
     * -1 marks an unknown position; get_la_long_Weather tests both values against -1 to decide
     * whether a location request must come before the weather request.
     */
    private double latitude = -1;
    private double longitude = -1;

    /**
     * Last weather and city text; only when both are non-empty does a show reuse them without
     * another request.
     */
    private String weather_str = null;
    private String location_str = null;

    public ReleasePopupWindow(Activity context) {
        mContext = context;
        init();
    }

    public void init() {
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().
                getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top; // 状态栏高度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = mContext.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        // Sizes the popup to the full display in pixels so that it covers the activity it is shown
        // over.
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        // 设置宽和高, 单位是像素px
        setWidth(mWidth);
        setHeight(mHeight);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns the cached overlay when present; otherwise it snapshots the decor view and blurs a
     * reduced copy. Drawing at 1/scaleFactor turns, for example, a 1080x1920 snapshot into a
     * 135x240 bitmap, so FastBlur with radius 10 works on 64 times fewer pixels, and the blur
     * reads wider once the small bitmap is stretched over the full window as background.
     */
    private Bitmap blur() {
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();

        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;
        float radius = 10;

        // 全屏模糊
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor),
                (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas lets one drawBitmap call shrink the full-size snapshot into the small
        // overlay; FILTER_BITMAP_FLAG smooths that downsampling.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        return overlay;
    }

    /**
     * 上下位移动画
     */
    private Animation showAnimation1(View v, int startY, int toY) {
        // AnimationSet(true) makes both translations share one interpolator; the 300 ms move from
        // startY to toY runs together with a 100 ms nudge from -10 to 2 that starts at 250 ms,
        // near the end of the main move.
        AnimationSet animationSet = new AnimationSet(true);

        TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, startY, toY);
        mHiddenAction.setDuration(300);

        TranslateAnimation mHiddenAction2 = new TranslateAnimation(0, 0, -10, 2);
        mHiddenAction2.setDuration(100);
        mHiddenAction2.setStartOffset(250);

        animationSet.addAnimation(mHiddenAction2);
        animationSet.addAnimation(mHiddenAction);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }

    /**
     * The layout must exist before cached text and the ad image can be applied to its views, and
     * pending handler runnables are removed before the slide-in so a dismiss still queued from a
     * quick earlier close cannot hide the window that is being shown again.
     */
    public void showReleasePopupWindow(View parent, int year) {
        if (null == layout) {
            initLayout();
        }

        // Both cached strings are needed to skip the request; if either is empty the location and
        // weather chain runs and fills the views when its response arrives.
        if (!TextUtils.isEmpty(location_str) && !TextUtils.isEmpty(weather_str)) {
            if (tvLocation != null && tvWeather != null) {
                tvLocation.setText(location_str);
                tvWeather.setText(weather_str);
            }
        } else {
            get_la_long_Weather();
        }

        // The ad is fetched only while no image URL is stored; after the first successful fetch,
        // the stored URL is reloaded on each show.
        if (TextUtils.isEmpty(adImg)) {
            getAd();
        } else {
            if (ivAD != null) {
                FrescoUtils.loadWrapImg(mContext, adImg, ivAD);
            }
        }

        mHandler.removeCallbacksAndMessages(null);
        showAnimation(layout);

        // The snapshot is taken at this point, before showAtLocation, so the background shows the
        // activity as it looked before the popup opened.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blur()));

        // 设置popupWindow显示的位置，参数为：设置popupWindow的锚点，即与哪个控件对齐，相对于当前控件的x轴偏移量，相对于当前控件的y轴偏移量
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // Gravity.BOTTOM with zero offsets, combined with full-display width and height, places
        // the popup over the whole screen.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Keeps only the first image_text entry of the response: its image becomes adImg and its
     * hyper_link becomes adLink, which onClick later opens. A null at any level of the response
     * leaves both fields as they were.
     */
    private void getAd() {
        StringHttp.getInstance().getAd(1).subscribe(new HttpSubscriber<ADBean>() {
            @Override
            public void onNext(ADBean adBean) {
                if (adBean != null) {
                    if (adBean.get_image_texts_response != null &&
                            adBean.get_image_texts_response.image_texts != null &&
                            adBean.get_image_texts_response.image_texts.image_text != null &&
                            adBean.get_image_texts_response.image_texts.image_text.size() > 0) {
                        ADBean.GetImageTextsResponseBean.ImageTextsBean.ImageTextBean imageTextBean = adBean.get_image_texts_response.image_texts.image_text.get(0);
                        adImg = imageTextBean.image;
                        adLink = imageTextBean.hyper_link;

                        if (ivAD != null) {
                            FrescoUtils.loadWrapImg(mContext, adImg, ivAD);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Inflates the menu and wires its listeners: the cancel view closes with animation, while the
     * six menu entries and the ad image go to onClick. It then fills the date header and the
     * weekday.
     */
    public void initLayout() {
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.center_music_more_window, null);

        setContentView(layout);

        layout.findViewById(R.id.p_ll_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    closeAnimation(layout);
            }
        });

        layout.findViewById(R.id.p_tv_tour).setOnClickListener(this);
        layout.findViewById(R.id.p_tv_road).setOnClickListener(this);
        layout.findViewById(R.id.p_tv_book).setOnClickListener(this);
        layout.findViewById(R.id.p_tv_ping).setOnClickListener(this);
        layout.findViewById(R.id.p_tv_upload).setOnClickListener(this);
        layout.findViewById(R.id.p_tv_collection).setOnClickListener(this);

        TextView tvDay = (TextView) layout.findViewById(R.id.p_tv_day);
        TextView tvYear = (TextView) layout.findViewById(R.id.p_tv_year);
        TextView tvWeek = (TextView) layout.findViewById(R.id.p_tv_week);

        ivAD = (SimpleDraweeView) layout.findViewById(R.id.p_iv_ad);
        tvLocation = (TextView) layout.findViewById(R.id.p_tv_location);
        tvWeather = (TextView) layout.findViewById(R.id.p_tv_weather);


        ivAD.setOnClickListener(this);

        // Fills day and month/year only when the formatted time splits into exactly two
        // space-separated parts and the first of these splits into three '-'-separated parts; for
        // a first part "A-B-C" the day view gets "C" and the year view gets "B/A". Any other shape
        // leaves both views as inflated.
        String str = TimerUtils.getFormatedDateTime1(System.currentTimeMillis());
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(" ");
            if (split.length == 2) {
                String ymd = split[0];
                Log.e(TAG, "set_Year_Month_Day: ---->" + ymd);
                if (!TextUtils.isEmpty(ymd)) {
                    String[] split2 = ymd.split("-");
                    if (split2.length == 3) {
                        tvDay.setText(split2[2]);
                        tvYear.setText(split2[1] + "/" + split2[0]);
                    }
                }
            }
        }

        tvWeek.setText(TimerUtils.getWeek());
    }


    /**
     * Requests a location; on success it stores the coordinates and chains getWeather, and on null
     * it shows a failure toast and restores the -1 markers so that the next show tries locating
     * again.
     */
    private void get_la_long() {
        LocationUtils.getInstance().requestLocation(mContext, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    ToastUtils.showToast("定位失败");
                    latitude = -1;
                    longitude = -1;
                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getWeather();
                }
            }
        });
    }

    /**
     * Reuses known coordinates when both differ from -1, so after one successful location each
     * later show goes straight to the weather request.
     */
    private void get_la_long_Weather() {
        if (latitude != -1 && longitude != -1) {
            getWeather();
        } else {
            get_la_long();
        }
    }

    /**
     * Sends the coordinates as decimal strings. The weather text is the condition, then the
     * temperature, then "℃", and the location text is city_info.c5 followed by a colon; each is
     * replaced only when its part of the response is present, so a partial response keeps the
     * older value of the other.
     */
    private void getWeather() {
        Log.e(TAG, "getWeather: ----->>>>>");
        StringHttp.getInstance().getWeather(String.valueOf(latitude), String.valueOf(longitude)).subscribe(new HttpSubscriber<WeatherBeanM>() {
            @Override
            public void onNext(WeatherBeanM weatherBean) {
                if (weatherBean != null) {
                    if (weatherBean.get_weather_gps_response != null &&
                            weatherBean.get_weather_gps_response.weather != null) {
                        WeatherBeanM.GetWeatherGpsResponseBean.WeatherBean weather = weatherBean.get_weather_gps_response.weather;

                        if (weather.now != null) {
                            weather_str = weather.now.weather + weather.now.temperature + "℃";
                        }
                        if (weather.city_info != null) {
                            location_str = weather.city_info.c5 + ":";
                        }
                        // The views are null until initLayout has run; the strings are still
                        // cached, so the next show displays them.
                        if (tvLocation != null && tvWeather != null) {
                            tvLocation.setText(location_str);
                            tvWeather.setText(weather_str);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Hides every child except tv_close and reveals each one after index * 50 ms, sliding it up
     * from 600 px below to its place over 300 ms with a KickBackAnimator evaluator. For example,
     * the child at index 3 starts at 150 ms, which gives a staggered cascade. The runnables go
     * through mHandler so that showReleasePopupWindow can cancel them.
     */
    private void showAnimation(final ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            if (child.getId() == R.id.tv_close) {
                continue;
            }
            child.setVisibility(View.INVISIBLE);

            final int index = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);

                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY",
                            new float[]{600, 0});
                    animator.setDuration(300);
                    KickBackAnimator anim = new KickBackAnimator();
                    anim.setDuration(150);

                    animator.setEvaluator(anim);
                    animator.start();
                }
            }, index * 50);
        }
    }

    /**
     * Reverses the cascade: children slide 600 px down over 200 ms with delay (count - index - 1)
     * * 30 ms, so the last child starts first, and each one turns INVISIBLE when its slide ends.
     * With 5 children, index 4 starts at 0 ms and index 0 starts at 120 ms.
     */
    private void closeAnimation(final ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            if (child.getId() == R.id.tv_close) {
                continue;
            }
            // From here on, clicks on each animated child are routed to onClick.
            child.setOnClickListener(this);

            final int index = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);

                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY",
                            new float[]{0, 600});
                    animator.setDuration(200);
                    KickBackAnimator anim = new KickBackAnimator();
                    anim.setDuration(100);

                    animator.setEvaluator(anim);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            }, (parent.getChildCount() - index - 1) * 30);

            // A dismiss is posted once per child at count * 30 + 200 ms, after the last slide-out
            // has ended. Only the first one has an effect.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, parent.getChildCount() * 30 + 200);
        }
    }

    /**
     * Every menu entry first checks the login state through BaseApplication, then either opens an
     * activity or posts an EventBus event with an empty payload under a tag. The ad opens
     * BannerDetailActivity with the stored link under "imge_url", and only when a link is known.
     * Whatever the id, the window then closes with animation if it is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_tv_tour:
                // 我的行程
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(mContext, MyTourActivity.class);
                }
                break;

            case R.id.p_tv_road:
                // 路边摊
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(mContext, ReleaseRoadsideActivity.class);
                }
                break;

            case R.id.p_tv_book:
                // 创建回忆书
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(mContext, CreatbookmemoryNameActivity.class);
                }
                break;

            case R.id.p_tv_ping:
                // 发现拼图
                if (BaseApplication.getInstance().checkLoginState()) {
                    EventBus.getDefault().post("", "toJigsaw");
                }
                break;

            case R.id.p_tv_upload:
                // 上传房屋
                if (BaseApplication.getInstance().checkLoginState()) {
                    EventBus.getDefault().post("", "updatehouse");
                }
                break;

            case R.id.p_tv_collection:
                // 收藏网址
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(mContext, CreateURLArticaL.class);
                }
                break;

            case R.id.p_iv_ad:
                if (!TextUtils.isEmpty(adLink)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imge_url", adLink);
                    JumperUtils.JumpTo(mContext, BannerDetailActivity.class, bundle);
                }
                break;
        }

        if (isShowing())
            closeAnimation(layout);
    }

    /**
     * Releases the blurred overlay and the decor drawing cache and nulls both references. A later
     * showReleasePopupWindow still works, because blur() rebuilds both from a new snapshot.
     */
    public void destroy() {
        if (null != overlay) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }

        if (null != mBitmap) {
            mContext.getWindow().getDecorView().destroyDrawingCache();
            mBitmap = null;
            System.gc();
        }
    }
}
