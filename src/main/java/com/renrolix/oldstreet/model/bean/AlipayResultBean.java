/*
 * Holds a payment result: the trade response block together with its signature and signature type.
 */
package com.renrolix.oldstreet.model.bean;

public class AlipayResultBean {


    /**
     * sign_type : RSA2
     */
    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    /**
     * Signature over the response block, with sign_type naming the scheme (RSA2 in the sample).
     */
    public String sign;
    public String sign_type;

    public static class AlipayTradeAppPayResponseBean {
        /**
         * code : 10000
         * msg : Success
         * charset : UTF-8
         * timestamp : 2017-10-14 17:49:19
         * total_amount : 10.00
         */

        public String code;
        /**
         * The sample pairs code 10000 with msg Success. Both are strings, so compare code as text.
         */
        public String msg;
        public String app_id;
        public String auth_app_id;
        public String charset;
        public String timestamp;
        public String out_trade_no;
        public String total_amount;
        public String trade_no;
        public String seller_id;
    }
}
