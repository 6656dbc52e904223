package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.common.replyt.list.
 */
public class CommentBean implements Serializable {

    private GetCommonReplyListResponseBean get_common_reply_list_response;

    public GetCommonReplyListResponseBean getGet_common_reply_list_response() {
        return get_common_reply_list_response;
    }

    public void setGet_common_reply_list_response(GetCommonReplyListResponseBean get_common_reply_list_response) {
        this.get_common_reply_list_response = get_common_reply_list_response;
    }

    public static class GetCommonReplyListResponseBean implements Serializable {

        private CommonReplysBean common_replys;
        private int total_item;

        public CommonReplysBean getCommon_replys() {
            return common_replys;
        }

        public void setCommon_replys(CommonReplysBean common_replys) {
            this.common_replys = common_replys;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public static class CommonReplysBean implements Serializable {

            private List<CommonReplyBean> common_reply;

            public List<CommonReplyBean> getCommon_reply() {
                return common_reply;
            }

            public void setCommon_reply(List<CommonReplyBean> common_reply) {
                this.common_reply = common_reply;
            }

            public static class CommonReplyBean implements Serializable {

                private FromUserBean from_user;
                private int id;
                private int user_id;
                private String create_time;
                private String content;
                private int sub_total;
                private SubsBean subs;

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public void setFrom_user(FromUserBean from_user) {
                    this.from_user = from_user;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getSub_total() {
                    return sub_total;
                }

                public void setSub_total(int sub_total) {
                    this.sub_total = sub_total;
                }

                public SubsBean getSubs() {
                    return subs;
                }

                public void setSubs(SubsBean subs) {
                    this.subs = subs;
                }

                public static class SubsBean implements Serializable {

                    private List<SubBean> sub;

                    public List<SubBean> getSub() {
                        return sub;
                    }

                    public void setSub(List<SubBean> sub) {
                        this.sub = sub;
                    }

                    public static class SubBean implements Serializable {

                        private int id;
                        private int user_id;
                        private FromUserBean from_user;
                        private String create_time;
                        private String content;
                        private ToUserBean to_user;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public int getUser_id() {
                            return user_id;
                        }

                        public void setUser_id(int user_id) {
                            this.user_id = user_id;
                        }

                        public FromUserBean getFrom_user() {
                            return from_user;
                        }

                        public void setFrom_user(FromUserBean from_user) {
                            this.from_user = from_user;
                        }

                        public String getCreate_time() {
                            return create_time;
                        }

                        public void setCreate_time(String create_time) {
                            this.create_time = create_time;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public ToUserBean getTo_user() {
                            return to_user;
                        }

                        public void setTo_user(ToUserBean to_user) {
                            this.to_user = to_user;
                        }

                        public static class FromUserBean implements Serializable {

                            private String real_name;
                            private String avatar;
                            private int user_id;

                            public String getReal_name() {
                                return real_name;
                            }

                            public void setReal_name(String real_name) {
                                this.real_name = real_name;
                            }

                            public String getAvatar() {
                                return avatar;
                            }

                            public void setAvatar(String avatar) {
                                this.avatar = avatar;
                            }

                            public int getUser_id() {
                                return user_id;
                            }

                            public void setUser_id(int user_id) {
                                this.user_id = user_id;
                            }
                        }

                        public static class ToUserBean implements Serializable {

                            private String user_id;
                            private String real_name;

                            public String getUser_id() {
                                return user_id;
                            }

                            public void setUser_id(String user_id) {
                                this.user_id = user_id;
                            }

                            public String getReal_name() {
                                return real_name;
                            }

                            public void setReal_name(String real_name) {
                                this.real_name = real_name;
                            }
                        }
                    }
                }

                public static class FromUserBean implements Serializable {

                    private String real_name;
                    private String avatar;
                    private int user_id;

                    public String getReal_name() {
                        return real_name;
                    }

                    public void setReal_name(String real_name) {
                        this.real_name = real_name;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }
    }
}
