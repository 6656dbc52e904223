/*
 * Holds a category listing. The outer bean wraps one response, which wraps an ItemCatsBean around
 * a list of ItemCatBean entries, each a flat record of id, name, parent_id, counts, a display flag
 * and a sort value. It only stores values through getters and setters; nothing here builds a tree
 * from parent_id or orders entries by sort.
 */
package com.renrolix.oldstreet.model.goods;

import java.util.List;

public class GoodsListTypeBean {

    private GetItemCatsResponseBean get_item_cats_response;

    public GetItemCatsResponseBean getGet_item_cats_response() {
        return get_item_cats_response;
    }

    public void setGet_item_cats_response(GetItemCatsResponseBean get_item_cats_response) {
        this.get_item_cats_response = get_item_cats_response;
    }

    public static class GetItemCatsResponseBean {

        private ItemCatsBean item_cats;
        private String request_id;
        private String server_now_time;

        public ItemCatsBean getItem_cats() {
            return item_cats;
        }

        public void setItem_cats(ItemCatsBean item_cats) {
            this.item_cats = item_cats;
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
         * Shares its simple name with the ItemCatsBean inside GoodsListBean's ItemBean; this one
         * has typed elements, so use the qualified name when both are in scope.
         */
        public static class ItemCatsBean {
            private List<ItemCatBean> item_cat;

            public List<ItemCatBean> getItem_cat() {
                return item_cat;
            }

            public void setItem_cat(List<ItemCatBean> item_cat) {
                this.item_cat = item_cat;
            }

            public static class ItemCatBean {

                private boolean display;
                private int id;
                /**
                 * Counts are plain ints stored as given; nothing here recomputes item_count or
                 * next_level_count from other data.
                 */
                private int item_count;
                private String name;
                private int next_level_count;
                private int parent_id;
                /**
                 * Stored as a double, so ordering by it should compare doubles rather than cast to
                 * int, which would drop fractions: 1.5 and 1.2 would both become 1.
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

                /**
                 * The getter takes the is prefix because the boolean field is named display.
                 */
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

                public int getNext_level_count() {
                    return next_level_count;
                }

                public void setNext_level_count(int next_level_count) {
                    this.next_level_count = next_level_count;
                }
            }
        }
    }
}
