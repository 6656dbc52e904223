/*
 * Holds a paged list of sale items from one response. The outer object wraps a response object
 * with a total count, the server time and a request id, and its items holder keeps a list of item
 * records. Each item record carries pricing, stock, shop and state fields, plus three nested
 * wrappers for promotions, categories and SKUs that each hold an untyped list. Every method is a
 * plain getter or setter, so nothing is validated, copied or computed, and a reader reaches an
 * item through getGet_items_response().getItems().getItem().get(i). Unlike the book beans, none of
 * these classes implements Serializable.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

/**
 * get_items_response starts as null, so callers must check it before reading any count or item.
 */
public class SaleinfoBean {

    private GetItemsResponseBean get_items_response;

    public GetItemsResponseBean getGet_items_response() {
        return get_items_response;
    }

    public void setGet_items_response(GetItemsResponseBean get_items_response) {
        this.get_items_response = get_items_response;
    }

    public static class GetItemsResponseBean {

        private ItemsBean items;
        /**
         * total_item is stored as given and is not tied to the size of the item list, so a page of
         * 20 items can sit beside a total_item of 135.
         */
        private int total_item;
        /**
         * server_now_time is a String, so any parsing into a time value happens outside this
         * class.
         */
        private String server_now_time;
        private String request_id;

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

        /**
         * Extra wrapping level between the response and its item list; the list starts as null,
         * not empty.
         */
        public static class ItemsBean {
            private List<ItemBean> item;

            /**
             * Returns the stored list itself, so edits made through it change this holder.
             */
            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One sale item. The flag-like fields are split between primitive booleans (is_delete,
             * is_distribution, is_free_shipping) and ints (is_recommend, has_sku,
             * support_shopping_cart), so the int ones keep any integer given rather than just two
             * states.
             */
            public static class ItemBean {

                /**
                 * associated_app and customer_visible_status are Strings stored without any check.
                 */
                private String associated_app;
                /**
                 * audit_state, item_state, sale_type and seller_auth_type are ints whose values
                 * are not interpreted anywhere in this class.
                 */
                private int audit_state;
                /**
                 * The template ids and shop ids are plain ints; owner_shop_id and shop_id are
                 * separate fields, and nothing here checks whether they match.
                 */
                private int coupon_template_id;
                private String customer_visible_status;
                private int freight_template_id;
                private int has_sku;
                /**
                 * id and item_code are separate: id is an int, and item_code is a String kept
                 * exactly as given.
                 */
                private int id;
                /**
                 * integral_limit is a double while integral_quantity is an int, so the two are
                 * stored at different precisions.
                 */
                private double integral_limit;
                private int integral_quantity;
                private boolean is_delete;
                private boolean is_distribution;
                private boolean is_free_shipping;
                private int is_recommend;
                /**
                 * item_cats, item_skus and promotions_in_item are wrapper objects that start as
                 * null, and each wraps a List<?> one level down.
                 */
                private ItemCatsBean item_cats;
                private String item_code;
                private ItemSkusBean item_skus;
                private int item_state;
                private String item_title;
                /**
                 * price, market_price, weight and volume are doubles, so decimal amounts are held
                 * as the nearest binary value; 19.9, for example, is not stored exactly, and sums
                 * of prices can drift in the last digits.
                 */
                private double market_price;
                /**
                 * The shelf times are Strings, unlike the int times in the book beans, so they
                 * cannot be compared as numbers without parsing.
                 */
                private String off_shelf_time;
                private String on_shelf_time;
                private int owner_shop_id;
                /**
                 * pictures and picture are two Strings held separately; neither is derived from
                 * the other.
                 */
                private String pictures;
                private double price;
                /**
                 * price_range is text stored alongside the numeric price, and nothing keeps the
                 * two consistent.
                 */
                private String price_range;
                /**
                 * sales, views and stock are ints that read 0 when never set, so an unset stock
                 * looks the same as an empty one.
                 */
                private int sales;
                private int seller_auth_type;
                private int shop_id;
                private String shop_name;
                private int support_shopping_cart;
                /**
                 * type is a String while sale_type is an int; the class keeps both and relates
                 * neither.
                 */
                private String type;
                private int views;
                private double weight;
                private String picture;
                private int sale_type;
                private int stock;
                private PromotionsInItemBean promotions_in_item;
                private double volume;

                /**
                 * Returns the wrapper itself, so a null here means no promotions holder was set,
                 * which differs from a holder with an empty list.
                 */
                public PromotionsInItemBean getPromotions_in_item() {
                    return promotions_in_item;
                }

                public void setPromotions_in_item(PromotionsInItemBean promotions_in_item) {
                    this.promotions_in_item = promotions_in_item;
                }

                public double getIntegral_limit() {
                    return integral_limit;
                }

                public void setIntegral_limit(double integral_limit) {
                    this.integral_limit = integral_limit;
                }

                public String getOff_shelf_time() {
                    return off_shelf_time;
                }

                public void setOff_shelf_time(String off_shelf_time) {
                    this.off_shelf_time = off_shelf_time;
                }

                public String getOn_shelf_time() {
                    return on_shelf_time;
                }

                public void setOn_shelf_time(String on_shelf_time) {
                    this.on_shelf_time = on_shelf_time;
                }

                public boolean isIs_free_shipping() {
                    return is_free_shipping;
                }

