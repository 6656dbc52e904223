/*
 * Checkout screen for one goods item, filled from a JSON goods bean and an image string in the
 * intent extras. It loads the user's saved addresses, then asks the server for the order amount
 * whenever the quantity, address or coupon changes. The address load, the quantity TextWatcher and
 * the "get_order_address" and "order_coupon" event handlers all end in getAmount, which reads the
 * shared mGoodsBean, mAddressDetail, num and cash_coupon_id and stores the formatted pay amount in
 * price. addOrder sends those same fields and, on a positive order id, opens GoodsPayActivity; a
 * "goodspay" event then closes this screen.
 */
package com.renrolix.oldstreet.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.AddressMangerActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.bean.AddressResponse;
import com.renrolix.oldstreet.model.goods.AddOrderBean;
import com.renrolix.oldstreet.model.goods.AmountBean;
import com.renrolix.oldstreet.model.goods.ClickConponBean;
import com.renrolix.oldstreet.model.goods.GoodsToOrderBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.StringUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;

import io.rong.imkit.FrescoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CustomizedOrderActivity extends SayActivity {
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView mLoadingFrameView;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.shopSimpleDraweeView)
    SimpleDraweeView shopSimpleDraweeView;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.vShop)
    View vShop;
    @BindView(R.id.sdvGoodsLogo)
    SimpleDraweeView sdvGoodsLogo;
    @BindView(R.id.sdvBookImage)
    SimpleDraweeView sdvBookImage;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvImageNum)
    TextView tvImageNum;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvBookAmount)
    TextView tvBookAmount;
    @BindView(R.id.llJYS)
    LinearLayout llJYS;
    @BindView(R.id.tvBookUser)
    TextView tvBookUser;
    @BindView(R.id.tvBookMsg)
    TextView tvBookMsg;
    @BindView(R.id.llAddBookMsgView)
    LinearLayout llAddBookMsgView;
    @BindView(R.id.tvBookMaxNum)
    TextView tvBookMaxNum;
    @BindView(R.id.viewBookMaxNum)
    View viewBookMaxNum;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.tvNumTitle)
    TextView tvNumTitle;
    @BindView(R.id.llPageMax)
    LinearLayout llPageMax;
    @BindView(R.id.tvPageMax)
    TextView tvPageMax;
    @BindView(R.id.vPageMax)
    View vPageMax;
    @BindView(R.id.llExtra)
    LinearLayout llExtra;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvNumReduce)
    TextView tvNumReduce;
    @BindView(R.id.tvNum)
    EditText tvNum;
    @BindView(R.id.tvNumAdd)
    TextView tvNumAdd;
    @BindView(R.id.tvToCoupon)
    TextView tvToCoupon;
    @BindView(R.id.tvAllTotalAmount)
    TextView tvAllTotalAmount;
    @BindView(R.id.llPayAmount2)
    LinearLayout llPayAmount2;
    @BindView(R.id.tvPayAmount2)
    TextView tvPayAmount2;
    @BindView(R.id.llPayAmount)
    LinearLayout llPayAmount;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvExtra)
    TextView tvExtra;
    @BindView(R.id.tvExtraPrice)
    TextView tvExtraPrice;
    @BindView(R.id.tvBookPageNum)
    TextView tvBookPageNum;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Parsed by Gson from the "mGoodsBean" extra; Gson returns null for a null string, and every
     * method that reads it first checks for null or runs only after that check.
     */
    private GoodsToOrderBean mGoodsBean;
    /**
     * Address the order is priced and shipped to. getAmount replaces null with a placeholder whose
     * ids and detail are empty and whose name is null, so addOrder's name and province_id checks
     * reject that placeholder.
     */
    private AddressResponse.AddressBean.AddressDetail mAddressDetail;
    /**
     * Pay amount from the last amount response, formatted "#0.00". getAmount clears it first, so
     * while a request is pending it is empty and the coupon button does nothing.
     */
    private String price;
    /**
     * Stock copied from the goods bean in setGoodsMsg; 0 means the TextWatcher applies no upper
     * limit.
     */
    private int stock;
    @BindView(R.id.tvExpressFee)
    TextView tvExpressFee;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvExpressFeeTxts)
    TextView tvExpressFeeTxts;

    /**
     * Never assigned in this class, so it keeps 0 and every branch that tests it for 0 runs.
     */
    private int tvGoType;

    private int num = 1;//购买数量

    /**
     * Empty means no coupon is chosen; orderCoupon sets it, and it is sent with both the amount
     * and the order requests.
     */
    private String cash_coupon_id = "";

    /**
     * Raw "image" extra, sent unchanged as the last argument of addOrder.
     */
    private String imageList = "";

    @OnClick({R.id.rlAddress, R.id.llAddress, R.id.imageBack, R.id.tvNumReduce,
            R.id.tvNum, R.id.tvNumAdd, R.id.llOrder, R.id.tvToCoupon
    })
    public void onClick(View view) {
        // Both quantity buttons only change num and the field text; the setText call fires the
        // TextWatcher, which caps the value at stock and calls getAmount.
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.rlAddress:
            case R.id.llAddress:
                Bundle bundle = new Bundle();
                bundle.putString("getAddress", "1");
                JumperUtils.JumpTo(this, AddressMangerActivity.class, bundle);
                break;
            case R.id.llOrder:
                addOrder();
                break;
            case R.id.tvNumReduce:
                // Decrements only while above 1, so the buttons never take num below 1; the clamp
                // to 0 only applies if num was already negative.
                if (num > 1) {
                    num--;
                } else {
                    ToastUtils.showToastOnlyOnce("数量不能为0");
                }
                if (num < 0) {
                    num = 0;
                }
                // Hiding the cursor marks the value as set by a button; tapping the field shows
                // the cursor again.
                tvNum.setCursorVisible(false);
                tvNum.setText(num + "");
                break;
            case R.id.tvNum:
                tvNum.setCursorVisible(true);
                // Puts the cursor after the last digit so typing appends to the current quantity.
                tvNum.setSelection(tvNum.getText().toString().length());
                break;
            case R.id.tvNumAdd:
                // No stock check here; the TextWatcher pulls a value above stock back down when
                // setText fires.
                num++;
                if (num < 0) {
                    num = 0;
                }
                tvNum.setCursorVisible(false);
                tvNum.setText(num + "");
                break;
            case R.id.tvToCoupon:
                // Needs a finished amount response, because the coupon screen gets the pay amount
                // as a double, for example "12.50" becomes 12.5.
                if (mGoodsBean != null && price != null && price.length() > 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("goodsId", Integer.parseInt(mGoodsBean.goodsId));
                    bundle2.putDouble("price", Double.parseDouble(price));
                    JumperUtils.JumpTo(this, OrderCouponActivity.class, bundle2);
                    overridePendingTransition(R.anim.activity_open, 0);//静止
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        // Lays out the screen and hides the rows this checkout does not use.
        setContentView(R.layout.activity_order_customized);

        llJYS.setVisibility(View.GONE);

        tvBookMaxNum.setVisibility(View.GONE);
        llPageMax.setVisibility(View.GONE);
        vPageMax.setVisibility(View.GONE);
        viewBookMaxNum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Without extras, mGoodsBean stays null, no address is loaded and getAmount returns at
        // once.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String goodsBeanStr = getIntent().getExtras().getString("mGoodsBean");
            imageList = getIntent().getExtras().getString("image");
            mGoodsBean = new Gson().fromJson(goodsBeanStr, GoodsToOrderBean.class);
            if (tvGoType == 0) {
                llExtra.setVisibility(View.GONE);
                llNum.setVisibility(View.VISIBLE);
                tvImageNum.setVisibility(View.GONE);

                if (mGoodsBean != null) {
                    // The quantity starts from the goods bean. This setText runs before the
                    // TextWatcher is attached, so it does not request an amount; getAddressData
                    // does that once addresses arrive.
                    num = mGoodsBean.goodsNum;
                    tvNum.setText(num + "");
                    setGoodsMsg();
                }
            }

            // Both the success and the error paths of this request call getAmount, so the first
            // price is always requested after the address choice is made.
            getAddressData();
        }
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the quantity text, typed or set by a button, re-reads num from the
                // text.
                if (s.toString().length() > 0) {
                    num = Integer.parseInt(s.toString());
                    if (stock != 0) {
                        // Example: with stock 5, typing 8 sets num to 5 and writes "5". That
                        // setText re-enters this method with 5, which is within stock and requests
                        // an amount; then this call requests one too.
                        if (num > stock) {
                            num = stock;
                            tvNum.setText(num + "");
                            ToastUtils.showToastOnlyOnce("已达库存上限");
                            tvNum.setSelection(tvNum.getText().toString().length());
                        }
                    }
                } else {
                    // An emptied field is reset to "1"; the nested call parses it into num, so num
                    // is 1 before the getAmount below runs.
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

    private void getAddressData() {
        // The progress view stays up until either callback shows the content container.
        mLoadingFrameView.setProgressShown(true);
        subscribe(StringHttp.getInstance().getAddressList(), new HttpSubscriber<AddressResponse>() {
            @Override
            public void onNext(AddressResponse addressResponse) {
                mLoadingFrameView.setContainerShown(true, 300);
                if (addressResponse != null
                        && addressResponse.get_addresses_response != null && addressResponse.get_addresses_response.addresses != null
                        && addressResponse.get_addresses_response.addresses.address != null &&
                        addressResponse.get_addresses_response.addresses.address.size() > 0) {
                    List<AddressResponse.AddressBean.AddressDetail> list = addressResponse.get_addresses_response.addresses.address;
                    // Every entry flagged default overwrites the last, so the last default in the
                    // list wins.
                    for (AddressResponse.AddressBean.AddressDetail data : list) {
                        if (data.is_default) {
                            mAddressDetail = data;
                        }
                    }
                    // With no default entry and no address chosen yet, the first entry is used.
                    if (mAddressDetail == null) {
                        mAddressDetail = list.get(0);
                    }

                    if (mAddressDetail != null) {
                        llAddress.setVisibility(View.GONE);
                        rlAddress.setVisibility(View.VISIBLE);

                        // The name gets an honorific by gender: "女" appends "女士", "男" appends
                        // "先生", and any other value or a null gender leaves the name as it is; a
                        // null name gives an empty string.
                        String nameStr;
                        if (mAddressDetail.name == null) {
                            nameStr = "";
                        } else {
                            if (mAddressDetail.gender == null) {
                                nameStr = mAddressDetail.name;
                            } else {
                                switch (mAddressDetail.gender) {
                                    case "女":
                                        nameStr = mAddressDetail.name + "女士";
                                        break;
                                    case "男":
                                        nameStr = mAddressDetail.name + "先生";
                                        break;
                                    default:
                                        nameStr = mAddressDetail.name;
                                        break;
                                }
                            }
                        }
                        tvUserName.setText(nameStr);
                        tvUserPhone.setText(mAddressDetail.mobile);
                        // The address parts are joined with no separator, and each null or empty
                        // part adds nothing. This text is also what addOrder sends as the address.
                        tvUserAddress.setText(initText(mAddressDetail.province) + initText(mAddressDetail.city) + initText(mAddressDetail.area) + initText(mAddressDetail.town) + initText(mAddressDetail.detail));
                    } else {
                        llAddress.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.GONE);
                    }
                } else {
                    llAddress.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.GONE);
                }
                getAmount();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the screen still shows and prompts the user to add an address, and an
                // amount is requested with the placeholder address.
                mLoadingFrameView.setContainerShown(true, 500);

                llAddress.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
                getAmount();
            }
        });
    }

    @Subscriber(tag = "get_order_address")
    public void getAddress(AddressResponse.AddressBean.AddressDetail addressDetail) {
        if (addressDetail != null) {
            mAddressDetail = addressDetail;
        }

        if (mAddressDetail != null) {
            llAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);

            // Same honorific rule as in getAddressData: "女" adds "女士", "男" adds "先生", anything
            // else adds nothing.
            String nameStr = "";
            if (mAddressDetail.name == null) {
                nameStr = "";
            } else {
                if (mAddressDetail.gender == null) {
                    nameStr = mAddressDetail.name;
                } else {
                    switch (mAddressDetail.gender) {
                        case "女":
                            nameStr = mAddressDetail.name + "女士";
                            break;
                        case "男":
                            nameStr = mAddressDetail.name + "先生";
                            break;
                        default:
                            nameStr = mAddressDetail.name;
                            break;
                    }
                }
            }
            tvUserName.setText(nameStr);
            tvUserPhone.setText(mAddressDetail.mobile);
            tvUserAddress.setText(initText(mAddressDetail.province) + initText(mAddressDetail.city) + initText(mAddressDetail.area) + initText(mAddressDetail.town) + initText(mAddressDetail.detail));
        } else {
            llAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
        getAmount();
    }

    private void setGoodsMsg() {
        // Assumes mGoodsBean is non-null; its only caller checks that first.
        stock = mGoodsBean.stock;

        FrescoUtils.loadImage(mGoodsBean.shopLogo, shopSimpleDraweeView);
        tvShopName.setText(mGoodsBean.shopName);

        FrescoUtils.loadImage(mGoodsBean.goodsLogo, sdvGoodsLogo);
        tvGoodsName.setText(mGoodsBean.goodsName);
        // An empty or null type leaves the label's layout text in place.
        if (mGoodsBean.goodsType != null && mGoodsBean.goodsType.length() > 0) {
            tvGoodsType.setText(mGoodsBean.goodsType);
        }
        // The price is built by string concatenation and then formatted by StringUtils.getMOney
        // before the "¥" sign is added.
        tvGoodsPrice.setText("¥" + StringUtils.getMOney(mGoodsBean.goodsPrice + ""));

        if (tvGoType == 0) {
            tvNumTitle.setText("数量");
        }
    }

    private void getAmount() {
        // Without goods there is nothing to price, and price keeps its previous value.
        if (mGoodsBean == null) {
            return;
        }
        // Cleared before the request so the coupon button and the pay screen never get an amount
        // from an older quantity, address or coupon.
        price = "";

        String goodsId = "";
        String goodsSkuId = "";

        // The amount is still requested with no address. The ids sent are empty, and the
        // placeholder stays in mAddressDetail afterwards.
        if (mAddressDetail == null) {
            mAddressDetail = new AddressResponse.AddressBean.AddressDetail();
            mAddressDetail.area_id = "";
            mAddressDetail.detail = "";
            mAddressDetail.city_id = "";
            mAddressDetail.province_id = "";
            mAddressDetail.town_id = "";
        }

        if (tvGoType == 0) {
            goodsId = mGoodsBean.goodsId;
            goodsSkuId = mGoodsBean.goodsSkuId;
        }

        // Argument order is detail, area, city, province, town, coupon id, goods id, quantity, sku
        // id, then a fixed empty string.
        subscribe(StringHttp.getInstance().getAmount(mAddressDetail.detail,
                mAddressDetail.area_id, mAddressDetail.city_id, mAddressDetail.province_id, mAddressDetail.town_id, cash_coupon_id, goodsId, num + "", goodsSkuId, ""
        ), new HttpSubscriber<AmountBean>() {
            @Override
            public void onNext(AmountBean amountBean) {
                if (amountBean != null && amountBean.getGet_order_amount_response() != null) {
                    llPayAmount2.setVisibility(View.GONE);
                    tvPayAmount2.setText("");

                    // Two decimals always: 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    llPayAmount.setVisibility(View.VISIBLE);

                    price = df.format(amountBean.getGet_order_amount_response().getPay_amount());

                    tvAllTotalAmount.setText("¥" + df.format(amountBean.getGet_order_amount_response().getTotal_amount()));
                    tvPayAmount.setText(df.format(amountBean.getGet_order_amount_response().getPay_amount()));

                    // Only the first shop's entry is read for the express fee, coupon price and
                    // fee note.
                    if (amountBean.getGet_order_amount_response().getShop_orders_amount() != null
                            && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount() != null
                            && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().size() > 0) {
                        String expressFee = df.format(amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee());
                        String couponPrice = df.format(amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getCoupon_price());
                        tvExpressFee.setText("¥" + expressFee);
                        tvCouponPrice.setText("-¥" + couponPrice);

                        // The second pay row shows the coupon discount only when it is above zero;
                        // otherwise it stays hidden and empty.
                        if (amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getCoupon_price() > 0) {
                            llPayAmount2.setVisibility(View.VISIBLE);
                            tvPayAmount2.setText(couponPrice + "");
                        } else {
                            llPayAmount2.setVisibility(View.GONE);
                            tvPayAmount2.setText("");
                        }

                        if (amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts() != null &&
                                amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt() != null
                                && amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt().size() > 0) {
                            // Example: a first fee note of "X" makes the label "运费(X)". With no
                            // notes the label keeps its earlier text.
                            tvExpressFeeTxts.setText("运费(" + amountBean.getGet_order_amount_response().getShop_orders_amount().getShop_order_amount().get(0).getExpress_fee_txts().getExpress_fee_txt().get(0) + ")");
                        }
                    }
                } else {
                    // A response with no amount section clears every amount field and resets the
                    // fee label, the same as onError.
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
            public void onError(Throwable e) {
                super.onError(e);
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

    private void addOrder() {
        // A fast repeated tap is ignored, so one tap sends only one order request.
        if (ToastUtils.isFastClick()) {
            return;
        }

        if (mGoodsBean == null) {
            return;
        }
        // An order needs a named address with a province id. The placeholder from getAmount and an
        // address cleared by delAddress both fail here.
        if (mAddressDetail == null || mAddressDetail.name == null || mAddressDetail.name.length() < 1 || mAddressDetail.province_id == null || mAddressDetail.province_id.length() < 1) {
            ToastUtils.showToastOnlyOnce("请添加收获地址");
            return;
        }

        String goodsId = "";
        String goodsSkuId = "";
        String extra = "";
        if (tvGoType == 0) {
            goodsId = mGoodsBean.goodsId;
            goodsSkuId = mGoodsBean.goodsSkuId;
            extra = imageList;
        }

        // The note is trimmed, and the address sent is the joined text shown on screen, not the
        // separate fields.
        subscribe(StringHttp.getInstance().addOrder(
                goodsId, num + "",
                goodsSkuId,
                etText.getText().toString().trim(), mAddressDetail.mobile,
                mAddressDetail.name, tvUserAddress.getText().toString().trim(),
                cash_coupon_id,
                mAddressDetail.province_id, mAddressDetail.city_id, mAddressDetail.area_id, mAddressDetail.town_id, extra
                ), new HttpSubscriber<AddOrderBean>(this) {
                    @Override
                    public void onNext(AddOrderBean addOrderBean) {
                        // Only a positive order id counts as success; the pay screen gets that id
                        // and price, which can be empty if no amount response has arrived yet.
                        if (addOrderBean != null && addOrderBean.getNumber_result_response() != null && addOrderBean.getNumber_result_response().getNumber_result() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("orderId", addOrderBean.getNumber_result_response().getNumber_result());
                            bundle.putString("orderPrice", price);
                            bundle.putString("from", "OrderActivity");
                            JumperUtils.JumpTo(CustomizedOrderActivity.this, GoodsPayActivity.class, bundle);
                        } else {
                            ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToastOnlyOnce("提交订单失败，请重试");
                    }
                });
    }

    // Closes this screen when the payment flow reports back
    @Subscriber(tag = "goodspay")
    public void goodspay(String result) {
        // Any other result string leaves the screen open.
        if (result.equals("success")) {
            finish();
        }
        if (result.equals("in_pay_activity")) {
            finish();
        }
    }

    @Subscriber(tag = "order_coupon")
    public void orderCoupon(ClickConponBean clickConponBean) {
        if (clickConponBean != null) {
            // Choosing the coupon already in use is ignored, so no extra amount request is sent.
            if (!clickConponBean.id.equals(cash_coupon_id)) {
                tvToCoupon.setText(clickConponBean.title);
                cash_coupon_id = clickConponBean.id;
                getAmount();
            }
        }
    }

    @Subscriber(tag = "delAddress")
    public void delAddress(int id) {
        if (mAddressDetail != null) {
            if (id == mAddressDetail.id) {
                mAddressDetail.area_id = "";
                mAddressDetail.detail = "";
                mAddressDetail.city_id = "";
                mAddressDetail.province_id = "";
                mAddressDetail.town_id = "";

                llAddress.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps null or empty to "", so address parts can be joined without printing "null".
     */
    private String initText(String str) {
        if (str != null && str.length() >= 1) {
            return str;
        }
        return "";
    }

    /**
     * Plain holder for an image URL and a quantity, with public fields.
     */
    class ImageExt {
        public String img_url;
        public int quantity;
    }

    /**
     * Plain holder for a single image URL.
     */
    class BookExt {
        public String img_url;
    }
}
