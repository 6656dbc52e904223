/*
 * Holds one template-list result as a tree of plain getter/setter holders. The root keeps a
 * response object, and the response keeps a request id, a total count and two list wrappers: one
 * of template summaries, each with its own element list, and one of template images. No method
 * computes or checks anything, and getters hand back the stored reference, so a caller who edits a
 * returned list edits the bean. Every class here implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from each class's members; adding, removing or
 * retyping a field changes it, and earlier serialized copies then fail to deserialize.
 */
package com.renrolix.oldstreet.model;

import com.renrolix.oldstreet.model.bean.UpdateTemplateBean;

import java.io.Serializable;
import java.util.List;

/**
 * javac ignores suppression keys it does not recognize, so these three only quiet IDE inspections
 * and leave the compiled class unchanged.
 */
@SuppressWarnings({"DefaultFileTemplate", "Convert2Diamond", "UnusedDeclaration"})
public class TemplateListsBean implements Serializable {

    // Null until the setter runs; everything else in the tree hangs below it, so a reader must
    // check it before descending.
    private GetEmplateListResponseBean get_emplate_list_response;

    public GetEmplateListResponseBean getGet_emplate_list_response() {
        return get_emplate_list_response;
    }

    public void setGet_emplate_list_response(GetEmplateListResponseBean get_emplate_list_response) {
        this.get_emplate_list_response = get_emplate_list_response;
    }

    // Static, so it can be created without a TemplateListsBean instance. Nothing ties total_item
    // to the size of template_summary: a total_item of 40 beside a list of 10 summaries is held as
    // given, and the image wrapper is set independently of the template wrapper.
    public static class GetEmplateListResponseBean implements Serializable{

        private String request_id;
        private TemplateListBean template_list;
        private int total_item;
        private TemplateImageListBean template_image_list;

        public TemplateListBean getTemplate_list() {
            return template_list;
        }

        public void setTemplate_list(TemplateListBean template_list) {
            this.template_list = template_list;
        }

        /**
         * Returns 0 when the setter was never called, since an unset int field defaults to 0, so a
         * missing count reads the same as a real count of zero.
         */
        public int getTotal_item() {
            return total_item;
        }

        public TemplateImageListBean getTemplate_image_list() {
            return template_image_list;
        }

