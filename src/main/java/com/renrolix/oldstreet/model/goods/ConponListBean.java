/*
 * Holds a parsed response as nested holders ending in a list of CashCouponBean entries, each with
 * an id, name, validity times, a credit and a minimum price. Everything is read-only through
 * getters, and any level may be null if it was absent.
 */
package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.cashcoupon.my.get (StringHttp), as the screens read it.
 */
public class ConponListBean implements Serializable {
    private GetMyCashCouponsResponseBean get_my_cash_coupons_response;

    public GetMyCashCouponsResponseBean getGet_my_cash_coupons_response() {
        return get_my_cash_coupons_response;
    }

    public static class GetMyCashCouponsResponseBean implements Serializable {
        private CashCouponsBean cash_coupons;

        public CashCouponsBean getCash_coupons() {
            return cash_coupons;
        }

        public static class CashCouponsBean implements Serializable {
            private List<CashCouponBean> cash_coupon;

            public List<CashCouponBean> getCash_coupon() {
                return cash_coupon;
            }

            public static class CashCouponBean implements Serializable {
                /**
                 * begin_time and end_time stay Strings; checking whether a coupon is current means
                 * parsing them first.
                 */
                private String begin_time;
                /**
                 * credit and min_price are doubles, so format them for display: 0.1 + 0.2 prints
                 * as 0.30000000000000004. An absent value reads as 0.0.
                 */
                private double credit;
                private String end_time;
                private String id;
                private double min_price;
                private String name;

                public String getBegin_time() {
                    return begin_time;
                }

                public double getCredit() {
                    return credit;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public String getId() {
                    return id;
                }

                public double getMin_price() {
                    return min_price;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
