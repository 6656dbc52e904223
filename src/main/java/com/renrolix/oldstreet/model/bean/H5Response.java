/*
 * Flat holder of public fields read and written directly; the String fields start null and type,
 * isIphoneX and isiOS start 0, so an unset int cannot be told apart from an explicit 0.
 */
package com.renrolix.oldstreet.model.bean;

public class H5Response {
    public int type;
    public String articleId;
    public String user_identification;
    public int isIphoneX;
    public String itemName;
    public String orderId;
    public String orderStatus;
    public String id;
    public String keyword;
    public String seaarchContent;
    public String travelId;
    public String subId;
    public String task;
    public String userId;
    public String out_address_id;
    public String topic_id;
    public String siteId;
    public String session;
    public String parent_id;
    public int isiOS;
    public String beform;
}