                public void setIs_free_shipping(boolean is_free_shipping) {
                    this.is_free_shipping = is_free_shipping;
                }

                public int getSeller_auth_type() {
                    return seller_auth_type;
                }

                public void setSeller_auth_type(int seller_auth_type) {
                    this.seller_auth_type = seller_auth_type;
                }

                public String getCustomer_visible_status() {
                    return customer_visible_status;
                }

                public void setCustomer_visible_status(String customer_visible_status) {
                    this.customer_visible_status = customer_visible_status;
                }

                public String getAssociated_app() {
                    return associated_app;
                }

                public void setAssociated_app(String associated_app) {
                    this.associated_app = associated_app;
                }

                public int getAudit_state() {
                    return audit_state;
                }

                public void setAudit_state(int audit_state) {
                    this.audit_state = audit_state;
                }

                public int getIs_recommend() {
                    return is_recommend;
                }

                public void setIs_recommend(int is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public int getFreight_template_id() {
                    return freight_template_id;
                }

                public void setFreight_template_id(int freight_template_id) {
                    this.freight_template_id = freight_template_id;
                }

                public int getCoupon_template_id() {
                    return coupon_template_id;
                }

                public void setCoupon_template_id(int coupon_template_id) {
                    this.coupon_template_id = coupon_template_id;
                }

                public int getOwner_shop_id() {
                    return owner_shop_id;
                }

                public void setOwner_shop_id(int owner_shop_id) {
                    this.owner_shop_id = owner_shop_id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getSupport_shopping_cart() {
                    return support_shopping_cart;
                }

                public void setSupport_shopping_cart(int support_shopping_cart) {
                    this.support_shopping_cart = support_shopping_cart;
                }

                public ItemCatsBean getItem_cats() {
                    return item_cats;
                }

                public void setItem_cats(ItemCatsBean item_cats) {
                    this.item_cats = item_cats;
                }

                public boolean isIs_distribution() {
                    return is_distribution;
                }

                public void setIs_distribution(boolean is_distribution) {
                    this.is_distribution = is_distribution;
                }

                public int getIntegral_quantity() {
                    return integral_quantity;
                }

                public void setIntegral_quantity(int integral_quantity) {
                    this.integral_quantity = integral_quantity;
                }

                public int getHas_sku() {
                    return has_sku;
                }

                public void setHas_sku(int has_sku) {
                    this.has_sku = has_sku;
                }

                public int getViews() {
                    return views;
                }

                public void setViews(int views) {
                    this.views = views;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getItem_code() {
                    return item_code;
                }

                public void setItem_code(String item_code) {
                    this.item_code = item_code;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public int getSale_type() {
                    return sale_type;
                }

                public void setSale_type(int sale_type) {
                    this.sale_type = sale_type;
                }

                public String getPictures() {
                    return pictures;
                }

                public void setPictures(String pictures) {
                    this.pictures = pictures;
                }

                public String getItem_title() {
                    return item_title;
                }

                public void setItem_title(String item_title) {
                    this.item_title = item_title;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(double market_price) {
                    this.market_price = market_price;
                }

                public boolean isIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(boolean is_delete) {
                    this.is_delete = is_delete;
                }

                public int getItem_state() {
                    return item_state;
                }

                public void setItem_state(int item_state) {
                    this.item_state = item_state;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public ItemSkusBean getItem_skus() {
                    return item_skus;
                }

                public void setItem_skus(ItemSkusBean item_skus) {
                    this.item_skus = item_skus;
                }

                public String getPrice_range() {
                    return price_range;
                }

                public void setPrice_range(String price_range) {
                    this.price_range = price_range;
                }

                public int getSales() {
                    return sales;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }

                public double getWeight() {
                    return weight;
                }

                public void setWeight(double weight) {
                    this.weight = weight;
                }

                public double getVolume() {
                    return volume;
                }

                public void setVolume(double volume) {
                    this.volume = volume;
                }

                /**
                 * Wrapper whose list is a List<?>, so its element type is unknown at compile time
                 * and any reader must cast each element.
                 */
                public static class PromotionsInItemBean {
                    private List<?> promotion_in_item;

                    /**
                     * Returns the list itself; through the List<?> type a caller can read elements
                     * as Object but cannot add anything except null.
                     */
                    public List<?> getPromotion_in_item() {
                        return promotion_in_item;
                    }

                    public void setPromotion_in_item(List<?> promotion_in_item) {
                        this.promotion_in_item = promotion_in_item;
                    }
                }

                /**
                 * Same shape as the promotions wrapper: one untyped list that starts as null.
                 */
                public static class ItemCatsBean {
                    private List<?> item_cat;

                    public List<?> getItem_cat() {
                        return item_cat;
                    }

                    public void setItem_cat(List<?> item_cat) {
                        this.item_cat = item_cat;
                    }
                }

                /**
                 * SKU wrapper with an untyped list; has_sku on the item is a separate int, and
                 * nothing here ties it to whether this list is empty.
                 */
                public static class ItemSkusBean {
                    private List<?> item_sku;

                    public List<?> getItem_sku() {
                        return item_sku;
                    }

                    public void setItem_sku(List<?> item_sku) {
                        this.item_sku = item_sku;
                    }
                }
            }
        }
    }

}
