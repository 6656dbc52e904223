package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.goods.get.
 */
public class GoodsBean implements Serializable {

    private GetGoodsDetailResponseBean get_goods_detail_response;

    public GetGoodsDetailResponseBean getGet_goods_detail_response() {
        return get_goods_detail_response;
    }

    public void setGet_goods_detail_response(GetGoodsDetailResponseBean get_goods_detail_response) {
        this.get_goods_detail_response = get_goods_detail_response;
    }

    public static class GetGoodsDetailResponseBean implements Serializable {

        private GoodsDetailBean goods_detail;

        public GoodsDetailBean getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(GoodsDetailBean goods_detail) {
            this.goods_detail = goods_detail;
        }

        public static class GoodsDetailBean implements Serializable {

            private ShopBean shop;
            private ItemBean item;
            private int basic_page;
            private int max_page;
            private int page_price;
            private ItemCashcouponCategorysBean item_cashcoupon_categorys;
            private CustomerServiceBean customer_service;

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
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

            public int getPage_price() {
                return page_price;
            }

            public void setPage_price(int page_price) {
                this.page_price = page_price;
            }

            public ItemCashcouponCategorysBean getItem_cashcoupon_categorys() {
                return item_cashcoupon_categorys;
            }

            public void setItem_cashcoupon_categorys(ItemCashcouponCategorysBean item_cashcoupon_categorys) {
                this.item_cashcoupon_categorys = item_cashcoupon_categorys;
            }

            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBean customer_service) {
                this.customer_service = customer_service;
            }

            public static class ItemBean implements Serializable {

                private String picture;
                private String item_title;
                private String sub_title;
                private String price;
                private VideoListBean video_list;
                private String pictures;
                private ItemCatsBean item_cats;
                private int stock;
                private int item_state;
                private String on_shelf_time;
                private ItemSkusBean item_skus;
                private String id;
                private IitemSpecsBean iitem_specs;
                private String price_range;

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public VideoListBean getVideo_list() {
                    return video_list;
                }

                public void setVideo_list(VideoListBean video_list) {
                    this.video_list = video_list;
                }

                public String getPictures() {
                    return pictures;
                }

                public void setPictures(String pictures) {
                    this.pictures = pictures;
                }

                public ItemCatsBean getItem_cats() {
                    return item_cats;
                }

