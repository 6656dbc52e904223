/*
 * Holds one goods-detail reply as a tree of plain data holders. The top bean wraps a response
 * bean, which carries a request id and a goods detail; the goods detail groups the item, its shop,
 * a customer service contact, three shipping page figures and coupon categories. Every method only
 * stores or returns one field, so objects share no state and accessors can be called in any order.
 * Unset fields keep Java defaults (null for objects and lists, 0 for numbers, false for booleans),
 * so readers must null-check each level before walking down.
 */
package com.renrolix.oldstreet.model.goods;

import java.util.List;

/**
 * Outermost holder whose only field is the response bean. Reaching item data takes the chain
 * getGet_goods_detail_response().getGoods_detail().getItem(), and any step returns null if that
 * level was never set.
 */
public class BookGoodsBean {

    private GetGoodsDetailResponseBean get_goods_detail_response;

    public GetGoodsDetailResponseBean getGet_goods_detail_response() {
        return get_goods_detail_response;
    }

    /**
     * Replaces the reference outright; nothing is merged, so a second call drops the earlier
     * response bean and everything nested under it.
     */
    public void setGet_goods_detail_response(GetGoodsDetailResponseBean get_goods_detail_response) {
        this.get_goods_detail_response = get_goods_detail_response;
    }

    /**
     * Middle level pairing the goods detail with a request_id string. The two are independent
     * fields, and nothing here ties the id to the detail it arrived with.
     */
    public static class GetGoodsDetailResponseBean {

        private GoodsDetailBean goods_detail;
        /**
         * Kept as a raw String and never parsed or checked here; null when absent.
         */
        private String request_id;

        public GoodsDetailBean getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(GoodsDetailBean goods_detail) {
            this.goods_detail = goods_detail;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Groups everything about one listing. Sub-objects are separate references, so the item's
         * shop_id and shop fields can disagree with ShopBean; nothing here compares them.
         */
        public static class GoodsDetailBean {
            /**
             * basic_page    //免邮基数
             * max_page      //免邮上限
             * page_price    //每+1页运费
             */

            private ItemBean item;
            private ShopBean shop;
            /**
             * Null until set; callers reading the contact's fields need to check it first.
             */
            private CustomerServiceBean customer_service;
            /**
             * As an int this reads 0 when never set, which cannot be told apart from a real zero.
             */
            private int basic_page;
            private int max_page;
            /**
             * Held as a double, so sums built from it carry binary rounding: three steps of 0.1
             * give 0.30000000000000004, not 0.3. No method here combines it with basic_page or
             * max_page.
             */
            private double page_price;
            /**
             * Same wrapper pattern as the item's list beans: one object holding one list, so the
             * list sits one level below this field.
             */
            private ItemCashcouponCategorysBean item_cashcoupon_categorys;

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBean customer_service) {
                this.customer_service = customer_service;
            }

            public int getBasic_page() {
                return basic_page;
            }

            public void setBasic_page(int basic_page) {
                this.basic_page = basic_page;
            }

            public int getMax_page() {
                return max_page;
            }

            public void setMax_page(int max_page) {
                this.max_page = max_page;
            }

            public double getPage_price() {
                return page_price;
            }

            public void setPage_price(double page_price) {
                this.page_price = page_price;
            }

            public ItemCashcouponCategorysBean getItem_cashcoupon_categorys() {
                return item_cashcoupon_categorys;
            }

            public void setItem_cashcoupon_categorys(ItemCashcouponCategorysBean item_cashcoupon_categorys) {
                this.item_cashcoupon_categorys = item_cashcoupon_categorys;
            }

            /**
             * Wraps the coupon category list under its own key. The element type is left open as
             * List<?>, so readers get Object elements and must check and cast each one.
             */
            public static class ItemCashcouponCategorysBean {
                private List<?> item_cashcoupon_category;

                public List<?> getItem_cashcoupon_category() {
                    return item_cashcoupon_category;
                }

                /**
                 * Stores the caller's list reference as given; later changes the caller makes to
                 * that list show through the getter.
                 */
                public void setItem_cashcoupon_category(List<?> item_cashcoupon_category) {
                    this.item_cashcoupon_category = item_cashcoupon_category;
                }
            }

            /**
             * Contact shown for the listing. user_id is a plain int, while the other four members
             * are free strings with no format checked.
             */
            public static class CustomerServiceBean {
                private String avatar;
                /**
                 * Reads 0 when never set, the same as a real id of 0.
                 */
                private int user_id;
                private String realname;
                /**
                 * Stored as a String; no fixed set of values is enforced here.
                 */
                private String sex;
                private String summary;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }
            }

