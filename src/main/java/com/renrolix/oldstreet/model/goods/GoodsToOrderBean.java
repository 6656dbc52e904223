/*
 * Mutable record with public fields and no accessors; goodsPrice is text while goodsNum and stock
 * are ints, so arithmetic needs parsing first.
 */
package com.renrolix.oldstreet.model.goods;

public class GoodsToOrderBean {
    public String  goodsLogo;
    public String   goodsId;
    public String   goodsSkuId;
    public String  shopLogo;
    public String   shopName;
    public int goodsNum;
    public String goodsPrice;
    public String   goodsName;
    public String shopId;
    public int stock;
    public int type;
    public String goodsType;
    public int id;
}
