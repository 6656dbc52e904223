/*
 * Mirrors a nested answer whose innermost list holds key and value pairs of strings. Screens go
 * from getGet_topic_publish_count_response through getTopic_user_counts to getTopic_user_count,
 * check each level for null, then look up an entry by its key. Lookup is up to the caller: nothing
 * here indexes the entries by key or rejects two entries that share a key.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.topic.user.count.get, laojie.topic.publish.count.get (StringHttp), as the
 * screens read it.
 */
public class UserPostNumBean implements Serializable {
    private GetTopicPublishCountResponseBean get_topic_publish_count_response;

    public GetTopicPublishCountResponseBean getGet_topic_publish_count_response() {
        return get_topic_publish_count_response;
    }

    public static class GetTopicPublishCountResponseBean implements Serializable {
        private TopicUserCountsBean topic_user_counts;

        public TopicUserCountsBean getTopic_user_counts() {
            return topic_user_counts;
        }

        public static class TopicUserCountsBean implements Serializable {
            private List<TopicUserCountBean> topic_user_count;

            public List<TopicUserCountBean> getTopic_user_count() {
                return topic_user_count;
            }

            /**
             * The value is a string, so reading it as a count means parsing it, which fails on
             * null or non-numeric text.
             */
            public static class TopicUserCountBean implements Serializable {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
