package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.memorypage.add.
 */
public class CreateJigsawBean implements Serializable {

    private GetMemoryPageResponseBean get_memory_page_response;

    public GetMemoryPageResponseBean getGet_memory_page_response() {
        return get_memory_page_response;
    }

    public void setGet_memory_page_response(GetMemoryPageResponseBean get_memory_page_response) {
        this.get_memory_page_response = get_memory_page_response;
    }

    public static class GetMemoryPageResponseBean implements Serializable {

        private MemoryPageItemBean memory_page_item;

        public MemoryPageItemBean getMemory_page_item() {
            return memory_page_item;
        }

        public void setMemory_page_item(MemoryPageItemBean memory_page_item) {
            this.memory_page_item = memory_page_item;
        }

        public static class MemoryPageItemBean implements Serializable {

            private int page_id;
            private String share_url;

            public int getPage_id() {
                return page_id;
            }

            public void setPage_id(int page_id) {
                this.page_id = page_id;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }
    }
}
