/*
 * Carries the amounts for an order as a nested tree. The response holds order-wide figures and a
 * wrapper around a per-shop list. Each shop entry holds its own money figures and a wrapper around
 * a list of text lines. No class here computes or checks anything, so any totals, sums or
 * consistency between the order-wide and per-shop figures come from whoever fills the object.
 * Reading one shop's data takes a chain of getters with a null check at each level.
 */
package com.renrolix.oldstreet.model.goods;

import java.util.List;

public class AmountBean {

    /**
     * Null until set, which makes it the first of several null checks on the way down to shop
     * data.
     */
    private GetOrderAmountResponseBean get_order_amount_response;

    public GetOrderAmountResponseBean getGet_order_amount_response() {
        return get_order_amount_response;
    }

    public void setGet_order_amount_response(GetOrderAmountResponseBean get_order_amount_response) {
        this.get_order_amount_response = get_order_amount_response;
    }

    public static class GetOrderAmountResponseBean {

        /**
         * Amounts are doubles, so any arithmetic a caller does on them follows binary floating
         * point; for example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double total_amount;
        /**
         * Adds a wrapper level between the response and the per-shop list. Shop i is reached as
         * getShop_orders_amount().getShop_order_amount().get(i), and either of the first two steps
         * may return null.
         */
        private ShopOrdersAmountBean shop_orders_amount;
        private double pay_amount;
        /**
         * An int count kept apart from the double other_page_pice. No method here relates the two,
         * so any product or total is left to the caller.
         */
        private int other_page;
        private double other_page_pice;
        /**
         * Held as an int, unlike the double money fields around it, so a fractional value cannot
         * be stored here.
         */
        private int royalty;
        private double cover_pice;
        private String request_id;

        public ShopOrdersAmountBean getShop_orders_amount() {
            return shop_orders_amount;
        }

        public void setShop_orders_amount(ShopOrdersAmountBean shop_orders_amount) {
            this.shop_orders_amount = shop_orders_amount;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public int getOther_page() {
            return other_page;
        }

        public void setOther_page(int other_page) {
            this.other_page = other_page;
        }

        public double getOther_page_pice() {
            return other_page_pice;
        }

        public void setOther_page_pice(double other_page_pice) {
            this.other_page_pice = other_page_pice;
        }

        public int getRoyalty() {
            return royalty;
        }

        public void setRoyalty(int royalty) {
            this.royalty = royalty;
        }

        public double getCover_pice() {
            return cover_pice;
        }

        public void setCover_pice(double cover_pice) {
            this.cover_pice = cover_pice;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class ShopOrdersAmountBean {
            /**
             * Null until set. The list may also be empty, which gives a shop count of zero.
             */
            private List<ShopOrderAmountBean> shop_order_amount;

            public List<ShopOrderAmountBean> getShop_order_amount() {
                return shop_order_amount;
            }

            /**
             * Stores the caller's list reference as is, with no copy, so later changes to that
             * list show through this getter.
             */
            public void setShop_order_amount(List<ShopOrderAmountBean> shop_order_amount) {
                this.shop_order_amount = shop_order_amount;
            }

            public static class ShopOrderAmountBean {

                /**
                 * Defaults to 0 when never set, so a zero id cannot be told apart from a missing
                 * one.
                 */
                private int shop_id;
                private double discount_amount;
                private double money;
                private double order_amount;
                private double express_fee;
                /**
                 * Wraps the text list in one more object, so reading it takes
                 * getExpress_fee_txts().getExpress_fee_txt(), and either step may be null.
                 */
                private ExpressFeeTxtsBean express_fee_txts;
                private double coupon_price;
                private double integral_price;
                /**
                 * Like the other double fields, this reads as 0.0 when never set.
                 */
                private double deposit;

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public double getDiscount_amount() {
                    return discount_amount;
                }

                public void setDiscount_amount(double discount_amount) {
                    this.discount_amount = discount_amount;
                }

                public double getMoney() {
                    return money;
                }

                public void setMoney(double money) {
                    this.money = money;
                }

                public double getOrder_amount() {
                    return order_amount;
                }

                public void setOrder_amount(double order_amount) {
                    this.order_amount = order_amount;
                }

                public double getExpress_fee() {
                    return express_fee;
                }

                public void setExpress_fee(double express_fee) {
                    this.express_fee = express_fee;
                }

                public ExpressFeeTxtsBean getExpress_fee_txts() {
                    return express_fee_txts;
                }

                public void setExpress_fee_txts(ExpressFeeTxtsBean express_fee_txts) {
                    this.express_fee_txts = express_fee_txts;
                }

                public double getCoupon_price() {
                    return coupon_price;
                }

                public void setCoupon_price(double coupon_price) {
                    this.coupon_price = coupon_price;
                }

                public double getIntegral_price() {
                    return integral_price;
                }

                public void setIntegral_price(double integral_price) {
                    this.integral_price = integral_price;
                }

                public double getDeposit() {
                    return deposit;
                }

                public void setDeposit(double deposit) {
                    this.deposit = deposit;
                }

                public static class ExpressFeeTxtsBean {
                    private List<String> express_fee_txt;

                    public List<String> getExpress_fee_txt() {
                        return express_fee_txt;
                    }

                    /**
                     * Keeps the given list reference without copying it; null and empty lists are
                     * stored unchanged.
                     */
                    public void setExpress_fee_txt(List<String> express_fee_txt) {
                        this.express_fee_txt = express_fee_txt;
                    }
                }
            }
        }
    }
}
