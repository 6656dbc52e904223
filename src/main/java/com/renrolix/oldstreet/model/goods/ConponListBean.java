package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.cashcoupon.my.get.
 */
public class ConponListBean implements Serializable {

    private GetMyCashCouponsResponseBean get_my_cash_coupons_response;

    public GetMyCashCouponsResponseBean getGet_my_cash_coupons_response() {
        return get_my_cash_coupons_response;
    }

    public void setGet_my_cash_coupons_response(GetMyCashCouponsResponseBean get_my_cash_coupons_response) {
        this.get_my_cash_coupons_response = get_my_cash_coupons_response;
    }

    public static class GetMyCashCouponsResponseBean implements Serializable {

        private CashCouponsBean cash_coupons;

        public CashCouponsBean getCash_coupons() {
            return cash_coupons;
        }

        public void setCash_coupons(CashCouponsBean cash_coupons) {
            this.cash_coupons = cash_coupons;
        }

        public static class CashCouponsBean implements Serializable {

            private List<CashCouponBean> cash_coupon;

            public List<CashCouponBean> getCash_coupon() {
                return cash_coupon;
            }

            public void setCash_coupon(List<CashCouponBean> cash_coupon) {
                this.cash_coupon = cash_coupon;
            }

            public static class CashCouponBean implements Serializable {

                private int credit;
                private int min_price;
                private String begin_time;
                private String end_time;
                private String id;
                private String name;

                public int getCredit() {
                    return credit;
                }

                public void setCredit(int credit) {
                    this.credit = credit;
                }

                public int getMin_price() {
                    return min_price;
                }

                public void setMin_price(int min_price) {
                    this.min_price = min_price;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
