package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order item that is being reviewed, parsed from the JSON text of the Intent.
 */
public class EvaluateBean implements Serializable {

    private String goodsLogo;
    private String goodsName;
    private List<GoodsSkuBean> goodsSku;
    private String orderId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<GoodsSkuBean> getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(List<GoodsSkuBean> goodsSku) {
        this.goodsSku = goodsSku;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public static class GoodsSkuBean implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
