/*
 * Drives an order confirmation screen for four order kinds chosen by the tvGoType intent extra: 0
 * and 2 go through addOrder, and 1 and 3 go through addBookOrder. initData reads the goods JSON
 * and type-specific extras, shows or hides the matching sections, and then calls getAddressData.
 * getAddressData picks a shipping address and ends by calling getAmount, which asks the server to
 * price the order from the address, coupon, quantity and page count. Quantity edits, coupon
 * choices and address events each call getAmount again, so the shown price follows the shared
 * fields num, mAddressDetail and cash_coupon_id. Submitting creates the order, opens
 * GoodsPayActivity with the order id, and a later "goodspay" event closes this screen.
 */
package com.renrolix.oldstreet.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.BookMinuteActivity;
import com.renrolix.oldstreet.activity.user.AddressMangerActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.model.goods.AddBookOrderBean;
import com.renrolix.oldstreet.model.goods.AddOrderBean;
import com.renrolix.oldstreet.model.goods.AmountBean;
import com.renrolix.oldstreet.model.goods.BookOrderMsgBean;
import com.renrolix.oldstreet.model.goods.ClickConponBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;

import io.rong.imkit.FrescoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class OrderActivity extends SayActivity {

    @BindView(R.id.shopSimpleDraweeView)
    SimpleDraweeView shopSimpleDraweeView;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.sdvGoodsLogo)
    SimpleDraweeView sdvGoodsLogo;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvAllTotalAmount)
    TextView tvAllTotalAmount;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.tvNumTitle)
    TextView tvNumTitle;
    @BindView(R.id.tvNumReduce)
    TextView tvNumReduce;
    @BindView(R.id.tvNum)
    EditText tvNum;
    @BindView(R.id.tvNumAdd)
    TextView tvNumAdd;
    @BindView(R.id.tvExpressFee)
    TextView tvExpressFee;
    @BindView(R.id.tvExpressFeeTxts)
    TextView tvExpressFeeTxts;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvToCoupon)
    TextView tvToCoupon;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.tvImageNum)
    TextView tvImageNum;
    @BindView(R.id.tvBookAmount)
    TextView tvBookAmount;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.sdvBookImage)
    SimpleDraweeView sdvBookImage;
    @BindView(R.id.tvBookUser)
    TextView tvBookUser;
    @BindView(R.id.tvBookPageNum)
    TextView tvBookPageNum;
    @BindView(R.id.tvBookMaxNum)
    TextView tvBookMaxNum;
    @BindView(R.id.llExtra)
    LinearLayout llExtra;
    @BindView(R.id.tvExtraPrice)
    TextView tvExtraPrice;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.llJYS)
    LinearLayout llJYS;
    @BindView(R.id.tvBookMsg)
    TextView tvBookMsg;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.llPayAmount2)
    LinearLayout llPayAmount2;
    @BindView(R.id.tvPayAmount2)
    TextView tvPayAmount2;
    @BindView(R.id.llPageMax)
    LinearLayout llPageMax;
    @BindView(R.id.tvPageMax)
    TextView tvPageMax;
    @BindView(R.id.viewBookMaxNum)
    View viewBookMaxNum;
    @BindView(R.id.tvExtra)
    TextView tvExtra;
    @BindView(R.id.llPayAmount)
    LinearLayout llPayAmount;
    @BindView(R.id.llAddBookMsgView)
    LinearLayout llAddBookMsgView;
    /**
     * Price TextViews of the rows that getMsg inflates. getAmount keeps them so it can rewrite
     * every row's price once bookPrice is known, because those rows may be built before the amount
     * response arrives.
     */
    List<TextView> textViewList = new ArrayList<>();
    @BindView(R.id.vShop)
    View vShop;
    @BindView(R.id.vPageMax)
    View vPageMax;
    private GoodsToOrderBean mGoodsBean;
    /**
     * Order kind read from the intent, or -1 when the extra is absent. It selects the layout
     * branch in initData, the page count in getAmount, and which submit method onClick calls.
     */
    private int tvGoType = -1;
    /**
     * Shipping address used for pricing and submission. getAmount may replace a null value with a
     * blank placeholder whose name is null, which the submit checks then reject.
     */
    private AddressResponse.AddressBean.AddressDetail mAddressDetail;
    /**
     * Page count passed in for type 3 only. getAmount sends it as book_page and addBookOrder sends
     * it as book_file_page_total.
     */
    private int bookPageNum = 0;
    /**
     * Ordered quantity. The +/- buttons and the text watcher change it, and for type 2 initData
     * sets it to the number of expanded image entries.
     */
    private int num = 1;
    /**
     * Empty until an "order_coupon" event supplies an id. It is sent with every amount and order
     * request.
     */
    private String cash_coupon_id = "";
    /**
     * Pay amount formatted as "#0.00" by the last successful getAmount. It is reset to "" at the
     * start of each call, gates the coupon screen, and is passed on to the payment screen.
     */
    private String price;
    /**
     * Stock limit from the goods bean. The text watcher caps quantity at it only when it is
     * non-zero.
     */
    private int stock;
    /**
     * Formatted per-copy book price for type 3. It stays null until the amount response arrives,
     * so rows built before then show no price until getAmount fills them.
     */
    String bookPrice;
    /**
     * Book id passed in for type 3. bookOrder sends it after the order is created.
     */
    String bookId;

    /**
     * Routes the screen's buttons: back, submit, address selection, quantity +/-, quantity field
     * focus and coupon selection.
     */
    @OnClick({R.id.imageBack, R.id.llOrder, R.id.llAddress, R.id.rlAddress, R.id.tvNumReduce, R.id.tvNumAdd, R.id.tvToCoupon, R.id.tvNum})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.llOrder:
                // Types 1 and 3 need the book-specific request, so every other value, -1 included,
                // goes to addOrder.
                if (tvGoType == 1 || tvGoType == 3) {
                    addBookOrder();
                } else {
                    addOrder();
                }
                break;
            case R.id.rlAddress:
            case R.id.llAddress:
                // The "getAddress" flag opens the address manager in pick mode. The chosen address
                // comes back through the "get_order_address" event handled by getAddress.
                bundle = new Bundle();
                bundle.putString("getAddress", "1");
                JumperUtils.JumpTo(this, AddressMangerActivity.class, bundle);
                break;
            case R.id.tvNumReduce:
                // Quantity never drops below 1 from this button. At 1 it stays 1 and a toast says
                // the quantity can't be zero.
                if (num > 1) {
                    num--;
                } else {
                    ToastUtils.showToastOnlyOnce("数量不能为0");
                }
                if (num < 0) {
                    num = 0;
                }
                // setText fires the text watcher registered in initData, so the new quantity is
                // re-checked against stock and re-priced there.
                tvNum.setCursorVisible(false);
                tvNum.setText("" + num);
                break;
            case R.id.tvNumAdd:
                num++;
                if (num < 0) {
                    num = 0;
                }
                tvNum.setCursorVisible(false);
                tvNum.setText("" + num);
                break;
            case R.id.tvNum:
                // Tapping the field shows the cursor and moves the caret to the end of the current
                // digits so the user can type.
                tvNum.setCursorVisible(true);
                tvNum.setSelection(tvNum.getText().toString().length());
                break;
            case R.id.tvToCoupon:
                // The coupon screen needs a price, and price is only non-empty after a successful
                // getAmount. Both goodsId and price are parsed as numbers here.
                if (mGoodsBean != null && price != null && price.length() > 0) {
                    bundle = new Bundle();
                    bundle.putInt("goodsId", Integer.parseInt(mGoodsBean.goodsId));
                    bundle.putDouble("price", Double.parseDouble(price));
                    JumperUtils.JumpTo(this, OrderCouponActivity.class, bundle);
                    overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        // The layout is set here. The type-3 sections start hidden, and initData shows them only
        // for that type.
        setContentView(R.layout.activity_order);
        llJYS.setVisibility(View.GONE);

        tvBookMaxNum.setVisibility(View.GONE);
        llPageMax.setVisibility(View.GONE);
        vPageMax.setVisibility(View.GONE);
        viewBookMaxNum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Gson returns null for a null JSON string, so mGoodsBean can be null when the extra is
        // missing. That is why each setGoodsMsg call is guarded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tvGoType = getIntent().getExtras().getInt("tvGoType", -1);
            String goodsBean = getIntent().getExtras().getString("mGoodsBean");
            mGoodsBean = new Gson().fromJson(goodsBean, GoodsToOrderBean.class);
            // Type 0 shows the quantity stepper starting at 1 and hides both the image count and
            // the extra-page row.
            if (tvGoType == 0) {
                llExtra.setVisibility(View.GONE);
                llNum.setVisibility(View.VISIBLE);
                tvImageNum.setVisibility(View.GONE);
                num = 1;
                tvNum.setText("1");
                if (mGoodsBean != null) {
                    setGoodsMsg();
                }
            } else if (tvGoType == 1 || tvGoType == 3) {
                llExtra.setVisibility(View.GONE);
                llNum.setVisibility(View.VISIBLE);
                tvImageNum.setVisibility(View.GONE);
                num = 1;
                tvNum.setText("1");
                // Type 1 builds one BookExt per selected image and compares the page count with
                // the free basic_page allowance.
                if (tvGoType == 1) {
                    if (mGoodsBean != null) {
                        setGoodsMsg();
                    }
                    int basic_page = getIntent().getExtras().getInt("basic_page");
                    double page_price = getIntent().getExtras().getDouble("page_price");
                    String mTempImageList = getIntent().getExtras().getString("resultImgList");
                    List<LocalMedia> resultImgList = new Gson().fromJson(mTempImageList, new TypeToken<List<LocalMedia>>() {
                    }.getType());
                    if (resultImgList != null && resultImgList.size() > 0) {
                        for (int i = 0; i < resultImgList.size(); i++) {
                            BookExt bookExt = new BookExt();
                            bookExt.img_url = resultImgList.get(i).imgUrl;
                            bookList.add(bookExt);
                        }
                    }
                    int imgNum = bookList.size();
                    LogUtils.e("chiq", mTempImageList);
                    // Two images are excluded from the page count. For example, 10 images with
                    // basic_page 5 give (10-2)-5 = 3 extra pages, charged at 3 × page_price and
                    // labelled with that count.
                    if (bookList != null && (imgNum - 2) > basic_page) {
                        llExtra.setVisibility(View.VISIBLE);
                        tvExtraPrice.setText("¥" + StringUtils.getMOney((((imgNum - 2) - basic_page) * page_price) + ""));
                        tvExtra.setText("额外页数（" + ((imgNum - 2) - basic_page) + "页）");
                    }
                }
                // Type 3 replaces the shop and goods sections with the llJYS book section and
                // hides the extra-page row that type 1 may have shown.
                if (tvGoType == 3) {
                    llShop.setVisibility(View.GONE);
                    vShop.setVisibility(View.GONE);

                    llGoods.setVisibility(View.GONE);
                    llExtra.setVisibility(View.GONE);
                    llJYS.setVisibility(View.VISIBLE);

                    if (mGoodsBean != null) {
                        stock = mGoodsBean.stock;
                        tvBookMsg.setText(mGoodsBean.goodsType);
                    }
                    bookPageNum = getIntent().getExtras().getInt("bookPageNum");
                    int MaxPage = getIntent().getExtras().getInt("MaxPage");

                    String bookName = getIntent().getExtras().getString("bookName");
                    String bookImage = getIntent().getExtras().getString("bookImg");
                    String bookUser = getIntent().getExtras().getString("bookUser");
                    bookId = getIntent().getExtras().getString("bookId");
                    tvBookName.setText(bookName);
                    FrescoUtils.loadImage(bookImage, sdvBookImage);

                    tvBookUser.setText("作者：" + bookUser);
                    tvBookPageNum.setText("页数：" + bookPageNum + "页");
                    // The over-limit message is filled in but the view stays hidden. The llPageMax
                    // row below carries the warning instead.
                    tvBookMaxNum.setText("已超出" + MaxPage + "页，系统将会自动分册");
                    tvBookMaxNum.setVisibility(View.GONE);
                    viewBookMaxNum.setVisibility(View.VISIBLE);

                    tvPageMax.setText("" + MaxPage);

                    // When the book has more pages than MaxPage, the limit row is shown and
                    // tapping it opens BookMinuteActivity. Otherwise the row and its divider stay
                    // hidden.
                    if (bookPageNum > MaxPage) {
                        llPageMax.setVisibility(View.VISIBLE);
                        vPageMax.setVisibility(View.VISIBLE);

                        llPageMax.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumperUtils.JumpTo(OrderActivity.this, BookMinuteActivity.class);
                            }
                        });
                    } else {
                        llPageMax.setVisibility(View.GONE);
                        vPageMax.setVisibility(View.GONE);

                    }

                    // Fetches the extra book detail rows. This runs only for type 3.
                    getMsg();
                }
            } else if (tvGoType == 2) {
                llExtra.setVisibility(View.GONE);
                llNum.setVisibility(View.GONE);
                tvImageNum.setVisibility(View.VISIBLE);
                String mTempImageList = getIntent().getExtras().getString("resultImgList");
                List<LocalMedia> resultImgList = new Gson().fromJson(mTempImageList, new TypeToken<List<LocalMedia>>() {
                }.getType());

                if (resultImgList != null && resultImgList.size() > 0) {
                    // This local counter shadows the field and numbers the entries from 1 in
                    // order.
                    int num = 1;
                    for (int i = 0; i < resultImgList.size(); i++) {
                        // An image bought several times is expanded into one entry per copy. For
                        // example, images with buyNum 2 and 1 give entries with quantity 1, 2 and
                        // 3, and num becomes 3.
                        if (resultImgList.get(i).getBuyNum() > 1) {
                            for (int j = 0; j < resultImgList.get(i).getBuyNum(); j++) {
                                ImageExt imageExt = new ImageExt();
                                imageExt.quantity = num;
                                imageExt.img_url = resultImgList.get(i).getUploadUrl();
                                imageExtList.add(imageExt);
                                num++;
                            }
                        } else {
                            ImageExt imageExt = new ImageExt();
                            imageExt.quantity = num;
                            imageExt.img_url = resultImgList.get(i).getUploadUrl();
                            imageExtList.add(imageExt);
                            num++;
                        }
                    }
                    // The field num is set from the expanded list so pricing and submission use
                    // the total number of copies.
                    this.num = imageExtList.size();
                    tvImageNum.setText("x" + imageExtList.size());
                }
                if (mGoodsBean != null) {
                    setGoodsMsg();
                }
            }
            // This runs for every type once extras exist. Its callbacks call getAmount, which
            // prices the order for the first time.
            getAddressData();

        }

        // The watcher is added after the initial setText("1"), so that initial text does not
        // trigger pricing. getAddressData covers the first price.
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The parsed value above stock is replaced with stock. That setText re-enters this
                // watcher with the capped value before the outer call continues.
                if (s.toString().length() > 0) {
                    num = Integer.parseInt(s.toString());
                    if (stock != 0 && num > stock) {
                        num = stock;
                        tvNum.setText("" + num);
                        ToastUtils.showToastOnlyOnce("已达库存上限");
                        tvNum.setSelection(tvNum.getText().toString().length());
                    }
                } else {
                    // Clearing the field restores "1". The nested callback parses it, so one edit
                    // can send two amount requests.
                    tvNum.setText("1");
                    tvNum.setSelection(tvNum.getText().toString().length());
                }

                getAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Requests the book detail summary and adds one tappable row per entry to llAddBookMsgView.
     * The section is hidden when the list is empty or the request fails.
     */
    private void getMsg() {

        subscribe(StringHttp.getInstance().bookOrderDetails(), new HttpSubscriber<BookOrderMsgBean>() {
            @Override
            public void onNext(BookOrderMsgBean orderMsgBean) {
                if (orderMsgBean != null && orderMsgBean.getGet_commodity_details_response() != null &&
                        orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list() != null &&
                        orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary() != null &&
                        orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary().size() > 0) {
                    llAddBookMsgView.setVisibility(View.VISIBLE);
                    // The list of price views is emptied before new rows register theirs, so
                    // getAmount only updates rows from this response.
                    textViewList.clear();
                    for (int i = 0; i < orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary().size(); i++) {
                        // bookPrice may still be null here. getAmount later overwrites these rows
                        // through textViewList.
                        llAddBookMsgView.addView(getView(orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary().get(i).getTitle(),
                                orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary().get(i).getDescription(),
                                bookPrice,
                                orderMsgBean.getGet_commodity_details_response().getGet_commodity_details_list().getGet_commodity_details_list_summary().get(i).getType_id() + ""));
                    }
                } else {
                    llAddBookMsgView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                llAddBookMsgView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates one detail row with its title, description and price. The row is attached to the
     * parent only by the caller's addView.
     */
    private View getView(String title, String mes, String money, final String id) {
        View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.layout_book_msg,
                llAddBookMsgView, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent= (TextView) view.findViewById(R.id.tvContent);
        TextView tvPrice= (TextView) view.findViewById(R.id.tvPrice);
        tvTitle.setText(title);
        tvContent.setText(mes);

        tvPrice.setText(money);
        // Registers this price view so a later getAmount can update its text.
        textViewList.add(tvPrice);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry's type id is passed so BookMsgActivity can show that entry.
                bundle.putString("id",id);

                JumperUtils.JumpTo(OrderActivity.this, BookMsgActivity.class,bundle);
            }
        });
        return view;
    }

    /**
     * Loads the user's addresses, fills the address card, and ends both success and error paths
     * with getAmount so the price reflects the chosen address.
     */
    private void getAddressData() {
        mLoadingFrameView.setProgressShown(true);
        subscribe(StringHttp.getInstance().getAddressList(),
                new HttpSubscriber<AddressResponse>() {
                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        mLoadingFrameView.setContainerShown(true, 300);
                        if (addressResponse != null &&
                                addressResponse.get_addresses_response != null
                                && addressResponse.get_addresses_response.addresses != null
                                && addressResponse.get_addresses_response.addresses.address != null
                                && addressResponse.get_addresses_response.addresses.address.size() > 0) {

                            List<AddressResponse.AddressBean.AddressDetail> datas = addressResponse.get_addresses_response.addresses.address;
                            // Every entry is checked, so if several are marked default, the last
                            // one wins.
                            for (AddressResponse.AddressBean.AddressDetail detail : datas) {
                                if (detail.is_default) {
                                    mAddressDetail = detail;
                                }
                            }
                            // With no default address, the first in the list is used.
                            if (mAddressDetail == null) {//未设置默认地址
                                mAddressDetail = datas.get(0);

                            }
                            if (mAddressDetail != null) {
                                llAddress.setVisibility(View.GONE);
                                rlAddress.setVisibility(View.VISIBLE);

                                // The name gets a suffix when gender is "女" or "男". It is shown
                                // bare for other values and empty when the name is null.
                                String s = "";
                                if (mAddressDetail.name == null) {
                                    s = "";
                                } else if (mAddressDetail.gender == null) {
                                    s = mAddressDetail.name;
                                } else {
                                    switch (mAddressDetail.gender) {
                                        case "女":
                                            s = mAddressDetail.name + "女士";
                                            break;
                                        case "男":
                                            s = mAddressDetail.name + "先生";
                                            break;
                                        default:
                                            s = mAddressDetail.name;
                                            break;
                                    }
                                }

                                tvUserName.setText(s);
                                tvUserPhone.setText(mAddressDetail.mobile);
                                // initText turns null or empty parts into "", so a missing city or
                                // town leaves no "null" text in the joined address.
                                tvUserAddress.setText(initText(mAddressDetail.province) +
                                        initText(mAddressDetail.city) +
                                        initText(mAddressDetail.area) +
                                        initText(mAddressDetail.town) +
                                        initText(mAddressDetail.detail));
                            } else {
                                llAddress.setVisibility(View.VISIBLE);
                                rlAddress.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty or missing list shows the "add address" prompt instead of
                            // the card.
                            llAddress.setVisibility(View.VISIBLE);
                            rlAddress.setVisibility(View.GONE);
                        }
                        getAmount();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingFrameView.setContainerShown(true, 500);
                        llAddress.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.GONE);
                        getAmount();
                    }
                });
    }

    /**
     * Receives the address picked in the address manager. A null event keeps the current address
     * but still refreshes the card and the price.
     */
    @Subscriber(tag = "get_order_address")
    public void getAddress(AddressResponse.AddressBean.AddressDetail addressDetail) {
        if (addressDetail != null) {
            this.mAddressDetail = addressDetail;
        }
        if (mAddressDetail != null) {
            llAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            String s = "";
            if (mAddressDetail.name == null) {
                s = "";
            } else if (mAddressDetail.gender == null) {
                s = mAddressDetail.name;
            } else {
                switch (mAddressDetail.gender) {
                    case "女":
                        s = mAddressDetail.name + "女士";
                        break;
                    case "男":
                        s = mAddressDetail.name + "先生";
                        break;
                    default:
                        s = mAddressDetail.name;
                        break;
                }
            }
            tvUserName.setText(s);
            tvUserPhone.setText(mAddressDetail.mobile);
            tvUserAddress.setText(initText(mAddressDetail.province) +
                    initText(mAddressDetail.city) +
                    initText(mAddressDetail.area) +
                    initText(mAddressDetail.town) +
                    initText(mAddressDetail.detail));
        } else {
            llAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
        // Re-prices because shipping cost depends on the address.
        getAmount();
    }

    /**
     * Fills the shop and goods header from mGoodsBean. Callers check mGoodsBean for null first. It
     * also copies stock, which the quantity cap uses.
     */
    private void setGoodsMsg() {
        stock = mGoodsBean.stock;
        FrescoUtils.loadImage(mGoodsBean.shopLogo, shopSimpleDraweeView);
        tvShopName.setText(mGoodsBean.shopName);

        FrescoUtils.loadImage(mGoodsBean.goodsLogo, sdvGoodsLogo);
        tvGoodsName.setText(mGoodsBean.goodsName);
        if (mGoodsBean.goodsType != null
                && mGoodsBean.goodsType.length() > 0) {
            tvGoodsType.setText(mGoodsBean.goodsType);
        }
        tvGoodsPrice.setText("¥" + StringUtils.getMOney(mGoodsBean.goodsPrice + ""));
        // The stock count appears in the quantity title only for type 0.
        if (tvGoType == 0) {
            tvNumTitle.setText("数量(库存" + mGoodsBean.stock + ")");
        }

    }

    /**
     * Asks the server for order totals and writes pay, total, shipping and coupon amounts into the
     * views. It returns without a request when no goods bean was parsed.
     */
    private void getAmount() {
        if (mGoodsBean == null) {
            return;
        }
        // price is cleared first, so if the response fails, the coupon screen and the payment jump
        // see "" rather than a stale amount.
        price = "";
        String goods_id = "";
        String goods_spec_id = "";
        String book_page = "";

        // A placeholder with empty ids lets the request go out before an address is chosen. Its
        // null name still fails the checks in addOrder and addBookOrder.
        if (mAddressDetail == null) {
            mAddressDetail = new AddressResponse.AddressBean.AddressDetail();
            mAddressDetail.area_id = "";
            mAddressDetail.detail = "";
            mAddressDetail.city_id = "";
            mAddressDetail.province_id = "";
            mAddressDetail.town_id = "";
        }

        if (tvGoType == 0) {
            goods_id = mGoodsBean.goodsId;
            goods_spec_id = mGoodsBean.goodsSkuId;
            book_page = "";
        } else if (tvGoType == 1) {
            goods_id = mGoodsBean.goodsId;
            goods_spec_id = mGoodsBean.goodsSkuId;
            // Mirrors the extra-page rule in initData. For example, 7 images send book_page "5",
            // and 2 or fewer send "".
            if (bookList != null && bookList.size() > 2) {
                book_page = (bookList.size() - 2) + "";
            } else {
                book_page = "";
            }
        } else if (tvGoType == 2) {
            goods_id = mGoodsBean.goodsId;
            goods_spec_id = mGoodsBean.goodsSkuId;
            book_page = "";
        } else if (tvGoType == 3) {
            goods_id = mGoodsBean.goodsId;
            goods_spec_id = mGoodsBean.goodsSkuId;
            book_page = bookPageNum + "";
        }


        subscribe(StringHttp.getInstance().getAmount(mAddressDetail.detail, mAddressDetail.area_id, mAddressDetail.city_id, mAddressDetail.province_id, mAddressDetail.town_id, cash_coupon_id, goods_id, num + "", goods_spec_id, book_page),
                new HttpSubscriber<AmountBean>() {
                    @Override
                    public void onNext(AmountBean amountBean) {
                        if (amountBean != null
                                && amountBean.getGet_order_amount_response() != null) {
                            llPayAmount2.setVisibility(View.GONE);
                            tvPayAmount2.setText("");

                            // "#0.00" always gives two decimals. For example, 12.5 formats as
                            // "12.50" and 0.3 as "0.30".
                            DecimalFormat df = new DecimalFormat("#0.00");
                            llPayAmount.setVisibility(View.VISIBLE);
                            price = df.format(amountBean.getGet_order_amount_response().getPay_amount());
                            tvAllTotalAmount.setText("¥" + df.format(amountBean.getGet_order_amount_response().getTotal_amount()));
                            tvPayAmount.setText(df.format(amountBean.getGet_order_amount_response().getPay_amount()));
                            if (amountBean.getGet_order_amount_response().getShop_orders_amount() != null
                                    && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount() != null
                                    && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().size() > 0) {
                                // Only the first shop entry is read. Its shipping fee and coupon
                                // discount fill the fee rows.
                                String express_fee = df.format(amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee());
                                String coupon_price = df.format(amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getCoupon_price());
                                tvExpressFee.setText("¥" + express_fee);
                                tvCouponPrice.setText("-¥" + coupon_price);
                                // The second pay line with the discount is shown only for a
                                // positive coupon price.
                                if (amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getCoupon_price() > 0) {
                                    llPayAmount2.setVisibility(View.VISIBLE);
                                    tvPayAmount2.setText(coupon_price + "");
                                } else {
                                    llPayAmount2.setVisibility(View.GONE);
                                    tvPayAmount2.setText("");
                                }
                                if (amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts() != null
                                        && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt() != null
                                        && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt().size() > 0) {
                                    // The first fee note is appended in parentheses to the
                                    // shipping label. Without a note, the label keeps its previous
                                    // text.
                                    tvExpressFeeTxts.setText("运费(" + amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt().get(0) + ")");
                                }
                            }
                            // For type 3, the per-copy price is (cover_pice + other_page_pice) /
                            // royalty. For example, 20 + 10 with royalty 2 shows ¥15.00. It is
                            // also pushed into every detail row.
                            if(tvGoType==3){
                                double cover_pices = amountBean.getGet_order_amount_response().getCover_pice()+amountBean.getGet_order_amount_response().getOther_page_pice();
                                tvBookAmount.setText("¥"+df.format(cover_pices/amountBean.getGet_order_amount_response().getRoyalty()));
                                bookPrice=   "¥"+df.format(cover_pices/amountBean.getGet_order_amount_response().getRoyalty());
                                if(textViewList!=null&&textViewList.size()>0){
                                    for (TextView tv:textViewList){
                                        tv.setText(bookPrice);
                                    }
                                }
                            }

                        } else {
                            // A missing response hides both pay rows and blanks every amount,
                            // resetting the shipping label to its plain text.
                            llPayAmount.setVisibility(View.GONE);
                            llPayAmount2.setVisibility(View.GONE);
                            tvAllTotalAmount.setText("");
                            tvPayAmount.setText("");
                            tvPayAmount2.setText("");
                            tvExpressFee.setText("");
                            tvCouponPrice.setText("");
                            tvExpressFeeTxts.setText("运费");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        llPayAmount.setVisibility(View.GONE);
                        llPayAmount2.setVisibility(View.GONE);
                        tvAllTotalAmount.setText("");
                        tvPayAmount.setText("");
                        tvExpressFee.setText("");
                        tvCouponPrice.setText("");
                        tvPayAmount2.setText("");
                        tvExpressFeeTxts.setText("运费");
                    }
                });

    }

    /**
     * Submits an ordinary order for the non-book types. It needs goods and an address with a name
     * and province, then jumps to payment with the returned id.
     */
    private void addOrder() {
        // The fast-click check drops repeated taps so one press can't create duplicate orders.
        if (ToastUtils.isFastClick()) {
            return;
        }
        if (mGoodsBean == null) {
            return;
        }
        // The placeholder address from getAmount, or one cleared by delAddress, fails here because
        // its name or province_id is empty.
        if (mAddressDetail == null
                || mAddressDetail.name == null
                || mAddressDetail.name.length() < 1
                || mAddressDetail.province_id == null
                || mAddressDetail.province_id.length() < 1) {
            ToastUtils.showToastOnlyOnce("请添加收获地址");
            return;
        }
        String goods_id = "";
        String book_image = "";
        String goods_amount = num + "";
        String goods_sku_id = "";
        // onClick never routes types 1 or 3 here. A missing type (-1) falls through with an empty
        // goods_id and sku.
        if (tvGoType == 0) {
            goods_id = mGoodsBean.goodsId;
            goods_sku_id = mGoodsBean.goodsSkuId;
        } else if (tvGoType == 1) {
            //回忆书
        } else if (tvGoType == 2) {
            //印刷品
            book_image = new Gson().toJson(imageExtList);
            LogUtils.e("chiq", book_image);
            goods_id = mGoodsBean.goodsId;
            goods_sku_id = mGoodsBean.goodsSkuId;
        }


        subscribe(StringHttp.getInstance().addOrder(goods_id,
                goods_amount,
                goods_sku_id,
                etText.getText().toString().trim(),
                mAddressDetail.mobile,
                mAddressDetail.name,
                tvUserAddress.getText().toString().trim(),
                cash_coupon_id,
                mAddressDetail.province_id,
                mAddressDetail.city_id,
                mAddressDetail.area_id,
                mAddressDetail.town_id,
                book_image), new HttpSubscriber<AddOrderBean>(this) {
            @Override
            public void onNext(AddOrderBean addOrderBean) {
                // A positive number_result counts as success and is used as the order id for the
                // payment screen.
                if (addOrderBean != null && addOrderBean.getNumber_result_response() != null
                        && addOrderBean.getNumber_result_response().getNumber_result() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", addOrderBean.getNumber_result_response().getNumber_result());
                    // price is whatever the last getAmount left. It can be "" if that call failed.
                    bundle.putString("orderPrice", price);
                    bundle.putString("from", "OrderActivity");
                    JumperUtils.JumpTo(OrderActivity.this, GoodsPayActivity.class, bundle);
                } else {
                    ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
            }
        });

    }

    /**
     * Submits a book order for types 1 and 3 with the same guards as addOrder. Unlike addOrder, it
     * sends the address by id.
     */
    private void addBookOrder() {
        if (ToastUtils.isFastClick()) {
            return;
        }
        if (mGoodsBean == null) {
            return;
        }
        if (mAddressDetail == null
                || mAddressDetail.name == null
                || mAddressDetail.name.length() < 1
                || mAddressDetail.province_id == null
                || mAddressDetail.province_id.length() < 1) {
            ToastUtils.showToastOnlyOnce("请添加收获地址");
            return;
        }

        String goods_id = "";
        String goods_amount = "";
        String goods_sku_id = "";
        String book_image = "";
        String book_file_page_total = "";

        goods_id = mGoodsBean.goodsId;
        goods_amount = num + "";
        goods_sku_id = mGoodsBean.goodsSkuId;
        if (tvGoType == 1) {
            //回忆书
            book_image = new Gson().toJson(bookList);
            // The same size-minus-two page rule as getAmount. For example, 12 images send "10".
            book_file_page_total = bookList.size() > 2 ? (bookList.size() - 2) + "" : "";
        } else if (tvGoType == 3) {
            // Type 3 sends the page count from the intent and no image list.
            book_file_page_total = bookPageNum + "";
        }


        subscribe(StringHttp.getInstance().addBookOrder(book_file_page_total,
                mAddressDetail.id + "", etText.getText().toString().trim(),
                goods_id,
                goods_amount,
                goods_sku_id,
                cash_coupon_id,
                book_image), new HttpSubscriber<AddBookOrderBean>(this) {
            @Override
            public void onNext(AddBookOrderBean addOrderBean) {
                if (addOrderBean != null && addOrderBean.getNumber_result_response() != null
                        && addOrderBean.getNumber_result_response().getNumber_result() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", addOrderBean.getNumber_result_response().getNumber_result());
                    bundle.putString("orderPrice", price);
                    bundle.putString("from", "OrderActivity");
                    JumperUtils.JumpTo(OrderActivity.this, GoodsPayActivity.class, bundle);
                    // For type 3, the copyBook request is sent after the jump to payment, linking
                    // the new order to bookId.
                    if(tvGoType==3)
                    bookOrder(addOrderBean.getNumber_result_response().getNumber_result());
                } else {
                    ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
            }
        });

    }

    /**
     * Sends the new order id with bookId to copyBook. The response body is not used.
     */
    private void bookOrder(int orderId) {
        subscribe(StringHttp.getInstance().copyBook(orderId+"",
                bookId),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse packResponse) {

                    }
                });
    }

    /**
     * Closes this screen when the payment flow posts "success" or "in_pay_activity".
     */
    @Subscriber(tag = "goodspay")
    public void goodspay(String s) {
        if (s.equals("success")) {
            finish();
        }
        if (s.equals("in_pay_activity")) {
            finish();
        }

    }

    /**
     * Applies a chosen coupon and re-prices, but only when its id differs from the current one, so
     * choosing the same coupon again sends no request.
     */
    @Subscriber(tag = "order_coupon")
    public void orderCoupon(ClickConponBean couponBean) {
        if (couponBean != null
                && !couponBean.id.equals(cash_coupon_id)) {
            tvToCoupon.setText(couponBean.title);
            cash_coupon_id = couponBean.id;
            getAmount();
        }
    }

    /**
     * When the shown address is deleted elsewhere, its region ids and detail are blanked and the
     * add prompt returns. The empty province_id then blocks submission until another address is
     * picked.
     */
    @Subscriber(tag = "delAddress")
    public void delAddress(int id) {
        if (mAddressDetail != null && id == mAddressDetail.id) {
            mAddressDetail.area_id = "";
            mAddressDetail.detail = "";
            mAddressDetail.city_id = "";
            mAddressDetail.province_id = "";
            mAddressDetail.town_id = "";
            llAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Turns null or empty input into "". Other strings are returned unchanged.
     */
    private String initText(String string) {
        if (string == null
                || string.length() < 1) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * One printed copy for type 2. Gson serializes it into the book_image JSON that addOrder
     * sends.
     */
    class ImageExt {
        public int quantity;
        public String img_url;
    }

    /**
     * One image of a type-1 book. Gson serializes the list into book_image in addBookOrder, and
     * its size, minus two, sets the page count.
     */
    class BookExt {
        public String img_url;
    }
    /**
     * Filled once in initData for type 2. Its size becomes num.
     */
    private List<ImageExt> imageExtList = new ArrayList<>();
    /**
     * Filled once in initData for type 1. getAmount and addBookOrder derive the page count from
     * its size.
     */
    private List<BookExt> bookList = new ArrayList<>();
}
