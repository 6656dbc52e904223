/*
 * Shows a dialog-style list of cash coupons for one goods item and reports the user's choice.
 * initData turns the intent's goodsId and price into a JSON body, and getHttp sends that body and
 * fills cash_coupon, which is the adapter's backing list. Tapping a coupon row or the no-coupon
 * option posts a ClickConponBean under the "order_coupon" tag and closes the dialog. An
 * "exchange_success" event clears the list and repeats the same request, reusing the stored
 * httpJson.
 */
package com.renrolix.oldstreet.activity.goods;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.ClickConponBean;
import com.renrolix.oldstreet.model.goods.ConponListBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderCouponActivity extends BaseDialogActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingFrameView)
    LoadingFrameView loadingFv;
    /**
     * The adapter is built over this exact list, so it must only be changed in place (addAll,
     * clear). Assigning a new list would leave the adapter showing the old one.
     */
    private List<ConponListBean.GetMyCashCouponsResponseBean.CashCouponsBean.CashCouponBean> cash_coupon = new ArrayList<>();
    private CommonAdapter<ConponListBean.GetMyCashCouponsResponseBean.CashCouponsBean.CashCouponBean> adapter;
    /**
     * Kept so upDataCouponList can resend the same request body. It stays empty when the intent
     * has no extras, and then initData never requests anything.
     */
    private String httpJson = "";

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_order_coupon);
        // Makes the dialog full width and only as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The progress state stays up until getHttp's callback switches to the list or to a
        // message.
        loadingFv.setProgressShown(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ConponListBean.GetMyCashCouponsResponseBean.CashCouponsBean.CashCouponBean>(this, R.layout.item_goods_coupon_list, cash_coupon) {
            @Override
            protected void convert(ViewHolder holder, final ConponListBean.GetMyCashCouponsResponseBean.CashCouponsBean.CashCouponBean cashCouponBean, int position) {
                holder.getView(R.id.tvJump).setVisibility(View.GONE);
                holder.getView(R.id.tvJump1).setVisibility(View.VISIBLE);
                holder.getView(R.id.rlItem).setBackgroundResource(R.drawable.ic_coupon_bg2);
                ((TextView) holder.getView(R.id.tvJump)).setTextColor(Color.parseColor("#FF4800"));
                ((TextView) holder.getView(R.id.tvPrice)).setTextColor(Color.parseColor("#FF4800"));
                ((TextView) holder.getView(R.id.tvMsg)).setTextColor(Color.parseColor("#FF4800"));
                ((TextView) holder.getView(R.id.tvTime)).setTextColor(Color.parseColor("#FF4800"));
                ((TextView) holder.getView(R.id.mTextView1)).setTextColor(Color.parseColor("#FF4800"));
                ((TextView) holder.getView(R.id.mTextView2)).setTextColor(Color.parseColor("#FF4800"));

                // The cast truncates rather than rounds, so a credit of 10.9 shows as "10".
                holder.setText(R.id.tvPrice, (int) cashCouponBean.getCredit() + "");
                // The same truncation applies here: a min_price of 99.5 reads as the 99-yuan
                // threshold.
                holder.setText(R.id.tvMsg, "满" + (int) cashCouponBean.getMin_price() + "元可用");

                String begin_time = cashCouponBean.getBegin_time();
                String end_time = cashCouponBean.getEnd_time();

                // Keeps only the date part and swaps dashes for dots, so "YYYY-MM-DD hh:mm:ss"
                // becomes "YYYY.MM.DD". A value with no space is shown unchanged, dashes included.
                if (begin_time.contains(" ")) {
                    begin_time = begin_time.substring(0, begin_time.indexOf(" "));

                    if (begin_time.contains("-")) {
                        begin_time = begin_time.replaceAll("-", ".");
                    }
                }

                if (end_time.contains(" ")) {
                    end_time = end_time.substring(0, end_time.indexOf(" "));

                    if (end_time.contains("-")) {
                        end_time = end_time.replaceAll("-", ".");
                    }
                }

                holder.setText(R.id.tvTime, "有效期 " + begin_time + " - " + end_time);

                // The listener is set again on every bind so that it captures the coupon now bound
                // to this recycled row.
                holder.getView(R.id.rlItem).setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickConponBean clickConponBean = new ClickConponBean();
                        clickConponBean.id = cashCouponBean.getId() + "";
                        clickConponBean.title = cashCouponBean.getName();
                        clickItem(clickConponBean);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // With no extras, no request is sent and the progress state stays shown.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing keys give the Bundle defaults, 0 and 0.0, so the request is still sent for
            // item 0.
            int goods_id = getIntent().getExtras().getInt("goodsId");
            double goods_price = getIntent().getExtras().getDouble("price");
            List<Item> list = new ArrayList<>();
            list.add(new Item(goods_id, goods_price));
            // Gson uses Item's field names as keys, giving for example
            // [{"item_id":5,"item_total_price":12.5}].
            httpJson = new Gson().toJson(list);
            getHttp();
        }
    }

    private void getHttp() {
        subscribe(StringHttp.getInstance().getCouponList(httpJson), new HttpSubscriber<ConponListBean>() {
            @Override
            public void onNext(ConponListBean conponListBean) {
                // A missing level at any depth, or an empty list, leads to the same empty-state
                // message.
                if (conponListBean != null
                        && conponListBean.getGet_my_cash_coupons_response() != null
                        && conponListBean.getGet_my_cash_coupons_response().getCash_coupons() != null
                        && conponListBean.getGet_my_cash_coupons_response().getCash_coupons().getCash_coupon() != null
                        && conponListBean.getGet_my_cash_coupons_response().getCash_coupons().getCash_coupon().size() > 0) {
                    loadingFv.setContainerShown(true, 500);

                    // This appends rather than replaces, so a refetch without clearing first would
                    // duplicate entries.
                    cash_coupon.addAll(conponListBean.getGet_my_cash_coupons_response().getCash_coupons().getCash_coupon());
                    adapter.notifyDataSetChanged();
                } else {
                    loadingFv.setNoInfo("暂无可用优惠劵~");
                    loadingFv.setNoShown(true, 500);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures replace the spinner with a network-error message and leave any earlier
                // items in the list.
                super.onError(e);
                loadingFv.setNoInfo("网络错误~");
                loadingFv.setNoShown(true, 500);
            }
        });
    }

    /**
     * One entry of the request body; its public field names become the JSON keys.
     */
    class Item {
        public int item_id;
        public double item_total_price;

        public Item(int item_id, double item_total_price) {
            this.item_id = item_id;
            this.item_total_price = item_total_price;
        }
    }

    @Subscriber(tag = "exchange_success")
    public void upDataCouponList(int position) {
        // The list is cleared before refetching because getHttp appends.
        cash_coupon.clear();
        loadingFv.setProgressShown(true);

        getHttp();
    }

    @OnClick(R.id.llToClock)
    public void toClock(View v) {
        JumperUtils.JumpTo(this,ExchangeActivity.class);
    }

    @OnClick(R.id.tvNoCoupon)
    public void noCoupon(View v){
        ClickConponBean clickConponBean = new ClickConponBean();
        // An empty id marks the choice not to use a coupon, unlike a real coupon id.
        clickConponBean.id = "";
        clickConponBean.title = "不使用优惠劵";
        clickItem(clickConponBean);
    }

    private void clickItem(ClickConponBean clickConponBean){
        // The choice is posted before finish so it is sent while the activity still exists.
        EventBus.getDefault().post(clickConponBean, "order_coupon");
        finish();
    }

    /**
     * 关闭弹窗
     */
    @OnClick({R.id.mView,R.id.imgClose})
    public void onClock(View view) {
        // Both the backdrop view and the close icon dismiss the dialog without posting any choice.
        finish();
    }
}
