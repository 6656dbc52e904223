/*
 * Holds a paged list of memory pages as a tree of Serializable holders: an outer bean wraps one
 * response, which carries a total count, a request id and a list wrapper of pages. Each page links
 * a template and a list wrapper of placed elements, and each element carries layout values and one
 * media item. Every nested type implements Serializable, so a whole page list can be written out
 * as one object graph, as long as the List implementations placed in it are serializable too.
 * Nothing is initialized here: object links start null, numbers 0 and flags false, and getters
 * return stored references unchanged.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any of these classes, so each gets a default one computed
 * from its shape; adding, removing or retyping a field makes data serialized earlier fail to read
 * back.
 */
public class JigsawListBean implements Serializable {

    /**
     * Root of the tree, null until set.
     */
    private GetMemoryPageListResponseBean get_memory_page_list_response;

    public GetMemoryPageListResponseBean getGet_memory_page_list_response() {
        return get_memory_page_list_response;
    }

    public void setGet_memory_page_list_response(GetMemoryPageListResponseBean get_memory_page_list_response) {
        this.get_memory_page_list_response = get_memory_page_list_response;
    }

    public static class GetMemoryPageListResponseBean implements Serializable {

        private MemoryPageListBean memory_page_list;
        /**
         * Stored independently of the size of memory_page_summary; nothing here checks that a
         * total of 10 matches a list of 10.
         */
        private int total_item;
        private String request_id;

        public MemoryPageListBean getMemory_page_list() {
            return memory_page_list;
        }

        public void setMemory_page_list(MemoryPageListBean memory_page_list) {
            this.memory_page_list = memory_page_list;
        }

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
         * Thin wrapper holding the page list one level down.
         */
        public static class MemoryPageListBean implements Serializable {
            private List<MemoryPageSummaryBean> memory_page_summary;

            /**
             * Returns the stored list itself; changes through it alter this bean and anything else
             * sharing the list.
             */
            public List<MemoryPageSummaryBean> getMemory_page_summary() {
                return memory_page_summary;
            }

            public void setMemory_page_summary(List<MemoryPageSummaryBean> memory_page_summary) {
                this.memory_page_summary = memory_page_summary;
            }

            /**
             * One page: identifiers, its template, a thumbnail and the placed elements, plus three
             * public fields with no accessors.
             */
            public static class MemoryPageSummaryBean implements Serializable {

                /**
                 * page_number, page_id, user_id and template_id all start 0, so 0 cannot be told
                 * apart from an unset value.
                 */
                private int page_number;
                private int page_id;
                private int user_id;
                /**
                 * Held apart from template_item's own template_id; the two are not kept in sync
                 * here.
                 */
                private int template_id;
                private TemplateItemBean template_item;
                private String thumbnail_url;
                private int createtime;
                private TemplateElementListBean template_element_list;
                /**
                 * isSelect, share_url and tags are accessed directly; isSelect starts false and,
                 * not being transient, is serialized along with the rest.
                 */
                public boolean isSelect;
                public String share_url;
                public String tags;

                public TemplateItemBean getTemplate_item() {
                    return template_item;
                }

                public void setTemplate_item(TemplateItemBean template_item) {
                    this.template_item = template_item;
                }

                public TemplateElementListBean getTemplate_element_list() {
                    return template_element_list;
                }

                public void setTemplate_element_list(TemplateElementListBean template_element_list) {
                    this.template_element_list = template_element_list;
                }

                public int getPage_number() {
                    return page_number;
                }

                public void setPage_number(int page_number) {
                    this.page_number = page_number;
                }

                public int getPage_id() {
                    return page_id;
                }

