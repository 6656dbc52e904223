/*
 * Builds a launcher screen that shows the current day, month/year and week, local weather and air
 * quality, and an ad image, with a set of entries that each open a publishing flow after a login
 * check. initData fills in the date and starts a staggered slide-up animation on the entries. It
 * then asks for location permission, and only when that is granted does it locate the device,
 * fetch the weather (which feeds the AQI panel) and fetch the ad whose link the ad click later
 * uses. Several EventBus subscribers either close the screen when another flow reports completion
 * or open picker dialogs and screens. The gallery picker's result comes back through
 * onActivityResult and goes on to a memory-book screen.
 */
package com.renrolix.oldstreet.activity;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookMemorActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookTotalListActivity;
import com.renrolix.oldstreet.activity.bookmemory.SelectMaterialActivity;
import com.renrolix.oldstreet.activity.mate.dialog.BindMsgCopyDialog;
import com.renrolix.oldstreet.activity.roadside.BaiduCollectionActivity;
import com.renrolix.oldstreet.activity.roadside.BannerDetailActivity;
import com.renrolix.oldstreet.activity.roadside.ReleaseRoadsideActivity2;
import com.renrolix.oldstreet.activity.tour.PushTourContentActivity;
import com.renrolix.oldstreet.activity.user.SignInActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.map.LocationUtils;
import com.renrolix.oldstreet.model.ADBean;
import com.renrolix.oldstreet.model.LoginResponse;
import com.renrolix.oldstreet.model.UserBean;
import com.renrolix.oldstreet.model.WeatherBeanM;
import com.renrolix.oldstreet.user.ChangeMobileNewActivity;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.TimerUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;
import com.renrolix.oldstreet.widget.dialog.KickBackAnimator;
import com.renrolix.oldstreet.widget.dialog.SelectMaterialDialog;
import com.renrolix.oldstreet.widget.dialog.SelectPicDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Views are bound through ButterKnife annotations; initUI attaches the listeners after
 * setContentView, and initData, getWeather, setAQI and showAnimation read the same views later.
 */
public class ReleaseActivity extends SayActivity implements View.OnClickListener {
    /**
     * Built when the activity is constructed, so its delayed runnables run on the thread that
     * created the activity; showAnimation queues one runnable per animated entry.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.p_ll_cancle)
    LinearLayout pLlCancle;
    @BindView(R.id.p_tv_day)
    TextView pTvDay;
    @BindView(R.id.p_tv_year)
    TextView pTvYear;
    @BindView(R.id.p_tv_location)
    TextView pTvLocation;
    @BindView(R.id.p_tv_weather)
    TextView pTvWeather;
    @BindView(R.id.p_iv_ad)
    SimpleDraweeView pIvAd;
    @BindView(R.id.p_tv_tour)
    LinearLayout pTvTour;
    @BindView(R.id.p_tv_road)
    LinearLayout pTvRoad;
    @BindView(R.id.p_tv_book)
    LinearLayout pTvBook;
    @BindView(R.id.p_tv_ping)
    LinearLayout pTvPing;
    @BindView(R.id.p_tv_upload)
    LinearLayout pTvUpload;
    @BindView(R.id.p_tv_collection)
    LinearLayout pTvCollection;
    @BindView(R.id.p_tv_week)
    TextView pTvWeek;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.release_number)
    TextView releaseNumber;
    @BindView(R.id.release_jibie)
    TextView releaseJibie;
    @BindView(R.id.release_suggest)
    TextView releaseSuggest;
    @BindView(R.id.ll_share)
    RelativeLayout llShare;
    @BindView(R.id.p_tv_pt)
    LinearLayout pTvpt;
    @BindView(R.id.p_tv_qd)
    LinearLayout pTvqd;
    /**
     * Link of the first ad item, set only by getAd; it stays null until that request succeeds, and
     * the ad click does nothing while it is null or empty.
     */
    private String adLink = null;

