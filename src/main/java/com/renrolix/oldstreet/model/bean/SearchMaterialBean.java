package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.timelinemedia.get.
 */
public class SearchMaterialBean implements Serializable {

    private GetTimeLineResponseBean get_time_line_response;

    public GetTimeLineResponseBean getGet_time_line_response() {
        return get_time_line_response;
    }

    public void setGet_time_line_response(GetTimeLineResponseBean get_time_line_response) {
        this.get_time_line_response = get_time_line_response;
    }

    public static class GetTimeLineResponseBean implements Serializable {

        private TimeLineBean time_line;

        public TimeLineBean getTime_line() {
            return time_line;
        }

        public void setTime_line(TimeLineBean time_line) {
            this.time_line = time_line;
        }

        public static class TimeLineBean implements Serializable {

            private List<TimeLineSummaryBean> time_line_summary;

            public List<TimeLineSummaryBean> getTime_line_summary() {
                return time_line_summary;
            }

            public void setTime_line_summary(List<TimeLineSummaryBean> time_line_summary) {
                this.time_line_summary = time_line_summary;
            }

            public static class TimeLineSummaryBean implements Serializable {

                private int type;
                private String tags;
                private String file_uid;
                public String content;
                private String file_ext;
                private String file_type;
                public boolean isSelect;
                private long size;
                private String createdate;
                private int resource_id;
                private String timelineid;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public void setFile_uid(String file_uid) {
                    this.file_uid = file_uid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public void setFile_ext(String file_ext) {
                    this.file_ext = file_ext;
                }

                public String getFile_type() {
                    return file_type;
                }

                public void setFile_type(String file_type) {
                    this.file_type = file_type;
                }

                public boolean isIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public long getSize() {
                    return size;
                }

                public void setSize(long size) {
                    this.size = size;
                }

                public String getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(String createdate) {
                    this.createdate = createdate;
                }

                public int getResource_id() {
                    return resource_id;
                }

                public void setResource_id(int resource_id) {
                    this.resource_id = resource_id;
                }

                public String getTimelineid() {
                    return timelineid;
                }

                public void setTimelineid(String timelineid) {
                    this.timelineid = timelineid;
                }
            }
        }
    }
}
