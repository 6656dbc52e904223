/*
 * Holds a parsed response as a chain of nested Serializable holders: the outer bean leads to a
 * GetTimeLineResponseBean, then a TimeLineBean, then a list of TimeLineSummaryBean entries that
 * carry each item's fields. There are no setters or constructors, so values can only reach the
 * private fields through reflection or deserialization. Every getter returns its field as it is,
 * so any level may be null and callers have to check each step of the chain.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.timelinemedia.get (StringHttp), as the screens read it.
 */
public class SearchMaterialBean implements Serializable {
    private GetTimeLineResponseBean get_time_line_response;

    public GetTimeLineResponseBean getGet_time_line_response() {
        return get_time_line_response;
    }

    public static class GetTimeLineResponseBean implements Serializable {
        private TimeLineBean time_line;

        public TimeLineBean getTime_line() {
            return time_line;
        }

        public static class TimeLineBean implements Serializable {
            private List<TimeLineSummaryBean> time_line_summary;

            /**
             * Returns the list itself, not a copy, so a caller that sorts or removes entries
             * changes what this bean holds.
             */
            public List<TimeLineSummaryBean> getTime_line_summary() {
                return time_line_summary;
            }

            public static class TimeLineSummaryBean implements Serializable {
                /**
                 * content and isSelect are public and have no getter; isSelect starts false,
                 * changes only by direct assignment, and is serialized along with the other
                 * fields.
                 */
                public String content;
                private String createdate;
                private String file_ext;
                private String file_type;
                private String file_uid;
                public boolean isSelect;
                /**
                 * resource_id, size and type are primitives, so a value that never arrived reads
                 * as 0, the same as a real 0.
                 */
                private int resource_id;
                private long size;
                private String tags;
                private String timelineid;
                private int type;

                public String getCreatedate() {
                    return createdate;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public String getFile_type() {
                    return file_type;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public int getResource_id() {
                    return resource_id;
                }

                public long getSize() {
                    return size;
                }

                public String getTags() {
                    return tags;
                }

                public String getTimelineid() {
                    return timelineid;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