    /**
     * Hold the gallery picker result; onActivityResult clears both, replaces selectList with the
     * new result and copies it into finalList before serializing finalList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> finalList = new ArrayList<>();
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    @Override
    protected void initUI() {
        getWindow();
        // Set before the listener calls below, which all dereference views from this layout.
        setContentView(R.layout.activity_release);
        pLlCancle.setOnClickListener(this);
        pIvAd.setOnClickListener(this);
        pTvTour.setOnClickListener(this);
        pTvRoad.setOnClickListener(this);
        pTvBook.setOnClickListener(this);
        pTvPing.setOnClickListener(this);
        pTvUpload.setOnClickListener(this);
        pTvCollection.setOnClickListener(this);
        pTvpt.setOnClickListener(this);
        pTvqd.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every branch except cancel first sets login source 1 and goes on only if checkLoginState
        // returns true; when it returns false nothing else happens in that branch.
        switch (v.getId()) {
            case R.id.p_ll_cancle:
                //关闭
                finish();
                break;
            case R.id.p_iv_ad:
                //跳转到广告
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // adLink is filled only by getAd, which runs after location permission is
                    // granted, so without that grant or a successful ad response the tap is
                    // ignored.
                    if (!TextUtils.isEmpty(adLink)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imge_url", adLink);
                        JumperUtils.JumpTo(this, BannerDetailActivity.class, bundle);

                    }
                }
                break;
            case R.id.p_tv_road:
                //跳转到路边故事
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, ReleaseRoadsideActivity2.class);
                }
                break;
            case R.id.p_tv_tour:
                //跳转到Tour

                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, PushTourContentActivity.class);
                }
                break;
            case R.id.p_tv_book:
                //跳转到纪念册列表
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, MemoryBookTotalListActivity.class);
                }
                break;
            case R.id.p_tv_ping:
                //发起结伴
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Goes through a user-info request instead of jumping directly, because
                    // setUser picks the target screen from the phone and authentication fields.
                    toPushCompany();
                }
                break;

            case R.id.p_tv_upload:
                //直接跳转到上传图片选择界面
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // An empty string is passed because updatehouse and tojigsaw never read their
                    // argument; the same methods are also reachable through their EventBus tags.
                    updatehouse("");
                }
                break;
            case R.id.p_tv_collection:
                //跳转到百度收藏
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, BaiduCollectionActivity.class);
                }
                break;
            case R.id.p_tv_pt:
                //拼图素材选择
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    tojigsaw("");
                }
                break;
            case R.id.p_tv_qd:
                //直接跳转到sign
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    JumperUtils.JumpTo(this, SignInActivity.class);
                }
                break;
        }
    }

    /**
     * Fetches the current user's profile and hands it to setUser to choose the next step. The
     * cached user_id must be a decimal integer string, otherwise Integer.parseInt throws before
     * any request is made. A response without get_user_response or its user does nothing, and a
     * failed request shows a retry toast once.
     */
    private void toPushCompany() {
        subscribe(StringHttp.getInstance().getUserInfo(Integer.parseInt(BaseApplication.getACache().getAsString("user_id"))),
                new HttpSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.get_user_response != null) {
                            if (loginResponse.get_user_response.user != null) {
                                UserBean userBean = loginResponse.get_user_response.user;

                                setUser(userBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToastOnlyOnce("数据出错~请重试");
                    }
                });
    }

