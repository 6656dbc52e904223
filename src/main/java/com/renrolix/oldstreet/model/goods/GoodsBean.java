/*
 * Holds a parsed goods-detail response as a tree of Serializable holders under GoodsDetailBean,
 * which joins the page figures with four branches: customer-service contact, the item, the item's
 * coupon categories and the shop. The item branch splits again into specs (each a name with a list
 * of id/value pairs), categories, SKUs (each with a price, stock, images and a list of spec ids)
 * and videos. Fields are private and read through getters, with one setter for a coupon's
 * has_received flag. Getters return fields and lists as they are, so any level can be null and
 * lists are shared with the caller.
 */
package com.renrolix.oldstreet.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.goods.get (StringHttp), as the screens read it.
 */
public class GoodsBean implements Serializable {
    private GetGoodsDetailResponseBean get_goods_detail_response;

    public GetGoodsDetailResponseBean getGet_goods_detail_response() {
        return get_goods_detail_response;
    }

    public static class GetGoodsDetailResponseBean implements Serializable {
        private GoodsDetailBean goods_detail;

        public GoodsDetailBean getGoods_detail() {
            return goods_detail;
        }

        public static class GoodsDetailBean implements Serializable {
            /**
             * basic_page, max_page and page_price are primitives read as they arrive. The bean
             * does not relate them or check that basic_page stays within max_page, and a missing
             * value reads as 0.
             */
            private int basic_page;
            private CustomerServiceBean customer_service;
            private ItemBean item;
            private ItemCashcouponCategorysBean item_cashcoupon_categorys;
            private int max_page;
            private double page_price;
            private ShopBean shop;

            public int getBasic_page() {
                return basic_page;
            }

            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public ItemBean getItem() {
                return item;
            }

            public ItemCashcouponCategorysBean getItem_cashcoupon_categorys() {
                return item_cashcoupon_categorys;
            }

            public int getMax_page() {
                return max_page;
            }

            public double getPage_price() {
                return page_price;
            }

            public ShopBean getShop() {
                return shop;
            }

            public static class CustomerServiceBean implements Serializable {
                private String avatar;
                private String realname;
                /**
                 * user_id is an int here, while shop_id in ShopBean is a String, so the two kinds
                 * of id cannot be swapped without conversion.
                 */
                private int user_id;

                public String getAvatar() {
                    return avatar;
                }

                public String getRealname() {
                    return realname;
                }

                public int getUser_id() {
                    return user_id;
                }
            }

            public static class ItemBean implements Serializable {
                private String id;
                private IitemSpecsBean iitem_specs;
                private ItemCatsBean item_cats;
                private ItemSkusBean item_skus;
                /**
                 * item_state is an int whose values are not defined in this class; a missing value
                 * reads 0.
                 */
                private int item_state;
                private String item_title;
                private String on_shelf_time;
                private String picture;
                /**
                 * picture and pictures are both single Strings; pictures is not split into a list
                 * here.
                 */
                private String pictures;
                /**
                 * price is a double, while price_range here and each ItemSkuBean price are
                 * Strings, so showing or comparing them needs parsing. An item with no price reads
                 * 0.0.
                 */
                private double price;
                private String price_range;
                /**
                 * Item-level stock. Each SKU also carries its own stock, and the bean keeps the
                 * two separate, so neither is derived from the other.
                 */
                private int stock;
                private String sub_title;
                private VideoListBean video_list;

                public String getId() {
                    return id;
                }

                public IitemSpecsBean getIitem_specs() {
                    return iitem_specs;
                }

                public ItemCatsBean getItem_cats() {
                    return item_cats;
                }

                public ItemSkusBean getItem_skus() {
                    return item_skus;
                }

                public int getItem_state() {
                    return item_state;
                }

                public String getItem_title() {
                    return item_title;
                }

                public String getOn_shelf_time() {
                    return on_shelf_time;
                }

                public String getPicture() {
                    return picture;
                }

                public String getPictures() {
                    return pictures;
                }

                public double getPrice() {
                    return price;
                }

                public String getPrice_range() {
                    return price_range;
                }

