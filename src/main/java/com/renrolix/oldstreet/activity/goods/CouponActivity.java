/*
 * Shows a full-width dialog listing coupons that arrive as a JSON array in the "couponList" extra,
 * and lets the user claim free coupons or go on to exchange coupons that cost points. Each row's
 * label, background and text colour come from the coupon's received flag and its exchange points.
 * A row click chooses its action by comparing the label text. A successful claim marks the coupon
 * received, posts its position under the "getCoupon" tag and redraws the list. An
 * "exchange_success" event marks coupons with the matching id as received, and tapping the close
 * image or the background view ends the activity.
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
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.user.ExchangeActivity;
import com.renrolix.oldstreet.base.BaseDialogActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.goods.CouponBean;
import com.renrolix.oldstreet.model.goods.GoodsBean;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CouponActivity extends BaseDialogActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CommonAdapter adapter;
    /**
     * The adapter is built on the parsed list object, so received flags changed here show after
     * notifyDataSetChanged, and row positions index into this same list.
     */
    private List<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean> couponList = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_coupon);
        // Makes the window as wide as the screen while its height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String json = getIntent().getExtras().getString("couponList");
            // The TypeToken carries the generic list type, so Gson builds coupon objects rather
            // than maps.
            couponList = new Gson().fromJson(json, new TypeToken<List<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean>>() {
            }.getType());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new CommonAdapter<GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean>(this, R.layout.item_goods_coupon_list, couponList) {
                @Override
                protected void convert(ViewHolder holder, GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean item, int position) {
                    (((TextView) holder.getView(R.id.tvJump))).setVisibility(View.VISIBLE);
                    (((TextView) holder.getView(R.id.tvJump1))).setVisibility(View.GONE);
                    // Credit and minimum price are cut to whole numbers, so a credit of 10.5 shows
                    // as 10.
                    holder.setText(R.id.tvPrice, "" + (int) item.getCredit());
                    holder.setText(R.id.tvMsg, "满" + (int) item.getMin_price() + "元可用");
                    String begin_time = item.getBegin_time();
                    String end_time = item.getEnd_time();
                    // Keeps only the part before the first space and turns dashes into dots, so
                    // "YYYY-MM-DD hh:mm" becomes "YYYY.MM.DD". A value with no space is shown
                    // unchanged, dashes included.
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
                    ((TextView) holder.getView(R.id.tvJump)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) holder.getView(R.id.tvPrice)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) holder.getView(R.id.tvMsg)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) holder.getView(R.id.tvTime)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) holder.getView(R.id.mTextView1)).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) holder.getView(R.id.mTextView2)).setTextColor(Color.parseColor("#FFFFFF"));
                    // The white set just above resets colours that a recycled row may keep from an
                    // orange exchange row. A received coupon wins over exchange points, and
                    // exchange points win over a free claim.
                    if (item.isHas_received()) {
                        holder.setText(R.id.tvJump, "已领取");
                        holder.getView(R.id.rlItem).setBackgroundResource(R.drawable.ic_coupon_bg3);
                    } else if (item.getExchange_integral() > 0) {
                        holder.setText(R.id.tvJump, "前去兑换");
                        holder.getView(R.id.rlItem).setBackgroundResource(R.drawable.ic_coupon_bg2);
                        ((TextView) holder.getView(R.id.tvJump)).setTextColor(Color.parseColor("#FF4800"));
                        ((TextView) holder.getView(R.id.tvPrice)).setTextColor(Color.parseColor("#FF4800"));
                        ((TextView) holder.getView(R.id.tvMsg)).setTextColor(Color.parseColor("#FF4800"));
                        ((TextView) holder.getView(R.id.tvTime)).setTextColor(Color.parseColor("#FF4800"));
                        ((TextView) holder.getView(R.id.mTextView1)).setTextColor(Color.parseColor("#FF4800"));
                        ((TextView) holder.getView(R.id.mTextView2)).setTextColor(Color.parseColor("#FF4800"));
                    } else {
                        holder.setText(R.id.tvJump, "免费领取");
                        holder.getView(R.id.rlItem).setBackgroundResource(R.drawable.ic_coupon_bg1);
                    }
                    // The click reads the label text set above rather than the item's flags, so
                    // these strings must match the labels. A received row matches neither string
                    // and does nothing.
                    holder.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ((((TextView) holder.getView(R.id.tvJump))).getText().equals("免费领取"))
                                getCoupon(position);
                            if ((((TextView) holder.getView(R.id.tvJump))).getText().equals("前去兑换"))
                                JumperUtils.JumpTo(CouponActivity.this, ExchangeActivity.class);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Requests the coupon by id through StringHttp. Only a number_result above zero counts as
     * success; any other reply, or an error, shows the retry toast. The position is captured when
     * the row is clicked and used again when the reply arrives.
     */
    private void getCoupon(int position) {
        subscribe(StringHttp.getInstance().getCoupon(couponList.get(position).getId() + ""), new HttpSubscriber<CouponBean>(this) {
            @Override
            public void onNext(CouponBean couponBean) {
                if (null != couponBean && null != couponBean.getNumber_result_response() && couponBean.getNumber_result_response().getNumber_result() > 0) {
                    ToastUtils.showToastOnlyOnce("领取成功");
                    // Marking the coupon received changes its label on redraw, so the row cannot
                    // be claimed again.
                    couponList.get(position).setHas_received(true);
                    EventBus.getDefault().post(position, "getCoupon");
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToastOnlyOnce("领取失败，请重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastOnlyOnce("领取失败，请重试~");
            }
        });
    }

    @OnClick({R.id.imgClose, R.id.mView})
    public void onClock(View V) {
        finish();
    }

    /**
     * Matches coupons by id, not by position, and marks every coupon with that id as received.
     */
    @Subscriber(tag = "exchange_success")
    public void upDataCouponList(int couponId) {
        for (GoodsBean.GetGoodsDetailResponseBean.GoodsDetailBean.ItemCashcouponCategorysBean.ItemCashcouponCategoryBean data : couponList) {
            if (data.getId() == couponId) {
                data.setHas_received(true);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
