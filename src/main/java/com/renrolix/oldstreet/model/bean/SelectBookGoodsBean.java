/*
 * Holds a goods-listing response as plain nested data: the outer holder wraps a response object,
 * that wraps an items holder, and that wraps a list of item records, each nesting further holders
 * for categories, SKUs and other lists. Every class only stores and returns fields, with no
 * parsing, checks or computation, so values reach callers exactly as they were set. Reading an
 * item goes getGet_book_goods_response(), getItems(), getItem(), then an index, and each step can
 * yield null because object fields start as null. Primitive fields read 0 or false when never set,
 * so a real zero looks the same as an absent value.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

/**
 * Outermost holder; its one field is the only way into the response, and it stays null until
 * setGet_book_goods_response is called.
 */
public class SelectBookGoodsBean {

    private GetBookGoodsResponseBean get_book_goods_response;

    /**
     * Returns the stored reference itself, not a copy, so callers and this holder share one
     * response object and edits made through either show up in both.
     */
    public GetBookGoodsResponseBean getGet_book_goods_response() {
        return get_book_goods_response;
    }

    /**
     * Keeps the passed object as it is; passing null clears the response, after which every deeper
     * getter is unreachable without a null check.
     */
    public void setGet_book_goods_response(GetBookGoodsResponseBean get_book_goods_response) {
        this.get_book_goods_response = get_book_goods_response;
    }

    /**
     * Response body with three fields that do not depend on each other; the request identifier and
     * the total count sit beside the items holder and are not derived from it.
     */
    public static class GetBookGoodsResponseBean {

        /**
         * Null when never set, which is a different state from a holder whose list is empty.
         */
        private ItemsBean items;
        /**
         * Count kept exactly as given; nothing here ties it to items.item.size(), so a response
         * may carry total_item 40 with a list of 10 entries and both come back unchanged.
         */
        private int total_item;
        /**
         * Text identifier returned verbatim; null when absent.
         */
        private String request_id;

        /**
         * Returns the items holder or null; a null here ends the path before the list is reached.
         */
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

        /**
         * One-field wrapper so the list sits one object deeper; the same holder shape recurs
         * below, with the outer field named in the plural and its list field in the singular, as
         * item_cats holding item_cat.
         */
        public static class ItemsBean {
            private List<ItemBean> item;

            /**
             * Returns the stored list itself rather than a copy; it is null if never set, so loops
             * over it must check for null before iterating.
             */
            public List<ItemBean> getItem() {
                return item;
            }

            /**
             * Stores the caller's list reference, so later changes to that list are seen through
             * getItem.
             */
            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One goods record: flat scalars for prices, counts, times and flags, plus holder
             * objects for lists such as categories and SKUs; each value is read and written only
             * through its own getter and setter.
             */
            public static class ItemBean {