                public void setPage_id(int page_id) {
                    this.page_id = page_id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public int getTemplate_id() {
                    return template_id;
                }

                public void setTemplate_id(int template_id) {
                    this.template_id = template_id;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }

                public void setThumbnail_url(String thumbnail_url) {
                    this.thumbnail_url = thumbnail_url;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                /**
                 * Wrapper holding the elements placed on a page.
                 */
                public static class TemplateElementListBean implements Serializable {
                    private List<TemplateElementSummaryBean> template_element_summary;

                    /**
                     * Returns the stored list reference, not a copy.
                     */
                    public List<TemplateElementSummaryBean> getTemplate_element_summary() {
                        return template_element_summary;
                    }

                    public void setTemplate_element_summary(List<TemplateElementSummaryBean> template_element_summary) {
                        this.template_element_summary = template_element_summary;
                    }

                    /**
                     * One placed element; its position appears both as absolute margins and as
                     * percentage fields, and nothing here derives either from the other.
                     */
                    public static class TemplateElementSummaryBean implements Serializable {

                        private int element_id;
                        private int template_id;
                        /**
                         * placeholder_number also appears in the media item and in
                         * TemplateItemBean; no code here keeps them consistent.
                         */
                        private int placeholder_number;
                        private double margin_top;
                        private double margin_left;
                        /**
                         * width and height are Strings here while the margins, the percentages and
                         * TemplateItemBean's width and height are doubles, so numeric use needs
                         * parsing.
                         */
                        private String width;
                        private String height;
                        /**
                         * The four percentage fields are stored as given with no range check.
                         */
                        private double margin_top_percentage;
                        private double margin_left_percentage;
                        private double width_percentage;
                        private double height_percentage;
                        /**
                         * Defaults to false, so an element read before this is set reads as
                         * non-text.
                         */
                        private boolean is_text;
                        /**
                         * An int code stored as is; its values are not interpreted here.
                         */
                        private int media_shape;
                        private boolean text_vertical;
                        /**
                         * Two text style forms held side by side; neither is parsed or derived
                         * from the other here.
                         */
                        private String text_style_html;
                        private String text_style_json;

                        /**
                         * Null until set, including for text elements, so callers check it before
                         * use.
                         */
                        private MemoryPageMediaItemBean memory_page_media_item;

                        public MemoryPageMediaItemBean getMemory_page_media_item() {
                            return memory_page_media_item;
                        }

                        public void setMemory_page_media_item(MemoryPageMediaItemBean memory_page_media_item) {
                            this.memory_page_media_item = memory_page_media_item;
                        }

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
                         * Bean introspection reads this getter as the property is_text, since only
                         * the leading "is" is stripped.
                         */
                        public boolean isIs_text() {
                            return is_text;
                        }

                        public void setIs_text(boolean is_text) {
                            this.is_text = is_text;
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



                        /**
                         * Content for one placeholder; id, content, is_edit_content and file_ext
                         * are public, and id also has a getter and setter over the same field.
                         */
                        public static class MemoryPageMediaItemBean implements Serializable {
                            public int id;
                            private int page_id;
                            private int template_id;
                            private int placeholder_number;
                            private String file_uid;
                            /**
                             * An int here, unlike the String file_type in GetTimeAxisBean's media
                             * items.
                             */
                            private int file_type;
                            /**
                             * Public and read directly; null until set.
                             */
                            public  String content;
                            /**
                             * Defaults to false and, not being transient, is written with the rest
                             * when serialized.
                             */
                            public  boolean is_edit_content;//是否在编辑


                            public int getId() {
                                return id;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public int getPage_id() {
                                return page_id;
                            }

                            public void setPage_id(int page_id) {
                                this.page_id = page_id;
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

                            public String getFile_uid() {
                                return file_uid;
                            }

                            public void setFile_uid(String file_uid) {
                                this.file_uid = file_uid;
                            }

                            public int getFile_type() {
                                return file_type;
                            }

                            public void setFile_type(int file_type) {
                                this.file_type = file_type;
                            }

                            /**
                             * An ordinary public field even though it is declared after the
                             * methods; it starts null.
                             */
                            public String file_ext;
                        }
                    }
                }

                /**
                 * Template description carried with each page: placeholder counts, two image
                 * strings, size, status and owner.
                 */
                public static class TemplateItemBean implements Serializable {

                    private int template_id;
                    private String template_no;
                    private String template_name;
                    /**
                     * The three placeholder counts are stored separately; nothing here checks that
                     * the total equals the other two summed, so 3, 2 and 2 are kept as is.
                     */
                    private int placeholder_number;
                    private int media_placeholder_number;
                    private int text_placeholder_number;
                    /**
                     * Both image fields are plain Strings with no checks.
                     */
                    private String result_image;
                    private String background_image;
                    /**
                     * Doubles here, unlike the String width and height of each placed element.
                     */
                    private double width;
                    private double height;
                    private int status;
                    /**
                     * Read through isIspay, which bean introspection treats as the property ispay.
                     */
                    private boolean ispay;
                    private int userid;
                    /**
                     * A 32-bit int like the page's createtime; the two are separate values.
                     */
                    private int createtime;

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

                    public int getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(int createtime) {
                        this.createtime = createtime;
                    }
                }
            }
        }
    }
}
