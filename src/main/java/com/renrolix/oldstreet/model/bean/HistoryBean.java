/*
 * Models browse history as two nested levels that reuse the same key names. The outer
 * browse_record_list holds group entries, and each group holds its own date_format string and an
 * inner browse_record_list of record entries. The X suffix on the outer classes keeps the two
 * same-named levels apart as Java types, so BrowseRecordListBeanX and BrowseRecordListBean cannot
 * be swapped. Reading every record takes a double loop, outer over groups and inner over each
 * group's records, with a null check at every wrapper.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.browse.record.list.get (StringHttp), as the screens read it.
 */
public class HistoryBean implements Serializable {
    private GetBrowseRecordResponseBean get_browse_record_response;

    public GetBrowseRecordResponseBean getGet_browse_record_response() {
        return get_browse_record_response;
    }

    public static class GetBrowseRecordResponseBean implements Serializable {
        private BrowseRecordListBeanX browse_record_list;

        public BrowseRecordListBeanX getBrowse_record_list() {
            return browse_record_list;
        }

        public static class BrowseRecordListBeanX implements Serializable {
            private List<BrowseRecordSummaryBeanX> browse_record_summary;

            public List<BrowseRecordSummaryBeanX> getBrowse_record_summary() {
                return browse_record_summary;
            }

            public static class BrowseRecordSummaryBeanX implements Serializable {
                private BrowseRecordListBean browse_record_list;
                /**
                 * date_format belongs to the group, not to a record, and a record has no date
                 * field of its own, so code showing a record's date must keep its group at hand.
                 */
                private String date_format;

                public BrowseRecordListBean getBrowse_record_list() {
                    return browse_record_list;
                }

                public String getDate_format() {
                    return date_format;
                }

                public static class BrowseRecordListBean implements Serializable {
                    private List<BrowseRecordSummaryBean> browse_record_summary;

                    public List<BrowseRecordSummaryBean> getBrowse_record_summary() {
                        return browse_record_summary;
                    }

                    public static class BrowseRecordSummaryBean implements Serializable {
                        private String content;
                        private ImageListBean image_list;
                        private String location;
                        /**
                         * resourceid has no underscore, unlike the other keys, and it is the only
                         * identifier a record carries.
                         */
                        private String resourceid;
                        private String title;
                        /**
                         * type is an int paired with a type_name label, the same pair of fields as
                         * HistorySearchTypeBean's entries; a missing type reads as 0.
                         */
                        private int type;
                        private String type_name;

                        public String getContent() {
                            return content;
                        }

                        public ImageListBean getImage_list() {
                            return image_list;
                        }

                        public String getLocation() {
                            return location;
                        }

                        public String getResourceid() {
                            return resourceid;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public int getType() {
                            return type;
                        }

                        public String getType_name() {
                            return type_name;
                        }

                        public static class ImageListBean implements Serializable {
                            private List<ImageSummaryBean> image_summary;

                            public List<ImageSummaryBean> getImage_summary() {
                                return image_summary;
                            }

                            /**
                             * data is the address of the image or video; image_type is "image" or "video".
                             */
                            public static class ImageSummaryBean implements Serializable {
                                /**
                                 * Both are plain strings with no checking here, so an unexpected
                                 * image_type passes through unchanged and callers need a fallback
                                 * branch.
                                 */
                                private String data;
                                private String image_type;

                                public String getData() {
                                    return data;
                                }

                                public String getImage_type() {
                                    return image_type;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
