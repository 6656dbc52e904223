package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.browse.record.list.get.
 */
public class HistoryBean implements Serializable {

    private GetBrowseRecordResponseBean get_browse_record_response;

    public GetBrowseRecordResponseBean getGet_browse_record_response() {
        return get_browse_record_response;
    }

    public void setGet_browse_record_response(GetBrowseRecordResponseBean get_browse_record_response) {
        this.get_browse_record_response = get_browse_record_response;
    }

    public static class GetBrowseRecordResponseBean implements Serializable {

        private BrowseRecordListBeanX browse_record_list;

        public BrowseRecordListBeanX getBrowse_record_list() {
            return browse_record_list;
        }

        public void setBrowse_record_list(BrowseRecordListBeanX browse_record_list) {
            this.browse_record_list = browse_record_list;
        }

        public static class BrowseRecordListBeanX implements Serializable {

            private List<BrowseRecordSummaryBeanX> browse_record_summary;

            public List<BrowseRecordSummaryBeanX> getBrowse_record_summary() {
                return browse_record_summary;
            }

            public void setBrowse_record_summary(List<BrowseRecordSummaryBeanX> browse_record_summary) {
                this.browse_record_summary = browse_record_summary;
            }

            public static class BrowseRecordSummaryBeanX implements Serializable {

                private String date_format;
                private BrowseRecordListBean browse_record_list;

                public String getDate_format() {
                    return date_format;
                }

                public void setDate_format(String date_format) {
                    this.date_format = date_format;
                }

                public BrowseRecordListBean getBrowse_record_list() {
                    return browse_record_list;
                }

                public void setBrowse_record_list(BrowseRecordListBean browse_record_list) {
                    this.browse_record_list = browse_record_list;
                }

                public static class BrowseRecordListBean implements Serializable {

                    private List<BrowseRecordSummaryBean> browse_record_summary;

                    public List<BrowseRecordSummaryBean> getBrowse_record_summary() {
                        return browse_record_summary;
                    }

                    public void setBrowse_record_summary(List<BrowseRecordSummaryBean> browse_record_summary) {
                        this.browse_record_summary = browse_record_summary;
                    }

                    public static class BrowseRecordSummaryBean implements Serializable {

                        private String title;
                        private String content;
                        private String type_name;
                        private String location;
                        private ImageListBean image_list;
                        private int type;
                        private String resourceid;

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getType_name() {
                            return type_name;
                        }

                        public void setType_name(String type_name) {
                            this.type_name = type_name;
                        }

                        public String getLocation() {
                            return location;
                        }

                        public void setLocation(String location) {
                            this.location = location;
                        }

                        public ImageListBean getImage_list() {
                            return image_list;
                        }

                        public void setImage_list(ImageListBean image_list) {
                            this.image_list = image_list;
                        }

                        public int getType() {
                            return type;
                        }

                        public void setType(int type) {
                            this.type = type;
                        }

                        public String getResourceid() {
                            return resourceid;
                        }

                        public void setResourceid(String resourceid) {
                            this.resourceid = resourceid;
                        }

                        public static class ImageListBean implements Serializable {

                            private List<ImageSummaryBean> image_summary;

                            public List<ImageSummaryBean> getImage_summary() {
                                return image_summary;
                            }

                            public void setImage_summary(List<ImageSummaryBean> image_summary) {
                                this.image_summary = image_summary;
                            }

                            public static class ImageSummaryBean implements Serializable {

                                private String data;
                                private String image_type;

                                public String getData() {
                                    return data;
                                }

                                public void setData(String data) {
                                    this.data = data;
                                }

                                public String getImage_type() {
                                    return image_type;
                                }

                                public void setImage_type(String image_type) {
                                    this.image_type = image_type;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
