package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * What Alipay answers to a payment: resultStatus "9000" means paid; result is the signed JSON
 * answer.
 */
public class PayResult implements Serializable {
    public String result;
    public String resultStatus;

    /**
     * Reads the map that Alipay's PayTask.payV2 returns: its resultStatus and result entries.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
