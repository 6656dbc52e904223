/*
 * Holds user profile data as public fields, mostly Strings even for flags, amounts and dates, plus
 * a nested credit holder. Because it implements Serializable, every non-null value in its
 * Object-typed fields must also be serializable for writing to succeed.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * The same type as the enclosing class, so one instance can nest another; Java serialization
     * follows the chain and restores a shared or self reference as the same object.
     */
    public UserInfoBean user;
    public BuyerCreditBean buyer_credit;
    public Object am_user_role_id;
    public String avatar;
    public String create_time;
    public String nick;
    public String phone;
    public String shop_id;
    public String user_id;
    public String user_type;
    public String am_user_id;
    public String am_user_name;
    public int am_user_status;
    public String am_introduction;
    public String am_user_portrait_url;
    public Object owned_suppliers;

    public String email;
    public String is_staff;
    public String is_shopkeeper;
    public String is_supplier;
    public String is_set_password;
    public Object oauth_ids;
    public String area;
    public String address;
    public String authenticated_state;
    public String real_name;
    public String last_visit;
    public String province;
    public String city;
    public String promoted_type;
    public String trading_volume;
    public String system_group;
    public String score;
    public String sex;
    public String is_legal;
    public String birthday;
    public String authenticated_time;
    public String id_card_image;
    public String money;
    public String status;
    public String authenticated_name;
    public String mobile;
    public String prepaid_card;
    public String last_trade;
    public String company_id;
    public String is_manager;
    public String is_set_pay_password;
    public String register_type;
    public String turnover;


    /**
     * Score and counts are Strings, so numeric use needs parsing first.
     */
    public static class BuyerCreditBean implements Serializable {

        public String score;
        public String total_num;
        public String good_num;
    }
}
