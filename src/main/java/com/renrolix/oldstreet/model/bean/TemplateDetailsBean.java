/*
 * Holds a template-details response as plain nested data objects: the outer wrapper carries one
 * response object, which carries a request id and one template item, whose element list holds a
 * list of per-element summaries. Callers walk down that chain with getters, or read the public
 * fields directly where no getter exists, and must check each level for null, since object fields
 * start as null and nothing here creates them. Primitive fields start at zero or false when never
 * set, so a missing value and a real zero look the same.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class TemplateDetailsBean {

    /**
     * Only entry point to the data; null until set, so every read of the chain starts with a null
     * check here.
     */
    private GetTemplateDetailsResponseBean get_template_details_response;

    public GetTemplateDetailsResponseBean getGet_template_details_response() {
        return get_template_details_response;
    }

    public void setGet_template_details_response(GetTemplateDetailsResponseBean get_template_details_response) {
        this.get_template_details_response = get_template_details_response;
    }

    /**
     * Middle layer pairing the request id with the single template item; it adds no logic of its
     * own.
     */
    public static class GetTemplateDetailsResponseBean {

        private String request_id;
        private TemplateItemBean template_item;

        public TemplateItemBean getTemplate_item() {
            return template_item;
        }

        public void setTemplate_item(TemplateItemBean template_item) {
            this.template_item = template_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Describes one template: identity, placeholder count, size, images and ownership flags.
         * It mixes private fields with accessors and public fields without them, so both styles of
         * access appear in callers.
         */
        public static class TemplateItemBean {

            private TemplateElementListBean template_element_list;
            private int template_id;
            private String template_no;
            private String template_name;
            /**
             * Kept as a plain int with no link to the size of the element list, so the two are not
             * checked against each other here.
             */
            private int placeholder_number;
            /**
             * Width and height are doubles, so fractional sizes keep their precision.
             */
            private double width;
            private double height;
            /**
             * result_image, background_image and media_placeholder_number are public and have no
             * getters or setters, so they are read and written directly rather than through
             * accessors.
             */
            public String result_image;
            public String background_image;
            public int media_placeholder_number;
            private int status;
            private boolean ispay;
            private int userid;
            /**
             * Stored as an int, so any value must fit within the 32-bit signed range, unlike the
             * long createtime used in ToGangBean.
             */
            private int createtime;

            public TemplateElementListBean getTemplate_element_list() {
                return template_element_list;
            }

            public void setTemplate_element_list(TemplateElementListBean template_element_list) {
                this.template_element_list = template_element_list;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public void setTemplate_id(int template_id) {
                this.template_id = template_id;
            }

            public String getTemplate_no() {
                return template_no;
            }

            public void setTemplate_no(String template_no) {
                this.template_no = template_no;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public void setTemplate_name(String template_name) {
                this.template_name = template_name;
            }

            public int getPlaceholder_number() {
                return placeholder_number;
            }

            public void setPlaceholder_number(int placeholder_number) {
                this.placeholder_number = placeholder_number;
            }

            public double getWidth() {
                return width;
            }

            public void setWidth(double width) {
                this.width = width;
            }

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIspay() {
                return ispay;
            }

            public void setIspay(boolean ispay) {
                this.ispay = ispay;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            /**
             * Wraps the element list one level below the item; getTemplate_element_summary returns
             * the stored list itself, so changes a caller makes to it show up in this bean, and it
             * is null if never set.
             */
            public static class TemplateElementListBean {

                private List<TemplateElementSummaryBean> template_element_summary;

                public List<TemplateElementSummaryBean> getTemplate_element_summary() {
                    return template_element_summary;
                }

                public void setTemplate_element_summary(List<TemplateElementSummaryBean> template_element_summary) {
                    this.template_element_summary = template_element_summary;
                }

                /**
                 * One element placed on the template, given both as absolute margins and size and
                 * as percentages; the two forms are stored side by side and this class does not
                 * derive one from the other.
                 */
                public static class TemplateElementSummaryBean {

                    /**
                     * These public fields, along with imgInfo and media_shape below, have no
                     * accessors and are read and written directly.
                     */
                    public String imgType;
                    public String text_vertical;
                    public int margin;
                    public String text_style_json;
                    public String text_style_html;
                    public int front_cover_parameter;
                    private int element_id;
                    private int template_id;
                    private int placeholder_number;
                    private double margin_top;
                    private double margin_left;
                    private double width;
                    private double height;
                    private double margin_top_percentage;
                    private double margin_left_percentage;
                    private double width_percentage;
                    private double height_percentage;
                    /**
                     * Defaults to false, so an element whose flag was never set reads as not text
                     * through isIstext.
                     */
                    private boolean is_text;

                    /**
                     * Links the element to an UpdateTemplateBean from this package; null until
                     * assigned, so callers that read it must check first.
                     */
                    public UpdateTemplateBean imgInfo;
                    public int media_shape;


                    public int getElement_id() {
                        return element_id;
                    }

                    public void setElement_id(int element_id) {
                        this.element_id = element_id;
                    }

                    public int getTemplate_id() {
                        return template_id;
                    }

                    public void setTemplate_id(int template_id) {
                        this.template_id = template_id;
                    }

                    public int getPlaceholder_number() {
                        return placeholder_number;
                    }

                    public void setPlaceholder_number(int placeholder_number) {
                        this.placeholder_number = placeholder_number;
                    }

                    public double getMargin_top() {
                        return margin_top;
                    }

                    public void setMargin_top(double margin_top) {
                        this.margin_top = margin_top;
                    }

                    public double getMargin_left() {
                        return margin_left;
                    }

                    public void setMargin_left(double margin_left) {
                        this.margin_left = margin_left;
                    }

                    public double getWidth() {
                        return width;
                    }

                    public void setWidth(double width) {
                        this.width = width;
                    }

                    public double getHeight() {
                        return height;
                    }

                    public void setHeight(double height) {
                        this.height = height;
                    }

                    public double getMargin_top_percentage() {
                        return margin_top_percentage;
                    }

                    public void setMargin_top_percentage(double margin_top_percentage) {
                        this.margin_top_percentage = margin_top_percentage;
                    }

                    public double getMargin_left_percentage() {
                        return margin_left_percentage;
                    }

                    public void setMargin_left_percentage(double margin_left_percentage) {
                        this.margin_left_percentage = margin_left_percentage;
                    }

                    public double getWidth_percentage() {
                        return width_percentage;
                    }

                    public void setWidth_percentage(double width_percentage) {
                        this.width_percentage = width_percentage;
                    }

                    public double getHeight_percentage() {
                        return height_percentage;
                    }

                    public void setHeight_percentage(double height_percentage) {
                        this.height_percentage = height_percentage;
                    }

                    /**
                     * The accessor pair is named isIstext and setIstext while the field is
                     * is_text, so tools that go by bean property names see "istext" and tools that
                     * go by field names see "is_text".
                     */
                    public boolean isIstext() {
                        return is_text;
                    }

                    public void setIstext(boolean is_text) {
                        this.is_text = is_text;
                    }
                }
            }
        }
    }
}
