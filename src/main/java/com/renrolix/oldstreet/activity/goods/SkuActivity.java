/*
 * Shows a dialog-style screen where the buyer picks one value for each spec of a goods item, then
 * passes the matching SKU on to the next screen. initData parses the goods JSON and the launch
 * extras, builds one row of tappable values per spec through initSku, shows the price range and
 * calls initGo. Each tap goes through clickItem, which updates the parallel typeList and
 * typeIdList, restyles every value view, rewrites the model text and recomputes isGo; initGo then
 * looks up the matching SKU and sets its price, image, stock and the button state. The buy button
 * builds a GoodsToOrderBean and routes by tvGoType to ordering, print-book choice or photo
 * picking. For a book, the user may first choose pages, or the page images are fetched first.
 */
package com.renrolix.oldstreet.activity.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.nex3z.flowlayout.FlowLayout;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.ChoseBookItemActivity;
import com.renrolix.oldstreet.activity.ChosePrintBookActivity;
import com.renrolix.oldstreet.activity.photo.PictureChooseActivity;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.BookDetailsBean;
import com.renrolix.oldstreet.model.goods.GoodsBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.common.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/*
 *定制商品属性选择弹窗
 */

public class SkuActivity extends BaseDialogActivity {

    /**
     * Views bound by ButterKnife from activity_sku; initGo toggles llPrice and llPrice2 so that
     * one is visible and the other invisible, and tvPrice2 gets the single SKU price while
     * llPrice2 is shown.
     */
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPrice1)
    TextView tvPrice1;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvPrice2)
    TextView tvPrice2;
    @BindView(R.id.llSku)
    LinearLayout llSku;
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.mSimpleDraweeView)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llPrice2)
    LinearLayout llPrice2;


    /**
     * Goods data parsed from the launch extras in initData; every other method reads it, so
     * nothing here works before initData has run.
     */
    private GoodsBean mGoodsBean;
    /**
     * True only while every spec row has a value and the matching SKU exists with stock above
     * zero; the buy button ignores taps while it is false.
     */
    private boolean isGo = false;
    /**
     * One entry per spec row; the row index is also the index into typeList and typeIdList and the
     * tag on each value view.
     */
    private List<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean.IitemSpecsBean.ItemSpecBean> skuTypeList;
    /**
     * typeList and typeIdList get one slot per spec row from initSku, starting as "", and "" means
     * no value is chosen in that row.
     */
    private List<String> typeList = new ArrayList<>();//被选中的规格
    private List<String> typeIdList = new ArrayList<>();//被选中的 规格id
    /**
     * Every value view from every row, in creation order; clickItem restyles all of them on each
     * tap.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Default button label, replaced in initData by the tvGoText extra.
     */
    private String goText = "立即购买";
    /**
     * sku, price, logo and stock describe the chosen SKU; initGo clears them on each call and
     * refills them only in the in-stock branch, and the buy button copies them into the order.
     */
    private String sku = "";
    private String price = "";
    private String logo = "";
    private int stock = 0;
    //0 正常购买  1 打印  2 照片选择
    private int tvGoType = -1;

    //书相关数据
    private String bookId = "";
    /**
     * bookId and bookSize are set only when a non-empty bookId extra arrives, which also sets
     * isBook; bookSize is compared with the goods max page and sent on as the total page count.
     */
    private int bookSize = -1;
    private boolean isBook = false;

    @Override
    protected void initUI() {
        // The window is set to full width with its height wrapping the content, so the dialog
        // spans the screen.
        setContentView(R.layout.activity_sku);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //立即购买
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until isGo is true, which also means initGo has filled sku,
                // price, logo and stock from the chosen SKU.
                if (isGo) {
                    Bundle mBundle = new Bundle();
                    GoodsToOrderBean mOrder = new GoodsToOrderBean();
                    // Each value is prefixed with "" so numeric ids and names are stored as
                    // strings in the order bean.
                    mOrder.shopId = "" + mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_id();
                    mOrder.shopName = "" + mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_name();
                    mOrder.shopLogo = "" + mGoodsBean.getGet_goods_detail_response().getGoods_detail().getShop().getShop_logo();
                    mOrder.goodsId = "" + mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getId();
                    mOrder.goodsSkuId = "" + sku;
                    mOrder.goodsLogo = "" + logo;
                    mOrder.goodsName = "" + mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_title();
                    // The goods type comes from the shown model text, which clickItem writes as
                    // "型号：" plus values joined by a full-width slash, so "型号：A／B" becomes "A/B".
                    String msg = tvMsg.getText().toString();
                    if (msg.contains("型号：")) {
                        msg = msg.replace("型号：", "");
                        msg = msg.replaceAll("／", "/");
                    }
                    mOrder.goodsType = msg;
                    mOrder.goodsPrice = price;
                    mOrder.stock = stock;
                    // The order travels as JSON under the mGoodsBean key; each branch below adds
                    // tvGoType so the next screen knows which route was taken.
                    mBundle.putString("mGoodsBean", new Gson().toJson(mOrder));

                    //正常购买
                    if (tvGoType == 0) {
                        mBundle.putInt("tvGoType", 0);
                        JumperUtils.JumpTo(SkuActivity.this, OrderActivity.class, mBundle);
                    }
                    //打印
                    if (tvGoType == 1) {
                        mBundle.putInt("tvGoType", 1);
                        // Print orders also carry the goods' basic page count, maximum page count
                        // and per-page price.
                        mBundle.putInt("basic_page", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getBasic_page());
                        mBundle.putInt("max_page", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page());
                        mBundle.putDouble("page_price", mGoodsBean.getGet_goods_detail_response().getGoods_detail().getPage_price());
                        // Without a book from the launch extras the user picks one on
                        // ChosePrintBookActivity; with one, bookStatus decides between page
                        // selection and whole-book printing.
                        if (!isBook)
                            JumperUtils.JumpTo(SkuActivity.this, ChosePrintBookActivity.class, mBundle);
                        else
                            bookStatus(mBundle);
                    }
                    //照片选择
                    if (tvGoType == 2) {
                        mBundle.putInt("tvGoType", 2);
                        JumperUtils.JumpTo(SkuActivity.this, PictureChooseActivity.class, mBundle);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without extras nothing is set up and initGo is never called, so the screen stays as laid
        // out.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A book is recognised only by a non-empty bookId extra; bookSize is then read with
            // getInt, which gives 0 when that extra is absent.
            if (getIntent().getExtras().getString("bookId") != null && getIntent().getExtras().getString("bookId").length() > 0) {
                isBook = true;
                bookId = getIntent().getExtras().getString("bookId");
                bookSize = getIntent().getExtras().getInt("bookSize");
            }
            String mGoodsBeanJson = getIntent().getExtras().getString("mGoodsBean");
            goText = getIntent().getExtras().getString("tvGoText");
            // getInt gives 0 when the extra is missing, which selects the normal purchase route.
            tvGoType = getIntent().getExtras().getInt("tvGoType");
            // Gson turns the JSON extra back into the full goods tree that the rest of the screen
            // walks.
            mGoodsBean = new Gson().fromJson(mGoodsBeanJson, GoodsBean.class);


            //属性列表
            if (mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getIitem_specs() != null &&
                    mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getIitem_specs().getItem_spec().size() > 0) {
                skuTypeList = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getIitem_specs().getItem_spec();
                initSku();
            }

            //初始化价格
            String prices = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPrice_range();
            String price1 = "";
            String price2 = "";
            // Splits at the first "-": "10.00-20.00" gives "10.00" and "20.00". Without a "-" both
            // sides take the single price.
            if (prices.contains("-")) {
                price1 = prices.substring(0, prices.indexOf("-"));
                price2 = prices.substring(prices.indexOf("-") + 1, prices.length());
            } else {
                price1 = prices;
                price2 = prices;
            }
            // Both ends are formatted by StringUtils.getMOney; a single price shows the same text
            // in tvPrice and tvPrice1.
            tvPrice.setText(StringUtils.getMOney(price1));
            tvPrice1.setText(StringUtils.getMOney(price2));
            //初始化按钮状态
            initGo();
        }
    }

    /**
     * Both the close icon and mView finish the activity without passing any result back.
     */
    @OnClick({R.id.imgClose, R.id.mView})
    public void onClock(View view) {
        finish();
    }

    /**
     * Builds one item_sku row per spec and, inside its FlowLayout, one tappable view per value.
     * Each value view is tagged with its row index and added to textViewList, and each row adds an
     * empty slot to typeList and typeIdList, so all three stay indexed by row.
     */
    private void initSku() {
        for (int i = 0; i < skuTypeList.size(); i++) {
            View mView = LayoutInflater.from(SkuActivity.this).inflate(R.layout.item_sku, null, false);
            TextView mTextView = (TextView) mView.findViewById(R.id.mTextView);
            FlowLayout mFlowLayout = (FlowLayout) mView.findViewById(R.id.mFlowLayout);
            mTextView.setText(skuTypeList.get(i).getName());
            mFlowLayout.removeAllViews();
            for (int j = 0; j < skuTypeList.get(i).getValues().getValue().size(); j++) {
                View mView2 = LayoutInflater.from(SkuActivity.this).inflate(R.layout.item_sku_item, null, false);
                TextView mTextView2 = (TextView) mView2.findViewById(R.id.mTextView);
                mTextView2.setText(skuTypeList.get(i).getValues().getValue().get(j).getValue());
                // The tag is an Integer row index; clickItem casts it back to match views against
                // typeList.
                mTextView2.setTag(i);
                textViewList.add(mTextView2);
                // Copies of the loop indexes so the listener can capture them; the value and its
                // id are looked up again when tapped.
                final int finalJ = j;
                final int finalI = i;
                mTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem(finalI, skuTypeList.get(finalI).getValues().getValue().get(finalJ).getValue(), "" + skuTypeList.get(finalI).getValues().getValue().get(finalJ).getId());
                    }
                });
                mFlowLayout.addView(mView2);
            }
            typeList.add("");
            typeIdList.add("");
            llSku.addView(mView);
        }
    }

    /**
     * Toggles the value chosen in row position: tapping the chosen value clears the row, tapping
     * another replaces it. For example, row 0 holding "A" goes back to "" when "A" is tapped and
     * becomes "B" when "B" is tapped.
     */
    private void clickItem(int position, String value, String valueId) {

        if (typeList.get(position).equals(value)) {
            typeList.set(position, "");
            typeIdList.set(position, "");
        } else {
            typeList.set(position, value);
            typeIdList.set(position, valueId);
        }
        // Every view is reset to the plain style first, then only views whose row tag and text
        // match that row's selection get the highlighted style.
        for (TextView item : textViewList) {
            item.setBackgroundResource(R.drawable.bg_goods_sku);
            item.setTextColor(Color.parseColor("#333333"));
        }
        for (TextView item : textViewList) {
            for (int i = 0; i < typeList.size(); i++) {
                if (i == (Integer) (item.getTag())) {
                    if (item.getText().toString().equals(typeList.get(i))) {
                        item.setBackgroundResource(R.drawable.bg_goods_sku2);
                        item.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        }
        // Builds "型号：" plus each chosen value followed by a full-width slash, skipping empty rows;
        // with nothing added the prompt is shown, otherwise the trailing slash is cut, so rows
        // "A", "", "B" give "型号：A／B".
        StringBuilder msg = new StringBuilder();
        msg.append("型号：");
        for (String item : typeList) {
            if (item.length() > 0) {
                msg.append(item);
                msg.append("／");
            }
        }
        if (msg.toString().equals("型号：")) {
            tvMsg.setText("请选择商品型号");
        } else {
            tvMsg.setText(msg.toString().substring(0, msg.toString().length() - 1));
        }
        // isGo first means every row has a value; initGo may then set it back to false when no SKU
        // matches or stock is below 1.
        isGo = isGoStatus();
        initGo();
    }

    /**
     * Returns false as soon as one row is empty; with no rows at all it returns true.
     */
    private boolean isGoStatus() {
        for (String item : typeList) {
            if (item.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the chosen SKU fields, then shows one of four states: no complete choice (range
     * price, item picture, inactive button), matching SKU out of stock, matching SKU in stock, or
     * no matching SKU. Only the in-stock state keeps isGo true and refills sku, price, logo and
     * stock.
     */
    private void initGo() {
        sku = "";
        price = "";
        logo = "";
        stock = 0;
        if (isGo) {

            GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean.ItemSkusBean.ItemSkuBean mItemSkuBean = getSkuBean();

            //无货
            if (mItemSkuBean != null) {
                // Stock of 0 or less counts as sold out: the SKU price and image are shown, but
                // isGo is cleared so the button stops working.
                if (mItemSkuBean.getStock() < 1) {
                    isGo = false;
                    tvGo.setText("无货");
                    llPrice.setVisibility(View.INVISIBLE);
                    llPrice2.setVisibility(View.VISIBLE);

                    tvPrice2.setText(StringUtils.getMOney(mItemSkuBean.getPrice()));
                    // A SKU without its own image falls back to the item picture.
                    if (mItemSkuBean.getImages() != null && mItemSkuBean.getImages().length() > 0) {
                        FrescoUtils.loadImage(mItemSkuBean.getImages(), mSimpleDraweeView);
                    } else {
                        FrescoUtils.loadImage(mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture(), mSimpleDraweeView);
                    }
                    tvGo.setBackgroundColor(Color.parseColor("#EFEFEF"));
                    tvGo.setTextColor(Color.parseColor("#797979"));
                }
            }
            //有货
            if (mItemSkuBean != null) {
                if (mItemSkuBean.getStock() > 0) {
                    tvGo.setText(goText);
                    llPrice.setVisibility(View.INVISIBLE);
                    llPrice2.setVisibility(View.VISIBLE);

                    tvPrice2.setText(StringUtils.getMOney(mItemSkuBean.getPrice()));
                    if (mItemSkuBean.getImages() != null && mItemSkuBean.getImages().length() > 0) {
                        FrescoUtils.loadImage(mItemSkuBean.getImages(), mSimpleDraweeView);
                        // The image shown is also kept as the order's goods logo.
                        logo = mItemSkuBean.getImages();
                    } else {
                        FrescoUtils.loadImage(mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture(), mSimpleDraweeView);
                        logo = mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture();
                    }
                    tvGo.setBackgroundColor(Color.parseColor("#FF3900"));
                    tvGo.setTextColor(Color.parseColor("#ffffff"));

                    // price keeps the formatted text from getMOney, not the raw SKU price.
                    price = StringUtils.getMOney(mItemSkuBean.getPrice());
                    sku = "" + mItemSkuBean.getId();
                    //商品库存
                    stock = mItemSkuBean.getStock();
                }
            }

            //不存在
            if (mItemSkuBean == null) {
                isGo = false;
                tvGo.setText("无货");
                llPrice.setVisibility(View.VISIBLE);
                llPrice2.setVisibility(View.INVISIBLE);

                FrescoUtils.loadImage(mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture(), mSimpleDraweeView);
                tvGo.setBackgroundColor(Color.parseColor("#EFEFEF"));
                tvGo.setTextColor(Color.parseColor("#797979"));
            }

        } else {
            tvGo.setText(goText);
            llPrice.setVisibility(View.VISIBLE);
            llPrice2.setVisibility(View.INVISIBLE);

            FrescoUtils.loadImage(mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getPicture(), mSimpleDraweeView);
            tvGo.setBackgroundColor(Color.parseColor("#EFEFEF"));
            tvGo.setTextColor(Color.parseColor("#797979"));
        }
    }

    /**
     * Returns the SKU at the index from getSkuBeanNum, or null when that index is -1.
     */
    private GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemBean.ItemSkusBean.ItemSkuBean getSkuBean() {
        if (getSkuBeanNum() < 0) {
            return null;
        } else {
            return mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(getSkuBeanNum());
        }
    }

    /**
     * Finds the first SKU whose spec id list has the same length as typeIdList and holds the same
     * ids in row order. Null or empty SKU lists and SKUs without spec ids are skipped, and -1
     * means no match. Order matters: ids 7 then 3 do not match a selection of 3 then 7.
     */
    private int getSkuBeanNum() {
        if (mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus() != null &&
                mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku() != null &&
                mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().size() > 0) {
            for (int i = 0; i < mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().size(); i++) {
                if (mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i) != null &&
                        mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i).getSpec_ids() != null &&
                        mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i).getSpec_ids().getSpec_id() != null &&
                        mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i).getSpec_ids().getSpec_id().size() > 0 &&
                        mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i).getSpec_ids().getSpec_id().size() == typeIdList.size()) {

                    //该sku的规格id拼接
                    StringBuilder checktypeList = new StringBuilder();
                    //已选规格id拼接
                    StringBuilder checktypeList2 = new StringBuilder();

                    // Both sides are joined with a "," after each id and compared as strings. For
                    // example, selected ids 3 and 7 give "3,7,", which matches a SKU whose ids are 3
                    // then 7.
                    for (int j = 0; j < typeIdList.size(); j++) {
                        checktypeList.append(mGoodsBean.getGet_goods_detail_response().getGoods_detail().getItem().getItem_skus().getItem_sku().get(i).getSpec_ids().getSpec_id().get(j));
                        checktypeList.append(",");
                        checktypeList2.append(typeIdList.get(j));
                        checktypeList2.append(",");
                    }
                    if (checktypeList.toString().equals(checktypeList2.toString())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Receives EventBus messages tagged goodspay; "success" or "in_pay_activity" closes this
     * screen, and any other value is ignored.
     */
    @Subscriber(tag = "goodspay")
    public void goodspay(String value) {
        if (value.equals("success")) {
            this.finish();
        }
        if (value.equals("in_pay_activity")) {
            this.finish();
        }
    }

    //书订单特殊判断
    private void bookStatus(Bundle mBundle) {
        // When the book has more pages than the goods allow, page choice is required and
        // ChoseBookItemActivity opens directly; for example max_page 20 and bookSize 30 take this
        // branch. Otherwise a dialog offers partial or whole-book printing.
        if (mGoodsBean.getGet_goods_detail_response().getGoods_detail().getMax_page() < bookSize) {
            mBundle.putString("book_id", bookId);
            mBundle.putString("total_item", "" + bookSize);
            JumperUtils.JumpTo(SkuActivity.this, ChoseBookItemActivity.class, mBundle);
        } else {
            new CommonDialog.CommonDialogBuilder(SkuActivity.this)
                    .content("是否选择部分书页进行打印？")
                    .confrim("部分打印")
                    .cancle("整本打印")
                    .create().show(new CommonDialog.OnDialogChoseListener() {
                @Override
                public void isConfirm(boolean confirm) {
                    if (confirm) {
                        // Partial printing passes the same book id and total page count as the
                        // forced page-choice route.
                        mBundle.putString("book_id", bookId);
                        mBundle.putString("total_item", "" + bookSize);
                        JumperUtils.JumpTo(SkuActivity.this, ChoseBookItemActivity.class, mBundle);
                    } else {
                        // Whole-book printing fetches every page image before going to the order
                        // screen.
                        getBookDetail(mBundle);
                    }
                }
            });
        }
    }

    //拿到书的详情，
    private void getBookDetail(Bundle mBundle) {
        // Collects, in order, the front cover, each page thumbnail and then the back cover, and
        // sends them as JSON to OrderActivity.
        final List<LocalMedia> imgLists = new ArrayList<>();

        // Requests the book's details for pages 1 through bookSize; HttpSubscriber is built with
        // this activity.
        StringHttp.getInstance().choseBookDetail(bookId, "" + 1, "" + bookSize).subscribe(new HttpSubscriber<BookDetailsBean>(SkuActivity.this) {
            @Override
            public void onNext(BookDetailsBean bookDetailsBean) {
                // Nothing happens unless the response holds at least one page summary.
                if (bookDetailsBean != null && bookDetailsBean.getGet_memory_book_details_response() != null && bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item() != null) {
                    BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean data = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item();
                    if (data.getMemorypage_list() != null &&
                            data.getMemorypage_list().getMemorypage_summary() != null &&
                            data.getMemorypage_list().getMemorypage_summary().size() > 0) {
                        // A missing front cover stops with a toast before any image is added; a
                        // missing back cover stops after the pages were collected, and in both
                        // cases no order screen opens.
                        if (TextUtils.isEmpty(bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url)) {
                            ToastUtils.showToast("此照片书有误");
                            return;
                        }
                        //获取此书所有图片并组成字符串
                        LocalMedia mLocalMedia = new LocalMedia();
                        mLocalMedia.imgUrl = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().big_frontcover_url;
                        imgLists.add(mLocalMedia);
                        List<BookDetailsBean.GetMemoryBookDetailsResponseBean.MemoryBookItemBean.MemorypageListBean.MemorypageSummaryBean> summaryList = data.getMemorypage_list().getMemorypage_summary();
                        for (int i = 0; i < summaryList.size(); i++) {
                            LocalMedia mLocalMedia2 = new LocalMedia();
                            mLocalMedia2.imgUrl = summaryList.get(i).getThumbnail_url();
                            imgLists.add(mLocalMedia2);
                        }
                        if (TextUtils.isEmpty(bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url())) {
                            ToastUtils.showToast("此照片书有误");
                            return;
                        }
                        LocalMedia mLocalMedia3 = new LocalMedia();
                        mLocalMedia3.imgUrl = bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBackcover_url();
                        imgLists.add(mLocalMedia3);
                        String mResultImgList = new Gson().toJson(imgLists);

                        // Here book_id is stored as an int from the response, unlike the string
                        // book_id sent to ChoseBookItemActivity.
                        mBundle.putInt("book_id", bookDetailsBean.getGet_memory_book_details_response().getMemory_book_item().getBook_id());
                        mBundle.putString("resultImgList", mResultImgList);
                        JumperUtils.JumpTo(SkuActivity.this, OrderActivity.class, mBundle);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base onError runs first, then the network failure toast is shown.
                super.onError(t);
                ToastUtils.showToast("网络请求失败~");
            }
        });
    }
}