                public int getStock() {
                    return stock;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public VideoListBean getVideo_list() {
                    return video_list;
                }

                /**
                 * Spec groups in the order they arrive: each ItemSpecBean names a group and holds
                 * its options as ValueBean id/value pairs. Reaching one option takes four getters,
                 * getIitem_specs, getItem_spec, getValues and getValue, and any of them may return
                 * null.
                 */
                public static class IitemSpecsBean implements Serializable {
                    private List<ItemSpecBean> item_spec;

                    public List<ItemSpecBean> getItem_spec() {
                        return item_spec;
                    }

                    public static class ItemSpecBean implements Serializable {
                        private String name;
                        private ValuesBean values;

                        public String getName() {
                            return name;
                        }

                        public ValuesBean getValues() {
                            return values;
                        }

                        public static class ValuesBean implements Serializable {
                            private List<ValueBean> value;

                            public List<ValueBean> getValue() {
                                return value;
                            }

                            public static class ValueBean implements Serializable {
                                private String id;
                                private String value;

                                public String getId() {
                                    return id;
                                }

                                public String getValue() {
                                    return value;
                                }
                            }
                        }
                    }
                }

                /**
                 * Only category names are kept; ItemCatBean has no id.
                 */
                public static class ItemCatsBean implements Serializable {
                    private List<ItemCatBean> item_cat;

                    public List<ItemCatBean> getItem_cat() {
                        return item_cat;
                    }

                    public static class ItemCatBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name;
                        }
                    }
                }

                /**
                 * Returned as it is; to find one SKU a caller must scan this list, since nothing
                 * here indexes it by id or spec.
                 */
                public static class ItemSkusBean implements Serializable {
                    private List<ItemSkuBean> item_sku;

                    public List<ItemSkuBean> getItem_sku() {
                        return item_sku;
                    }

                    public static class ItemSkuBean implements Serializable {
                        private String id;
                        /**
                         * images is one String per SKU, not a list.
                         */
                        private String images;
                        private String price;
                        /**
                         * spec_ids holds Strings, the same type as ValueBean.id, so any matching
                         * between the two is done with equals by callers.
                         */
                        private SpecIdsBean spec_ids;
                        private int stock;

                        public String getId() {
                            return id;
                        }

                        public String getImages() {
                            return images;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public SpecIdsBean getSpec_ids() {
                            return spec_ids;
                        }

                        public int getStock() {
                            return stock;
                        }

                        public static class SpecIdsBean implements Serializable {
                            /**
                             * Returned as it is, or null when absent, so check it before
                             * iterating.
                             */
                            private List<String> spec_id;

                            public List<String> getSpec_id() {
                                return spec_id;
                            }
                        }
                    }
                }

                /**
                 * Videos are referred to only by a String video_id; no URL is held here.
                 */
                public static class VideoListBean implements Serializable {
                    private List<VideoBean> video;

                    public List<VideoBean> getVideo() {
                        return video;
                    }

                    public static class VideoBean implements Serializable {
                        private String video_id;

                        public String getVideo_id() {
                            return video_id;
                        }
                    }
                }
            }

            /**
             * Coupon categories offered with this goods detail. Unlike CashCouponBean in
             * ConponListBean, id here is an int, and each entry also carries exchange_integral and
             * has_received.
             */
            public static class ItemCashcouponCategorysBean implements Serializable {
                private List<ItemCashcouponCategoryBean> item_cashcoupon_category;

                public List<ItemCashcouponCategoryBean> getItem_cashcoupon_category() {
                    return item_cashcoupon_category;
                }

                public static class ItemCashcouponCategoryBean implements Serializable {
                    private String begin_time;
                    private double credit;
                    private String end_time;
                    /**
                     * exchange_integral is an int that reads 0 when absent, which cannot be told
                     * apart from a real 0.
                     */
                    private int exchange_integral;
                    /**
                     * has_received is false unless set, whether it was absent or truly false.
                     */
                    private boolean has_received;
                    private int id;
                    private double min_price;
                    private String name;

                    public String getBegin_time() {
                        return begin_time;
                    }

                    public double getCredit() {
                        return credit;
                    }

                    public String getEnd_time() {
                        return end_time;
                    }

                    public int getExchange_integral() {
                        return exchange_integral;
                    }

                    public boolean isHas_received() {
                        return has_received;
                    }

                    /**
                     * The only setter in this tree; it changes has_received on this one object,
                     * and the getter reports that value until a newer response replaces the
                     * object.
                     */
                    public void setHas_received(boolean has_received) {
                        this.has_received = has_received;
                    }

                    public int getId() {
                        return id;
                    }

                    public double getMin_price() {
                        return min_price;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }

            /**
             * shop_id, shop_logo and shop_name are all read-only Strings; a missing shop makes
             * getShop return null, so check it before reading them.
             */
            public static class ShopBean implements Serializable {
                private String shop_id;
                private String shop_logo;
                private String shop_name;

                public String getShop_id() {
                    return shop_id;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public String getShop_name() {
                    return shop_name;
                }
            }
        }
    }
}
