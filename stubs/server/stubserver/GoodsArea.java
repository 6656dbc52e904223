/*
 * Stand-in for the app's backend, goods and orders area. Method and field names are those of
 * http/SellApi and http/StringHttp.
 * - Goods: the store starts with a small catalogue (see seeded); categories
 *   (duoshu.itemcats.get); the goods for sale (duoshu.items.get, table
 *   "sale_items", sale_type "0" for the shop's goods, by category and page); the detail of one
 *   (laojie.goods.get) with its shop, specs, SKUs and the coupon kinds that apply to it, each
 *   marked received for the session's user; the goods that prints a memory book
 *   (laojie.memory.book.goods.get: the goods marked memory_book) and the notes shown with a
 *   photo-book order (laojie.commodity.details.get, table "commodity_details" by type_id).
 * - Coupons: a coupon kind is taken once a user (duoshu.cashcoupon.user.receive; kinds that cost
 *   points are exchanged elsewhere); the user's coupons (duoshu.cashcoupon.my.get), unused and
 *   unexpired, narrowed with item_price_json to those that apply to the items at those prices;
 *   the goods that a coupon kind applies to (duoshu.marketing.cashcoupon.products.get, paged).
 * - Orders: the amount of an order (laojie.order.amount.get) and the order itself
 *   (duoshu.trade.express.add, laojie.order.single.create for photo books), computed the same way:
 *   unit price (the SKU's, else the goods') times quantity, plus the pages of a photo book beyond
 *   its basic pages, plus the shop's express fee (none from the shop's free_over amount on), less
 *   the coupon (at most the goods' amount). An order is kept (table "orders"), takes the stock and
 *   uses its coupon; the memory book that an order prints is put on it (laojie.book.duplicate.add).
 * - Payment: chenggou.trade.pay.generate makes a trade (table "trades", kind "order", shared with
 *   the other kinds of trade) for the user's unpaid order, at the order's own amount; Alipay's
 *   parameters and the check of its answer (yun.pay.alipay.*) are the book area's trade methods,
 *   which pay a trade only for Alipay's signed answer; WeChat
 *   (duoshu.pay.weixin.*) only hands out its parameters. An order is paid when one of its trades
 *   is; nothing else pays it.
 * - Rating (duoshu.buyer.traderate.add): once, by the buyer, of a paid order.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GoodsArea implements Area {

    private static final Gson GSON = new Gson();
    /** The sale_type of the shop's goods in the table "sale_items". */
    public static final String GOODS_SALE_TYPE = "0";

    @Override
    public void register(Registry r, Store store) {
        r.add("duoshu.itemcats.get", this::categories);
        r.add("duoshu.items.get", this::saleItems);
        r.add("laojie.goods.get", this::goodsDetail);
        r.add("laojie.memory.book.goods.get", this::memoryBookGoods);
        r.add("laojie.commodity.details.get", this::commodityDetails);
        r.add("duoshu.cashcoupon.user.receive", this::receiveCoupon);
        r.add("duoshu.cashcoupon.my.get", this::myCoupons);
        r.add("duoshu.marketing.cashcoupon.products.get", this::couponGoods);
        r.add("laojie.order.amount.get", this::amount);
        r.add("duoshu.trade.express.add", this::addOrder);
        r.add("laojie.order.single.create", this::addBookOrder);
        r.add("laojie.book.duplicate.add", this::orderBook);
        r.add("chenggou.trade.pay.generate", this::payTrade);
        r.add("duoshu.pay.weixin.unifiedorder", this::weixinOrder);
        r.add("duoshu.pay.weixin.apppayparm.generate", this::weixinParameters);
        r.add("duoshu.buyer.traderate.add", this::rate);
    }

    public static Table categories(Store store) {
        return seeded(store).table("item_cats", "id");
    }

    public static Table items(Store store) {
        return seeded(store).table("sale_items", "id");
    }

    public static Table shops(Store store) {
        return seeded(store).table("shops", "shop_id");
    }

    public static Table couponKinds(Store store) {
        return seeded(store).table("coupon_kinds", "id");
    }

    /**
     * The store, with the catalogue that the stand-in starts with put in on the first use of the
     * goods tables (its pictures are files of the stand-in, whose address is known by then): a
     * shop, three categories, goods with specs, SKUs and stock, the goods that prints books, the
     * goods that prints photos (category 照片打印, an SKU a size), and two coupon kinds.
     */
    private static Store seeded(Store store) {
        return store.seededOnce("catalogue_seeded", GoodsArea::seedCatalogue);
    }

    private static void seedCatalogue(Store store) {
        Object shopId = addShop(store, "老街小铺", 8, 99).get("shop_id");
        Object gifts = addCategory(store, "文创").get("id");
        Object books = addCategory(store, "照片书").get("id");
        Map<String, Object> bookmark = picture(store, addGoods(store, shopId, "老街书签", 12, 50, gifts), 0xc8b08a);
        Map<String, Object> bag = picture(store, addGoods(store, shopId, "老街帆布袋", 39, 25, gifts), 0xe8e0d0);
        withSkus(bag, "颜色", "米白", "39.00", 20, "藏青", "42.00", 5);
        Map<String, Object> book = picture(store, addGoods(store, shopId, "印象书·精装", 68, 999, books), 0x8a7a60);
        book.put("basic_page", 20);
        book.put("max_page", 100);
        book.put("page_price", 1.5);
        book.put("memory_book", true);
        Object prints = addCategory(store, "照片打印").get("id");
        Map<String, Object> print = picture(store, addGoods(store, shopId, "老街照片冲印", 1.5, 999, prints), 0xd8d0c0);
        withSkus(print, "尺寸", "6寸", "1.50", 999, "8寸", "3.00", 999);
        addCouponKind(store, "满50减10", 10, 50, Store.now(), "2099-12-31 23:59:59", bookmark.get("id"), bag.get("id"));
        addCouponKind(store, "印象书立减5", 5, 0, Store.now(), "2099-12-31 23:59:59", book.get("id"));
    }

    /** Gives the goods one spec of that name and an SKU for each of its two values: value, price, stock. */
    private static void withSkus(Map<String, Object> goods, String spec, String value1, String price1, int stock1,
                                 String value2, String price2, int stock2) {
        goods.put("price_range", price1 + "-" + price2);
        goods.put("specs", Json.array(Json.obj("name", spec, "values", Json.list("value", Json.array(
                Json.obj("id", "1", "value", value1), Json.obj("id", "2", "value", value2))))));
        goods.put("skus", Json.array(
                Json.obj("id", "1", "price", price1, "stock", stock1, "images", "", "spec_ids", Json.list("spec_id", Json.array("1"))),
                Json.obj("id", "2", "price", price2, "stock", stock2, "images", "", "spec_ids", Json.list("spec_id", Json.array("2")))));
    }

    private static Map<String, Object> picture(Store store, Map<String, Object> goods, int rgb) {
        goods.put("picture", store.saveFile("goods" + goods.get("id") + ".png", "image/png", BookArea.png(rgb)));
        return goods;
    }

    public static Table userCoupons(Store store) {
        return store.table("user_coupons", "id");
    }

    public static Table orders(Store store) {
        return store.table("orders", "order_id");
    }

    public static Table trades(Store store) {
        return store.table("trades", "trade_id");
    }

    /** A category of goods. */
    public static Map<String, Object> addCategory(Store store, String name) {
        return categories(store).insert(Json.obj("name", name, "display", true, "parent_id", 0));
    }

    /** A shop: its express fee, and the goods amount from which it sends free (0: never). */
    public static Map<String, Object> addShop(Store store, String name, double expressFee, double freeOver) {
        return shops(store).insert(Json.obj("shop_name", name, "shop_logo", "", "express_fee", expressFee,
                "free_over", freeOver));
    }

    /** Goods on sale in the shop and categories given; specs and SKUs are put on the record. */
    public static Map<String, Object> addGoods(Store store, Object shopId, String title, double price, int stock, Object... categoryIds) {
        List<Object> cats = new ArrayList<>(Arrays.asList(categoryIds));
        return items(store).insert(Json.obj("sale_type", GOODS_SALE_TYPE, "item_title", title, "sub_title", "",
                "picture", store.baseAddress + "/files/goods.png", "pictures", "", "price", price,
                "price_range", money(price) + "-" + money(price), "stock", stock, "item_state", 1,
                "on_shelf_time", "", "shop_id", shopId, "item_cat_ids", cats,
                "basic_page", 0, "max_page", 0, "page_price", 0.0));
    }

    /** A coupon kind: credit off from min_price on, for the goods given (none: all goods). */
    public static Map<String, Object> addCouponKind(Store store, String name, double credit, double minPrice,
                                                    String beginTime, String endTime, Object... itemIds) {
        return couponKinds(store).insert(Json.obj("name", name, "credit", credit, "min_price", minPrice,
                "begin_time", beginTime, "end_time", endTime, "exchange_integral", 0,
                "item_ids", new ArrayList<>(Arrays.asList(itemIds))));
    }

    /** Whether the order has been paid (one of its trades is). */
    public static boolean isPaid(Store store, Object orderId) {
        for (Map<String, Object> trade : trades(store).where(t -> "order".equals(t.get("kind")))) {
            if (same(trade.get("order_id"), orderId) && Boolean.TRUE.equals(trade.get("paid"))) {
                return true;
            }
        }
        return false;
    }

    // ---- goods

    private Map<String, Object> categories(Call c) {
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> cat : categories(c.store).all()) {
            final Object id = cat.get("id");
            int count = items(c.store).where(i -> GOODS_SALE_TYPE.equals(i.get("sale_type")) && inCategory(i, id)).size();
            Map<String, Object> view = Json.without(cat);
            view.put("item_count", count);
            cats.add(view);
        }
        return Json.response("get_item_cats", "item_cats", Json.list("item_cat", cats));
    }

    /**
     * The items for sale of a kind (sale_type), in the categories given (item_cat_ids, comma
     * separated; none: all), a page of them when page_num is given.
     */
    private Map<String, Object> saleItems(Call c) {
        String saleType = c.required("sale_type");
        List<String> catIds = c.param("item_cat_ids") == null ? Collections.<String>emptyList()
                : Arrays.asList(c.param("item_cat_ids").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items(c.store).where(i -> saleType.equals(i.get("sale_type")))) {
            boolean inCats = catIds.isEmpty();
            for (String catId : catIds) {
                inCats |= inCategory(item, catId.trim());
            }
            if (inCats) {
                found.add(itemView(c.store, item));
            }
        }
        List<Map<String, Object>> page = found;
        if (c.param("page_num") != null) {
            page = c.page(found, "page_num", "page_size", 20);
        }
        return Json.response("get_items", "items", Json.list("item", page), "total_item", found.size(),
                "server_now_time", Store.now());
    }

    private Map<String, Object> goodsDetail(Call c) {
        return detail(c, goods(c, c.required("goods_id")));
    }

    /** The goods that prints a memory book. */
    private Map<String, Object> memoryBookGoods(Call c) {
        List<Map<String, Object>> found = items(c.store).where(i -> GOODS_SALE_TYPE.equals(i.get("sale_type"))
                && Boolean.TRUE.equals(i.get("memory_book")));
        if (found.isEmpty()) {
            throw ApiError.service("isv.goods-not-found", "商品不存在");
        }
        return detail(c, found.get(0));
    }

    private Map<String, Object> commodityDetails(Call c) {
        String typeId = c.required("type_id");
        List<Map<String, Object>> found = c.store.table("commodity_details", "id").where(d -> same(d.get("type_id"), typeId));
        return Json.response("get_commodity_details", "get_commodity_details_list",
                Json.list("get_commodity_details_list_summary", found));
    }

    private Map<String, Object> detail(Call c, Map<String, Object> item) {
        Map<String, Object> shop = shops(c.store).get(item.get("shop_id"));
        Map<String, Object> user = c.userOrNull();
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> kind : couponKinds(c.store).all()) {
            if (appliesTo(kind, item) && !expired(kind)) {
                Map<String, Object> view = Json.without(kind, "item_ids");
                view.put("has_received", user != null && received(c.store, user, kind));
                coupons.add(view);
            }
        }
        List<Object> cats = new ArrayList<>();
        for (Object catId : list(item.get("item_cat_ids"))) {
            Map<String, Object> cat = categories(c.store).get(catId);
            if (cat != null) {
                cats.add(Json.obj("name", cat.get("name")));
            }
        }
        Map<String, Object> view = itemView(c.store, item);
        view.put("item_cats", Json.list("item_cat", cats));
        view.put("iitem_specs", Json.list("item_spec", list(item.get("specs"))));
        view.put("item_skus", Json.list("item_sku", list(item.get("skus"))));
        Map<String, Object> detail = Json.obj("item", view,
                "shop", shop == null ? Json.obj() : Json.obj("shop_id", String.valueOf(shop.get("shop_id")),
                        "shop_name", shop.get("shop_name"), "shop_logo", shop.get("shop_logo")),
                "item_cashcoupon_categorys", Json.list("item_cashcoupon_category", coupons),
                "basic_page", item.get("basic_page"), "max_page", item.get("max_page"), "page_price", item.get("page_price"));
        Object service = item.get("customer_service");
        Map<String, Object> serviceUser = service == null ? null : c.store.users().get(service);
        if (serviceUser != null) {
            detail.put("customer_service", Json.obj("user_id", Integer.valueOf(String.valueOf(serviceUser.get("user_id"))),
                    "realname", serviceUser.get("real_name"), "avatar", serviceUser.get("avatar")));
        }
        return Json.response("get_goods_detail", "goods_detail", detail);
    }

    private static Map<String, Object> itemView(Store store, Map<String, Object> item) {
        Map<String, Object> view = Json.without(item, "item_cat_ids", "specs", "skus", "basic_page", "max_page",
                "page_price", "customer_service", "shop_id", "memory_book");
        view.put("id", item.get("id"));
        Map<String, Object> shop = shops(store).get(item.get("shop_id"));
        if (shop != null) {
            view.put("shop_id", shop.get("shop_id"));
            view.put("shop_name", shop.get("shop_name"));
        }
        return view;
    }

    private static Map<String, Object> goods(Call c, Object id) {
        Map<String, Object> item = items(c.store).get(id);
        if (item == null || !GOODS_SALE_TYPE.equals(item.get("sale_type"))) {
            throw ApiError.notFound("goods_id", "商品不存在");
        }
        return item;
    }

    private static boolean inCategory(Map<String, Object> item, Object catId) {
        for (Object id : list(item.get("item_cat_ids"))) {
            if (same(id, catId)) {
                return true;
            }
        }
        return false;
    }

    // ---- coupons

    private Map<String, Object> receiveCoupon(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> kind = couponKinds(c.store).require("cash_coupon_cat_id", c.required("cash_coupon_cat_id"), "优惠券不存在");
        if (((Number) kind.get("exchange_integral")).intValue() > 0) {
            throw ApiError.service("isv.coupon-exchange", "此优惠券需兑换");
        }
        if (expired(kind)) {
            throw ApiError.service("isv.coupon-expired", "优惠券已过期");
        }
        if (received(c.store, user, kind)) {
            throw ApiError.service("isv.coupon-received", "已领取过此优惠券");
        }
        userCoupons(c.store).insert(Json.obj("user_id", user.get("user_id"), "kind_id", kind.get("id"),
                "order_id", null, "receive_time", Store.now()));
        return Json.response("number_result", "number_result", 1);
    }

    /** The user's unused, unexpired coupons; with item_price_json, those that apply to one of the items at its price. */
    private Map<String, Object> myCoupons(Call c) {
        Map<String, Object> user = c.user();
        List<Map<String, Object>> priced = new ArrayList<>();
        if (c.param("item_price_json") != null) {
            priced = GSON.fromJson(c.param("item_price_json"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> coupon : userCoupons(c.store).where(uc -> same(uc.get("user_id"), user.get("user_id")))) {
            Map<String, Object> kind = couponKinds(c.store).get(coupon.get("kind_id"));
            boolean used = coupon.get("order_id") != null;
            if (kind == null || used != c.flag("has_used") || expired(kind) != c.flag("has_expired")) {
                continue;
            }
            boolean applies = priced.isEmpty();
            for (Map<String, Object> entry : priced) {
                Map<String, Object> item = items(c.store).get(((Number) entry.get("item_id")).longValue());
                double price = entry.get("item_total_price") == null ? 0 : ((Number) entry.get("item_total_price")).doubleValue();
                applies |= item != null && appliesTo(kind, item) && price >= number(kind.get("min_price"));
            }
            if (applies) {
                found.add(couponView(coupon, kind));
            }
        }
        return Json.response("get_my_cash_coupons", "cash_coupons", Json.list("cash_coupon", found));
    }

    /** The shop's goods that the coupon kind (cash_coupon_cat_id) applies to, a page of them. */
    private Map<String, Object> couponGoods(Call c) {
        Map<String, Object> kind = couponKinds(c.store).require("cash_coupon_cat_id", c.required("cash_coupon_cat_id"), "优惠券不存在");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items(c.store).where(i -> GOODS_SALE_TYPE.equals(i.get("sale_type")) && appliesTo(kind, i))) {
            found.add(itemView(c.store, item));
        }
        return Json.response("get_items_by_cash_coupon", "total_item", found.size(),
                "items", Json.list("item", c.page(found, "page_num", "page_size", 10)));
    }

    private static Map<String, Object> couponView(Map<String, Object> coupon, Map<String, Object> kind) {
        return Json.obj("id", String.valueOf(coupon.get("id")), "name", kind.get("name"), "credit", kind.get("credit"),
                "min_price", kind.get("min_price"), "begin_time", kind.get("begin_time"), "end_time", kind.get("end_time"));
    }

    private static boolean received(Store store, Map<String, Object> user, Map<String, Object> kind) {
        return !userCoupons(store).where(uc -> same(uc.get("user_id"), user.get("user_id"))
                && same(uc.get("kind_id"), kind.get("id"))).isEmpty();
    }

    private static boolean appliesTo(Map<String, Object> kind, Map<String, Object> item) {
        List<Object> ids = list(kind.get("item_ids"));
        if (ids.isEmpty()) {
            return true;
        }
        for (Object id : ids) {
            if (same(id, item.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean expired(Map<String, Object> kind) {
        Object end = kind.get("end_time");
        return end != null && !String.valueOf(end).isEmpty() && String.valueOf(end).compareTo(Store.now()) < 0;
    }

    // ---- orders

    /** What an order of these fields comes to, or an error_response when it can't be had. */
    private static Map<String, Object> price(Call c, Map<String, Object> user, String goodsId) {
        Map<String, Object> item = goods(c, goodsId);
        if (((Number) item.get("item_state")).intValue() == 5) {
            throw ApiError.service("isv.goods-not-on-sale", "商品即将上架");
        }
        long quantity = c.number("quantity", 1);
        if (quantity < 1) {
            throw ApiError.invalid("quantity");
        }
        Map<String, Object> sku = null;
        String skuId = c.param("sku_id");
        if (skuId != null) {
            for (Object s : list(item.get("skus"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> candidate = (Map<String, Object>) s;
                if (same(candidate.get("id"), skuId)) {
                    sku = candidate;
                }
            }
            if (sku == null) {
                throw ApiError.notFound("sku_id", "商品型号不存在");
            }
        } else if (!list(item.get("skus")).isEmpty()) {
            throw ApiError.missing("sku_id");
        }
        double unit = number(sku != null ? sku.get("price") : item.get("price"));
        int stock = ((Number) (sku != null ? sku.get("stock") : item.get("stock"))).intValue();
        long pages = c.number("page_num", 0);
        int basicPages = ((Number) item.get("basic_page")).intValue();
        double extraPages = pages > basicPages ? (pages - basicPages) * number(item.get("page_price")) : 0;
        double goodsAmount = round((unit + extraPages) * quantity);
        Map<String, Object> shop = shops(c.store).get(item.get("shop_id"));
        double expressFee = shop == null ? 0 : number(shop.get("express_fee"));
        double freeOver = shop == null ? 0 : number(shop.get("free_over"));
        if (freeOver > 0 && goodsAmount >= freeOver) {
            expressFee = 0;
        }
        Map<String, Object> coupon = null;
        double couponPrice = 0;
        String couponId = c.param("cash_coupon_id");
        if (couponId != null) {
            coupon = userCoupons(c.store).get(couponId);
            Map<String, Object> kind = coupon == null ? null : couponKinds(c.store).get(coupon.get("kind_id"));
            if (kind == null || !same(coupon.get("user_id"), user.get("user_id")) || coupon.get("order_id") != null
                    || expired(kind) || !appliesTo(kind, item) || goodsAmount < number(kind.get("min_price"))) {
                throw ApiError.service("isv.coupon-unusable", "优惠券不可用");
            }
            couponPrice = Math.min(number(kind.get("credit")), goodsAmount);
        }
        List<Object> feeTexts = new ArrayList<>();
        if (freeOver > 0) {
            feeTexts.add("满" + money(freeOver) + "元包邮");
        }
        Map<String, Object> shopAmount = Json.obj("shop_id", item.get("shop_id"), "order_amount", goodsAmount,
                "express_fee", expressFee, "coupon_price", couponPrice, "discount_amount", couponPrice,
                "money", round(goodsAmount + expressFee - couponPrice), "express_fee_txts", Json.list("express_fee_txt", feeTexts));
        return Json.obj("item", item, "sku", sku, "stock", stock, "quantity", quantity, "coupon", coupon,
                "total_amount", goodsAmount, "pay_amount", round(goodsAmount + expressFee - couponPrice),
                "express_fee", expressFee, "coupon_price", couponPrice, "unit_price", unit, "extra_pages", extraPages,
                "shop_amount", shopAmount);
    }

    private Map<String, Object> amount(Call c) {
        Map<String, Object> p = price(c, c.user(), c.required("goods_id"));
        return Json.response("get_order_amount", "total_amount", p.get("total_amount"), "pay_amount", p.get("pay_amount"),
                "shop_orders_amount", Json.list("shop_order_amount", Collections.singletonList(p.get("shop_amount"))),
                "cover_pice", p.get("unit_price"), "other_page_pice", p.get("extra_pages"), "royalty", 1);
    }

    private Map<String, Object> addOrder(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> p = price(c, user, c.required("item_id"));
        Map<String, Object> order = keep(c, user, p);
        order.put("real_name", c.required("real_name"));
        order.put("mobile", c.required("mobile"));
        order.put("province_id", c.required("province_id"));
        order.put("city_id", c.param("city_id"));
        order.put("area_id", c.param("area_id"));
        order.put("town_id", c.param("town_id"));
        order.put("address", c.param("address"));
        return Json.response("number_result", "number_result", order.get("order_id"));
    }

    private Map<String, Object> addBookOrder(Call c) {
        Map<String, Object> user = c.user();
        String addressId = c.required("address_id");
        Map<String, Object> p = price(c, user, c.required("goods_id"));
        Map<String, Object> order = keep(c, user, p);
        order.put("address_id", addressId);
        order.put("page_num", c.param("page_num"));
        return Json.response("number_result", "number_result", order.get("order_id"));
    }

    /** Keeps the order priced: it takes the stock and uses its coupon. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> keep(Call c, Map<String, Object> user, Map<String, Object> p) {
        long quantity = (Long) p.get("quantity");
        if ((Integer) p.get("stock") < quantity) {
            throw ApiError.service("isv.stock-short", "库存不足");
        }
        Map<String, Object> item = (Map<String, Object>) p.get("item");
        Map<String, Object> sku = (Map<String, Object>) p.get("sku");
        Map<String, Object> stocked = sku != null ? sku : item;
        stocked.put("stock", (Integer) p.get("stock") - (int) quantity);
        Map<String, Object> order = orders(c.store).insert(Json.obj("user_id", user.get("user_id"),
                "item_id", item.get("id"), "item_title", item.get("item_title"), "sku_id", sku == null ? null : sku.get("id"),
                "quantity", quantity, "total_amount", p.get("total_amount"), "express_fee", p.get("express_fee"),
                "coupon_price", p.get("coupon_price"), "pay_amount", p.get("pay_amount"),
                "cash_coupon_id", c.param("cash_coupon_id"), "remark", c.param("remark"), "ext", c.param("ext"),
                "trade_num", c.param("trade_num"), "delivery_type", c.param("delivery_type"),
                "create_time", Store.now(), "rated", false));
        Map<String, Object> coupon = (Map<String, Object>) p.get("coupon");
        if (coupon != null) {
            coupon.put("order_id", order.get("order_id"));
        }
        return order;
    }

    /** Puts the memory books (book_ids) on the user's order (order_id) that prints them. */
    private Map<String, Object> orderBook(Call c) {
        Map<String, Object> order = orders(c.store).get(c.required("order_id"));
        if (order == null || !same(order.get("user_id"), c.user().get("user_id"))) {
            throw ApiError.notFound("order_id", "订单不存在");
        }
        order.put("book_ids", c.required("book_ids"));
        return Json.response("number_result", "number_result", 1);
    }

    // ---- payment

    /** A trade to pay the user's unpaid order (id), at the order's amount; string_result is its id. */
    private Map<String, Object> payTrade(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> order = orders(c.store).get(c.required("id"));
        if (order == null || !same(order.get("user_id"), user.get("user_id"))) {
            throw ApiError.notFound("id", "订单不存在");
        }
        if (isPaid(c.store, order.get("order_id"))) {
            throw ApiError.service("isv.trade-paid", "订单已支付");
        }
        Map<String, Object> trade = trades(c.store).insert(Json.obj("kind", "order", "user_id", user.get("user_id"),
                "order_id", order.get("order_id"), "subject", order.get("item_title"),
                "total_amount", money(number(order.get("pay_amount"))), "payment_ins", c.param("payment_ins"),
                "paid", false, "createtime", Store.now()));
        return Json.response("string_result", "string_result", String.valueOf(trade.get("trade_id")));
    }

    private static Map<String, Object> unpaidTrade(Call c, String id) {
        Map<String, Object> user = c.user();
        Map<String, Object> trade = trades(c.store).get(id);
        if (trade == null || !same(trade.get("user_id"), user.get("user_id"))) {
            throw ApiError.notFound("id", "订单不存在");
        }
        if (Boolean.TRUE.equals(trade.get("paid"))) {
            throw ApiError.service("isv.trade-paid", "订单已支付");
        }
        return trade;
    }

    /** WeChat's order of the user's unpaid trade (id): its prepay id. */
    private Map<String, Object> weixinOrder(Call c) {
        Map<String, Object> trade = unpaidTrade(c, c.required("id"));
        String prepayId = "wx" + trade.get("trade_id") + c.store.randomHex(4);
        trade.put("prepay_id", prepayId);
        return Json.response("weixin_nnifiedorder", "unifiedorder_result", Json.obj("return_code", "SUCCESS",
                "result_code", "SUCCESS", "trade_type", c.param("tradetype"), "prepay_id", prepayId));
    }

    /** The parameters the app hands to WeChat for a prepay id that the stand-in gave out. */
    private Map<String, Object> weixinParameters(Call c) {
        String prepayId = c.required("prepayid");
        Map<String, Object> trade = trades(c.store).first("prepay_id", prepayId);
        if (trade == null || !same(trade.get("user_id"), c.user().get("user_id"))) {
            throw ApiError.notFound("prepayid", "预支付交易不存在");
        }
        return Json.response("generate_app_pay_parm", "app_pay_result", Json.obj("app_id", "wx0000000000000000",
                "partner_id", "1900000000", "prepay_id", prepayId, "weixin_package", "Sign=WXPay",
                "nonce_str", c.store.randomHex(8), "time_stamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", c.store.randomHex(16)));
    }

    // ---- rating

    private Map<String, Object> rate(Call c) {
        Map<String, Object> user = c.user();
        Map<String, Object> order = orders(c.store).get(c.required("order_id"));
        if (order == null || !same(order.get("user_id"), user.get("user_id"))) {
            throw ApiError.notFound("order_id", "订单不存在");
        }
        String content = c.required("content");
        boolean rated = isPaid(c.store, order.get("order_id")) && !Boolean.TRUE.equals(order.get("rated"));
        if (rated) {
            order.put("rated", true);
            order.put("rate_content", content);
            order.put("rate_imgs", c.param("imgs"));
            order.put("rate_anonymous", c.flag("is_anonymous_comment"));
        }
        return Json.response("bool_result", "bool_result", rated);
    }

    // ---- values

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value == null ? Collections.emptyList() : (List<Object>) value;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static double number(Object value) {
        return value == null ? 0 : value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