            /**
             * Shop header for the listing. Its shop_id is separate from the item's shop_id and
             * owner_shop_id, and nothing keeps them equal.
             */
            public static class ShopBean {
                /**
                 * shop_id : 0
                 * shop_logo :
                 * shop_name :
                 */

                private int shop_id;
                /**
                 * Stored exactly as received; an empty string and null are both possible and
                 * neither is normalised.
                 */
                private String shop_logo;
                private String shop_name;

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

                public String getShop_logo() {
                    return shop_logo;
                }

                public void setShop_logo(String shop_logo) {
                    this.shop_logo = shop_logo;
                }
            }

            /**
             * Full record for one item: identity, titles, pictures, several prices, stock and
             * sales counters, shelf times, purchase limits, shipping and app flags, plus the
             * nested list wrappers. No method derives one field from another, so price, min_price,
             * reference_price and price_range may disagree and the reader chooses which to show.
             */
            public static class ItemBean {

                /**
                 * Reads 0 when never set, the same as an explicit limit of 0.
                 */
                private int buy_limit;
                private boolean buy_once;
                private int close_time_delay;
                private int company_id;
                private int coupon_template_id;
                /**
                 * Kept as a String rather than a number or flag; no values are checked here.
                 */
                private String customer_visible_status;
                private int distribution_template_id;
                private int expire_days;
                private int expire_rule;
                private int freight_template_id;     //运费模板id
                private int id;
                /**
                 * Accessors copy the field name as spelled, so the getter is getIitem_specs.
                 */
                private IitemSpecsBean iitem_specs;
                private String integral_currency;
                private boolean is_delete;
                private boolean is_distribution;
                private int is_recommend;
                private boolean is_timed;
                /**
                 * The fields typed as ...Bean below each hold one wrapper object, and the actual
                 * list sits inside it, so both levels may be null.
                 */
                private ItemBoxInfoListBean item_box_info_list;
                private ItemCatsBean item_cats;
                private ItemExtCatsBean item_ext_cats;
                private ItemPartsBean item_parts;
                private ItemPropsBean item_props;
                private ItemShopCatsBean item_shop_cats;
                private ItemSkusBean item_skus;
                /**
                 * A plain int code; no set of valid states is enforced here.
                 */
                private int item_state;
                private String item_title;
                private String sub_title;
                private double market_price;
                /**
                 * Independent of the SKU-level min_price; nothing recomputes one from the other.
                 */
                private double min_price;
                /**
                 * Shelf times are raw strings; no parsing and no check that on_shelf_time comes
                 * before off_shelf_time happens here.
                 */
                private String off_shelf_time;
                private String on_shelf_time;
                private int owner_shop_id;
                private PartnersBean partners;
                private int per_limit_buy_hour;
                private String picture;
                /**
                 * Held as one String rather than a list, next to the single picture field.
                 */
                private String pictures;
                private double price;
                /**
                 * Text form of a price span, stored separately from the numeric price fields and
                 * never derived from them.
                 */
                private String price_range;
                private PromotionsInItemBean promotions_in_item;
                private int publisher;
                private int sale_type;
                private int sales;
                private int shop_id;
                private String shop_name;
                private int sort_order;
                /**
                 * Item-level stock; it is not summed from the SKU stock values and can differ from
                 * them and from inventory_count.
                 */
                private int stock;
                private int support_shopping_cart;
                private VideoListBean video_list;
                private int views;
                /**
                 * Kept apart from sales; no method adds the two.
                 */
                private int virtual_sales;
                /**
                 * Both volume and weight are bare doubles with no unit attached.
                 */
                private double volume;
                private double weight;
                private double wholesale_price;
                private int inventory_count;

                private String type;  //拍卖 book guess blind
                private boolean is_support_reservation;  //是否支持线下交易

                /**
                 * One of several seller and shop identifiers on this bean, with no link between
                 * them enforced.
                 */
                private int unique_seller_id;
                private double reference_price;

                private String associated_app;  //标识该商品来自哪个app 值为信息编码
                private int restricted_app;  //标识在哪些app上架 15则为皆可
                /**
                 * A plain int code, 0 when never set.
                 */
                private int seller_auth_type;

                /**
                 * No method here relates this flag to the detail bean's basic_page, max_page or
                 * page_price figures.
                 */
                private boolean is_free_shipping;
                private int audit_state;
                private boolean disabled_buy;
                /**
                 * An int rather than a boolean, and it is not checked against whether item_skus
                 * holds any entries.
                 */
                private int has_sku;

                /**
                 * Boolean accessors use the "is" prefix on the whole field name, which keeps the
                 * bean property name equal to the field name is_free_shipping.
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

                /**
                 * Returns the raw int; any reading of it as a set of apps is left to callers.
                 */
                public int getRestricted_app() {
                    return restricted_app;
                }

