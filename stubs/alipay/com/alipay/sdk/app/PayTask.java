/*
 * Stand-in for Alipay's PayTask (the Alipay SDK is not served, and no payment can be made here).
 * payV2 answers, on the caller's thread, with the map that the app reads: "resultStatus",
 * "result" and "memo". Every payment is answered as not paid (resultStatus "4000"), unless a test
 * has called setPaid(result): then resultStatus "9000" with that result text (the JSON that the
 * app parses, alipay_trade_app_pay_response, sign and sign_type). The order info of the last call
 * is kept for tests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String paidResult;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test setting: the next payments are paid, answered with this result text (null: not paid). */
    public static void setPaid(String result) {
        paidResult = result;
    }

    /** The order info of the last payment asked for, or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> answer = new HashMap<>();
        String paid = paidResult;
        if (paid != null) {
            answer.put("resultStatus", "9000");
            answer.put("result", paid);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "4000");
            answer.put("result", "");
            answer.put("memo", "not paid: no Alipay here");
        }
        return answer;
    }
}
