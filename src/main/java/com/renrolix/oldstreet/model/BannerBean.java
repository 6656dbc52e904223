/*
 * Holds the answer to the activity request as nested wrapper objects, one per level of the answer,
 * ending in pairs of image_url and url. A reader walks get_activity_response, activity_list,
 * activity_summary, images_list and images_summary in turn. Nothing in these classes fills, checks
 * or defaults any level, so every getter on the way can return null and has to be checked before
 * the next step.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.activity.get (StringHttp), as the screens read it.
 */
public class BannerBean implements Serializable {
    /**
     * There are no setters, and every nested type implements Serializable too; a field added with
     * a type that does not would make Java serialization of the whole bean fail.
     */
    private GetActivityResponseBean get_activity_response;

    public GetActivityResponseBean getGet_activity_response() {
        return get_activity_response;
    }

    public static class GetActivityResponseBean implements Serializable {
        private ActivityListBean activity_list;

        public ActivityListBean getActivity_list() {
            return activity_list;
        }

        public static class ActivityListBean implements Serializable {
            private List<ActivitySummaryBean> activity_summary;

            public List<ActivitySummaryBean> getActivity_summary() {
                return activity_summary;
            }

            public static class ActivitySummaryBean implements Serializable {
                private ImagesListBean images_list;

                public ImagesListBean getImages_list() {
                    return images_list;
                }

                public static class ImagesListBean implements Serializable {
                    private List<ImagesSummaryBean> images_summary;

                    public List<ImagesSummaryBean> getImages_summary() {
                        return images_summary;
                    }

                    public static class ImagesSummaryBean implements Serializable {
                        private String image_url;
                        private String url;

                        public String getImage_url() {
                            return image_url;
                        }

                        public String getUrl() {
                            return url;
                        }
                    }
                }
            }
        }
    }
}
