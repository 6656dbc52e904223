/*
 * Models a goods listing as a tree of nested static holder classes. The outer bean holds two
 * responses of the same shape, and each response holds an ItemsBean wrapping a list of ItemBean.
 * Each item in turn keeps its SKUs, categories, shop categories and promotions in one-field
 * wrapper objects. Every class only stores values through private fields with getter and setter
 * pairs; nothing validates, copies or derives data. To reach a SKU price, a reader walks the
 * response, getItems, getItem, getItem_skus and getItem_sku, and must null-check each level,
 * because object and list fields stay null until set.
 */
package com.renrolix.oldstreet.model.goods;

import java.util.List;

/**
 * Holds two slots of the same response type. The code does not require either to be filled, so
 * both, one or neither may be non-null, depending on what the caller set.
 */
public class GoodsListBean {

    /**
     * Kept apart from get_items_response even though the type is shared, so code written for one
     * response works on the other without conversion.
     */
    private GetItemsResponseBean get_items_by_cash_coupon_response;
    private GetItemsResponseBean get_items_response;

    /**
     * Returns null until the setter runs; check the result before calling getItems on it.
     */
    public GetItemsResponseBean getGet_items_by_cash_coupon_response() {
        return get_items_by_cash_coupon_response;
    }

    public void setGet_items_by_cash_coupon_response(GetItemsResponseBean get_items_by_cash_coupon_response) {
        this.get_items_by_cash_coupon_response = get_items_by_cash_coupon_response;
    }

    /**
     * Follows the same null rule as the coupon getter above; neither getter falls back to the
     * other slot.
     */
    public GetItemsResponseBean getGet_items_response() {
        return get_items_response;
    }

    public void setGet_items_response(GetItemsResponseBean get_items_response) {
        this.get_items_response = get_items_response;
    }

    /**
     * Response envelope shared by both listing slots. The item tree sits under items, beside a
     * total count and the request_id and server_now_time strings, which are kept as raw text and
     * never parsed.
     */
    public static class GetItemsResponseBean {

        private ItemsBean items;
        private String request_id;
        private String server_now_time;
        /**
         * Held apart from the list under items, and nothing here compares it with item.size(), so
         * the two can differ.
         */
        private int total_item;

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
         * Wrapper that puts the item list one level below items, so callers reach entries through
         * getItems().getItem().
         */
        public static class ItemsBean {
            private List<ItemBean> item;

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean.
             */
            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One listing entry. Yes/no values appear both as boolean (is_delete, is_distribution,
             * is_free_shipping) and as int (has_sku, is_recommend, support_shopping_cart). Related
             * data such as categories and SKUs hangs off wrapper objects that are null until set.
             */
            public static class ItemBean {

                private String associated_app;
                /**
                 * A plain int with no named constants here, so the meaning of each value comes
                 * from the code that sets or reads it.
                 */
                private int audit_state;
                private int coupon_template_id;
                private String customer_visible_status;
                private int freight_template_id;
                /**
                 * An int rather than a boolean, so callers test it against a number; a value never
                 * set reads 0.
                 */
                private int has_sku;
                private int id;
                /**
                 * A double beside the int integral_quantity; the two are stored independently and
                 * nothing here checks one against the other.
                 */
                private double integral_limit;
                private int integral_quantity;
                private boolean is_delete;
                private boolean is_distribution;
                private boolean is_free_shipping;
                private int is_recommend;
                /**
                 * Categories, shop categories, SKUs and promotions each sit behind a one-field
                 * wrapper, so reading a list takes two calls, such as
                 * getItem_cats().getItem_cat().
                 */
                private ItemCatsBean item_cats;
                private ItemShopCatsBean item_shop_cats;
                private ItemSkusBean item_skus;
                private int item_state;
                private String item_title;
                /**
                 * Prices are double, which is binary floating point, so values like 0.1 are not
                 * exact; round or format them before display or comparison.
                 */
                private double market_price;
                /**
                 * Shelf times are kept as strings exactly as supplied; nothing here parses them or
                 * orders one against the other.
                 */
                private String off_shelf_time;
                private String on_shelf_time;
                private int owner_shop_id;
                /**
                 * Both picture and pictures are single strings, not lists; this class defines no
                 * format for holding several pictures in pictures.
                 */
                private String picture;
                private String pictures;
                private double price;
                /**
                 * Kept as text next to the numeric price; no code here derives one from the other,
                 * so they can disagree.
                 */
                private String price_range;
                private PromotionsInItemBean promotions_in_item;
                /**
                 * Like audit_state, these type codes are raw ints with no constants or checks in
                 * this class.
                 */
                private int sale_type;
                private int sales;
                private int seller_auth_type;
                private int shop_id;
                private String shop_name;
                /**
                 * Item-level stock, separate from the per-SKU stock in ItemSkuBean; nothing here
                 * sums SKU stock into this value.
                 */
                private int stock;
                private String sub_title;
                private int support_shopping_cart;
                /**
                 * A free-form string with no allowed values enforced here.
                 */
                private String type;
                private int views;
                /**
                 * Physical measures stored as double, with no unit given in this class.
                 */
                private double volume;
                private double weight;

