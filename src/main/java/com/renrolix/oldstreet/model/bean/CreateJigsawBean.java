/*
 * Holds the result of adding a memory page: the new page_id and its share_url, reached through
 * get_memory_page_response and memory_page_item, either of which is null if the answer lacks it.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.memorypage.add (StringHttp), as the screens read it.
 */
public class CreateJigsawBean implements Serializable {
    private GetMemoryPageResponseBean get_memory_page_response;

    public GetMemoryPageResponseBean getGet_memory_page_response() {
        return get_memory_page_response;
    }

    public static class GetMemoryPageResponseBean implements Serializable {
        private MemoryPageItemBean memory_page_item;

        public MemoryPageItemBean getMemory_page_item() {
            return memory_page_item;
        }

        public static class MemoryPageItemBean implements Serializable {
            /**
             * page_id is an int, so a missing id reads as 0.
             */
            private int page_id;
            private String share_url;

            public int getPage_id() {
                return page_id;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
