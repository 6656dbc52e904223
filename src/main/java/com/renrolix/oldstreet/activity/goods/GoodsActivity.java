/*
 * Shows the detail page of one goods item and routes the user to chat, coupons, spec selection,
 * ordering or photo printing for it. initData reads goodsId (and optionally a book id and size)
 * from the launching intent, then starts the goods detail request and loads the item's web page
 * into the embedded WebView. The request callback fills the title, price, page-pricing text, image
 * pager or single image with an optional video entry, coupon chips and buy-button state, then
 * calls complete to swap the loading frame for content or for an error view with retry. Click
 * handlers check login and read the state that callback left in the fields. Two event-bus
 * subscribers mark coupons as received.
 */
package com.renrolix.oldstreet.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.ChoseBookItemActivity;
import com.renrolix.oldstreet.activity.ChosePrintBookActivity;
import com.renrolix.oldstreet.activity.goods.adapter.VPAdapter;
import com.renrolix.oldstreet.activity.photo.PictureBrowseActivity;
import com.renrolix.oldstreet.activity.photo.PictureChooseActivity;
import com.renrolix.oldstreet.activity.video.SosoVideoActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.goods.GoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.DisplayUtils;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.view.MyScrollView;
import com.renrolix.oldstreet.view.NoScrollWebView;
import com.renrolix.oldstreet.widget.common.CommonDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements the initUI and initData hooks of SayActivity. The fields below are shared state: the
 * HTTP callback writes them, and the click handlers, retry logic and event subscribers read them.
 */
