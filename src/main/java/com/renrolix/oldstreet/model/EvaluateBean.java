/*
 * Carries one ordered goods item: its name, logo and order ID, plus a list of key and value pairs
 * describing the goods' SKU options. Unlike the response beans in this package, its fields use
 * camelCase names, and every field is read-only through getters.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    private String goodsLogo;
    private String goodsName;
    private List<GoodsSkuBean> goodsSku;
    private String orderId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<GoodsSkuBean> getGoodsSku() {
        return goodsSku;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class GoodsSkuBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