                /**
                 * Wholesale, minimum and reference prices are doubles here and again in each SKU;
                 * the two levels are stored separately and nothing copies one into the other.
                 */
                private double wholesale_price;
                private double min_price;
                private double reference_price;
                private int company_id;
                /**
                 * Boolean flags such as this one read false until set, so an unset flag and an
                 * explicit false cannot be told apart.
                 */
                private boolean is_delete;
                private boolean buy_once;
                /**
                 * Shelf times stay as text; no date parsing happens here, so comparing or ordering
                 * them needs the caller to parse whatever format was stored.
                 */
                private String on_shelf_time;
                private String off_shelf_time;
                /**
                 * Numeric item id; 0 when never set.
                 */
                private int id;
                private int expire_rule;
                private boolean is_distribution;
                private int expire_days;
                private int distribution_template_id;
                /**
                 * Stored count only; nothing checks it for negatives or compares it with
                 * inventory_count or the SKU stocks.
                 */
                private int stock;
                private int buy_limit;
                private int sort_order;
                private String picture;
                /**
                 * A single string, not a list, held next to picture; any splitting into several
                 * images is left to callers.
                 */
                private String pictures;
                private String item_title;
                private String sub_title;
                /**
                 * Price and market price are doubles at item level, while the SKU records below
                 * keep theirs as strings.
                 */
                private double price;
                private double market_price;
                private PartnersBean partners;
                /**
                 * Held as an int rather than a boolean, so any integer may be stored; nothing here
                 * limits it to 0 or 1.
                 */
                private int is_recommend;
                /**
                 * State code stored as a bare int; this class attaches no meaning to its values.
                 */
                private int item_state;
                private String type;
                private boolean is_timed;
                private int shop_id;
                private int freight_template_id;
                private int coupon_template_id;
                private ItemPropsBean item_props;
                /**
                 * Holder for an untyped spec list, reached through getIitem_specs and
                 * setIitem_specs with the same spelling.
                 */
                private IitemSpecsBean iitem_specs;
                /**
                 * SKU holder; whether it is set is independent of has_sku, which is a separate int
                 * field.
                 */
                private ItemSkusBean item_skus;
                private int sale_type;
                /**
                 * Sales and virtual_sales are two separate counters; no total of them is computed
                 * here.
                 */
                private int sales;
                private ItemCatsBean item_cats;
                private ItemShopCatsBean item_shop_cats;
                private ItemExtCatsBean item_ext_cats;
                /**
                 * Weight and volume are plain doubles with no unit attached in this class.
                 */
                private double weight;
                private double volume;
                private ItemPartsBean item_parts;
                private int seller_auth_type;
                private String customer_visible_status;
                private int restricted_app;
                private int owner_shop_id;
                private PromotionsInItemBean promotions_in_item;
                /**
                 * Stored as a double while integral_quantity is an int; the two are independent
                 * fields and neither is derived from the other.
                 */
                private double integral_limit;
                private int close_time_delay;
                private int audit_state;
                private int views;
                private ItemBoxInfoListBean item_box_info_list;
                private boolean disabled_buy;
                /**
                 * An int rather than a boolean; nothing keeps it consistent with whether item_skus
                 * holds entries.
                 */
                private int has_sku;
                private String shop_name;
                private int unique_seller_id;
                /**
                 * Text range held beside the numeric price fields; it is not derived from
                 * min_price or from the SKU prices.
                 */
                private String price_range;
                private int integral_quantity;
                private int per_limit_buy_hour;
                /**
                 * Text value returned as set, null when absent.
                 */
                private String integral_currency;
                private int publisher;
                private VideoListBean video_list;
                private boolean is_support_reservation;
                private int support_shopping_cart;
                private int virtual_sales;
                private boolean is_free_shipping;

                /**
                 * Boolean getters keep the whole field name after the is prefix, giving
                 * isIs_free_shipping; under JavaBeans naming that reads as a property called
                 * is_free_shipping.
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

                /**
                 * Setters in this class assign directly with no range checks, so negative or
                 * unknown codes pass through unchanged.
                 */
                public void setSeller_auth_type(int seller_auth_type) {
                    this.seller_auth_type = seller_auth_type;
                }

                public String getCustomer_visible_status() {
                    return customer_visible_status;
                }

                /**
                 * Stores the text as given, including null or an empty string.
                 */
                public void setCustomer_visible_status(String customer_visible_status) {
                    this.customer_visible_status = customer_visible_status;
                }

                public int getRestricted_app() {
                    return restricted_app;
                }

                public void setRestricted_app(int restricted_app) {
                    this.restricted_app = restricted_app;
                }

                public int getOwner_shop_id() {
                    return owner_shop_id;
                }

                public void setOwner_shop_id(int owner_shop_id) {
                    this.owner_shop_id = owner_shop_id;
                }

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

                public int getUnique_seller_id() {
                    return unique_seller_id;
                }

