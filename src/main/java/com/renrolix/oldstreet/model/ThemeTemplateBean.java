/*
 * Holds one theme-template result as four nested list levels: a response with a request id and a
 * total count wraps a list of themes, each theme wraps a list of templates, and each template
 * wraps a list of positioned elements. Every accessor reads or writes its field with no checks,
 * and getters return the stored list reference, so edits made through a returned list change the
 * bean. None of these classes implements Serializable, unlike the similar types in
 * TemplateListsBean, so writing an instance with ObjectOutputStream throws
 * NotSerializableException. The nested TemplateSummaryBean and element types are distinct from the
 * same-named classes in TemplateListsBean, so data must be copied field by field to move between
 * them.
 */
package com.renrolix.oldstreet.model;

import java.util.List;

/**
 * javac ignores suppression keys it does not recognize; these only silence IDE inspections.
 */
@SuppressWarnings({"DefaultFileTemplate", "Convert2Diamond", "UnusedDeclaration"})
public class ThemeTemplateBean {

    // Root of the tree and null until set, so the first getter call in any read can return null.
    private GetThemeTemplateResponseBean get_theme_template_response;

    public GetThemeTemplateResponseBean getGet_theme_template_response() {
        return get_theme_template_response;
    }

    public void setGet_theme_template_response(GetThemeTemplateResponseBean get_theme_template_response) {
        this.get_theme_template_response = get_theme_template_response;
    }

    // Static nested holder with request_id and total_item beside the theme list wrapper.
    // total_item is stored as given and never compared with the number of themes, so a count of 12
    // beside a 5-item list is kept unchanged.
    public static class GetThemeTemplateResponseBean {

        private String request_id;
        private ThemeTemplateListBean theme_template_list;
        private int total_item;

        public ThemeTemplateListBean getTheme_template_list() {
            return theme_template_list;
        }

        public void setTheme_template_list(ThemeTemplateListBean theme_template_list) {
            this.theme_template_list = theme_template_list;
        }