    /**
     * Chooses among three outcomes: a mobile that is null or shorter than 11 characters opens a
     * dialog offering to bind a phone; a phone with authenticated_state 2 opens
     * PushCompanyActivity; a phone with any other state shows BindMsgCopyDialog with that number.
     * For example, a 10-character mobile takes the first path whatever the authentication state.
     */
    private void setUser(UserBean userBean) {
        if (userBean == null) {
            return;
        }

        if (userBean.mobile == null || userBean.mobile.length() < 11) {
            new CommonDialog.CommonDialogBuilder(this)
                    .content("发起结伴，\n您的账号需绑定手机号")
                    .confrim("暂不发布")
                    .cancle("前去绑定")
                    .create().show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean confirm) {
                    // The bind action is set as the cancel button, so the bind screen opens on
                    // isConfirm(false); a confirm does nothing further here.
                    if (!confirm) {
                        Bundle bundle = new Bundle();
                        // ChangeMobileNewActivity receives the same string as both key and value
                        // of this extra.
                        bundle.putString("bindphone", "bindphone");
                        JumperUtils.JumpTo(ReleaseActivity.this, ChangeMobileNewActivity.class, bundle);
                    }

                }
            });

        } else {
            if (userBean.authenticated_state == 2) {
                JumperUtils.JumpTo(this, PushCompanyActivity.class);
            } else {
                new BindMsgCopyDialog(this, userBean.mobile).show();
            }
        }
    }

    /**
     * This and the following subscribers close the launcher when another flow reports by event:
     * roadside_add and ADDMATE on -1, tour_refresh and pop_close on true; any other value is
     * ignored.
     */
    @Subscriber(tag = "roadside_add")
    public void eventBus(int result) {
        if (result == -1) {
            finish();
        }
    }


    @Subscriber(tag = "tour_refresh")
    public void refreshRoad(boolean rs) {
        if (rs) {
            finish();
        }
    }

    @Subscriber(tag = "pop_close")
    public void refreshDetail(boolean rs) {
        if (rs) {
            finish();
        }
    }
    @Subscriber(tag = "ADDMATE")
    public void addMate(int rs) {
        if (rs == -1) {
            finish();
        }
    }

    /**
     * Opens the material dialog with mode 0; the string is never read, so the direct call with an
     * empty string and a toJigsaw event behave the same.
     */
    @Subscriber(tag = "toJigsaw")
    public void tojigsaw(String str) {
        SelectMaterialDialog materialDialog = new SelectMaterialDialog(this,0);
        materialDialog.show();
    }
    @Subscriber(tag = "updatehouse")
    public void updatehouse(String str){
        SelectPicDialog pop = new SelectPicDialog(this);
        pop.show();
    }
    /**
     * Exactly "pic" maps to materialtype 1 and any other value to 2, for example "video" gives 2.
     * type must not be null, since equals is called on it.
     */
    @Subscriber(tag = "localselectpic")
    public void localselectpic(String type) {
        if (type.equals("pic")) {
            Bundle bundle = new Bundle();
            bundle.putInt("materialtype", 1);
            JumperUtils.JumpTo(this, SelectMaterialActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("materialtype", 2);
            JumperUtils.JumpTo(this, SelectMaterialActivity.class, bundle);
        }
    }

    @Subscriber(tag = "selectPhotoTojigsaw0")
    public void selectPhotoTojigsaw(String type) {
        // Opens a gallery of all media types that accepts 1 to 5 items, with camera and preview,
        // system-mode compression up to 600 KB and no cropping; the result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(5)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(4)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMaxKB(600)//压缩最大值kb
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled; other request codes get just the super call.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Both lists are cleared before the new result is read, so finalList is empty
            // afterwards even when nothing was picked.
            finalList.clear();
            selectList.clear();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty result returns without navigating. With three picked items, for
            // example, finalList holds those three and imginfo carries them as a three-element
            // JSON array, together with type 1, to BookMemorActivity.
            if (selectList != null && selectList.size() >= 1) {
                finalList.addAll(selectList);
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("imginfo",new Gson().toJson(finalList));
                JumperUtils.JumpTo(ReleaseActivity.this, BookMemorActivity.class,bundle);
            } else {
                return;
            }
        }

    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //日期

        String dateTimeStr = TimerUtils.getFormatedDateTime1(System.currentTimeMillis());
        // Expects a date and a time separated by one space, with the date splitting on dashes into
        // three parts; a string shaped like A-B-C T puts C in the day view and B/A in the year
        // view. Any other shape leaves both views unchanged.
        if (!TextUtils.isEmpty(dateTimeStr)) {
            String[] split = dateTimeStr.split(" ");
            if (split.length == 2) {
                String date = split[0];
                if (!TextUtils.isEmpty(date)) {
                    String[] split1 = date.split("-");
                    if (split1.length == 3) {
                        pTvDay.setText(split1[2]);
                        pTvYear.setText(split1[1] + "/" + split1[0]);
                    }
                }
            }
        }
        //星期
        pTvWeek.setText(TimerUtils.getWeek());
       // Runs before the permission request, so the entries animate in whether or not permission
       // is granted.
       showAnimation();
        try {
            // Location permission gates both the weather and the ad requests; on denial neither
            // runs and a toast is shown once.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").build()
                    , new AcpListener() {
                        @Override
                        public void onGranted() {
                            get_la_long_Weather();
                            getAd();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToastOnlyOnce("权限被拒绝~");
                        }
                    });
        } catch (ActivityNotFoundException | NullPointerException e) {
        }
    }

    /**
     * Requests ads with argument 1 and uses only the first image_text item: its hyper_link becomes
     * adLink and its image is loaded into pIvAd. A null anywhere in the response chain, or an
     * empty list, leaves adLink and the image as they were; errors go only to the base subscriber.
     */
    private void getAd() {
        StringHttp.getInstance().getAd(1)
                .subscribe(new HttpSubscriber<ADBean>() {
                    @Override
                    public void onNext(ADBean loginResponse) {
                        if (loginResponse != null && loginResponse.get_image_texts_response != null && loginResponse.get_image_texts_response.image_texts != null && loginResponse.get_image_texts_response.image_texts.image_text != null && loginResponse.get_image_texts_response.image_texts.image_text.size() > 0) {

                            ADBean.GetImageTextsResponseBean.ImageTextsBean.ImageTextBean imageTextBean = loginResponse.get_image_texts_response.image_texts.image_text.get(0);
                            adLink = imageTextBean.hyper_link;
                            // The image is loaded only while the bound view is non-null, since
                            // this callback runs asynchronously.
                            if (pIvAd != null) {
                                FrescoUtils.loadImage(imageTextBean.image, pIvAd);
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
     * -1 in both fields marks that no fix is stored; get_la_long resets them to -1 when locating
     * fails.
     */
    private double latitude = -1;

    private double longitude = -1;

    private void get_la_long_Weather() {
        // With a stored fix the weather request goes out at once; otherwise a location request
        // runs first, and getWeather follows only from its success callback.
        if (latitude != -1 && longitude != -1) {
            getWeather();
        } else {
            get_la_long();
        }
    }

    private void get_la_long() {
        LocationUtils.getInstance().requestLocation(this, new LocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation myLocation) {
                // A null location shows a toast and leaves the weather and location views
                // unchanged.
                if (myLocation == null) {
                    ToastUtils.showToast("定位失败");
                    latitude = -1;
                    longitude = -1;
                } else {
                    //纬度，经度
                    latitude = myLocation.getLatitude();
                    longitude = myLocation.getLongitude();
                    getWeather();
                }
            }
        });
    }

    /**
     * Kept as fields, so when a later response lacks now or city_info, the previous text is shown
     * again.
     */
    private String weather_str;
    private String location_str;

    /**
     * Sends the stored coordinates as decimal strings. From a response with weather, weather_str
     * becomes condition text plus temperature plus ℃ (a temperature of 21 ends in 21℃), and
     * location_str becomes c5 followed by a colon. The AQI panel is updated only when now and its
     * aqi_detail are both present.
     */
    private void getWeather() {
        StringHttp.getInstance().getWeather(String.valueOf(latitude), String.valueOf(longitude))
                .subscribe(new HttpSubscriber<WeatherBeanM>() {
                    @Override
                    public void onNext(WeatherBeanM loginResponse) {

                        if (loginResponse != null && loginResponse.get_weather_gps_response != null && loginResponse.get_weather_gps_response.weather != null) {
                            WeatherBeanM.GetWeatherGpsResponseBean.WeatherBean weather = loginResponse.get_weather_gps_response.weather;
                            if (weather.now != null) {
                                weather_str = weather.now.weather + weather.now.temperature + "℃";
                            }
                            if (weather.city_info != null) {
                                location_str = weather.city_info.c5 + ":";
                            }

                            // Text is set only when both views are non-null; otherwise the
                            // computed strings stay in the fields.
                            if (pTvLocation != null && pTvWeather != null) {
                                pTvLocation.setText(location_str);
                                pTvWeather.setText(weather_str);
                            }
                            if (weather.now != null && weather.now.aqi_detail != null) {
                                setAQI(weather.now.aqi_detail);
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
     * Applies the condensed font from assets, then, for a non-empty aqi, shows the number and
     * picks a level, suggestion and colour by band: 0–50, 51–100, 101–150, 151–200, 201–300, and
     * above 300. For example, "120" fails the first two tests and matches <=150, the
     * light-pollution band. aqi must parse as an integer or Integer.valueOf throws; an empty aqi
     * leaves number, level and suggestion as they were.
     */
    private void setAQI(WeatherBeanM.GetWeatherGpsResponseBean.WeatherBean.NowBean.AqiDetailBean aqi_detail) {

        releaseNumber.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN Condensed Bold.ttf"));
        if (!TextUtils.isEmpty(aqi_detail.aqi)) {
            releaseNumber.setText(aqi_detail.aqi);
            int aqi_number = Integer.valueOf(aqi_detail.aqi);
            Log.e("TAG", "setAQI: api-->" + aqi_number);
            // Each else-if relies on the upper bounds of the branches before it, so the order must
            // be kept; a negative value fails this test and is then taken by the <=100 branch.
            if (aqi_number >= 0 && aqi_number <= 50) {
                releaseJibie.setText("级别：优");
                releaseSuggest.setText("＊建议各类人群可正常活动");
                releaseNumber.setTextColor(getResources().getColor(R.color.c00c628));
            } else if (aqi_number <= 100) {
                releaseJibie.setText("级别：良");
                releaseSuggest.setText("＊建议少数敏感人群应减少户外活动");
                releaseNumber.setTextColor(getResources().getColor(R.color.ccfbe01));
            } else if (aqi_number <= 150) {
                releaseJibie.setText("级别：轻度污染");
                releaseSuggest.setText("＊建议老幼体弱者应减少长时间、高强度的户外锻炼");
                releaseNumber.setTextColor(getResources().getColor(R.color.cff7f22));
            } else if (aqi_number <= 200) {
                releaseJibie.setText("级别：中度污染");
                releaseSuggest.setText("＊建议老幼体弱者避免长时间、高强度户外锻炼，其他人群减少户外运动");
                releaseNumber.setTextColor(getResources().getColor(R.color.cff0718));
            } else if (aqi_number <= 300) {
                releaseJibie.setText("级别：重度污染");
                releaseSuggest.setText("＊建议老幼体弱者应停留室内，停止户外运动，其他人群减少户外运动");
                releaseNumber.setTextColor(getResources().getColor(R.color.c9d004c));
            } else {
                releaseJibie.setText("级别：严重污染");
                releaseSuggest.setText("＊建议老幼体弱者应停留室内，避免体力消耗，其他人群避免户外活动");
                releaseNumber.setTextColor(getResources().getColor(R.color.c810124));
            }
        }
    }

    /**
     * Collects the children of rlTop and then rlBottom into one list, hides each one except a view
     * with id tv_close, and schedules each to reappear after its index times 50 ms. Each then
     * slides up from a 600 px offset to 0 over 500 ms using the KickBackAnimator evaluator. The
     * index counts every collected child, including a skipped tv_close, so with four top children
     * the first bottom child starts at 200 ms.
     */
    private void showAnimation() {

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < rlTop.getChildCount(); i++) {
            viewList.add(rlTop.getChildAt(i));
        }
        for (int j = 0; j < rlBottom.getChildCount(); j++) {
            viewList.add(rlBottom.getChildAt(j));
        }

        for (int i = 0; i < viewList.size(); i++) {
            final View child = viewList.get(i);
            if (child.getId() != R.id.tv_close) {
                child.setVisibility(View.INVISIBLE);
                // child is final so the runnable can read it; each runnable is posted on mHandler
                // and runs after initData has returned.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // 300 * 2 is the starting downward offset, so each entry rises 600 px into
                        // place.
                        float mHiddenAction = 300 * 2;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationY", mHiddenAction, 0);
                        animator.setDuration(500);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(130);
                        animator.setEvaluator(kickBackAnimator);
                        animator.start();

                    }
                }, (i * 50));
            }
        }
    }

    /**
     * Zero enter and exit animations make the screen close with no transition; the finish calls in
     * this class, from the cancel button and the event subscribers alike, all go through here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Finishes on a true pop_close event, the same action as refreshDetail.
     */
    @Subscriber(tag = "pop_close")
    public void pop_close(boolean rs) {
        if (rs) {
            finish();
        }
    }
}
