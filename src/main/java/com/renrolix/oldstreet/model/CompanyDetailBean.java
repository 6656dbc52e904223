/*
 * Holds the detail response for one gang item: get_gang_response wraps a GangItemBean with its own
 * public fields, comment and enter_name lists, and a nested user record. It repeats most
 * GangSummaryBean fields from CommendBean and adds details, arrivals_time, leave_time and the
 * nested lists. It shares no type with GangSummaryBean, so one cannot be passed where the other is
 * expected.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailBean implements Serializable {

    public GetGangResponseBean get_gang_response;

    public static class GetGangResponseBean implements Serializable {

        public GangItemBean gang_item;
        public String request_id;

        public static class GangItemBean implements Serializable {

            public String address;
            public String arrivals_time;
            public CommentListBean comment_list;
            /**
             * A count kept separately from comment_list; nothing here keeps it equal to that
             * list's size.
             */
            public int comment_total_item;
            public String contact_information;
            public int createtime;
            public String details;
            /**
             * A long, like GangSummaryBean's dates, while createtime beside it is an int.
             */
            public long end_date;
            public int enter_name_status;
            public EnterNameUserListBean enter_name_user_list;
            public int enter_name_user_total_item;
            public int gang_id;
            public String gang_title;
            public String gang_title_img;
            public boolean is_attention;
            public boolean is_delete;
            public boolean is_recommend;
            public String leave_time;
            public String location_city;
            public String location_province;
            public int people_max;
            public String set_area;
            public String set_city;
            public double set_latitude;
            public double set_longitude;
            public String set_province;
            public long start_date;
            public int status;
            /**
             * Both user and user_id are present, and nothing here keeps user_id equal to
             * user.user_id.
             */
            public UserBean user;
            public int user_id;

            public static class CommentListBean implements Serializable {
                /**
                 * Wildcard lists here leave element types open, so each element needs a cast
                 * before use.
                 */
                public List<?> comment_summary;
            }

            public static class EnterNameUserListBean implements Serializable {
                public List<?> enter_name_user_summary;
            }

            public static class UserBean implements Serializable {

                public String avatar;
                public int createtime;
                public int id;
                public String introduction;
                public boolean iscertification;
                public boolean isrecommend;
                public String real_user_name;
                public int role;
                /**
                 * sex is an int code here, not a String as gender is in the other user types.
                 */
                public int sex;
                public int status;
                public int user_id;
                public String user_name;
            }
        }
    }
}