                public void setItem_cats(ItemCatsBean item_cats) {
                    this.item_cats = item_cats;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public int getItem_state() {
                    return item_state;
                }

                public void setItem_state(int item_state) {
                    this.item_state = item_state;
                }

                public String getOn_shelf_time() {
                    return on_shelf_time;
                }

                public void setOn_shelf_time(String on_shelf_time) {
                    this.on_shelf_time = on_shelf_time;
                }

                public ItemSkusBean getItem_skus() {
                    return item_skus;
                }

                public void setItem_skus(ItemSkusBean item_skus) {
                    this.item_skus = item_skus;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public IitemSpecsBean getIitem_specs() {
                    return iitem_specs;
                }

                public void setIitem_specs(IitemSpecsBean iitem_specs) {
                    this.iitem_specs = iitem_specs;
                }

                public String getPrice_range() {
                    return price_range;
                }

                public void setPrice_range(String price_range) {
                    this.price_range = price_range;
                }

                public static class IitemSpecsBean implements Serializable {

                    private List<ItemSpecBean> item_spec;

                    public List<ItemSpecBean> getItem_spec() {
                        return item_spec;
                    }

                    public void setItem_spec(List<ItemSpecBean> item_spec) {
                        this.item_spec = item_spec;
                    }

                    public static class ItemSpecBean implements Serializable {

                        private String name;
                        private ValuesBean values;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public ValuesBean getValues() {
                            return values;
                        }

                        public void setValues(ValuesBean values) {
                            this.values = values;
                        }

                        public static class ValuesBean implements Serializable {

                            private List<ValueBean> value;

                            public List<ValueBean> getValue() {
                                return value;
                            }

                            public void setValue(List<ValueBean> value) {
                                this.value = value;
                            }

                            public static class ValueBean implements Serializable {

                                private String value;
                                private String id;

                                public String getValue() {
                                    return value;
                                }

                                public void setValue(String value) {
                                    this.value = value;
                                }

                                public String getId() {
                                    return id;
                                }

                                public void setId(String id) {
                                    this.id = id;
                                }
                            }
                        }
                    }
                }

                public static class ItemSkusBean implements Serializable {

                    private List<ItemSkuBean> item_sku;

                    public List<ItemSkuBean> getItem_sku() {
                        return item_sku;
                    }

                    public void setItem_sku(List<ItemSkuBean> item_sku) {
                        this.item_sku = item_sku;
                    }

                    public static class ItemSkuBean implements Serializable {

                        private int stock;
                        private String price;
                        private String images;
                        private String id;
                        private SpecIdsBean spec_ids;

                        public int getStock() {
                            return stock;
                        }

                        public void setStock(int stock) {
                            this.stock = stock;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public String getImages() {
                            return images;
                        }

                        public void setImages(String images) {
                            this.images = images;
                        }

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public SpecIdsBean getSpec_ids() {
                            return spec_ids;
                        }

                        public void setSpec_ids(SpecIdsBean spec_ids) {
                            this.spec_ids = spec_ids;
                        }

                        public static class SpecIdsBean implements Serializable {

                            private List<SpecIdBean> spec_id;

                            public List<SpecIdBean> getSpec_id() {
                                return spec_id;
                            }

                            public void setSpec_id(List<SpecIdBean> spec_id) {
                                this.spec_id = spec_id;
                            }

                            public static class SpecIdBean implements Serializable {
                            }
                        }
                    }
                }

                public static class VideoListBean implements Serializable {

                    private List<VideoBean> video;

                    public List<VideoBean> getVideo() {
                        return video;
                    }

                    public void setVideo(List<VideoBean> video) {
                        this.video = video;
                    }

                    public static class VideoBean implements Serializable {

                        private String video_id;

                        public String getVideo_id() {
                            return video_id;
                        }

                        public void setVideo_id(String video_id) {
                            this.video_id = video_id;
                        }
                    }
                }

                public static class ItemCatsBean implements Serializable {

                    private List<ItemCatBean> item_cat;

                    public List<ItemCatBean> getItem_cat() {
                        return item_cat;
                    }

                    public void setItem_cat(List<ItemCatBean> item_cat) {
                        this.item_cat = item_cat;
                    }

                    public static class ItemCatBean implements Serializable {

                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }

            public static class ItemCashcouponCategorysBean implements Serializable {

                private List<ItemCashcouponCategoryBean> item_cashcoupon_category;

                public List<ItemCashcouponCategoryBean> getItem_cashcoupon_category() {
                    return item_cashcoupon_category;
                }

                public void setItem_cashcoupon_category(List<ItemCashcouponCategoryBean> item_cashcoupon_category) {
                    this.item_cashcoupon_category = item_cashcoupon_category;
                }

                public static class ItemCashcouponCategoryBean implements Serializable {

                    private int credit;
                    private int min_price;
                    private String begin_time;
                    private String end_time;
                    private boolean has_received;
                    private int exchange_integral;
                    private int id;
                    private String name;

                    public int getCredit() {
                        return credit;
                    }

                    public void setCredit(int credit) {
                        this.credit = credit;
                    }

                    public int getMin_price() {
                        return min_price;
                    }

                    public void setMin_price(int min_price) {
                        this.min_price = min_price;
                    }

                    public String getBegin_time() {
                        return begin_time;
                    }

                    public void setBegin_time(String begin_time) {
                        this.begin_time = begin_time;
                    }

                    public String getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(String end_time) {
                        this.end_time = end_time;
                    }

                    public boolean isHas_received() {
                        return has_received;
                    }

                    public void setHas_received(boolean has_received) {
                        this.has_received = has_received;
                    }

                    public int getExchange_integral() {
                        return exchange_integral;
                    }

                    public void setExchange_integral(int exchange_integral) {
                        this.exchange_integral = exchange_integral;
                    }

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

            public static class ShopBean implements Serializable {

                private String shop_id;
                private String shop_name;
                private String shop_logo;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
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

            public static class CustomerServiceBean implements Serializable {

                private int user_id;
                private String realname;
                private String avatar;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
