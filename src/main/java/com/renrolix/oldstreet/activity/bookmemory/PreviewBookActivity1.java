/*
 * Opens a book stored as a local PDF file with PdfRenderer and shows it one page at a time in a
 * page-turning view, with a contents drawer, sharing, a print-purchase flow and deletion. Startup
 * runs initUI, then getWh waits until the PDF container has a size, then initView builds the
 * turning view and its two container-sized bitmaps, and data reads the intent extras and calls
 * showPDF, which opens the renderer and loads page 0. Touches on the turning view move a page
 * index and call loadImage, which renders that page into a new bitmap and draws it onto one of the
 * two canvases. The renderer, the page count and the last rendered bitmap are shared between the
 * startup path, the touch listener and the end-of-animation callback. EventBus subscribers react
 * to share, secrecy and delete events posted from the dialogs.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.goods.OrderActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.goods.BookGoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.PagerFactory;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.PagerTurnView;
import com.renrolix.oldstreet.widget.dialog.MyProgressDialog;
import com.renrolix.oldstreet.widget.dialog.ShareDialog;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *  以翻页方式预览书籍 PDF
 */
public class PreviewBookActivity1 extends SayActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.leftView)
    LinearLayout   leftView;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tvBookName)
    TextView tvBookName;

    @BindView(R.id.imgLeft1)
    ImageView imgLeft1;
    @BindView(R.id.imgLeft2)
    ImageView imgLeft2;
    @BindView(R.id.imgLeft3)
    ImageView imgLeft3;
    @BindView(R.id.imgLeft4)
    ImageView imgLeft4;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.iv_img1)
    ImageView iv_img1;


    /**
     * Link that every share channel sends; it comes from the "mShareUrl" extra.
     */
    private String                     mShareUrl;
    private String                     mCoverUrl;
    /**
     * Starts empty, so buyBook refuses and shareContent reports 0 articles until a non-empty
     * "menu" extra replaces it.
     */
    private List<String>               menuList   = new ArrayList<>();
    private CommonAdapter<String>      adapter;
    /**
     * JSON array of article titles from the intent, parsed into menuList in data().
     */
    private String                     menu;
    private String                     bookName;
    private String                     bookUser;
    private String                     bookUrl;
    /**
     * Minimum page count needed to order a print; 0 turns the check in buyBook off.
     */
    private int                        basicPager;
    /**
     * Page count taken from the intent, not from the PDF; only buyBook compares it with basicPager
     * and forwards it.
     */
    private int                        pageNum;

    private ShareDialog                mShareDialog;
    private String                     bookId;
    private UserDialog                 mUserDialog;

    private int                        mUserId;  // 书籍所属用户 id
    /**
     * Passed to every new ShareDialog and updated by the "setSecretBook" event, so a dialog opened
     * later shows the current setting.
     */
    private boolean                    isOpen = false;
    private MyProgressDialog dialog;
    private PagerTurnView pager;
    private PdfRenderer mRenderer;
    /**
     * Both are sized to the container; the turning view draws these two, and pages reach them only
     * through their canvases below.
     */
    private Bitmap mCurPageBitmap,mNextPageBitmap;
    private Canvas mCurPageCanvas,mNextPageCanvas;
    private PagerFactory pagerFactory;
    private ParcelFileDescriptor mDescriptor;
    /**
     * Bitmap of the page most recently rendered by loadImage; the touch listener saves and
     * restores it, and stopAnim redraws it onto the current-page canvas.
     */
    private Bitmap currentBitmap;
    @BindView(R.id.llPDF)
    LinearLayout llPDF;


    /**
     * One handler for the four toolbar buttons; any other view id falls to the default branch and
     * does nothing.
     */
    @OnClick({R.id.imageBack, R.id.llFX, R.id.llGM, R.id.llML})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.llFX:
                showShare();
                break;

            case R.id.llGM:
                buyBook();
                break;
            case R.id.llML:
                // leftView is the drawer panel that holds the contents list built in data().
                mDrawerLayout.openDrawer(leftView);  // 打开左侧拉菜单
                break;
            default:
                break;
        }


    }

    /**
     * The progress dialog shown here is dismissed in showPDF, whether or not the file opens.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initUI() {
        setContentView(R.layout.activity_preview_book1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All page-side images start hidden; initLeft and initLeft2 show them again by page index
        // once turning starts.
        iv_img1.setVisibility(View.GONE);
        iv_img2.setVisibility(View.GONE);
        imgLeft1.setVisibility(View.GONE);
        imgLeft2.setVisibility(View.GONE);
        imgLeft3.setVisibility(View.GONE);
        imgLeft4.setVisibility(View.GONE);
        dialog=new MyProgressDialog(this,true,"正在打开");
        dialog.show();
        // INVISIBLE rather than GONE keeps llPDF in the layout, so it still gets measured and
        // getWh can read a non-zero width.
        llPDF.setVisibility(View.INVISIBLE);
        getWh();
    }

    /**
     * Container size in pixels, reused for the two canvas bitmaps, the turning view and every
     * rendered page.
     */
    int newWidth,newHeight;
    // 等待布局完成拿到 PDF 容器宽高后再渲染
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getWh() {
        newWidth=llPDF.getWidth();
        newHeight=llPDF.getHeight();
        // Before the first layout pass the width is 0; the method then re-posts itself every 200
        // ms until a width appears, and only then builds the view and loads data.
        if(newWidth==0){
            LogUtils.e("chiq",""+newWidth);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWh();
                }
            },200);
        }else {
            // initView must run before data, because showPDF draws page 0 through mCurPageCanvas
            // and the pager that initView creates.
            initView();
            data();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void data() {
        // With no extras all these fields keep their null or 0 defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mShareUrl = getIntent().getExtras().getString("mShareUrl");
            menu = getIntent().getExtras().getString("menu");
            bookId = getIntent().getExtras().getString("bookId");
            bookName = getIntent().getExtras().getString("bookName");
            mCoverUrl = getIntent().getExtras().getString("bookImg");
            bookUser = getIntent().getExtras().getString("bookUser");
            pageNum = getIntent().getExtras().getInt("bookPageNum");
            bookUrl = getIntent().getExtras().getString("bookPdk");
            mUserId = getIntent().getExtras().getInt("mUserId");
            basicPager = getIntent().getExtras().getInt("basicPager");
            isOpen = getIntent().getExtras().getBoolean("isOpen");
        }

        // An IOException from creating the renderer is only printed; the contents list below is
        // still set up.
        try {
            showPDF();
        } catch (IOException e) {
            e.printStackTrace();
        }

        tvBookName.setText("目录");


        if (menu != null && menu.length() > 0) {
            // The menu is a JSON string array; the adapter numbers entries from 1, so
            // ["Spring","Summer"] is listed as "1.Spring" and "2.Summer".
            menuList = new Gson().fromJson(menu, new TypeToken<List<String>>() {
            }.getType());
            adapter = new CommonAdapter<String>(this, R.layout.item_preview_book_menu, menuList) {
                @Override
                protected void convert(ViewHolder holder, final String s, int i) {
                    holder.setText(R.id.mTextView, (i + 1) + "." + s);

                }
            };

            mRecyclerView.setAdapter(adapter);

        }

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showPDF() throws IOException {
        try {
            // bookUrl is a file path from the "bookPdk" extra; if the file is missing the
            // exception is printed and mDescriptor stays null.
            mDescriptor = ParcelFileDescriptor.open(new File(bookUrl), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
        // If no descriptor was opened, the renderer is never created and the PDF container and
        // side images stay hidden.
        if(mDescriptor!=null){
            mRenderer = new PdfRenderer(mDescriptor);
            // A page is rendered only when it is shown (loadImage), into its own full-size
            // ARGB_8888 bitmap at 4 bytes per pixel, about 6.5 MB for a 1080x1500 container; only
            // the pages on show are held, however many pages the book has.
            if(mRenderer.getPageCount()>0){
                // count bounds the forward turn in the touch listener and the clamp in loadImage.
                count=mRenderer.getPageCount();
                loadImage(mCurPageCanvas,0);
            }
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
            llPDF.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: the book must have at least one article, then must reach basicPager
     * pages, and only then is the goods request sent. For example, basicPager 20 and pageNum 12
     * show a toast and send nothing.
     */
    private void buyBook() {
        if (menuList == null || menuList.size() < 1) {
            ToastUtils.showToastOnlyOnce("该书还没有文章");
            return;
        }

        if (basicPager != 0 && pageNum < basicPager) { // 页数小于基础页数，不允许购买
            ToastUtils.showToastOnlyOnce("少于" + basicPager + "页不予打印购买");
            return;
        }

        StringHttp.getInstance().getBookGoods()
                .subscribe(new HttpSubscriber<BookGoodsBean>(this) {
                    @Override
                    public void onNext(BookGoodsBean bookGoodsBean) {


                        // All five levels of the response must be present, otherwise the same
                        // failure toast as onError is shown.
                        if (bookGoodsBean != null && bookGoodsBean.getGet_goods_detail_response() != null
                                && bookGoodsBean.getGet_goods_detail_response().getGoods_detail() != null
                                && bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem() != null
                                && bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop() != null) {

                            Bundle bundle = new Bundle();

                            GoodsToOrderBean mGoodsBean = new GoodsToOrderBean();
                            // Appending "" turns each numeric or object value into the string form
                            // the order bean stores.
                            mGoodsBean.shopId = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_id() + "";
                            mGoodsBean.shopName = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_name() + "";
                            mGoodsBean.shopLogo = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_logo() + "";
                            mGoodsBean.goodsId = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getId() + "";
                            mGoodsBean.goodsLogo = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture() + "";
                            mGoodsBean.goodsName = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_title() + "";
                            mGoodsBean.goodsPrice = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPrice() + "";
                            mGoodsBean.stock = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getStock();

                            if (bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus() != null
                                    && bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku() != null
                                    && bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().size() > 0) {

                                // Only the first SKU is used, both for its id and for its spec
                                // names.
                                mGoodsBean.goodsSkuId = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(0).getId() + "";

                                String goodsType = "";
                                for (BookGoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean.ItemSkusBean.ItemSkuBean.SpecNamesBean.SpecNameBean item : bookGoodsBean.getGet_goods_detail_response()
                                        .getGoods_detail().getItem().getItem_skus().getItem_sku().get(0)
                                        .getSpec_names().getSpec_name()) {

                                    // Keeps the value of the last spec whose key is "尺寸", prefixed
                                    // with that key, so a value "A4" gives "尺寸A4"; with no such
                                    // spec goodsType stays empty.
                                    if (item.getKey().equals("尺寸")) {
                                        goodsType = "尺寸" + item.getValue();
                                    }
                                }
                                mGoodsBean.goodsType = goodsType;

                            } else {
                                // Without SKUs the order carries an empty SKU id and uses the
                                // item's subtitle as its type.
                                mGoodsBean.goodsSkuId = "";
                                mGoodsBean.goodsType = bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getSub_title() + "";
                            }

                            // The order screen gets the goods bean as JSON, together with the book
                            // details and the maximum page count the goods allow.
                            bundle.putString("mGoodsBean", new Gson().toJson(mGoodsBean));
                            bundle.putInt("tvGoType", 3);
                            bundle.putString("bookName", bookName);
                            bundle.putInt("bookPageNum", pageNum);
                            bundle.putString("bookImg", mCoverUrl);
                            bundle.putInt("MaxPage", bookGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page());
                            bundle.putString("bookUser", bookUser);
                            bundle.putString("bookId", bookId + "");
                            JumperUtils.JumpTo(PreviewBookActivity1.this, OrderActivity.class, bundle);


                        } else {
                            ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
                    }
                });


    }


    private void showShare() {
        // The last argument is true only when the cached login user_id equals the book's owner id;
        // with no user signed in it is false.
        mShareDialog = new ShareDialog(this, isOpen, "5", String.valueOf(mUserId).equals(BaseApplication.getACache().getAsString("user_id")));
        mShareDialog.show();

    }


    /**
     * Expects showShare to have created mShareDialog, which is closed before sharing. type is the
     * channel label chosen in the dialog; an unmatched label does nothing.
     */
    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String type) {
        mShareDialog.dismiss();

        String shareTitle = bookName;
        String shareImage = mCoverUrl;

        switch (type) {
            case "微信好友":
                ShareUtils.share2WeChat(this, mShareUrl, shareTitle, shareContent(), shareImage, shareListener);
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, mShareUrl, shareTitle, shareContent(), shareImage, shareListener);
                break;
            case "微博":
                // The title part is left out when it equals the "书籍未命名" placeholder; a title
                // "Home" becomes "「Home」" inside the sentence, followed by the link and a mention.
                String sharedText = "我在老街村发现了一本超棒的记忆书"
                        + ("书籍未命名".equals(shareTitle) ? "" : "「" + shareTitle + "」")
                        + "，推荐给你，戳>>"
                        + mShareUrl + " @老街村守护神";
                ShareUtils.share2Weibo(this, sharedText, shareImage, shareListener);
                break;
            case "QQ":
                ShareUtils.share2QQ(this, mShareUrl, shareTitle, shareContent(), shareImage, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, mShareUrl, shareTitle, shareContent(), shareImage, shareListener);
                break;
            case "私信":
                // Direct messages go out only when checkLoginState reports a signed-in user;
                // otherwise the choice is silently ignored.
                if (BaseApplication.getInstance().checkLoginState()) {
                    ShareUtils.shareToAttentionPeople(this, "share_memory_book", bookId, shareTitle, shareContent(), shareImage);
                }
                break;
            case "溜达圈":
                // Both in-app channels use the same call and differ only in the last argument.
                ShareUtils.shareToLiudaFriend(this, mShareUrl, shareTitle, shareContent(), shareImage, "liudaquan");
                break;
            case "嗖嗖好友":
                ShareUtils.shareToLiudaFriend(this, mShareUrl, shareTitle, shareContent(), shareImage, "soosoa");
                break;
            default:
                break;
        }

    }

    /**
     * Builds the share description from the author and the menu size, e.g. author X with 3 entries
     * gives "作者：X共3篇文章".
     */
    private String shareContent() {
        int aCount = 0;
        if (menuList != null && menuList.size() > 0) {
            aCount = menuList.size();
        }
        return "作者：" + bookUser + "共" + aCount + "篇文章";
    }

    /**
     * Only failure and cancellation show a toast; start and success are silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");

        }
    };


    /**
     * 设置保密后关闭分享弹窗
     **/
    @Subscriber(tag = "setSecret")
    public void setSecretBook(String key){
        // The key is ignored; the event only closes the share dialog if it is on screen.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }



    }
    /**
     * 设置保密信息
     **/
    @Subscriber(tag = "setSecretBook")
    public void setSecretBook1(boolean isOpen){
        this.isOpen = isOpen;

    }

    /**
     * Closes the share dialog, asks other listeners to close their delete dialog, then asks for
     * confirmation; the first listener cancels and the second deletes.
     */
    @Subscriber(tag = "deleteBook")
    public void deleteBook(String type) {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }


        EventBus.getDefault().post("", "dismiss_del_book_dialog");



        mUserDialog = new UserDialog(this);
        mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
                // bookId must be a decimal integer string, since Integer.parseInt throws on
                // anything else.
                StringHttp.getInstance().deleteMemoryBook(Integer.parseInt(bookId)).subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        // A count above 0 means the deletion took effect; other screens are told
                        // through "update_book" and "del_book" before this one closes.
                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                            ToastUtils.showToast("删除成功");
                            EventBus.getDefault().post("", "update_book");
                            EventBus.getDefault().post("", "del_book");
                            finish();
                        } else {
                            ToastUtils.showToast("删除失败");
                        }

                    }
                });


            }
        });
    }
    @Override
    protected void initData() {
    }

    /**
     * Number of pages in the PDF, 0 until showPDF has opened the renderer.
     */
    private int count=0;

    @OnClick({R.id.imgLeft1, R.id.imgLeft2, R.id.imgLeft3, R.id.imgLeft4})
    public void onClick2(View view){
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        pager=new PagerTurnView(this,newWidth,newHeight);
        llPDF.addView(pager);
        mCurPageBitmap=Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap=Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        mCurPageCanvas=new Canvas(mCurPageBitmap);
        mNextPageCanvas=new Canvas(mNextPageBitmap);
        pagerFactory = new PagerFactory(this);
        // Until the first page is loaded, both faces of the turning view show the same bitmap.
        pager.setBitmaps(mCurPageBitmap, mCurPageBitmap);


        // Page index, previous index and previous bitmap live in this listener, separate from the
        // activity's fields.
        pager.setOnTouchListener(new View.OnTouchListener() {
            // 当前页索引
            private int currentIndex = 0;
            private int lastIndex = 0;
            // 保存上一页bitmap
            private Bitmap lastBitmap = null;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == pager) {
                    // 手指按下
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // While an earlier turn is still running, the press is refused; returning
                        // false on ACTION_DOWN stops the rest of this gesture from reaching the
                        // listener.
                        if (!pager.abortAnimation2()) {
                            return false;
                        }

                        // 调用对应的拖拽触摸点方法
                        pager.calcCornerXY(event.getX(), event.getY());
                        // The state before the turn is saved so ACTION_UP can restore it if the
                        // drag does not complete.
                        lastBitmap = currentBitmap;
                        lastIndex = currentIndex;
                        // Redraws the page currently shown onto the front canvas, since loadImage
                        // may have last drawn into either canvas.
                        pagerFactory.onDraw(mCurPageCanvas, currentBitmap);
                        // 向右拖动
                        if (pager.DragToRight()) {
                            // At page 0 there is no earlier page, so a rightward drag is ignored.
                            if (currentIndex == 0) {
                                return false;
                            }
                            pager.abortAnimation();
                            currentIndex--;
                                loadImage(mNextPageCanvas, currentIndex);

                            Log.e("chiq", "当前第" + currentIndex + "页");
                            initLeft2(currentIndex);
                        } else {
                            // 向左拖动
                            if (currentIndex + 1 >= count) {
                                return false;
                            }
                            pager.abortAnimation();
                            currentIndex++;

                                loadImage(mNextPageCanvas, currentIndex);
                            Log.e("chiq", "当前第" + currentIndex + "页");
                            initLeft2(currentIndex);

                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On release the side images follow the new index, and the turn animation
                        // is finished for that index.
                        initLeft(currentIndex);
                        pager.abortAnimation2(currentIndex);
                        // 未翻过页则恢复到原来的页
                        if (!pager.canDragOver()) {
                            currentIndex = lastIndex;
                            currentBitmap = lastBitmap;
                        }
                    }
                    // Every gesture event except a refused press is passed to the view so it can
                    // track the drag and animate the turn.
                    boolean res = pager.doTouchEvent(event);
                    return res;
                }
                return false;
            }
        });

        pager.setPageImpl(new PagerTurnView.PageImpl() {
            @Override
            public void stopAnim(int i ) {
                pagerFactory.onDraw(mCurPageCanvas,currentBitmap);
                initLeft(i);
            }
        });


    }

    /**
     * Page 0 shows both iv_img images; any other page hides iv_img2 and shows the four left-edge
     * images.
     */
    private void initLeft(int i) {
        if(i==0){
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
        }else {
            iv_img2.setVisibility(View.GONE);
            imgLeft1.setVisibility(View.VISIBLE);
            imgLeft2.setVisibility(View.VISIBLE);
            imgLeft3.setVisibility(View.VISIBLE);
            imgLeft4.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called when a turn starts: a non-zero page hides iv_img1, while page 0 hides the four
     * left-edge images.
     */
    private void initLeft2(int i) {
        if(i!=0){
            if(iv_img1.getVisibility()!=View.GONE){
                iv_img1.setVisibility(View.GONE);
            }
        }else {
            imgLeft1.setVisibility(View.GONE);
            imgLeft2.setVisibility(View.GONE);
            imgLeft3.setVisibility(View.GONE);
            imgLeft4.setVisibility(View.GONE);
        }
    }
    private void loadImage(Canvas canvas,int index){
        if (index < 0) {
            index = 0;
        }
        // Clamps the index into the book's pages. With 5 pages an index of 7 becomes 4, and a
        // negative index becomes 0. Callers only reach here once at least one page exists.
        if (index + 1 >= count) {
            index = count - 1;
        }
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering, before any later call can open another.
        PdfRenderer.Page page  = mRenderer.openPage(index);
        // A fresh bitmap per call; with null clip and transform the page is scaled to fill the
        // container size.
        Bitmap bmp=Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        // currentBitmap is updated even when the page is drawn onto the next-page canvas, so it
        // always tracks the page last rendered.
        currentBitmap = bmp;

        pagerFactory.onDraw(canvas,bmp);
        // The pair is set again on every load, and postInvalidate schedules a redraw so the new
        // page appears.
        pager.setBitmaps(mCurPageBitmap, mNextPageBitmap);
        pager.postInvalidate();
    }
}
