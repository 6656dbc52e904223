/*
 * Mirrors a nested answer listing summaries of books. Screens go from getGet_memorybook_response
 * through getMemorybook_list to getMemorybook_summary, checking each level for null. Each summary
 * mixes private fields read through getters with public fields read directly.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.memorybook.get (StringHttp), as the screens read it.
 */
public class BookListBean implements Serializable {
    private GetMemorybookResponseBean get_memorybook_response;

    public GetMemorybookResponseBean getGet_memorybook_response() {
        return get_memorybook_response;
    }

    public static class GetMemorybookResponseBean implements Serializable {
        private MemorybookListBean memorybook_list;

        public MemorybookListBean getMemorybook_list() {
            return memorybook_list;
        }

        public static class MemorybookListBean implements Serializable {
            private List<MemorybookSummaryBean> memorybook_summary;

            public List<MemorybookSummaryBean> getMemorybook_summary() {
                return memorybook_summary;
            }

            /**
             * backcover_url, book_id, book_name and page_total_item are private with getters; the
             * cover images, remarks, tags and update time are public fields.
             */
            public static class MemorybookSummaryBean implements Serializable {
                private String backcover_url;
                public String big_frontcover_url;
                private String book_id;
                private String book_name;
                /**
                 * An int that reads 0 when never filled, so 0 cannot be told apart from a missing
                 * value.
                 */
                private int page_total_item;
                public String remarks;
                public String tags;
                public String thumbnail_url;
                /**
                 * Held as a string, so ordering books by it means parsing it first.
                 */
                public String updatetime;

                public String getBackcover_url() {
                    return backcover_url;
                }

                public String getBook_id() {
                    return book_id;
                }

                public String getBook_name() {
                    return book_name;
                }

                public int getPage_total_item() {
                    return page_total_item;
                }
            }
        }
    }
}
