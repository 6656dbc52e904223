/*
 * Previews a memory book kept as a local PDF file, page by page, in a page-turning widget, with a
 * contents drawer, buying and sharing. initData reads the book's details from intent extras, calls
 * showPDF to set up lazy page rendering, and fills the drawer from a JSON list of article titles.
 * Buying checks the contents and the minimum page count, fetches goods details from the server and
 * opens OrderActivity with them. Share, privacy and delete actions arrive as EventBus events from
 * the share dialog. onDestroy closes the PDF renderer and file descriptor that showPDF opened.
 */
package com.renrolix.oldstreet.activity.bookmemory;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renrolix.oldstreet.adapter.PageWidgetAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.goods.BookGoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.PageWidget;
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
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PreviewBookActivity extends SayActivity{

    @BindView(R.id.imageLeft)
    ImageView imageLeft;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.mPageWidget)
    PageWidget mPageWidget;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.leftView)
    LinearLayout leftView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created afresh for each delete request; both of its click listeners dismiss it.
     */
    private UserDialog mUserDialog;
    /**
     * Set only by showShare. shareToOtherApp dismisses it without a null check, so it relies on
     * showShare having run first.
     */
    private ShareDialog mShareDialog;
    //目录
    private List<String> menuList = new ArrayList<>();

    //文件流解析PDF
    private PdfRenderer mRenderer;
    /**
     * Opened read-only in showPDF; onDestroy closes it after the renderer that reads from it.
     */
    private ParcelFileDescriptor mDescriptor;
    /**
     * Remains this empty list when the PDF cannot be opened; otherwise showPDF replaces it with a
     * list that renders pages on demand.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();

    private String bookName;
    /**
     * Page count taken from the extras, checked against basicPager in buyBook and passed on to the
     * order screen.
     */
    private int pageNum;
    private String bookUser;
    private String mCoverUrl;
    private String bookUrl;
    private String bookId;
    /**
     * Compared as text with the cached user_id to decide whether the viewer owns this book.
     */
    private int mUserId;
    private int basicPager;//允许打印购买的最少页数

    private CommonAdapter<String> adapter;

    /**
     * Passed to the share dialog, and updated by the "setSecretBook" event.
     */
    private boolean isOpen = false;

    @OnClick({R.id.imageBack, R.id.llML, R.id.llGM, R.id.llFX})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.llML:
                mDrawerLayout.openDrawer(leftView);//打开目录
                break;
            case R.id.llGM:
                buyBook();
                break;
            case R.id.llFX:
                showShare();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_preview_book);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // imageLeft stays hidden here; showPDF gives it to PageWidgetAdapter.
        imageLeft.setVisibility(View.GONE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        // Without extras nothing is loaded, so the page widget and the contents list stay empty.
        if(getIntent() != null && getIntent().getExtras() != null){
            String menuStr = getIntent().getExtras().getString("menu");
            bookId = getIntent().getExtras().getString("bookId");
            bookName = getIntent().getExtras().getString("bookName");
            mCoverUrl = getIntent().getExtras().getString("bookImg");
            bookUser = getIntent().getExtras().getString("bookUser");
            // Bundle.getInt gives 0 for a missing key, so a missing "basicPager" means no minimum.
            pageNum = getIntent().getExtras().getInt("bookPageNum");
            bookUrl = getIntent().getExtras().getString("bookPdk");
            mUserId = getIntent().getExtras().getInt("mUserId");
            basicPager = getIntent().getExtras().getInt("basicPager");

            isOpen = getIntent().getExtras().getBoolean("isOpen");

            // An IOException from showPDF is only logged; the title and contents below are still
            // set.
            try {
                showPDF();//解析PDF
            } catch (IOException e) {
                e.printStackTrace();
            }

            // For example, a bookName of "Spring" shows 《Spring》-目录.
            tvBookName.setText("《" + bookName + "》-目录");

            if(menuStr != null && menuStr.length() > 0){

                // menuStr must be a JSON array of strings, e.g. ["A","B"]; each string becomes one
                // contents row.
                menuList = new Gson().fromJson(menuStr, new TypeToken<List<String>>() {}.getType());

                //设置目录
                adapter = new CommonAdapter<String>(this, R.layout.item_preview_book_menu,menuList) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        // Rows are numbered from 1, so position 0 holding "A" shows "1.A".
                        holder.setText(R.id.mTextView,(position + 1) + "." + s);
                    }
                };
                mRecyclerView.setAdapter(adapter);
            }
        }
    }


    //解析pdf文件
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showPDF() throws IOException {
        // The finally block dismisses this dialog whether parsing succeeds or throws.
        MyProgressDialog progressDialog = new MyProgressDialog(PreviewBookActivity.this, true, "正在生成");
        progressDialog.show();
        // The page widget stays hidden until the book's pages have been handed to its adapter.
        mPageWidget.setVisibility(View.GONE);
        try {
            // bookUrl is a local file path. If the file is missing, mDescriptor stays null, the
            // widget stays hidden and mBitmaps stays empty.
            mDescriptor = ParcelFileDescriptor.open(new File(bookUrl), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if(mDescriptor != null){
                // PdfRenderer throws IOException for a file it cannot read. The exception reaches
                // initData after the dialog is dismissed, and the widget stays hidden.
                mRenderer = new PdfRenderer(mDescriptor);

                // A page is rendered only when the page widget shows it (get). Each bitmap takes
                // 1080 × 1760 × 4 bytes ≈ 7.6 MB; only the pages on show and beside them are held,
                // however many pages the book has.
                mBitmaps = new AbstractList<Bitmap>() {
                    @Override
                    public Bitmap get(int i) {
                        // render a page with PdfRenderer
                        PdfRenderer.Page currentPage = mRenderer.openPage(i);
                        // Every page is drawn into the same fixed size, whatever its own shape.
                        // Each get call renders again into a new bitmap, even for an index already
                        // shown.
                        Bitmap bitmap2 = Bitmap.createBitmap(1080, 1760, Bitmap.Config.ARGB_8888);
                        currentPage.render(bitmap2, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        currentPage.close();
                        return bitmap2;
                    }

                    @Override
                    public int size() {
                        // Reads the count from the renderer, so this list must not be used after
                        // onDestroy closes it.
                        return mRenderer.getPageCount();
                    }
                };
                PageWidgetAdapter adapter = new PageWidgetAdapter(PreviewBookActivity.this, mBitmaps,imageLeft);
                mPageWidget.setAdapter(adapter);

                // Reached only when the renderer was built.
                mPageWidget.setVisibility(View.VISIBLE);
            }
        } finally {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is closed before the descriptor it reads from.
        if(mRenderer != null){
            mRenderer.close();
            mRenderer = null;
        }
        if(mDescriptor != null){
            try {
                mDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDescriptor = null;
        }
    }

    private void buyBook() {
        // A book with no articles is refused before any request is sent.
        if(menuList == null || menuList.size() < 1){
            ToastUtils.showToastOnlyOnce("该书还没有文章");
            return;
        }

        // With basicPager 20 and pageNum 15 the purchase is refused; a basicPager of 0 skips this
        // check.
        if(basicPager != 0 && pageNum < basicPager){
            ToastUtils.showToastOnlyOnce("少于" + basicPager+ "页不予打印购买");
            return;
        }

        StringHttp.getInstance().getBookGoods().subscribe(new HttpSubscriber<BookGoodsBean>(this) {

            @Override
            public void onNext(BookGoodsBean response) {
                // If any level of the nested response is missing, the order screen is not opened.
                if(response == null || response.getGet_goods_detail_response() == null
                        || response.getGet_goods_detail_response().getGoods_detail() == null
                        || response.getGet_goods_detail_response().getGoods_detail().getItem() == null
                        || response.getGet_goods_detail_response().getGoods_detail().getShop() == null
                        ){
                    ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
                    return;
                }

                Bundle bd = new Bundle();
                GoodsToOrderBean bean = new GoodsToOrderBean();
                // Joining with "" turns each value into text, so a null value becomes the string
                // "null".
                bean.shopId = "" + response.getGet_goods_detail_response().getGoods_detail().getShop().getShop_id();
                bean.shopName = "" + response.getGet_goods_detail_response().getGoods_detail().getShop().getShop_name();
                bean.shopLogo = "" + response.getGet_goods_detail_response().getGoods_detail().getShop().getShop_logo();
                bean.goodsId = "" + response.getGet_goods_detail_response().getGoods_detail().getItem().getId();
                bean.goodsLogo = "" + response.getGet_goods_detail_response().getGoods_detail().getItem().getPicture();
                bean.goodsName = "" + response.getGet_goods_detail_response().getGoods_detail().getItem().getItem_title();
                bean.goodsType = "" + response.getGet_goods_detail_response().getGoods_detail().getItem().getSub_title();
                bean.goodsPrice = "" + response.getGet_goods_detail_response().getGoods_detail().getItem().getPrice();
                bean.stock = response.getGet_goods_detail_response().getGoods_detail().getItem().getStock();
                // No SKU is chosen for a book, so the SKU id is empty.
                bean.goodsSkuId = "";

                bd.putString("mGoodsBean",new Gson().toJson(bean));
                bd.putInt("tvGoType",3);
                bd.putString("bookName", bookName);
                bd.putInt("bookPageNum", pageNum);
                bd.putString("bookImg",mCoverUrl);
                bd.putInt("MaxPage",response.getGet_goods_detail_response().getGoods_detail().getMax_page());
                bd.putString("bookUser",bookUser);
                // bookId is already a String; the join still turns a null id into "null".
                bd.putString("bookId",bookId+"");
                JumperUtils.JumpTo(PreviewBookActivity.this, OrderActivity.class,bd);
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the same failure toast as in onNext.
                super.onError(e);
                ToastUtils.showToastOnlyOnce("获取商品信息失败~请稍后重试");
            }
        });
    }

    //显示弹框
    private void showShare() {
        // The last argument tells the dialog whether the current user owns the book, by comparing
        // mUserId with the cached user_id (none when no user is signed in).
        mShareDialog = new ShareDialog(this,isOpen,"5",String.valueOf(mUserId).equals(BaseApplication.getACache().getAsString("user_id")));
        // Shares go through the dialog, which answers with EventBus events handled by the
        // subscribers below.
        mShareDialog.show();
    }

    //分享结果回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {}

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    @Subscriber(tag = "share_to_other_app")
    public void shareToOtherApp(String tag_shareTo){
        mShareDialog.dismiss();
        // The shared link is a fixed address, the same for every book and every target.
        String shareUrl = "https://www.baidu.com/";
        String shareTitle = bookName;
        String shareContent = shareContent();
        String shareImageUrl = mCoverUrl;
        // Cases must match the dialog's labels exactly; an unmatched label does nothing. 微博 and 私信
        // only show a toast.
        switch (tag_shareTo) {
            case "微信好友":
                ShareUtils.share2WeChat(this, shareUrl, shareTitle, shareContent, shareImageUrl, shareListener);
                break;
            case "微博":
                ToastUtils.showToastOnlyOnce("微博");
                break;
            case "朋友圈":
                ShareUtils.share2WexinCircle(this, shareUrl, shareTitle, shareContent, shareImageUrl, shareListener);
                break;
            case "QQ空间":
                ShareUtils.share2QQZone(this, shareUrl, shareTitle, shareContent, shareImageUrl, shareListener);
                break;
            case "私信":
                ToastUtils.showToastOnlyOnce("私信");
                break;
            case "QQ":
                ShareUtils.share2QQ(this, shareUrl, shareTitle, shareContent, shareImageUrl, shareListener);
                break;
            case "嗖嗖好友":
                // The two in-app targets take no listener; the last argument chooses the
                // destination.
                ShareUtils.shareToLiudaFriend(this, shareUrl, shareTitle, shareContent, shareImageUrl, "soosoa");
                break;
            case "溜达圈":
                ShareUtils.shareToLiudaFriend(this, shareUrl, shareTitle, shareContent, shareImageUrl, "liudaquan");
                break;
        }

    }

    /**
     * With bookUser "A" and three contents entries, this gives "作者：A共3篇文章"; a null or empty list
     * counts as 0 articles.
     */
    private String shareContent() {
        int articles = 0;
        if(menuList != null && menuList.size() > 0) {
            articles = menuList.size();
        }

        String content = "作者：" + bookUser + "共" + articles + "篇文章";

        return content;
    }

    //设置私密
    @Subscriber(tag = "setSecret")
    public void setSecretBook(String data){
        if(mShareDialog != null && mShareDialog.isShowing()){
            mShareDialog.dismiss();
        }
    }

    @Subscriber(tag = "setSecretBook")
    public void setSecretBook1(boolean data){
        // The next share dialog is built with this value.
        isOpen = data;
    }

    //删除这本书
    @Subscriber(tag = "deleteBook")
    public void deleteBook(String data){
        if(mShareDialog != null && mShareDialog.isShowing()){
            mShareDialog.dismiss();
        }
        // Tells another dialog to close before the confirmation is shown.
        EventBus.getDefault().post("", "dismiss_del_book_dialog");
        mUserDialog = new UserDialog(PreviewBookActivity.this);
        // The first listener only closes the dialog; the second one runs the deletion.
        mUserDialog.showSimpleDialog("确定要删除这本书吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserDialog.dismiss();

                // bookId must be numeric; otherwise parseInt throws before any request is made.
                StringHttp.getInstance().deleteMemoryBook(Integer.parseInt(bookId)).subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        // number_result is a count sent as text. A value above 0 means the book
                        // was deleted: both events are posted and the screen closes.
                        if(Integer.parseInt(response.number_result_response.number_result) > 0){
                            ToastUtils.showToast("删除成功");
                            EventBus.getDefault().post("", "update_book");
                            EventBus.getDefault().post("", "del_book");
                            finish();
                        }else{
                            ToastUtils.showToast("删除失败");
                        }

                    }
                });
            }
        });
    }

}