        public void setTemplate_image_list(TemplateImageListBean template_image_list) {
            this.template_image_list = template_image_list;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Wraps the summary list in its own object, so a reader goes from the response to
         * template_list to template_summary, and either of the last two can be null.
         */
        public static class TemplateListBean implements Serializable{

            private List<TemplateSummaryBean> template_summary;

            public List<TemplateSummaryBean> getTemplate_summary() {
                return template_summary;
            }

            public void setTemplate_summary(List<TemplateSummaryBean> template_summary) {
                this.template_summary = template_summary;
            }

            /**
             * Describes one template: canvas size, placeholder counts, image strings, flags and a
             * nested element list. The three placeholder counts are separate fields, and nothing
             * here checks that placeholder_number equals media_placeholder_number plus
             * text_placeholder_number.
             */
            public static class TemplateSummaryBean implements Serializable{

                /**
                 * Public and also reachable through getBackground_image and setBackground_image;
                 * both paths touch the same field, as they do for result_image below.
                 */
                public String background_image;
                private int createtime;
                private double height;
                private boolean ispay;
                private int media_placeholder_number;
                private int placeholder_number;
                public String result_image;
                private int status;
                private TemplateElementListBean template_element_list;
                private int template_id;
                private String template_name;
                private String template_no;
                private int text_placeholder_number;
                private int userid;
                private double width;

                /**
                 * 选中状态
                 */
                public boolean isChoose;

                /**
                 * Public, with no accessor, and false unless assigned; because neither it nor
                 * isChoose is transient, both travel with the object through Java serialization.
                 */
                public boolean isnew;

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

                public int getMedia_placeholder_number() {
                    return media_placeholder_number;
                }

                public void setMedia_placeholder_number(int media_placeholder_number) {
                    this.media_placeholder_number = media_placeholder_number;
                }

                public int getText_placeholder_number() {
                    return text_placeholder_number;
                }

                public void setText_placeholder_number(int text_placeholder_number) {
                    this.text_placeholder_number = text_placeholder_number;
                }

                /**
                 * The canvas width is a double here, while the element-level width and height
                 * below are Strings, so code that combines them must parse the element values
                 * first.
                 */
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

                /**
                 * Under JavaBeans naming this getter pair exposes a property called ispay,
                 * matching the field name.
                 */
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

                /**
                 * Stored as an int, so it cannot hold values above 2147483647.
                 */
                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public String getResult_image() {
                    return result_image;
                }

                public void setResult_image(String result_image) {
                    this.result_image = result_image;
                }

                public String getBackground_image() {
                    return background_image;
                }

                public void setBackground_image(String background_image) {
                    this.background_image = background_image;
                }

                /**
                 * Second list wrapper, one level deeper: summary, then template_element_list, then
                 * template_element_summary, and each step may be null.
                 */
                public static class TemplateElementListBean implements Serializable{
                    private List<TemplateElementSummaryBean> template_element_summary;

                    public List<TemplateElementSummaryBean> getTemplate_element_summary() {
                        return template_element_summary;
                    }

                    public void setTemplate_element_summary(List<TemplateElementSummaryBean> template_element_summary) {
                        this.template_element_summary = template_element_summary;
                    }

                    /**
                     * One positioned element of a template. Position is kept twice, as
                     * margin_left/margin_top and as the matching percentage fields, and neither is
                     * derived from the other, so setting one leaves the other unchanged. Java
                     * serialization of an instance succeeds only if imgInfo is null or refers to
                     * an object that is itself serializable.
                     */
                    public static class TemplateElementSummaryBean implements Serializable{

                        private int element_id;
                        /**
                         * Height and width are Strings in this class, unlike the double margins
                         * and percentages, so a caller must parse them before doing arithmetic.
                         */
                        private String height;
                        private boolean is_text;
                        private double margin_left;
                        private double margin_left_percentage;
                        private double margin_top;
                        private double margin_top_percentage;
                        private int placeholder_number;
                        private int template_id;
                        private String width;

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

                        public String getWidth() {
                            return width;
                        }

                        public void setWidth(String width) {
                            this.width = width;
                        }

                        public String getHeight() {
                            return height;
                        }

                        public void setHeight(String height) {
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

                        /**
                         * Reads width_percentage, which is declared after these methods; field
                         * order does not affect access in Java.
                         */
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

                        private double width_percentage;
                        private double height_percentage;

                        /**
                         * 图片类型
                         */
                        public String imgType;

                        /**
                         * Held as a String here, whereas the ThemeTemplateBean element stores
                         * text_vertical as a boolean, so values need converting between the two.
                         */
                        public String text_vertical;

                        /**
                         * An int here; the ThemeTemplateBean element holds margin as a double.
                         */
                        public int margin;

                        /**
                         * The JSON and HTML style strings are public fields with no accessors, and
                         * nothing keeps the two forms consistent with each other.
                         */
                        public String text_style_json;


                        public String text_style_html;


                        /**
                         * 图片对象
                         */
                        public UpdateTemplateBean imgInfo;

                        public int media_shape;

                        public int front_cover_parameter;

                        /**
                         * The accessor names drop the underscore, so JavaBeans introspection sees
                         * a property named istext rather than is_text.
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

        /**
         * Image list wrapper, set beside template_list under the same response; reading goes
         * through template_image_list to template_image_summary, and either level can be null.
         */
        public static class TemplateImageListBean implements Serializable{

            private List<TemplateImageSummaryBean> template_image_summary;

            public List<TemplateImageSummaryBean> getTemplate_image_summary() {
                return template_image_summary;
            }

            public void setTemplate_image_summary(List<TemplateImageSummaryBean> template_image_summary) {
                this.template_image_summary = template_image_summary;
            }

            /**
             * Pairs a template_id with an image string; nothing here checks that the id matches
             * any TemplateSummaryBean in the sibling list.
             */
            public static class TemplateImageSummaryBean implements Serializable {

                private int template_id;
                private String image;

                /**
                 * 选择状态
                 */
                public boolean isChoose;

                public int getTemplate_id() {
                    return template_id;
                }

                public void setTemplate_id(int template_id) {
                    this.template_id = template_id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