        /**
         * An unset int field reads 0, so a missing count and a real count of zero look the same.
         */
        public int getTotal_item() {
            return total_item;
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
         * Its only content is the theme list; getTheme_template_summary returns null until
         * setTheme_template_summary runs.
         */
        public static class ThemeTemplateListBean {
            private List<ThemeTemplateSummaryBean> theme_template_summary;

            public List<ThemeTemplateSummaryBean> getTheme_template_summary() {
                return theme_template_summary;
            }

            public void setTheme_template_summary(List<ThemeTemplateSummaryBean> theme_template_summary) {
                this.theme_template_summary = theme_template_summary;
            }

            /**
             * One theme with its start and end values, a visibility flag and its own template
             * list. start_date and end_date are plain ints with no check that start_date is not
             * after end_date, and is_show is stored independently of both, so any visibility
             * decision based on these values is left to the caller.
             */
            public static class ThemeTemplateSummaryBean {

                private int end_date;
                private boolean is_show;
                private int start_date;
                private int theme_id;
                private String theme_name;
                private int createtime;
                /**
                 * Each template inside also stores its own theme_id, and nothing here forces it to
                 * equal this theme's theme_id.
                 */
                private TemplateListBean template_list;

                /**
                 * 标记状态
                 */
                public boolean isChoose;

                public TemplateListBean getTemplate_list() {
                    return template_list;
                }

                public void setTemplate_list(TemplateListBean template_list) {
                    this.template_list = template_list;
                }

                public int getTheme_id() {
                    return theme_id;
                }

                public void setTheme_id(int theme_id) {
                    this.theme_id = theme_id;
                }

                public String getTheme_name() {
                    return theme_name;
                }

                public void setTheme_name(String theme_name) {
                    this.theme_name = theme_name;
                }

                public int getStart_date() {
                    return start_date;
                }

                public void setStart_date(int start_date) {
                    this.start_date = start_date;
                }

                public int getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(int end_date) {
                    this.end_date = end_date;
                }

                /**
                 * The getter is named isIs_show, so JavaBeans introspection derives the property
                 * name is_show, matching the field.
                 */
                public boolean isIs_show() {
                    return is_show;
                }

                public void setIs_show(boolean is_show) {
                    this.is_show = is_show;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                /**
                 * A separate class from TemplateListsBean's TemplateListBean despite the same
                 * shape, so one cannot be assigned to the other.
                 */
                public static class TemplateListBean {
                    private List<TemplateSummaryBean> template_summary;

                    public List<TemplateSummaryBean> getTemplate_summary() {
                        return template_summary;
                    }

                    public void setTemplate_summary(List<TemplateSummaryBean> template_summary) {
                        this.template_summary = template_summary;
                    }

                    /**
                     * Template summary within a theme. Compared with the TemplateListsBean summary
                     * it adds template_type, theme_id and sort, and it keeps background_image and
                     * result_image private behind accessors; isnew and isChoose are still public
                     * fields.
                     */
                    public static class TemplateSummaryBean {

                        private String background_image;
                        private int createtime;
                        /**
                         * The canvas width and height are doubles, as are the element sizes below,
                         * so they can be combined without parsing.
                         */
                        private double height;
                        private boolean ispay;
                        private int media_placeholder_number;
                        private int placeholder_number;
                        private String result_image;
                        private int status;
                        /**
                         * Null until set, so a template without elements reads null rather than an
                         * empty wrapper.
                         */
                        private TemplateElementListBean template_element_list;
                        private int template_id;
                        private String template_name;
                        private String template_no;
                        /**
                         * A plain int; this file defines no set of allowed values for it.
                         */
                        private int template_type;
                        private int text_placeholder_number;
                        private int theme_id;
                        private int userid;
                        private double width;
                        /**
                         * Stored as given; nothing in this file orders the template_summary list
                         * by it, so the list keeps the order it was set with.
                         */
                        private int sort;

                        /**
                         * Public, with no accessor, and false unless assigned.
                         */
                        public boolean isnew;

                        /**
                         * 标记状态
                         */
                        public boolean isChoose;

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

                        public int getTemplate_type() {
                            return template_type;
                        }

                        public void setTemplate_type(int template_type) {
                            this.template_type = template_type;
                        }

                        public int getTheme_id() {
                            return theme_id;
                        }

                        public void setTheme_id(int theme_id) {
                            this.theme_id = theme_id;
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

                        public int getSort() {
                            return sort;
                        }

                        public void setSort(int sort) {
                            this.sort = sort;
                        }

                        /**
                         * An int, so values above 2147483647 cannot be stored.
                         */
                        public int getCreatetime() {
                            return createtime;
                        }

                        public void setCreatetime(int createtime) {
                            this.createtime = createtime;
                        }

                        /**
                         * Element list wrapper under one template; reading goes through
                         * template_element_list to template_element_summary, and either may be
                         * null.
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
                             * One positioned element. Unlike the TemplateListsBean element, every
                             * field is private with accessors, width and height are doubles,
                             * margin is a double and text_vertical is a boolean, so converting
                             * between the two types needs parsing or casting. Absolute margins and
                             * their percentage forms are separate fields that nothing here keeps
                             * in step: setting margin_left to 120 leaves margin_left_percentage at
                             * its old value.
                             */
                            public static class TemplateElementSummaryBean {

                                private int element_id;
                                private double height;
                                /**
                                 * The accessors isIs_text and setIs_text keep the underscore, so
                                 * JavaBeans introspection sees is_text here, while the
                                 * TemplateListsBean element exposes istext for the same field.
                                 */
                                private boolean is_text;
                                /**
                                 * A single margin value held apart from margin_left and
                                 * margin_top; nothing here combines them.
                                 */
                                private double margin;
                                private double margin_left;
                                private double margin_left_percentage;
                                private double margin_top;
                                private double margin_top_percentage;
                                private int placeholder_number;
                                private int template_id;
                                /**
                                 * A shape code held as a plain int; this file defines no allowed
                                 * values.
                                 */
                                private int media_shape;
                                private double width;
                                private double width_percentage;
                                private double height_percentage;
                                /**
                                 * The JSON and HTML style strings are set separately, and nothing
                                 * keeps them describing the same style.
                                 */
                                private String text_style_json;
                                private String text_style_html;
                                /**
                                 * Only this element type carries fontfamily; the TemplateListsBean
                                 * element has no such field, so the value is dropped when data is
                                 * copied into that type.
                                 */
                                private String fontfamily;
                                /**
                                 * A boolean, so its getter is named isText_vertical; the String
                                 * field of the same name in TemplateListsBean has no getter at
                                 * all.
                                 */
                                private boolean text_vertical;
                                /**
                                 * A plain int, stored and returned without interpretation.
                                 */
                                private int front_cover_parameter;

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

                                public boolean isIs_text() {
                                    return is_text;
                                }

                                public void setIs_text(boolean is_text) {
                                    this.is_text = is_text;
                                }

                                public double getMargin() {
                                    return margin;
                                }

                                public void setMargin(double margin) {
                                    this.margin = margin;
                                }

                                public int getMedia_shape() {
                                    return media_shape;
                                }

                                public void setMedia_shape(int media_shape) {
                                    this.media_shape = media_shape;
                                }

                                public boolean isText_vertical() {
                                    return text_vertical;
                                }
                                public void setText_vertical(boolean text_vertical) {
                                    this.text_vertical = text_vertical;
                                }

                                public int getFront_cover_parameter() {
                                    return front_cover_parameter;
                                }

                                public void setFront_cover_parameter(int front_cover_parameter) {
                                    this.front_cover_parameter = front_cover_parameter;
                                }

                                /**
                                 * Returns null if no font family was set; this class supplies no
                                 * default.
                                 */
                                public String getFontfamily() {
                                    return fontfamily;
                                }

                                public void setFontfamily(String fontfamily) {
                                    this.fontfamily = fontfamily;
                                }

                                public String getText_style_html() {
                                    return text_style_html;
                                }

                                public void setText_style_html(String text_style_html) {
                                    this.text_style_html = text_style_html;
                                }

                                public String getText_style_json() {
                                    return text_style_json;
                                }

                                public void setText_style_json(String text_style_json) {
                                    this.text_style_json = text_style_json;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
