/*
 * Models a home recommendation response: get_recommend_home_response holds one RecommendItemBean
 * plus a request id and total_item. The item carries a type and five list containers side by side,
 * for gangs, liked places, recommended places, provinces and resources. Nothing here ties type to
 * which container is filled, so callers should expect any of them to be null. Four of the five
 * containers extend CommendBaseBean; for resources it is each ResourceSummaryBean element that
 * does instead. All fields are public and there is no logic.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class CommendBean implements Serializable{

    public GetRecommendHomeResponseBean get_recommend_home_response;

    public static class GetRecommendHomeResponseBean implements Serializable {

        public RecommendItemBean recommend_item;
        public String request_id;
        /**
         * An int total stored apart from the lists; nothing here keeps it equal to any list's
         * size.
         */
        public int total_item;

        public static class RecommendItemBean implements Serializable {

            public int createtime;
            public GangListBean gang_list;
            public int id;
            public PlaceLikeSummaryListBean place_like_summary_list;
            public PlaceRecommendSummaryListBean place_recommend_summary_list;
            public ProvinceListBean province_list;
            public int resource_id;
            public ResourceListBean resource_list;
            /**
             * Primitive int: reads 0 when absent, the same as an explicit 0.
             */
            public int type;

            /**
             * Gang entries, with the inherited types field set on the container rather than on
             * each entry.
             */
            public static class GangListBean extends CommendBaseBean implements Serializable {
                public List<GangSummaryBean> gang_summary;

                public static class GangSummaryBean implements Serializable {

                    public String address;
                    public String avatar;
                    public int comment_total_item;
                    public String contact_information;
                    public int createtime;
                    /**
                     * start_date and end_date are long here, while PlaceLikeSummaryBean declares
                     * the same names as int, so moving a value from this type to that one needs a
                     * narrowing cast, which drops the high bits of anything above
                     * Integer.MAX_VALUE.
                     */
                    public long end_date;
                    public int enter_name_status;
                    public int enter_name_user_total_item;
                    public int gang_id;
                    public String gang_title;
                    public String gang_title_img;
                    public boolean is_attention;
                    public boolean is_delete;
                    public boolean is_recommend;
                    public String location_city;
                    public String location_province;
                    public int people_max;
                    public String set_area;
                    public String set_city;
                    /**
                     * Coordinates as doubles; unset they read 0.0, which is also a valid
                     * coordinate, so 0.0 alone does not mean missing.
                     */
                    public double set_latitude;
                    public double set_longitude;
                    public String set_province;
                    public long start_date;
                    public int status;
                    public int user_id;
                    public String user_name;
                }
            }
            /**
             * Liked-place entries; the field set largely matches GangSummaryBean but adds the
             * activity_gang_* fields and has no gang_id.
             */
            public static class PlaceLikeSummaryListBean extends CommendBaseBean implements Serializable{
                public List<PlaceLikeSummaryBean> place_like_summary;

                public static class PlaceLikeSummaryBean implements Serializable {

                    public int activity_gang_id;
                    /**
                     * A double, so prices with fractions are held in binary floating point and may
                     * not be exact in decimal.
                     */
                    public double activity_gang_price;
                    public String activity_gang_title;
                    public String activity_gang_title_img;
                    public String address;
                    public String avatar;
                    public int comment_total_item;
                    public String contact_information;
                    public int createtime;
                    public int end_date;
                    public int enter_name_status;
                    public int enter_name_user_total_item;
                    public boolean is_attention;
                    public boolean is_delete;
                    public boolean is_recommend;
                    public String location_city;
                    public String location_province;
                    public int people_max;
                    public String set_area;
                    public String set_city;
                    public double set_latitude;
                    public double set_longitude;
                    public String set_province;
                    public int start_date;
                    public int status;
                    public int user_id;
                    public String user_name;
                }
            }

            /**
             * Recommended-place entries. Unlike the gang and liked-place types, they use latitude
             * and longitude rather than set_latitude and set_longitude.
             */
            public static class PlaceRecommendSummaryListBean extends CommendBaseBean implements Serializable{
                public List<PlaceRecommendSummaryBean> place_recommend_summary;

                public static class PlaceRecommendSummaryBean implements Serializable {
                    public String address;
                    public String area;
                    public int child_count;
                    public String city;
                    public int collection_count;
                    public int id;
                    public double latitude;
                    public double longitude;
                    public String name;
                    public int official_picture_num;
                    public int parent_id;
                    public String province;
                    public int sort;
                    public String thumb;
                }
            }

            /**
             * Province entries. sort and parent_id are int here, while CityResponse holds them as
             * Strings.
             */
            public static class ProvinceListBean extends CommendBaseBean implements Serializable {
                public List<ProvinceSummaryBean> province_summary;

                public static class ProvinceSummaryBean implements Serializable {
                    public int id;
                    public String name;
                    public int next_level_count;
                    public int outer_id;
                    public int parent_id;
                    public int sort;
                    public int state;
                }
            }

            /**
             * The one container that does not extend CommendBaseBean. The types field lives on
             * each ResourceSummaryBean element instead, so every resource carries its own value.
             */
            public static class ResourceListBean implements Serializable {
                public List<ResourceSummaryBean> resource_summary;

                public static class ResourceSummaryBean extends CommendBaseBean implements Serializable {

                    public String content;
                    /**
                     * Uses FileBean from this package, so file entries share its accessors and its
                     * isSelect flag.
                     */
                    public FileListBean file_list;
                    public ImageListBean image_list;
                    public boolean is_thumb_up;
                    public int like_count;
                    public int resource_id;
                    public String title;
                    public String type_name;
                    public UserBean user;
                    public int visits;

                    public static class FileListBean implements Serializable {
                        public List<FileBean> file_summary;
                    }

                    public static class ImageListBean implements Serializable {
                        /**
                         * A wildcard list: the element type is unknown to the compiler, so readers
                         * must cast each element.
                         */
                        public List<?> image_summary;
                    }

                    /**
                     * Distinct from CompanyDetailBean's nested UserBean despite the shared simple
                     * name; refer to it through its enclosing classes.
                     */
                    public static class UserBean implements Serializable {

                        public int age;
                        public String avatar;
                        public String city;
                        public String gender;
                        public String province;
                        public String real_name;
                        public String summary;
                        public int user_id;
                        /**
                         * Tags nest two levels, user_tags then user_tag, so reaching a tag name
                         * means checking both for null.
                         */
                        public UserTagsBean user_tags;

                        public static class UserTagsBean implements Serializable {
                            public List<UserTagBean> user_tag;

                            public static class UserTagBean implements Serializable {

                                public String create_time;
                                public int id;
                                public String name;
                            }
                        }
                    }
                }
            }
        }
    }
}
