/*
 * Holds a timeline result as a tree of plain holders with no logic: the outer bean wraps one
 * response, and the response carries a total count, a request id and a list wrapper. Each list
 * entry groups timeline items under a create_date, and each timeline item carries its own media
 * list wrapper. A reader walks it from the top, for example
 * getGet_timeline_response().getTimeline_total_list().getTimeline_total_summary().get(i).getTimeline_list().getTimeline_summary().get(j).getMedia_list().getMedia_summary().
 * No field is initialized here, so every object link starts null and every int starts 0, and each
 * step needs its own null check. Setters store references as given and getters return them
 * unchanged, so lists are shared, not copied.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

/**
 * 获取时间轴
 */
public class GetTimeAxisBean {
    /**
     * Root of the tree and null until set, so callers reach nothing below it before checking it.
     */
    private GetTimelineResponseBean get_timeline_response;

    public GetTimelineResponseBean getGet_timeline_response() {
        return get_timeline_response;
    }

    /**
     * Replaces the whole response in one step; passing null leaves the bean empty again.
     */
    public void setGet_timeline_response(GetTimelineResponseBean get_timeline_response) {
        this.get_timeline_response = get_timeline_response;
    }

    /**
     * Top level of the result: a count, a request id and the grouped list, each held
     * independently.
     */
    public static class GetTimelineResponseBean {
        private TimelineTotalListBean timeline_total_list;
        /**
         * Stored as given; nothing here ties it to the number of groups or items below, so a value
         * of 5 with two groups of 2 is kept as is.
         */
        private int timeline_total_item;
        private String request_id;

        public TimelineTotalListBean getTimeline_total_list() {
            return timeline_total_list;
        }

        public void setTimeline_total_list(TimelineTotalListBean timeline_total_list) {
            this.timeline_total_list = timeline_total_list;
        }

        public int getTimeline_total_item() {
            return timeline_total_item;
        }