                public void setRestricted_app(int restricted_app) {
                    this.restricted_app = restricted_app;
                }

                public String getAssociated_app() {
                    return associated_app;
                }

                public void setAssociated_app(String associated_app) {
                    this.associated_app = associated_app;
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
                 * Returns the wrapper, not the list; call getItem_part() on it, and check both for
                 * null.
                 */
                public ItemPartsBean getItem_parts() {
                    return item_parts;
                }

                public void setItem_parts(ItemPartsBean item_parts) {
                    this.item_parts = item_parts;
                }

                /**
                 * Returns the raw string; no mapping to a fixed set of sale types is done here.
                 */
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * A String, while integral_limit is a double and integral_quantity an int, so the
                 * three related fields need different handling.
                 */
                public String getIntegral_currency() {
                    return integral_currency;
                }

                public void setIntegral_currency(String integral_currency) {
                    this.integral_currency = integral_currency;
                }

                public VideoListBean getVideo_list() {
                    return video_list;
                }

                public void setVideo_list(VideoListBean video_list) {
                    this.video_list = video_list;
                }

                /**
                 * Same "is" prefix pattern as the other boolean accessors.
                 */
                public boolean isIs_support_reservation() {
                    return is_support_reservation;
                }

                public void setIs_support_reservation(boolean is_support_reservation) {
                    this.is_support_reservation = is_support_reservation;
                }

                /**
                 * An int, not a boolean, so any non-zero meaning is up to the caller.
                 */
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

                public int getInventory_count() {
                    // Returns a count kept separately from stock; neither is updated from the
                    // other.
                    return inventory_count;
                }

                public void setInventory_count(int inventory_count) {
                    this.inventory_count = inventory_count;
                }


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

                public int getExpire_days() {
                    return expire_days;
                }

                public void setExpire_days(int expire_days) {
                    this.expire_days = expire_days;
                }

                /**
                 * Only returns the stored value; it is not decremented by any purchase logic here.
                 */
                public int getStock() {
                    return stock;
                }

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
                 * Item price as a double, unlike the SKU price, which is a String.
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
                 * Returns the wrapper; the typed SKU list is one getItem_sku() call further down.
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

                /**
                 * Declared between accessors rather than with the other fields; its position does
                 * not change initialisation, so it reads 0.0 until set.
                 */
                private double integral_limit;

                public double getIntegral_limit() {
                    return integral_limit;
                }

                public void setIntegral_limit(double integral_limit) {
                    this.integral_limit = integral_limit;
                }

                /**
                 * Same placement as integral_limit; reads 0 until set.
                 */
                private int integral_quantity;

                public int getIntegral_quantity() {
                    return integral_quantity;
                }

                public void setIntegral_quantity(int integral_quantity) {
                    this.integral_quantity = integral_quantity;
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

                /**
                 * False by default, so a bean built without this key reads as buyable.
                 */
                public boolean isDisabled_buy() {
                    return disabled_buy;
                }

                public void setDisabled_buy(boolean disabled_buy) {
                    this.disabled_buy = disabled_buy;
                }

                /**
                 * Returns the raw int code, not a boolean.
                 */
                public int getHas_sku() {
                    return has_sku;
                }

                public void setHas_sku(int has_sku) {
                    this.has_sku = has_sku;
                }

                /**
                 * One-list wrapper with an open element type; elements come back as Object.
                 */
                public static class ItemBoxInfoListBean {
                    private List<?> item_box_info;

                    public List<?> getItem_box_info() {
                        return item_box_info;
                    }

                    public void setItem_box_info(List<?> item_box_info) {
                        this.item_box_info = item_box_info;
                    }
                }

                /**
                 * Same one-list wrapper shape with untyped elements.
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
                 * Same one-list wrapper shape; nothing here describes what each element holds.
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
                 * Untyped list wrapper; empty and null are both possible and mean different things
                 * to a reader that skips the null check.
                 */
                public static class PromotionsInItemBean {
                    /**
                     * promotion_in_item : []
                     */

                    private List<?> promotion_in_item;

                    public List<?> getPromotion_in_item() {
                        return promotion_in_item;
                    }

                    public void setPromotion_in_item(List<?> promotion_in_item) {
                        this.promotion_in_item = promotion_in_item;
                    }
                }

                /**
                 * Untyped list wrapper, same shape as the other category wrappers.
                 */
                public static class ItemExtCatsBean {
                    /**
                     * item_ext_cat : []
                     */

                    private List<?> item_ext_cat;

                    public List<?> getItem_ext_cat() {
                        return item_ext_cat;
                    }

                    public void setItem_ext_cat(List<?> item_ext_cat) {
                        this.item_ext_cat = item_ext_cat;
                    }
                }

                /**
                 * Untyped list wrapper for shop categories.
                 */
                public static class ItemShopCatsBean {
                    /**
                     * item_shop_cat : []
                     */

                    private List<?> item_shop_cat;

                    public List<?> getItem_shop_cat() {
                        return item_shop_cat;
                    }

                    public void setItem_shop_cat(List<?> item_shop_cat) {
                        this.item_shop_cat = item_shop_cat;
                    }
                }

                /**
                 * Unlike the List<?> wrappers, this one is typed, so elements come back as
                 * ItemCatBean without casting.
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
                     * id and parent_id relate categories by value only; no lookup is done here,
                     * and a parent_id of 0 reads the same as an unset one.
                     */
                    public static class ItemCatBean {
                        /**
                         * display : false
                         * id : 7266
                         * item_count : 0
                         * name : 书籍
                         * parent_id : 7263
                         * sku_count : 0
                         * sort : 1503634605
                         */

                        private boolean display;
                        private int id;
                        private int item_count;
                        private String name;
                        private int parent_id;
                        private int sku_count;
                        /**
                         * A double though the sample is a whole number; doubles hold integers up
                         * to 2^53 exactly, so 1503634605 keeps every digit but prints as
                         * 1.503634605E9.
                         */
                        private double sort;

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
                 * Untyped list wrapper; the accessors follow the field name as spelled.
                 */
                public static class IitemSpecsBean {
                    /**
                     * item_spec : []
                     */

                    private List<?> item_spec;

                    public List<?> getItem_spec() {
                        return item_spec;
                    }

                    public void setItem_spec(List<?> item_spec) {
                        this.item_spec = item_spec;
                    }
                }

                /**
                 * Typed wrapper, so entries come back as ItemSkuBean.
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
                     * One sellable variant. Its price and market_price are Strings while its other
                     * prices are doubles, so comparing with the item's price means parsing first:
                     * Double.parseDouble("12.50") gives 12.5, while a null or non-numeric string
                     * makes that call throw.
                     */
                    public static class ItemSkuBean {
                        private double min_price;
                        private double reference_price;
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

                        /**
                         * These fields follow the accessors above; declaration order has no effect
                         * on behaviour.
                         */
                        private int id;
                        private SpecIdsBean spec_ids;
                        private SpecNamesBean spec_names;
                        /**
                         * Stored as text, unlike the item-level double price.
                         */
                        private String price;
                        private String market_price;
                        /**
                         * Per-variant stock; nothing sums these into the item stock.
                         */
                        private int stock;
                        private String sku_code;

                        /**
                         * Free text stored as given.
                         */
                        private String additional_info;

                        public String getAdditional_info() {
                            return additional_info;
                        }

                        public void setAdditional_info(String additional_info) {
                            this.additional_info = additional_info;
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

                        /**
                         * A List<Integer>, so an element can be null, and unboxing a null element
                         * into an int throws NullPointerException.
                         */
                        public static class SpecIdsBean {
                            /**
                             * spec_id : [1400,1350]
                             */

                            private List<Integer> spec_id;

                            public List<Integer> getSpec_id() {
                                return spec_id;
                            }

                            public void setSpec_id(List<Integer> spec_id) {
                                this.spec_id = spec_id;
                            }
                        }

                        /**
                         * Names are kept in a list separate from spec_ids; nothing here links the
                         * nth name to the nth id, so pairing them by index depends on both lists
                         * arriving in the same order and length.
                         */
                        public static class SpecNamesBean {
                            private List<SpecNameBean> spec_name;

                            public List<SpecNameBean> getSpec_name() {
                                return spec_name;
                            }

                            public void setSpec_name(List<SpecNameBean> spec_name) {
                                this.spec_name = spec_name;
                            }

                            /**
                             * One key/value pair of strings, as in the sample above; neither is
                             * checked or trimmed.
                             */
                            public static class SpecNameBean {
                                /**
                                 * key : 外壳材质
                                 * value : 金属
                                 */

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
                 * Untyped list wrapper for item properties.
                 */
                public static class ItemPropsBean {
                    /**
                     * item_prop : []
                     */

                    private List<?> item_prop;

                    public List<?> getItem_prop() {
                        return item_prop;
                    }

                    public void setItem_prop(List<?> item_prop) {
                        this.item_prop = item_prop;
                    }
                }

                /**
                 * Untyped list wrapper; getItem_parts on the item returns this object, not the
                 * list.
                 */
                public static class ItemPartsBean {
                    /**
                     * item_part : []
                     */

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
