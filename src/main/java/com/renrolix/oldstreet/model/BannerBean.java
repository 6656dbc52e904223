package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.activity.get.
 */
public class BannerBean implements Serializable {

    private GetActivityResponseBean get_activity_response;

    public GetActivityResponseBean getGet_activity_response() {
        return get_activity_response;
    }

    public void setGet_activity_response(GetActivityResponseBean get_activity_response) {
        this.get_activity_response = get_activity_response;
    }

    public static class GetActivityResponseBean implements Serializable {

        private ActivityListBean activity_list;

        public ActivityListBean getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(ActivityListBean activity_list) {
            this.activity_list = activity_list;
        }

        public static class ActivityListBean implements Serializable {

            private List<ActivitySummaryBean> activity_summary;

            public List<ActivitySummaryBean> getActivity_summary() {
                return activity_summary;
            }

            public void setActivity_summary(List<ActivitySummaryBean> activity_summary) {
                this.activity_summary = activity_summary;
            }

            public static class ActivitySummaryBean implements Serializable {

                private ImagesListBean images_list;

                public ImagesListBean getImages_list() {
                    return images_list;
                }

                public void setImages_list(ImagesListBean images_list) {
                    this.images_list = images_list;
                }

                public static class ImagesListBean implements Serializable {

                    private List<ImagesSummaryBean> images_summary;

                    public List<ImagesSummaryBean> getImages_summary() {
                        return images_summary;
                    }

                    public void setImages_summary(List<ImagesSummaryBean> images_summary) {
                        this.images_summary = images_summary;
                    }

                    public static class ImagesSummaryBean implements Serializable {

                        private String image_url;
                        private String url;

                        public String getImage_url() {
                            return image_url;
                        }

                        public void setImage_url(String image_url) {
                            this.image_url = image_url;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }
}
