/*
 * Holds two WeChat Pay response shapes side by side: app payment parameters under
 * generate_app_pay_parm_response and unified order results under weixin_nnifiedorder_response.
 * Whichever one a response lacks stays null, so callers check the field they need.
 */
package com.renrolix.oldstreet.model.bean;

/**
 * <p>Description : App 微信支付统一下单生成预支付及支付参数  weixin.nnifiedorder.response</p>
 */
public class WeixinPayResponse {

    public WXPayParmResponse generate_app_pay_parm_response;

    public static class WXPayParmResponse {

        public PayParmsResult app_pay_result;
    }

    /**
     * 支付参数
     */
    public static class PayParmsResult {
        /**
         * Every payment parameter here, including time_stamp, is a String, so all are kept as
         * text.
         */
        public String partner_id;
        public String prepay_id;
        public String sign;
        public String app_id;
        public String time_stamp;
        public String nonce_str;
        public String weixin_package;
    }

    public WXNnifiedorderResponse weixin_nnifiedorder_response;

    public static class WXNnifiedorderResponse {
        public UnifiedorderResult unifiedorder_result;
    }

    /**
     * 下订单结果类
     *
     */
    public static class UnifiedorderResult {
        public String err_code;
        public String err_code_des;
        public String device_info;
        public String sign;
        public String code_url;
        public String mch_id;
        public String prepay_id;
        public String appid;
        public String trade_type;
        public String result_code;
        public String return_code;
        public String return_msg;
        public String nonce_str;
    }
}
