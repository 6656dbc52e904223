package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.memorybook.get.
 */
public class BookListBean implements Serializable {

    private GetMemorybookResponseBean get_memorybook_response;

    public GetMemorybookResponseBean getGet_memorybook_response() {
        return get_memorybook_response;
    }

    public void setGet_memorybook_response(GetMemorybookResponseBean get_memorybook_response) {
        this.get_memorybook_response = get_memorybook_response;
    }

    public static class GetMemorybookResponseBean implements Serializable {

        private MemorybookListBean memorybook_list;

        public MemorybookListBean getMemorybook_list() {
            return memorybook_list;
        }

        public void setMemorybook_list(MemorybookListBean memorybook_list) {
            this.memorybook_list = memorybook_list;
        }

        public static class MemorybookListBean implements Serializable {

            private List<MemorybookSummaryBean> memorybook_summary;

            public List<MemorybookSummaryBean> getMemorybook_summary() {
                return memorybook_summary;
            }

            public void setMemorybook_summary(List<MemorybookSummaryBean> memorybook_summary) {
                this.memorybook_summary = memorybook_summary;
            }

            public static class MemorybookSummaryBean implements Serializable {

                private int page_total_item;
                private String backcover_url;
                private String book_id;
                private String book_name;
                public String big_frontcover_url;
                public String thumbnail_url;
                public String updatetime;
                public String remarks;
                public String tags;

                public int getPage_total_item() {
                    return page_total_item;
                }

                public void setPage_total_item(int page_total_item) {
                    this.page_total_item = page_total_item;
                }

                public String getBackcover_url() {
                    return backcover_url;
                }

                public void setBackcover_url(String backcover_url) {
                    this.backcover_url = backcover_url;
                }

                public String getBook_id() {
                    return book_id;
                }

                public void setBook_id(String book_id) {
                    this.book_id = book_id;
                }

                public String getBook_name() {
                    return book_name;
                }

                public void setBook_name(String book_name) {
                    this.book_name = book_name;
                }

                public String getBig_frontcover_url() {
                    return big_frontcover_url;
                }

                public void setBig_frontcover_url(String big_frontcover_url) {
                    this.big_frontcover_url = big_frontcover_url;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }

                public void setThumbnail_url(String thumbnail_url) {
                    this.thumbnail_url = thumbnail_url;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }
            }
        }
    }
}
