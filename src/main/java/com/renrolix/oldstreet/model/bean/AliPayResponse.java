/*
 * Reply carrying app-pay parameters, nested under a copy of this class; order_info and the gateway
 * address sit in alipay_app_pay_parameter.
 */
package com.renrolix.oldstreet.model.bean;

public class AliPayResponse {

    public AliPayResponse get_alipay_app_pay_parameter_response;

    public AlipayAppPayParameterBean alipay_app_pay_parameter;

    public String request_id;

    public static class AlipayAppPayParameterBean {
        public String order_info;
        public String alipay_getway;
    }

}