                public ItemShopCatsBean getItem_shop_cats() {
                    return item_shop_cats;
                }

                public void setItem_shop_cats(ItemShopCatsBean item_shop_cats) {
                    this.item_shop_cats = item_shop_cats;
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

                /**
                 * Boolean getters are named isIs_ because the is_ prefix is part of the field
                 * name, so renaming the field also renames the accessors that other code calls.
                 */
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

                /**
                 * Unlike the boolean flags, this getter has a get prefix because the field is an
                 * int.
                 */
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

                /**
                 * Item id as an int; ItemSkuBean has its own id field with the same name, so track
                 * which level a value came from.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public double getIntegral_limit() {
                    return integral_limit;
                }

                public void setIntegral_limit(double integral_limit) {
                    this.integral_limit = integral_limit;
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

                public String getSub_title() {
                    return sub_title;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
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

                /**
                 * Null until set; when present, the SKU list sits one level deeper, under
                 * getItem_sku.
                 */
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

                public int getSale_type() {
                    return sale_type;
                }

                public void setSale_type(int sale_type) {
                    this.sale_type = sale_type;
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
                 * Returns the wrapper around an untyped list; see PromotionsInItemBean.
                 */
                public PromotionsInItemBean getPromotions_in_item() {
                    return promotions_in_item;
                }

                public void setPromotions_in_item(PromotionsInItemBean promotions_in_item) {
                    this.promotions_in_item = promotions_in_item;
                }

                /**
                 * Holds the promotion list as List<?>, so its element type is not fixed here and
                 * readers must check or cast each element. The only value this type lets code add
                 * is null.
                 */
                public static class PromotionsInItemBean {

                    private List<?> promotion_in_item;

                    public List<?> getPromotion_in_item() {
                        return promotion_in_item;
                    }

                    public void setPromotion_in_item(List<?> promotion_in_item) {
                        this.promotion_in_item = promotion_in_item;
                    }
                }

                /**
                 * One-field wrapper around the SKU list; the getter returns the stored reference,
                 * so changes made through it show on this bean.
                 */
                public static class ItemSkusBean {

                    private List<ItemSkuBean> item_sku;

                    public List<ItemSkuBean> getItem_sku() {
                        return item_sku;
                    }

                    public void setItem_sku(List<ItemSkuBean> item_sku) {
                        this.item_sku = item_sku;
                    }

                    /**
                     * One sellable variant of the item, with its own id, stock and several price
                     * figures. Its spec identity is stored twice: once as a structured id list in
                     * spec_ids and once as the text spec_ids_str.
                     */
                    public static class ItemSkuBean {

                        private String additional_info;
                        private int id;
                        private double market_price;
                        /**
                         * min_price, reference_price and wholesale_price are stored beside price
                         * and market_price with no ordering rule; no code here keeps min_price at
                         * or below price.
                         */
                        private double min_price;
                        private double price;
                        private double reference_price;
                        private String sku_code;
                        private SpecIdsBean spec_ids;
                        /**
                         * Text form of the spec ids, held apart from spec_ids; setting one does
                         * not update the other, so code that changes a SKU's specs must set both.
                         */
                        private String spec_ids_str;
                        /**
                         * Spec names as key/value pairs; nothing here ties the position of a name
                         * to the position of an id in spec_ids.
                         */
                        private SpecNamesBean spec_names;
                        private int stock;
                        private double wholesale_price;

                        public double getWholesale_price() {
                            return wholesale_price;
                        }

                        public void setWholesale_price(double wholesale_price) {
                            this.wholesale_price = wholesale_price;
                        }

                        public double getMin_price() {
                            return min_price;
                        }

                        public void setMin_price(double min_price) {
                            this.min_price = min_price;
                        }

                        public double getReference_price() {
                            return reference_price;
                        }

                        public void setReference_price(double reference_price) {
                            this.reference_price = reference_price;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public SpecIdsBean getSpec_ids() {
                            return spec_ids;
                        }

                        public void setSpec_ids(SpecIdsBean spec_ids) {
                            this.spec_ids = spec_ids;
                        }

                        public String getSpec_ids_str() {
                            return spec_ids_str;
                        }

                        public void setSpec_ids_str(String spec_ids_str) {
                            this.spec_ids_str = spec_ids_str;
                        }

                        public double getPrice() {
                            return price;
                        }

                        public void setPrice(double price) {
                            this.price = price;
                        }

                        public int getStock() {
                            return stock;
                        }

                        public void setStock(int stock) {
                            this.stock = stock;
                        }

                        public String getSku_code() {
                            return sku_code;
                        }

                        public void setSku_code(String sku_code) {
                            this.sku_code = sku_code;
                        }

                        public double getMarket_price() {
                            return market_price;
                        }

                        public void setMarket_price(double market_price) {
                            this.market_price = market_price;
                        }

                        public String getAdditional_info() {
                            return additional_info;
                        }

                        public void setAdditional_info(String additional_info) {
                            this.additional_info = additional_info;
                        }

                        public SpecNamesBean getSpec_names() {
                            return spec_names;
                        }

                        public void setSpec_names(SpecNamesBean spec_names) {
                            this.spec_names = spec_names;
                        }

                        /**
                         * Ids are boxed Integer, so an element can be null, and unboxing a null
                         * element into an int throws NullPointerException.
                         */
                        public static class SpecIdsBean {
                            private List<Integer> spec_id;

                            public List<Integer> getSpec_id() {
                                return spec_id;
                            }

                            public void setSpec_id(List<Integer> spec_id) {
                                this.spec_id = spec_id;
                            }
                        }

                        public static class SpecNamesBean {
                            private List<SpecNameBean> spec_name;

                            public List<SpecNameBean> getSpec_name() {
                                return spec_name;
                            }

                            public void setSpec_name(List<SpecNameBean> spec_name) {
                                this.spec_name = spec_name;
                            }

                            /**
                             * One spec label held as two strings, both null until set.
                             */
                            public static class SpecNameBean {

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
                    }
                }

                /**
                 * Category wrapper typed as List<?>, unlike the ItemCatsBean in GoodsListTypeBean,
                 * whose elements are typed. The two share a simple name, so the import or a
                 * qualified name decides which one code gets.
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
                 * Unlike item_cats, this wrapper's list is typed, so entries can be read as
                 * ItemShopCatBean without a cast.
                 */
                public static class ItemShopCatsBean {
                    private List<ItemShopCatBean> item_shop_cat;

                    public List<ItemShopCatBean> getItem_shop_cat() {
                        return item_shop_cat;
                    }

                    public void setItem_shop_cat(List<ItemShopCatBean> item_shop_cat) {
                        this.item_shop_cat = item_shop_cat;
                    }

                    /**
                     * One shop category as an int id and a name; an id never set reads 0 and a
                     * name never set reads null.
                     */
                    public static class ItemShopCatBean {

                        private int id;
                        private String name;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