public class GoodsActivity extends SayActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mImageView)
    ImageView videoImageView;
    @BindView(R.id.llTopTitle)
    LinearLayout llTopTitle;
    @BindView(R.id.sdvTitleIcon)
    SimpleDraweeView sdvTitleIcon;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvExtend)
    TextView tvExtend;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llCouponLayout)
    LinearLayout llCouponLayout;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.mWebview)
    NoScrollWebView mWebview;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.mSimpleDraweeView)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.tvGo)
    TextView tvGo;

    /**
     * Serializes beans into JSON strings so they can travel in a Bundle to the next screen.
     */
    private Gson gson = new Gson();
    /**
     * Stays empty when the intent carries no goodsId, and then no request or web load is started.
     */
    private String goodsId = "";
    /**
     * The book fields are filled only when the intent carries a non-empty bookId; otherwise
     * bookSize keeps -1 and isBook stays false.
     */
    private String bookId = "";
    private int bookSize = -1;
    private boolean isBook = false;

    /**
     * Stays null until a response passes every null check in onNext; the no-spec branch of the buy
     * button dereferences it.
     */
    private GoodsBean mGoodsBean;

    /**
     * Holds the same imageList reference, so pages appended to that list show up after
     * notifyDataSetChanged.
     */
    private VPAdapter adapter;

    private List<View> imageList = new ArrayList<>();

    /**
     * Image URLs for the pager or single image, in server order; when isVideo is set, entry 0
     * doubles as the video cover.
     */
    private List<String> urlList = new ArrayList<>();
    //存放装载轮播图片的点
    private ArrayList<ImageView> dotsList = new ArrayList<>();

    /**
     * Set from the first entry of the item's video list; it decides whether the first image opens
     * the video player.
     */
    private boolean isVideo = false;
    private String vid = "";

    /**
     * Replaced by the server list in initCouponData; the event subscribers mutate its elements,
     * and the coupon click serializes the current state.
     */
    private List<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean> couponList = new ArrayList<>();

    /**
     * Default buy label; the two print categories switch it to the print label. The stock and
     * shelf-state checks may later overwrite the button text without changing this field.
     */
    private String tvGoText = "立即购买";
    private int tvGoType = 0;//照片书1，照片打印2

    /**
     * Cleared when stock is below 1 or the item state is 5. Then the buy button does nothing even
     * for a logged-in user.
     */
    private boolean isGo = true;//可以进入页面
    /**
     * True when the item has at least one SKU; the buy button then goes to the spec page instead
     * of straight to ordering.
     */
    private boolean isGoSku = false;//进入规格页面
    /**
     * Gates for complete: isHttp is set once the goods request finishes either way, isData records
     * whether usable data arrived, and isWeb starts true.
     */
    private boolean isHttp = false;
    private boolean isWeb = true;
    private boolean isData = false;
    private int completeNum = 0;

    /**
     * Only a positive id enables the chat buttons; it stays -1 when the response has no customer
     * service with a positive user id.
     */
    private int CustomerService = -1;//客服id
    private String targetUserRealName = "";//客服姓名
    private String targetUserAvart = "";//客服头像

    @Override
    protected void initUI() {
        // Both title bars start hidden and the loading frame shows progress until complete reveals
        // the content.
        setContentView(R.layout.activity_goods);
        rlTopTitle.setVisibility(View.GONE);
        llTopTitle.setVisibility(View.GONE);
        mLoadingFrameView.setProgressShown(true);
        // The adapter is bound to the still-empty list so that initViewPagerData only has to
        // append pages and notify.
        adapter = new VPAdapter(imageList, this);
        mViewPager.setAdapter(adapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                //循环选中要高亮的点
                for (int i = 0; i < dotsList.size(); i++) {
                    // The modulo maps the page index onto a dot. With 3 dots, position 4 selects
                    // dot 1. If dotsList is empty the loop body never runs, so the modulo is never
                    // evaluated with a zero divisor.
                    if (position % dotsList.size() == i) {
                        dotsList.get(i).setImageResource(R.drawable.shape_viewpager_focus);
                    } else {
                        dotsList.get(i).setImageResource(R.drawable.shape_viewpager_normal);
                    }
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }

        });

        myScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY) {
                // Once the content scrolls more than 50dp down, the compact bar with icon and name
                // replaces the plain top bar. Scrolling back above that threshold restores the
                // plain bar.
                if (y > DisplayUtils.dip2px(GoodsActivity.this, 50)) {
                    llTopTitle.setVisibility(View.VISIBLE);
                    rlTopTitle.setVisibility(View.GONE);
                } else {
                    llTopTitle.setVisibility(View.GONE);
                    rlTopTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");


            // A bookId must be both present and non-empty to switch into book mode. bookSize is
            // read only in that case and is 0 if the extra is absent.
            if (getIntent().getExtras().getString("bookId") != null && getIntent().getExtras().getString("bookId").length() > 0) {
                isBook = true;
                bookId = getIntent().getExtras().getString("bookId");
                bookSize = getIntent().getExtras().getInt("bookSize");
            }


            // Without a goodsId neither load starts, so complete is never reached and the progress
            // view stays up.
            if (!StringUtil.isEmpty(goodsId)) {

                getHttpData();
                initWeb();
            }
        }
    }

    public void getHttpData() {

        subscribe(StringHttp.getInstance().getGoods(goodsId), new HttpSubscriber<GoodsBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(GoodsBean bean) {
                // Marked before validation so that complete can decide between content and error
                // on both paths.
                isHttp = true;
                // Every level down to the item must be present. Otherwise the else branch records
                // no data and complete shows the error view.
                if (bean != null && bean.getGet_goods_detail_response() != null && bean.getGet_goods_detail_response().getGoods_detail() != null &&
                        bean.getGet_goods_detail_response().getGoods_detail().getItem() != null) {
                    mGoodsBean = bean;
                    isData = true;
                    GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean item = bean.getGet_goods_detail_response().getGoods_detail().getItem();
                    FrescoUtils.loadImage(item.getPicture(), sdvTitleIcon);
                    tvTitleName.setText(item.getItem_title());
                    tvName.setText(item.getItem_title());

                    if (item.getSub_title() != null && item.getSub_title().length() >= 1) {
                        tvMsg.setVisibility(View.VISIBLE);
                        tvMsg.setText(item.getSub_title());
                    } else {
                        tvMsg.setVisibility(View.GONE);
                    }

                    // Always two decimals with at least one integer digit: 5 becomes "5.00" and
                    // 12.5 becomes "12.50".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    tvPrice.setText(df.format(item.getPrice()));

                    // The page-pricing line is hidden only when max page, basic page and page
                    // price are all zero. For example, basic 20, price 1.5 and max 40 are
                    // concatenated into one sentence with those three numbers in that order.
                    if (bean.getGet_goods_detail_response().getGoods_detail().getMax_page() == 0 && bean.getGet_goods_detail_response().getGoods_detail().getBasic_page() == 0 && bean.getGet_goods_detail_response().getGoods_detail().getPage_price() == 0) {
                        tvExtend.setVisibility(View.GONE);
                    } else {
                        tvExtend.setVisibility(View.VISIBLE);
                        tvExtend.setText("基础" + bean.getGet_goods_detail_response().getGoods_detail().getBasic_page() + "页，超出部分" + bean.getGet_goods_detail_response().getGoods_detail().getPage_price() + "元/页，最多" + bean.getGet_goods_detail_response().getGoods_detail().getMax_page() + "页");
                    }

                    // Only the first video's id is kept, and it is later passed to the player or
                    // the picture browser.
                    if (item.getVideo_list() != null && item.getVideo_list().getVideo() != null && item.getVideo_list().getVideo().size() > 0) {
                        isVideo = true;
                        vid = item.getVideo_list().getVideo().get(0).getVideo_id();
                    }

                    // The pictures string is used only when it contains a comma. "a,b,c" yields
                    // three URLs, while a single URL without a comma falls back to the main
                    // picture.
                    if (item.getPictures() != null && item.getPictures().contains(",")) {
                        String[] ss = item.getPictures().split(",");
                        urlList.addAll(Arrays.asList(ss));
                    } else {
                        urlList.add(item.getPicture());
                    }

                    // Must run after isVideo and urlList are set, because the page views read both
                    // when they are built.
                    initViewPagerData();

                    // With coupons the divider gets the darker gray and the chip row is filled.
                    // Without coupons the row is hidden and the divider stays visible in the
                    // lighter gray.
                    if (bean.getGet_goods_detail_response().getGoods_detail().getItem_cashcoupon_categorys() != null && bean.getGet_goods_detail_response().getGoods_detail().getItem_cashcoupon_categorys().getItem_cashcoupon_category() != null && bean.getGet_goods_detail_response().getGoods_detail().getItem_cashcoupon_categorys().getItem_cashcoupon_category().size() > 0) {
                        llCoupon.setVisibility(View.VISIBLE);
                        mView.setVisibility(View.VISIBLE);
                        mView.setBackgroundColor(Color.parseColor("#EBEBEB"));
                        initCouponData(bean.getGet_goods_detail_response().getGoods_detail().getItem_cashcoupon_categorys().getItem_cashcoupon_category());
                    } else {
                        llCoupon.setVisibility(View.GONE);
                        mView.setVisibility(View.VISIBLE);
                        mView.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    }

                    // Only the first category's name is checked. The photo-book name gives type 1
                    // and the photo-print name gives type 2; both use the same print label, and
                    // any other name keeps type 0.
                    if (item.getItem_cats() != null && item.getItem_cats().getItem_cat() != null && item.getItem_cats().getItem_cat().size() > 0) {
                        if (item.getItem_cats().getItem_cat().get(0).getName().equals("照片书")) {
                            tvGoText = "开始打印";
                            tvGoType = 1;

                        }
                        if (item.getItem_cats().getItem_cat().get(0).getName().equals("照片打印")) {
                            tvGoText = "开始打印";
                            tvGoType = 2;
                        }
                    }
                    tvGo.setText(tvGoText);

                    // Stock below 1 disables buying and greys the button. The state-5 check below
                    // runs afterwards and overwrites the label and hint.
                    if (item.getStock() < 1) {
                        isGo = false;
                        tvGo.setText("无货");
                        tvGo.setTextColor(Color.parseColor("#797979"));
                        tvGo.setBackgroundResource(R.drawable.bg_rekease_goods1);
                    }
                    if (item.getItem_state() == 5) {
                        isGo = false;
                        tvGo.setText("即将上架");
                        tvGo.setTextColor(Color.parseColor("#797979"));
                        tvGo.setBackgroundResource(R.drawable.bg_rekease_goods1);


                        tvHint.setVisibility(View.VISIBLE);
                        String on_shelf_time = item.getOn_shelf_time();
                        // Every dash in the shelf time is replaced with a slash before it is
                        // inserted into the hint.
                        if (on_shelf_time.contains("-")) {
                            on_shelf_time = on_shelf_time.replaceAll("-", "/");
                        }
                        tvHint.setText("商品将于 " + on_shelf_time + " 上架销售");
                    }
                    // complete only switches views. isGoSku and the customer-service fields
                    // assigned after it are read later by click handlers, so this order does not
                    // matter to them.
                    complete();


                    // True only when the SKU list exists and has at least one element.
                    isGoSku = item.getItem_skus() != null && item.getItem_skus().getItem_sku() != null && item.getItem_skus().getItem_sku().size() > 0;
                    if (bean.getGet_goods_detail_response() != null && bean.getGet_goods_detail_response().getGoods_detail() != null && bean.getGet_goods_detail_response().getGoods_detail().getCustomer_service() != null && bean.getGet_goods_detail_response().getGoods_detail().getCustomer_service().getUser_id() > 0) {
                        CustomerService = bean.getGet_goods_detail_response().getGoods_detail().getCustomer_service().getUser_id();
                        targetUserRealName = bean.getGet_goods_detail_response().getGoods_detail().getCustomer_service().getRealname();
                        targetUserAvart = bean.getGet_goods_detail_response().getGoods_detail().getCustomer_service().getAvatar();
                    }

                } else {
                    isData = false;
                    complete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request counts as finished without data, so complete shows the error
                // view with its retry.
                super.onError(e);
                isHttp = true;
                isData = false;
                complete();
            }
        });
    }

    /**
     * With several URLs it builds a swipeable pager with one dot per image. With exactly one URL
     * it shows a single static image. An empty list leaves both hidden.
     */
    private void initViewPagerData() {
        if (urlList != null && urlList.size() >= 1) {
            if (urlList.size() > 1) {
                mLinearLayout.setVisibility(View.VISIBLE);
                videoImageView.setVisibility(View.GONE);
                mSimpleDraweeView.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < urlList.size(); i++) {
                    View mView = LayoutInflater.from(this).inflate(R.layout.item_goods_image, null, false);
                    SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) mView.findViewById(R.id.mSimpleDraweeView);
                    ImageView mImageView = (ImageView) mView.findViewById(R.id.mImageView);
                    // The play overlay appears only on the first page, and only when the item has
                    // a video.
                    if (i == 0 && isVideo) {
                        mImageView.setVisibility(View.VISIBLE);
                    } else {
                        mImageView.setVisibility(View.GONE);
                    }

                    FrescoUtils.loadImage(urlList.get(i), mSimpleDraweeView);
                    // Copied into a final local so each listener keeps its own page index.
                    final int index = i;

                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The overlay reacts only on the video page; on other pages it is
                            // hidden, so this check also guards any stray taps.
                            if (index == 0 && isVideo) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("vid", vid);
                                mBundle.putString("imgUrl", urlList.get(index));
                                JumperUtils.JumpTo(GoodsActivity.this, SosoVideoActivity.class, mBundle);
                            }

                        }
                    });
                    mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On the video page a tap opens the player with the cover URL. Every
                            // other page opens the picture browser at its own index.
                            if (index == 0 && isVideo) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("vid", vid);
                                mBundle.putString("imgUrl", urlList.get(index));
                                JumperUtils.JumpTo(GoodsActivity.this, SosoVideoActivity.class, mBundle);
                            } else {
                                jumpPhono(index);
                            }
                        }
                    });

                    imageList.add(mView);

                    ImageView dots = new ImageView(this);

                    // The first dot starts highlighted to match the pager's initial page 0;
                    // onPageSelected takes over after that.
                    if (i == 0) {
                        dots.setImageResource(R.drawable.shape_viewpager_focus);
                    } else {
                        dots.setImageResource(R.drawable.shape_viewpager_normal);
                    }

                    // 初始化布局参数,父控件是谁，就是谁声明的params
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this, 7),
                            DisplayUtils.dip2px(this, 7));
                    // 设置左右边距
                    params.setMargins(DisplayUtils.dip2px(this, 3.5F), 0, DisplayUtils.dip2px(this, 3.5F), 0);

                    // 给小圆点设置参数
                    mLinearLayout.addView(dots, params);

                    // 把创建出来的小圆点存入集合
                    dotsList.add(dots);
                }

                // Called once after all pages are appended, so the adapter picks up the whole
                // batch.
                adapter.notifyDataSetChanged();
            } else {
                mLinearLayout.setVisibility(View.GONE);
                mSimpleDraweeView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.GONE);
                FrescoUtils.loadImage(urlList.get(0), mSimpleDraweeView);
                mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the single image opens the video player when a video exists,
                        // otherwise the picture browser at index 0.
                        if (isVideo) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("vid", vid);
                            mBundle.putString("imgUrl", urlList.get(0));
                            JumperUtils.JumpTo(GoodsActivity.this, SosoVideoActivity.class, mBundle);
                        } else {
                            jumpPhono(0);
                        }
                    }
                });
                // In single-image mode the play overlay is the activity's own videoImageView
                // rather than a per-page icon.
                if (isVideo) {
                    videoImageView.setVisibility(View.VISIBLE);
                } else {
                    videoImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initCouponData(List<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean> couponList) {
        // Keeps the server list itself, so the event subscribers flag the same objects that the
        // coupon click later serializes.
        this.couponList = couponList;
        // Inflates one chip per coupon in server order and appends it to the coupon row; both text
        // views show the coupon name.
        for (GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean item : couponList) {
            View mView = LayoutInflater.from(this).inflate(R.layout.item_goods_coupon, null, false);
            TextView mTextView = (TextView) mView.findViewById(R.id.mTextView);
            TextView mTextView1 = (TextView) mView.findViewById(R.id.mTextView1);
            mTextView.setText(item.getName());
            mTextView1.setText(item.getName());

            llCouponLayout.addView(mView);
        }
    }

    /**
     * Every branch calls setLoginSource(1) before checkLoginState, and a user who is not logged in
     * only gets a one-time toast.
     */
    @OnClick({R.id.imgCoupon, R.id.tvGo, R.id.llCouponLayout, R.id.svCoupon, R.id.tvCustomer, R.id.imgCustomer})
    public void onClock(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.imgCustomer:
            case R.id.tvCustomer:
                // Without a positive customer-service id, set in onNext, the chat buttons do
                // nothing.
                if (CustomerService > 0) {
                    BaseApplication.getInstance().setLoginSource(1);
                    if (BaseApplication.getInstance().checkLoginState()) {

                        // Chat opens at once when already connected. Otherwise it connects first
                        // and opens the chat on success; a failed connect shows a toast.
                        if (RongIMManager.getInstance().isConnect()) {
                            RongIMManager.getInstance().startPrivateChat(this, CustomerService + "", targetUserRealName, targetUserAvart);
                        } else {
                            RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                                @Override
                                public void onSuccess(String userId) {
                                    RongIMManager.getInstance().startPrivateChat(GoodsActivity.this, CustomerService + "", targetUserRealName, targetUserAvart);
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.showToast("连接聊天服务失败");
                                }
                            });
                        }

                    } else {
                        ToastUtils.showToastOnlyOnce("请先登录您的账号");
                    }
                }
                break;
            case R.id.llCouponLayout:
            case R.id.svCoupon:
            case R.id.imgCoupon:
                BaseApplication.getInstance().setLoginSource(1);
                if (BaseApplication.getInstance().checkLoginState()) {
                    // Passes the coupons as JSON, including any received flags set by the event
                    // subscribers.
                    mBundle.putString("couponList", this.gson.toJson(couponList));
                    JumperUtils.JumpTo(this, CouponActivity.class, mBundle);
                    overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    ToastUtils.showToastOnlyOnce("请先登录您的账号");
                }
                break;
            case R.id.tvGo:
                BaseApplication.getInstance().setLoginSource(1);

                if (BaseApplication.getInstance().checkLoginState()) {
                    // If isGo is false, nothing happens and no message is shown.
                    if (isGo) {
                        if (isGoSku) {
                            // With SKUs, the spec page gets the whole goods bean as JSON plus the
                            // label and type; book mode adds the book id and size.
                            mBundle.putString("mGoodsBean", this.gson.toJson(mGoodsBean));
                            mBundle.putString("tvGoText", tvGoText);
                            mBundle.putInt("tvGoType", tvGoType);
                            if (isBook) {
                                mBundle.putString("bookId", this.bookId);
                                mBundle.putInt("bookSize", bookSize);
                            }
                            JumperUtils.JumpTo(this, SkuActivity.class, mBundle);
                            overridePendingTransition(R.anim.activity_open, 0);
                        } else {
                            // Without SKUs, a flat order bean is built from shop and item fields.
                            // Numbers become strings, a fixed default model name is used and the
                            // SKU id is empty.
                            GoodsToOrderBean mGoodsToOrderBean = new GoodsToOrderBean();
                            mGoodsToOrderBean.shopId = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_id() + "";
                            mGoodsToOrderBean.shopName = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_name() + "";
                            mGoodsToOrderBean.shopLogo = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_logo() + "";

                            mGoodsToOrderBean.goodsId = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getId() + "";
                            mGoodsToOrderBean.goodsLogo = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture() + "";
                            mGoodsToOrderBean.goodsName = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_title() + "";
                            mGoodsToOrderBean.goodsType = "默认型号";
                            mGoodsToOrderBean.goodsPrice = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPrice() + "";
                            mGoodsToOrderBean.stock = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getStock();
                            mGoodsToOrderBean.goodsSkuId = "";

                            mBundle.putString("mGoodsBean", this.gson.toJson(mGoodsToOrderBean));

                            // Type 0 goes straight to the order page. Type 1 adds the page pricing
                            // and goes either to choosing a book or, in book mode, through
                            // bookStatus. Type 2 goes to the picture picker.
                            if (tvGoType == 0) {
                                mBundle.putInt("tvGoType", 0);
                                JumperUtils.JumpTo(this, OrderActivity.class, mBundle);
                            }
                            if (tvGoType == 1) {
                                mBundle.putInt("tvGoType", 1);
                                mBundle.putInt("basic_page", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getBasic_page());
                                mBundle.putInt("max_page", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page());
                                mBundle.putDouble("page_price", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getPage_price());
                                if (!isBook) {
                                    JumperUtils.JumpTo(this, ChosePrintBookActivity.class, mBundle);
                                } else {

                                    bookStatus(mBundle);

                                }

                            }
                            if (tvGoType == 2) {
                                mBundle.putInt("tvGoType", 2);
                                JumperUtils.JumpTo(this, PictureChooseActivity.class, mBundle);

                            }
                        }
                    }
                } else {
                    ToastUtils.showToastOnlyOnce("请先登录您的账号");
                }

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.imgBack, R.id.imageBack})
    public void back(View view) {
        finish();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void initWeb() {
        // The page address carries goodsId as a query value, so it shows the web detail for the
        // same item as the HTTP request.
        String url = "https://www.shop.example/web/#/shopparticulars?id=" + goodsId;

        mWebview.loadUrl(url);//加载那个url
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {

            // Loading every link into the same WebView and returning true keeps navigation inside
            // this page instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载需要显示的网页
                view.loadUrl(url);
                return true;
            }

        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }

    private void complete() {
        // Acts only when both gates are open. Called while the request is still pending, it does
        // nothing.
        if (isWeb && isHttp) {
            if (isData) {
                if (mLoadingFrameView != null) {
                    // The content appears and the plain top bar is shown; the scroll listener
                    // manages the bars after that.
                    this.mLoadingFrameView.setContainerShown(true, 500);
                    rlTopTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (mLoadingFrameView != null) {
                    mLoadingFrameView.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry clears isHttp, shows progress again and repeats both loads, so
                            // the next onNext or onError calls complete once more.
                            if (!StringUtil.isEmpty(goodsId)) {
                                isHttp = false;
                                isWeb = true;
                                mLoadingFrameView.setProgressShown(true);
                                getHttpData();
                                initWeb();
                            } else {
                                ToastUtils.showToastOnlyOnce("数据错误");
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Builds one media entry per URL, carrying its position, so the browser can open on the tapped
     * image and page through the rest.
     */
    private void jumpPhono(int position) {
        Intent intent = new Intent(this, PictureBrowseActivity.class);
        ArrayList<LocalMedia> previewLocalMedias = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(urlList.get(i));
            localMedia.setPosition(i);
            // Only the first entry, and only when a video id is present, carries the video id for
            // the browser.
            if (isVideo && i == 0) {
                if (vid != null && vid.length() > 0) {
                    localMedia.setVedioUrl(vid);
                }

            }
            previewLocalMedias.add(localMedia);
        }


        intent.putExtra("previewSelectList", previewLocalMedias);
        intent.putExtra("position", position);
        // The browser receives the list, the start index and a fixed "gone" extra.
        intent.putExtra("gone", "gone");
        startActivity(intent);
    }


    /**
     * Receives a list index from the "getCoupon" event and flags that coupon as received; the
     * index must lie within couponList.
     */
    @Subscriber(tag = "getCoupon")
    public void getCoupon(int position) {
        this.couponList.get(position).setHas_received(true);
    }

    private void bookStatus(Bundle mBundle) {

        // When the book has more pages than the product allows (for example max 40 and a 60-page
        // book), the user must pick pages, so it goes straight to page selection. Otherwise a
        // dialog offers partial or whole-book printing.
        if (mGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page() < bookSize) {
            mBundle.putString("book_id", bookId);
            mBundle.putString("total_item", bookSize + "");
            JumperUtils.JumpTo(this, ChoseBookItemActivity.class, mBundle);
        } else {
            new CommonDialog.CommonDialogBuilder(this)
                    .content("是否选择部分书页进行打印？")
                    .confrim("部分打印")
                    .cancle("整本打印")
                    .create().show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean confirm) {
                    // Confirming opens page selection with the book id and page total; cancelling
                    // prints the whole book through getBookDetail.
                    if (confirm) {
                        mBundle.putString("book_id", bookId);
                        mBundle.putString("total_item", bookSize + "");
                        JumperUtils.JumpTo(GoodsActivity.this, ChoseBookItemActivity.class, mBundle);
                    } else {
                        getBookDetail(mBundle);
                    }
                }
            });


        }
    }


    private void getBookDetail(Bundle mBundle) {
        ArrayList<LocalMedia> imgLists = new ArrayList<>();

        // Requests the book's details with "1" and the book size as string arguments. This
        // subscriber takes the activity, unlike the one in getHttpData.
        StringHttp.getInstance().choseBookDetail(bookId, "1", bookSize + "").subscribe(new HttpSubscriber<BookDetailsBean>(this) {
            @Override
            public void onNext(BookDetailsBean bean) {
                if (bean != null && bean.getGet_memory_book_details_response() != null && bean.getGet_memory_book_details_response().getMemory_book_item() != null) {


                    BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean memory_book_item = bean.getGet_memory_book_details_response().getMemory_book_item();
                    // With no page summaries nothing happens at all: no toast and no navigation.
                    if (memory_book_item.getMemorypage_list() != null && memory_book_item.getMemorypage_list().getMemorypage_summary() != null && memory_book_item.getMemorypage_list().getMemorypage_summary().size() > 0) {


                        //封面
                        if (TextUtils.isEmpty(bean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url)) {
                            ToastUtils.showToast("此记忆书有误");
                            return;
                        }
                        LocalMedia resultmodel = new LocalMedia();
                        resultmodel.imgUrl = bean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url;
                        imgLists.add(resultmodel);

                        //中面
                        List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> memorypage_summary = memory_book_item.getMemorypage_list().getMemorypage_summary();
                        // Page thumbnails follow the cover in server order, so the list reads
                        // front cover, pages, back cover.
                        for (int i = 0; i < memorypage_summary.size(); i++) {
                            LocalMedia resultmodel1 = new LocalMedia();
                            resultmodel1.imgUrl = memorypage_summary.get(i).getThumbnail_url();
                            imgLists.add(resultmodel1);
                        }
                        //封底
                        if (TextUtils.isEmpty(bean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url())) {
                            ToastUtils.showToast("此记忆书有误");
                            return;
                        }
                        LocalMedia resultmodel2 = new LocalMedia();
                        resultmodel2.imgUrl = bean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url();
                        imgLists.add(resultmodel2);

                        // The ordered image list goes to the order page as JSON, together with the
                        // book id from the response.
                        String resultImgList = new Gson().toJson(imgLists);
                        mBundle.putInt("book_id", bean.getGet_memory_book_details_response().getMemory_book_item().getBook_id());
                        mBundle.putString("resultImgList", resultImgList);
                        JumperUtils.JumpTo(GoodsActivity.this, OrderActivity.class, mBundle);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling, a network-failure toast is shown and the bundle
                // is not used.
                ToastUtils.showToast("网络请求失败~");
            }
        });
    }

    /**
     * Receives a coupon id from the "exchange_success" event and flags every coupon with that id,
     * so duplicate entries are all marked.
     */
    @Subscriber(tag = "exchange_success")
    public void upDataCouponList(int id) {
        for (GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean item : couponList) {
            if (item.getId() == id) {
                item.setHas_received(true);
            }
        }
    }

}