                public void setUnique_seller_id(int unique_seller_id) {
                    this.unique_seller_id = unique_seller_id;
                }

                public int getPublisher() {
                    return publisher;
                }

                public void setPublisher(int publisher) {
                    this.publisher = publisher;
                }

                /**
                 * Returns the parts holder, null if never set; the list inside it is untyped.
                 */
                public ItemPartsBean getItem_parts() {
                    return item_parts;
                }

                public void setItem_parts(ItemPartsBean item_parts) {
                    this.item_parts = item_parts;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIntegral_currency() {
                    return integral_currency;
                }

                public void setIntegral_currency(String integral_currency) {
                    this.integral_currency = integral_currency;
                }

                /**
                 * Returns the video holder; its list is untyped, so elements need a type check and
                 * cast before use.
                 */
                public VideoListBean getVideo_list() {
                    return video_list;
                }

                public void setVideo_list(VideoListBean video_list) {
                    this.video_list = video_list;
                }

                public boolean isIs_support_reservation() {
                    return is_support_reservation;
                }

                public void setIs_support_reservation(boolean is_support_reservation) {
                    this.is_support_reservation = is_support_reservation;
                }

                public int getSupport_shopping_cart() {
                    return support_shopping_cart;
                }

                public void setSupport_shopping_cart(int support_shopping_cart) {
                    this.support_shopping_cart = support_shopping_cart;
                }

                public int getVirtual_sales() {
                    return virtual_sales;
                }

                public void setVirtual_sales(int virtual_sales) {
                    this.virtual_sales = virtual_sales;
                }

                public String getPrice_range() {
                    return price_range;
                }

                public void setPrice_range(String price_range) {
                    this.price_range = price_range;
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

                public int getPer_limit_buy_hour() {
                    return per_limit_buy_hour;
                }

                public void setPer_limit_buy_hour(int per_limit_buy_hour) {
                    this.per_limit_buy_hour = per_limit_buy_hour;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public int getDistribution_template_id() {
                    return distribution_template_id;
                }

                public void setDistribution_template_id(int distribution_template_id) {
                    this.distribution_template_id = distribution_template_id;
                }

                /**
                 * Reads inventory_count, whose field is declared after these accessors; Java makes
                 * fields visible to every method of the class regardless of order, and it reads 0
                 * until set.
                 */
                public int getInventory_count() {
                    return inventory_count;
                }

                public void setInventory_count(int inventory_count) {
                    this.inventory_count = inventory_count;
                }

                /**
                 * Separate from stock; setting one never updates the other.
                 */
                private int inventory_count;

                public int getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(int company_id) {
                    this.company_id = company_id;
                }

                public boolean isIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(boolean is_delete) {
                    this.is_delete = is_delete;
                }

                public boolean isBuy_once() {
                    return buy_once;
                }

                public void setBuy_once(boolean buy_once) {
                    this.buy_once = buy_once;
                }

                public String getOn_shelf_time() {
                    return on_shelf_time;
                }

                public void setOn_shelf_time(String on_shelf_time) {
                    this.on_shelf_time = on_shelf_time;
                }

                public String getOff_shelf_time() {
                    return off_shelf_time;
                }

                public void setOff_shelf_time(String off_shelf_time) {
                    this.off_shelf_time = off_shelf_time;
                }

                /**
                 * Returns the numeric id; it is 0 both when unset and when explicitly set to 0.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getExpire_rule() {
                    return expire_rule;
                }

                public void setExpire_rule(int expire_rule) {
                    this.expire_rule = expire_rule;
                }

                /**
                 * Days as an int; how it combines with expire_rule is not computed anywhere in
                 * this class.
                 */
                public int getExpire_days() {
                    return expire_days;
                }

                public void setExpire_days(int expire_days) {
                    this.expire_days = expire_days;
                }

                public int getStock() {
                    return stock;
                }

                /**
                 * Accepts any int, including negatives.
                 */
                public void setStock(int stock) {
                    this.stock = stock;
                }

                public int getBuy_limit() {
                    return buy_limit;
                }

                public void setBuy_limit(int buy_limit) {
                    this.buy_limit = buy_limit;
                }

                public int getSort_order() {
                    return sort_order;
                }

                public void setSort_order(int sort_order) {
                    this.sort_order = sort_order;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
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

                /**
                 * Item-level price as a double; it is not recomputed from the SKU prices.
                 */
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

                public PartnersBean getPartners() {
                    return partners;
                }

                public void setPartners(PartnersBean partners) {
                    this.partners = partners;
                }

                /**
                 * Returns an int despite the is-style name, so callers compare it with a number
                 * rather than test it as a boolean.
                 */
                public int getIs_recommend() {
                    return is_recommend;
                }

                public void setIs_recommend(int is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public int getItem_state() {
                    return item_state;
                }

                public void setItem_state(int item_state) {
                    this.item_state = item_state;
                }

                public boolean isIs_timed() {
                    return is_timed;
                }

                public void setIs_timed(boolean is_timed) {
                    this.is_timed = is_timed;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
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

                public ItemPropsBean getItem_props() {
                    return item_props;
                }

                public void setItem_props(ItemPropsBean item_props) {
                    this.item_props = item_props;
                }

                public IitemSpecsBean getIitem_specs() {
                    return iitem_specs;
                }

                public void setIitem_specs(IitemSpecsBean iitem_specs) {
                    this.iitem_specs = iitem_specs;
                }

                /**
                 * Returns the SKU holder; reaching one SKU goes getItem_skus(), getItem_sku(),
                 * then an index, with a null check at each step.
                 */
                public ItemSkusBean getItem_skus() {
                    return item_skus;
                }

                public void setItem_skus(ItemSkusBean item_skus) {
                    this.item_skus = item_skus;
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

                /**
                 * Returns the category holder; its list is typed, unlike the shop and extra
                 * category holders whose lists are untyped.
                 */
                public ItemCatsBean getItem_cats() {
                    return item_cats;
                }

                public void setItem_cats(ItemCatsBean item_cats) {
                    this.item_cats = item_cats;
                }

                public ItemShopCatsBean getItem_shop_cats() {
                    return item_shop_cats;
                }

                public void setItem_shop_cats(ItemShopCatsBean item_shop_cats) {
                    this.item_shop_cats = item_shop_cats;
                }

                public ItemExtCatsBean getItem_ext_cats() {
                    return item_ext_cats;
                }

                public void setItem_ext_cats(ItemExtCatsBean item_ext_cats) {
                    this.item_ext_cats = item_ext_cats;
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

                public int getClose_time_delay() {
                    return close_time_delay;
                }

                public void setClose_time_delay(int close_time_delay) {
                    this.close_time_delay = close_time_delay;
                }

                public int getAudit_state() {
                    return audit_state;
                }

                public void setAudit_state(int audit_state) {
                    this.audit_state = audit_state;
                }

                public int getViews() {
                    return views;
                }

                public void setViews(int views) {
                    this.views = views;
                }

                public ItemBoxInfoListBean getItem_box_info_list() {
                    return item_box_info_list;
                }

                public void setItem_box_info_list(ItemBoxInfoListBean item_box_info_list) {
                    this.item_box_info_list = item_box_info_list;
                }

                public boolean isDisabled_buy() {
                    return disabled_buy;
                }

                public void setDisabled_buy(boolean disabled_buy) {
                    this.disabled_buy = disabled_buy;
                }

                /**
                 * Returns the int flag as stored; 0 when unset.
                 */
                public int getHas_sku() {
                    return has_sku;
                }

                public void setHas_sku(int has_sku) {
                    this.has_sku = has_sku;
                }

                /**
                 * Holder for an untyped list; elements come out as Object and callers must check
                 * their type before use.
                 */
                public static class ItemBoxInfoListBean {
                    /**
                     * The wildcard type lets a list of any element type be stored, but through
                     * this reference only null can be added.
                     */
                    private List<?> item_box_info;

                    public List<?> getItem_box_info() {
                        return item_box_info;
                    }

                    public void setItem_box_info(List<?> item_box_info) {
                        this.item_box_info = item_box_info;
                    }
                }

                /**
                 * Promotion holder with an untyped list, read the same way as the box-info holder.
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
                 * Extra category holder; unlike item_cats, its elements have no declared type.
                 */
                public static class ItemExtCatsBean {
                    private List<?> item_ext_cat;

                    public List<?> getItem_ext_cat() {
                        return item_ext_cat;
                    }

                    public void setItem_ext_cat(List<?> item_ext_cat) {
                        this.item_ext_cat = item_ext_cat;
                    }
                }

                /**
                 * Shop category holder with an untyped list; it is not declared as a list of
                 * ItemCatBean the way item_cats is.
                 */
                public static class ItemShopCatsBean {
                    private List<?> item_shop_cat;

                    public List<?> getItem_shop_cat() {
                        return item_shop_cat;
                    }

                    public void setItem_shop_cat(List<?> item_shop_cat) {
                        this.item_shop_cat = item_shop_cat;
                    }
                }

                /**
                 * Category holder whose list is typed, so entries read directly as ItemCatBean
                 * without casts.
                 */
                public static class ItemCatsBean {
                    private List<ItemCatBean> item_cat;

                    public List<ItemCatBean> getItem_cat() {
                        return item_cat;
                    }

                    public void setItem_cat(List<ItemCatBean> item_cat) {
                        this.item_cat = item_cat;
                    }

                    /**
                     * One category: id, name, parent link, ordering value, display flag and two
                     * counts, all stored exactly as given.
                     */
                    public static class ItemCatBean {

                        private int id;
                        private String name;
                        /**
                         * Points at another category only by number; no tree is built here, so
                         * linking children to parents is up to callers.
                         */
                        private int parent_id;
                        /**
                         * Ordering key held as a double, so values between whole numbers such as
                         * 1.5 can be stored; no sorting is done here.
                         */
                        private double sort;
                        private boolean display;
                        /**
                         * Item and SKU counts for the category, stored independently of any list
                         * in this response.
                         */
                        private int item_count;
                        private int sku_count;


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

                        public int getParent_id() {
                            return parent_id;
                        }

                        public void setParent_id(int parent_id) {
                            this.parent_id = parent_id;
                        }

                        public double getSort() {
                            return sort;
                        }

                        public void setSort(double sort) {
                            this.sort = sort;
                        }

                        public boolean isDisplay() {
                            return display;
                        }

                        public void setDisplay(boolean display) {
                            this.display = display;
                        }

                        public int getItem_count() {
                            return item_count;
                        }

                        public void setItem_count(int item_count) {
                            this.item_count = item_count;
                        }

                        public int getSku_count() {
                            return sku_count;
                        }

                        public void setSku_count(int sku_count) {
                            this.sku_count = sku_count;
                        }
                    }
                }

                /**
                 * SKU holder with a typed list of SKU records.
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
                     * One SKU: three double prices, a text price and market price, stock, code,
                     * images, extra info, and two holders describing its specs.
                     */
                    public static class ItemSkuBean {
                        private double wholesale_price;
                        private double min_price;
                        private double reference_price;

                        /**
                         * Images as one string, not a list.
                         */
                        private String images;
                        private int id;
                        /**
                         * Spec ids and spec names sit in two separate holders; nothing here pairs
                         * an id with a name by position.
                         */
                        private SpecIdsBean spec_ids;
                        private SpecNamesBean spec_names;
                        /**
                         * Price stored as text, unlike the item's double price; arithmetic needs
                         * parsing first, e.g. Double.parseDouble("12.50") gives 12.5, while null
                         * throws NullPointerException and non-numeric text throws
                         * NumberFormatException.
                         */
                        private String price;
                        /**
                         * SKU stock, independent of the item-level stock and inventory_count.
                         */
                        private int stock;
                        private String sku_code;
                        /**
                         * Market price as text too, with the same parsing needs as price.
                         */
                        private String market_price;
                        private String additional_info;

                        public double getWholesale_price() {
                            return wholesale_price;
                        }

                        public void setWholesale_price(double wholesale_price) {
                            this.wholesale_price = wholesale_price;
                        }

                        // 最低价
                        public double getMin_price() {
                            // Reads 0.0 when never set.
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

                        public String getImages() {
                            return images;
                        }

                        public void setImages(String images) {
                            this.images = images;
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

                        public SpecNamesBean getSpec_names() {
                            return spec_names;
                        }

                        public void setSpec_names(SpecNamesBean spec_names) {
                            this.spec_names = spec_names;
                        }

                        /**
                         * Returns the text exactly as set, so formatting such as trailing zeros is
                         * preserved.
                         */
                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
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

                        public String getMarket_price() {
                            return market_price;
                        }

                        public void setMarket_price(String market_price) {
                            this.market_price = market_price;
                        }

                        public String getAdditional_info() {
                            return additional_info;
                        }

                        public void setAdditional_info(String additional_info) {
                            this.additional_info = additional_info;
                        }

                        public static class SpecIdsBean {
                            /**
                             * Boxed integers: an element can be null, and unboxing one, as in int
                             * x = spec_id.get(0), then throws NullPointerException.
                             */
                            private List<Integer> spec_id;

                            public List<Integer> getSpec_id() {
                                return spec_id;
                            }

                            public void setSpec_id(List<Integer> spec_id) {
                                this.spec_id = spec_id;
                            }
                        }

                        public static class SpecNamesBean {
                            /**
                             * Ordered list of key and value pairs; repeated keys are allowed and
                             * no lookup by key exists.
                             */
                            private List<SpecNameBean> spec_name;

                            public List<SpecNameBean> getSpec_name() {
                                return spec_name;
                            }

                            public void setSpec_name(List<SpecNameBean> spec_name) {
                                this.spec_name = spec_name;
                            }

                            /**
                             * One spec pair of two strings, both null until set.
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
                 * Spec holder named as it stands; its list is untyped.
                 */
                public static class IitemSpecsBean {
                    private List<?> item_spec;

                    public List<?> getItem_spec() {
                        return item_spec;
                    }

                    public void setItem_spec(List<?> item_spec) {
                        this.item_spec = item_spec;
                    }
                }

                /**
                 * Property holder with an untyped list.
                 */
                public static class ItemPropsBean {
                    private List<?> item_prop;

                    public List<?> getItem_prop() {
                        return item_prop;
                    }

                    public void setItem_prop(List<?> item_prop) {
                        this.item_prop = item_prop;
                    }
                }

                /**
                 * Partner holder; its elements are untyped.
                 */
                public static class PartnersBean {
                    private List<?> partner;

                    public List<?> getPartner() {
                        return partner;
                    }

                    public void setPartner(List<?> partner) {
                        this.partner = partner;
                    }
                }

                /**
                 * Video holder with an untyped list.
                 */
                public static class VideoListBean {
                    private List<?> video;

                    public List<?> getVideo() {
                        return video;
                    }

                    public void setVideo(List<?> video) {
                        this.video = video;
                    }
                }

                /**
                 * Parts holder with an untyped list, the last of the wildcard holders in this
                 * record.
                 */
                public static class ItemPartsBean {
                    private List<?> item_part;

                    public List<?> getItem_part() {
                        return item_part;
                    }

                    public void setItem_part(List<?> item_part) {
                        this.item_part = item_part;
                    }
                }
            }
        }
    }
}
