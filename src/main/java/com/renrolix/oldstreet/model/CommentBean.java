/*
 * Holds one page of replies as nested wrappers: the response holds common_replys and total_item,
 * common_replys holds the list of top-level replies, and each reply holds its author, its own
 * sub-replies and sub_total. Each sub-reply carries both a from_user and a to_user. Nothing here
 * fills, counts or links these levels, so any getter may return null, and the totals are kept
 * apart from the lists they sit beside.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.common.replyt.list (StringHttp), as the screens read it.
 */
public class CommentBean implements Serializable {
    private GetCommonReplyListResponseBean get_common_reply_list_response;

    public GetCommonReplyListResponseBean getGet_common_reply_list_response() {
        return get_common_reply_list_response;
    }

    public static class GetCommonReplyListResponseBean implements Serializable {
        private CommonReplysBean common_replys;
        /**
         * total_item is a count of its own, not the size of common_reply; nothing here keeps the
         * two equal.
         */
        private int total_item;

        public CommonReplysBean getCommon_replys() {
            return common_replys;
        }

        public int getTotal_item() {
            return total_item;
        }

        public static class CommonReplysBean implements Serializable {
            private List<CommonReplyBean> common_reply;

            public List<CommonReplyBean> getCommon_reply() {
                return common_reply;
            }

            public static class CommonReplyBean implements Serializable {
                private String content;
                /**
                 * A String here, while ChatTopicBean keeps create_time as a long, so times from
                 * the two beans need different handling.
                 */
                private String create_time;
                private FromUserBean from_user;
                private int id;
                /**
                 * sub_total is stored apart from the subs list; nothing here compares it with the
                 * list's size.
                 */
                private int sub_total;
                private SubsBean subs;
                /**
                 * user_id is stored both here and inside from_user; the class does not compare the
                 * two.
                 */
                private int user_id;

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public int getId() {
                    return id;
                }

                public int getSub_total() {
                    return sub_total;
                }

                public SubsBean getSubs() {
                    return subs;
                }

                public int getUser_id() {
                    return user_id;
                }

                /**
                 * Author type of a top-level reply. SubBean declares its own FromUserBean of the
                 * same shape, and inside SubBean that name means the inner one, so the two types
                 * cannot be assigned to each other.
                 */
                public static class FromUserBean implements Serializable {
                    private String avatar;
                    private String real_name;
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getReal_name() {
                        return real_name;
                    }

                    public int getUser_id() {
                        return user_id;
                    }
                }

                public static class SubsBean implements Serializable {
                    private List<SubBean> sub;

                    public List<SubBean> getSub() {
                        return sub;
                    }

                    /**
                     * A sub-reply has no subs of its own, so the tree of replies is at most two
                     * levels deep.
                     */
                    public static class SubBean implements Serializable {
                        private String content;
                        private String create_time;
                        private FromUserBean from_user;
                        private int id;
                        /**
                         * to_user has its own type, ToUserBean, which holds a name and an id but
                         * no avatar, unlike the FromUserBean types.
                         */
                        private ToUserBean to_user;
                        private int user_id;

                        public String getContent() {
                            return content;
                        }

                        public String getCreate_time() {
                            return create_time;
                        }

                        public FromUserBean getFrom_user() {
                            return from_user;
                        }

                        public int getId() {
                            return id;
                        }

                        public ToUserBean getTo_user() {
                            return to_user;
                        }

                        public int getUser_id() {
                            return user_id;
                        }

                        /**
                         * Shadows the FromUserBean of CommonReplyBean within SubBean; code outside
                         * has to name it as SubBean.FromUserBean.
                         */
                        public static class FromUserBean implements Serializable {
                            private String avatar;
                            private String real_name;
                            private int user_id;

                            public String getAvatar() {
                                return avatar;
                            }

                            public String getReal_name() {
                                return real_name;
                            }

                            public int getUser_id() {
                                return user_id;
                            }
                        }

                        public static class ToUserBean implements Serializable {
                            private String real_name;
                            private int user_id;

                            public String getReal_name() {
                                return real_name;
                            }

                            public int getUser_id() {
                                return user_id;
                            }
                        }
                    }
                }
            }
        }
    }
}