        public void setTimeline_total_item(int timeline_total_item) {
            this.timeline_total_item = timeline_total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Thin wrapper whose only job is to hold the list of groups one level down.
         */
        public static class TimelineTotalListBean {
            private List<TimelineTotalSummaryBean> timeline_total_summary;

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this bean's contents.
             */
            public List<TimelineTotalSummaryBean> getTimeline_total_summary() {
                return timeline_total_summary;
            }

            public void setTimeline_total_summary(List<TimelineTotalSummaryBean> timeline_total_summary) {
                this.timeline_total_summary = timeline_total_summary;
            }

            /**
             * One group of timeline items, with its own item count and two string date fields kept
             * side by side.
             */
            public static class TimelineTotalSummaryBean {
                /**
                 * Separate from the parent's timeline_total_item and from the size of
                 * timeline_list; no code here keeps them equal.
                 */
                private int total_item;
                /**
                 * Kept as plain text; nothing here parses date_format or applies it to
                 * create_date.
                 */
                private String date_format;
                private String create_date;
                private TimelineListBean timeline_list;

                public TimelineListBean getTimeline_list() {
                    return timeline_list;
                }

                public void setTimeline_list(TimelineListBean timeline_list) {
                    this.timeline_list = timeline_list;
                }

                public int getTotal_item() {
                    return total_item;
                }

                public void setTotal_item(int total_item) {
                    this.total_item = total_item;
                }

                public String getDate_format() {
                    return date_format;
                }

                public void setDate_format(String date_format) {
                    this.date_format = date_format;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public void setCreate_date(String create_date) {
                    this.create_date = create_date;
                }

                /**
                 * Another single-list wrapper, mirroring TimelineTotalListBean one level deeper.
                 */
                public static class TimelineListBean {
                    private List<TimelineSummaryBean> timeline_summary;

                    /**
                     * Returns the stored list reference, not a copy.
                     */
                    public List<TimelineSummaryBean> getTimeline_summary() {
                        return timeline_summary;
                    }

                    public void setTimeline_summary(List<TimelineSummaryBean> timeline_summary) {
                        this.timeline_summary = timeline_summary;
                    }

                    /**
                     * One timeline entry; most fields have accessors, but source and ext are
                     * public with none.
                     */
                    public static class TimelineSummaryBean {
                        private int timelineid;
                        private int type;
                        private int resource_id;
                        private int user_id;
                        private String content;
                        /**
                         * updatedate and createdate are 32-bit ints while updatedatestr is a
                         * String; nothing here derives one from the other, so they agree only if
                         * both are set to match.
                         */
                        private int updatedate;
                        private int createdate;
                        private String updatedatestr;
                        /**
                         * A count stored beside media_list; a value of 2 with a null media_list is
                         * held without complaint.
                         */
                        private int media_total_item;
                        private MediaListBean media_list;
                        /**
                         * Public fields with no getter or setter, unlike their private neighbours,
                         * so code reads and writes them directly.
                         */
                        public String source;
                        public String ext;
                        private String type_name;

                        public String getType_name() {
                            return type_name;
                        }

                        public void setType_name(String type_name) {
                            this.type_name = type_name;
                        }

                        public MediaListBean getMedia_list() {
                            return media_list;
                        }

                        public void setMedia_list(MediaListBean media_list) {
                            this.media_list = media_list;
                        }

                        public int getMedia_total_item() {
                            return media_total_item;
                        }

                        public void setMedia_total_item(int media_total_item) {
                            this.media_total_item = media_total_item;
                        }

                        public int getTimelineid() {
                            return timelineid;
                        }

                        public void setTimelineid(int timelineid) {
                            this.timelineid = timelineid;
                        }

                        public int getType() {
                            return type;
                        }

                        public void setType(int type) {
                            this.type = type;
                        }

                        public int getResource_id() {
                            return resource_id;
                        }

                        public void setResource_id(int resource_id) {
                            this.resource_id = resource_id;
                        }

                        public int getUser_id() {
                            return user_id;
                        }

                        public void setUser_id(int user_id) {
                            this.user_id = user_id;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public int getUpdatedate() {
                            return updatedate;
                        }

                        public void setUpdatedate(int updatedate) {
                            this.updatedate = updatedate;
                        }

                        public int getCreatedate() {
                            return createdate;
                        }

                        public void setCreatedate(int createdate) {
                            this.createdate = createdate;
                        }

                        public String getUpdatedatestr() {
                            return updatedatestr;
                        }

                        public void setUpdatedatestr(String updatedatestr) {
                            this.updatedatestr = updatedatestr;
                        }

                        /**
                         * Wrapper holding the media items of one timeline entry.
                         */
                        public static class MediaListBean {
                            private List<MediaSummaryBean> media_summary;

                            /**
                             * Returns the stored list reference, not a copy.
                             */
                            public List<MediaSummaryBean> getMedia_summary() {
                                return media_summary;
                            }

                            public void setMedia_summary(List<MediaSummaryBean> media_summary) {
                                this.media_summary = media_summary;
                            }

                            /**
                             * One media item; its file_type is a String here, unlike the int
                             * file_type in the jigsaw beans.
                             */
                            public static class MediaSummaryBean {
                                /**
                                 * Repeats the id of the owning timeline entry; nothing here checks
                                 * that it matches the parent's timelineid.
                                 */
                                private int timelineid;
                                private int id;
                                private String file_uid;
                                private String file_type;
                                private String file_ext;
                                private int duration;
                                /**
                                 * Only stored; the list order is whatever order was set, since
                                 * nothing here sorts by this value.
                                 */
                                private int sort;
                                /**
                                 * Public with no accessor, read and written directly, and null
                                 * until set.
                                 */
                                public String share_url;

                                public int getId() {
                                    return id;
                                }

                                public void setId(int id) {
                                    this.id = id;
                                }

                                public int getTimelineid() {
                                    return timelineid;
                                }

                                public void setTimelineid(int timelineid) {
                                    this.timelineid = timelineid;
                                }

                                public String getFile_uid() {
                                    return file_uid;
                                }

                                public void setFile_uid(String file_uid) {
                                    this.file_uid = file_uid;
                                }

                                public String getFile_type() {
                                    return file_type;
                                }

                                public void setFile_type(String file_type) {
                                    this.file_type = file_type;
                                }

                                public String getFile_ext() {
                                    return file_ext;
                                }

                                public void setFile_ext(String file_ext) {
                                    this.file_ext = file_ext;
                                }

                                public int getDuration() {
                                    return duration;
                                }

                                public void setDuration(int duration) {
                                    this.duration = duration;
                                }

                                public int getSort() {
                                    return sort;
                                }

                                public void setSort(int sort) {
                                    this.sort = sort;
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
