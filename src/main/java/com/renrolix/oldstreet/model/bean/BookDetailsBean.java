/*
 * Holds one book's details as a tree of nested static data classes whose methods only store and
 * return values. A top wrapper leads to a response object carrying a request id and a single book
 * item, and the book item links to a front cover template, a back cover template and a wrapped
 * list of pages. Each template and each page owns its own wrapped list of element summaries, and a
 * page element can carry one media item. No method computes or validates anything, and no
 * constructor fills the references, so every link in that chain starts null and callers must check
 * each step before reading deeper. Every class implements Serializable, so writing the wrapper
 * writes the whole tree, and any field type added later has to be serializable as well.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree, holding a single response object and nothing else. No constructor is declared,
 * so the default one leaves that reference null and the getter returns null until the setter runs.
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field here changes that value, and bytes written before the change will no longer
 * deserialize into the new class.
 */
public class BookDetailsBean implements Serializable{

    /**
     * Sole state of the wrapper; it is private, so the accessor pair below is the only way in or
     * out.
     */
    private GetMemoryBookDetailsResponseBean get_memory_book_details_response;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the result show up
     * in this wrapper; returns null when nothing has been set.
     */
    public GetMemoryBookDetailsResponseBean getGet_memory_book_details_response() {
        return get_memory_book_details_response;
    }

    /**
     * Replaces the reference as given, without a copy or null check; passing null clears the
     * response, and later reads through the getter return null.
     */
    public void setGet_memory_book_details_response(GetMemoryBookDetailsResponseBean get_memory_book_details_response) {
        this.get_memory_book_details_response = get_memory_book_details_response;
    }

    /**
     * Middle layer pairing one book item with a request identifier. Both fields are private and
     * reachable only through the accessors, unlike the book item below, whose fields are all
     * public. As a static nested class, an instance holds no hidden reference to an enclosing
     * BookDetailsBean, so it can be built, stored and serialized on its own.
     */
    public static class GetMemoryBookDetailsResponseBean implements Serializable{

        /**
         * Exactly one book item per response; there is no list at this level, so a response can
         * describe at most one book. Null until set.
         */
        private MemoryBookItemBean memory_book_item;
        /**
         * Kept as an opaque String; nothing in these classes parses, compares or validates it, and
         * an empty or null value is stored as is.
         */
        private String request_id;

        /**
         * Hands back the live book item; edits to its public fields through this reference change
         * the item held by this response.
         */
        public MemoryBookItemBean getMemory_book_item() {
            return memory_book_item;
        }

        /**
         * Stores the reference as given; if the same item object is set on two responses, both
         * share it, and edits through one are seen by the other.
         */
        public void setMemory_book_item(MemoryBookItemBean memory_book_item) {
            this.memory_book_item = memory_book_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Book record at the centre of the tree. Every field is public and most also have a getter
         * and setter, so a write through either path lands in the same storage and neither path
         * adds a check. Reference fields, including the two cover templates and the page list,
         * start null, while the int, long and boolean fields start at 0, 0 and false.
         */
        public static class MemoryBookItemBean implements Serializable{

            /**
             * A primitive int cannot be null, so an id that was never set reads 0 and cannot be
             * told apart from a real id of 0 by this field alone.
             */
            public int book_id;
            public String book_no;
            public String book_name;
            public String author;
            /**
             * Declared long, unlike the int updatetime and createtime below, so it can hold values
             * past 2147483647; for example, 3000000000 fits here but would not fit either int
             * field.
             */
            public long book_date;
            public String big_frontcover_url;
            public String backcover_url;
            public String frontcover_url;
            public int user_id;
            public String tags;
            public String remarks;
            /**
             * Plain int with range -2147483648 to 2147483647; nothing here converts or checks it,
             * so whatever the setter receives is stored unchanged.
             */
            public int updatetime;
            public int createtime;
            /**
             * Primitive boolean, so it is false unless set to true, with no third state for a
             * value that was never provided; its accessor is spelled isIs_delete.
             */
            public boolean is_delete;
            /**
             * Stored independently of front_cover_template. Setting one does not update the other,
             * so this id and the template object's own template_id can disagree unless the caller
             * keeps them in step.
             */
            public int front_cover_template_id;
            public int back_cover_template_id;
            /**
             * Holds the back cover as a nested object. As with the front cover pair, nothing ties
             * it to back_cover_template_id, so when either changes the caller has to set both.
             */
            public BackCoverTemplateBean back_cover_template;
            /**
             * Wrapper around the page list rather than the list itself, so reaching a page needs
             * two null checks: this field, then the list inside it.
             */
            public MemorypageListBean memorypage_list;
            /**
             * Two separate int counters. Neither is computed from or checked against the size of
             * the page list, so either can differ from the number of pages actually held.
             */
            public int page_total_item;
            public int page_expansion_item;
            /**
             * Stored as a raw String; no parsing of it happens in these classes.
             */
            public String page_set;
            public String user_name;
            public String share_url;
            /**
             * Front cover object. Its element list type is the X variant, a different class from
             * the XX variant used by the back cover, even though the two declare the same fields.
             */
            public FrontCoverTemplateBean front_cover_template;
            public String password;
            public String ext;

            /**
             * Returns the list wrapper by reference; callers that walk the pages must still check
             * the wrapper's inner list for null.
             */
            public MemorypageListBean getMemorypage_list() {
                return memorypage_list;
            }

            public void setMemorypage_list(MemorypageListBean memorypage_list) {
                this.memorypage_list = memorypage_list;
            }

            public int getPage_total_item() {
                return page_total_item;
            }

            public void setPage_total_item(int page_total_item) {
                this.page_total_item = page_total_item;
            }

            public int getPage_expansion_item() {
                return page_expansion_item;
            }

            public void setPage_expansion_item(int page_expansion_item) {
                this.page_expansion_item = page_expansion_item;
            }

            public String getPage_set() {
                return page_set;
            }

            public void setPage_set(String page_set) {
                this.page_set = page_set;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            /**
             * Returns the front cover object held here, or null; it does not fall back to anything
             * based on front_cover_template_id.
             */
            public FrontCoverTemplateBean getFront_cover_template() {
                return front_cover_template;
            }

            public void setFront_cover_template(FrontCoverTemplateBean front_cover_template) {
                this.front_cover_template = front_cover_template;
            }

            /**
             * Behaves like the front cover getter: a null return means no back cover object has
             * been set, whatever value back_cover_template_id holds.
             */
            public BackCoverTemplateBean getBack_cover_template() {
                return back_cover_template;
            }

            public void setBack_cover_template(BackCoverTemplateBean back_cover_template) {
                this.back_cover_template = back_cover_template;
            }

            /**
             * The getter and the public field read the same storage, so a book_id changed by
             * direct assignment is what this returns.
             */
            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public String getBook_no() {
                return book_no;
            }

            public void setBook_no(String book_no) {
                this.book_no = book_no;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getFrontcover_url() {
                return frontcover_url;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            /**
             * Returns the full long. Narrowing the result to int drops the high bits: 3000000000
             * cast to int becomes -1294967296.
             */
            public long getBook_date() {
                return book_date;
            }

            public void setBook_date(long book_date) {
                this.book_date = book_date;
            }

            public String getBig_frontcover_url() {
                return big_frontcover_url;
            }

            public void setBig_frontcover_url(String big_frontcover_url) {
                this.big_frontcover_url = big_frontcover_url;
            }

            public String getBackcover_url() {
                return backcover_url;
            }

            public void setBackcover_url(String backcover_url) {
                this.backcover_url = backcover_url;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            /**
             * Reports the book's own is_delete field as stored; the pages' separate is_delete
             * flags are not consulted.
             */
            public boolean isIs_delete() {
                return is_delete;
            }

            public void setIs_delete(boolean is_delete) {
                this.is_delete = is_delete;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns only the stored id; it is not read from the front cover object, even when
             * one is present.
             */
            public int getFront_cover_template_id() {
                return front_cover_template_id;
            }

            public void setFront_cover_template_id(int front_cover_template_id) {
                this.front_cover_template_id = front_cover_template_id;
            }

            public int getBack_cover_template_id() {
                return back_cover_template_id;
            }

            public void setBack_cover_template_id(int back_cover_template_id) {
                this.back_cover_template_id = back_cover_template_id;
            }

            /**
             * Back cover template data, with private fields that each have a getter and setter. It
             * owns its own element list type, TemplateElementListBeanXX, so elements built as the
             * front cover's X types or as page elements cannot be placed in its list without
             * copying field by field.
             */
            public static class BackCoverTemplateBean implements Serializable{

                private int template_id;
                private String template_no;
                private String background_image;
                /**
                 * Three placeholder counters live here: text, media and the overall
                 * placeholder_number below. None is derived from the others or from the element
                 * list, so text plus media need not equal the overall count, nor the number of
                 * elements held.
                 */
                private int text_placeholder_number;
                private int media_placeholder_number;
                private String result_image;
                private String template_name;
                /**
                 * Primitive boolean, false until set; its accessor pair is isIspay and setIspay.
                 */
                private boolean ispay;
                /**
                 * Width and height are doubles, so fractional sizes are kept. They start at 0.0,
                 * and nothing rejects zero or negative values.
                 */
                private double width;
                private double height;
                /**
                 * status, userid, sort and createtime are plain ints with no range checks; sort is
                 * only stored, and no method here orders anything by it.
                 */
                private int status;
                private int userid;
                private int sort;
                private int createtime;
                private int template_type;
                private int placeholder_number;
                /**
                 * Element list wrapper; null until set, and once set, its inner list may itself
                 * still be null.
                 */
                private TemplateElementListBeanXX template_element_list;

                /**
                 * Returns the wrapper by reference, so adding elements to its list changes this
                 * template in place.
                 */
                public TemplateElementListBeanXX getTemplate_element_list() {
                    return template_element_list;
                }

                public void setTemplate_element_list(TemplateElementListBeanXX template_element_list) {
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

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                /**
                 * Holds the back cover's element summaries behind one extra object that adds no
                 * behaviour. The field is declared as List, which is not itself Serializable, so
                 * Java serialization of the tree succeeds only when the list actually stored is a
                 * serializable implementation such as ArrayList; a non-serializable list here
                 * makes writing the whole book fail.
                 */
                public static class TemplateElementListBeanXX implements Serializable{
                    /**
                     * Element order is whatever order the stored list has; nothing here sorts by
                     * element_id or placeholder_number.
                     */
                    private List<TemplateElementSummaryBeanXX> template_element_summary;

                    /**
                     * Returns the live list, not a copy, so adding or removing elements through it
                     * mutates this template. It returns null if no list was set, so callers should
                     * check before iterating.
                     */
                    public List<TemplateElementSummaryBeanXX> getTemplate_element_summary() {
                        return template_element_summary;
                    }

                    /**
                     * Stores the caller's list reference directly, so later changes the caller
                     * makes to that list are seen here too; passing null leaves the template with
                     * no element list.
                     */
                    public void setTemplate_element_summary(List<TemplateElementSummaryBeanXX> template_element_summary) {
                        this.template_element_summary = template_element_summary;
                    }

                    /**
                     * One element of the back cover template. It carries absolute values
                     * (margin_top, margin_left, width, height) and percentage variants as
                     * independent doubles. Nothing here recomputes one form when the other is set,
                     * so both have to be written to stay consistent. It declares no equals or
                     * hashCode, so two elements with identical fields are still distinct objects
                     * to any collection.
                     */
                    public static class TemplateElementSummaryBeanXX implements Serializable{

                        /**
                         * element_id and template_id are plain ints; nothing checks that
                         * template_id equals the id of the template whose list holds this element.
                         */
                        private int element_id;
                        private int template_id;
                        private int placeholder_number;
                        private double margin_top;
                        private double margin_left;
                        private double margin_top_percentage;
                        private double margin_left_percentage;
                        /**
                         * is_text is a single boolean. The text-style fields and media_shape all
                         * sit on the same object, and nothing here clears either group when
                         * is_text changes.
                         */
                        private boolean is_text;
                        private double margin;
                        /**
                         * fontfamily, text_style_html and text_style_json are raw strings; nothing
                         * in these classes parses the JSON or HTML, so malformed content is kept
                         * unchanged.
                         */
                        private String fontfamily;
                        private String text_style_html;
                        private String text_style_json;
                        /**
                         * media_shape is a bare int with no constants or checks restricting its
                         * values here.
                         */
                        private int media_shape;
                        private boolean text_vertical;
                        private double width;
                        private double height;
                        private double width_percentage;
                        private double height_percentage;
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

                        /**
                         * Returns only the stored percentage; it is not derived from margin_top or
                         * from the template's height.
                         */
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
                         * Reads the flag as stored, false unless it was set.
                         */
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

                        /**
                         * Returns the raw JSON text; a caller has to parse it itself.
                         */
                        public String getText_style_json() {
                            return text_style_json;
                        }

                        public void setText_style_json(String text_style_json) {
                            this.text_style_json = text_style_json;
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
                    }
                }
            }

            /**
             * Front cover template data with the same private fields and getter-setter pairs as
             * the back cover template, but in a separate class. Code handling both covers cannot
             * pass one where the other is expected; shared logic has to read each class's getters
             * on its own, and a field added to one class does not appear on the other.
             */
            public static class FrontCoverTemplateBean implements Serializable{

                private int template_id;
                private String template_no;
                private String background_image;
                private int text_placeholder_number;
                private int media_placeholder_number;
                private String result_image;
                private String template_name;
                private boolean ispay;
                private double width;
                private double height;
                private int status;
                private int userid;
                private int sort;
                private int createtime;
                private int template_type;
                private int placeholder_number;
                /**
                 * Typed with the X list wrapper; elements from the back cover's XX list do not fit
                 * here without copying each field.
                 */
                private TemplateElementListBeanX template_element_list;

                /**
                 * Returns the wrapper by reference, or null when no element list has been set on
                 * this front cover.
                 */
                public TemplateElementListBeanX getTemplate_element_list() {
                    return template_element_list;
                }

                public void setTemplate_element_list(TemplateElementListBeanX template_element_list) {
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

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                /**
                 * Front cover element list wrapper. Like the back cover one, it returns and stores
                 * its list by reference with no copying, and its declared List type needs a
                 * serializable implementation at run time for the tree to serialize.
                 */
                public static class TemplateElementListBeanX implements Serializable{
                    private List<TemplateElementSummaryBeanX> template_element_summary;

                    public List<TemplateElementSummaryBeanX> getTemplate_element_summary() {
                        return template_element_summary;
                    }

                    public void setTemplate_element_summary(List<TemplateElementSummaryBeanX> template_element_summary) {
                        this.template_element_summary = template_element_summary;
                    }

                    /**
                     * Front cover element with the same nineteen fields as the back cover element.
                     * Its accessors are declared in a different order, with the font and
                     * text-style pairs last, but the stored data has the same shape.
                     */
                    public static class TemplateElementSummaryBeanX implements Serializable{

                        private int element_id;
                        private int template_id;
                        private int placeholder_number;
                        /**
                         * margin_top and margin_left start at 0.0, so a stored 0.0 and a value
                         * that was never set look the same.
                         */
                        private double margin_top;
                        private double margin_left;
                        private double margin_top_percentage;
                        private double margin_left_percentage;
                        private boolean is_text;
                        private double margin;
                        private String fontfamily;
                        private String text_style_html;
                        private String text_style_json;
                        private int media_shape;
                        private boolean text_vertical;
                        private double width;
                        private double height;
                        private double width_percentage;
                        private double height_percentage;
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
                         * The font and text-style strings are stored and returned without any
                         * parsing, as on the back cover element.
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

            /**
             * Page list wrapper for the book. Pages sit in list order, while each page's
             * page_number is a separate int that nothing here checks against that order, so index
             * 0 need not hold the page whose page_number is 1.
             */
            public static class MemorypageListBean implements Serializable{
                private List<MemorypageSummaryBean> memorypage_summary;

                /**
                 * Returns the live list or null; a book with no pages may show either, depending
                 * on what was stored, so callers should handle both.
                 */
                public List<MemorypageSummaryBean> getMemorypage_summary() {
                    return memorypage_summary;
                }

                public void setMemorypage_summary(List<MemorypageSummaryBean> memorypage_summary) {
                    this.memorypage_summary = memorypage_summary;
                }

                /**
                 * One page of the book. Besides its private stored fields it has two public
                 * fields, position and selected, which have no accessors and are read and written
                 * directly. It declares no equals or hashCode, so equality is object identity: two
                 * pages with the same page_id are different entries for List.contains, List.remove
                 * and HashSet.
                 */
                public static class MemorypageSummaryBean implements Serializable{

                    /**
                     * page_id and user_id are plain ints defaulting to 0; nothing enforces unique
                     * page_id values across the list, so duplicates are stored side by side.
                     */
                    private int page_id;
                    private int user_id;
                    /**
                     * Only an int id; the page holds no template object, just its own element list
                     * below.
                     */
                    private int template_id;
                    private String thumbnail_url;
                    private int createtime;
                    private String tags;
                    /**
                     * Setting this does not move the page within the list; see the list wrapper
                     * above.
                     */
                    private int page_number;
                    /**
                     * Each page carries its own is_delete flag, separate from the book's; setting
                     * one has no effect on the other.
                     */
                    private boolean is_delete;
                    /**
                     * Per-page element list using TemplateElementListBean, a third element type
                     * distinct from both cover variants; only this variant can carry a media item.
                     */
                    private TemplateElementListBean template_element_list;
                    /**
                     * Initialised to -1 instead of the int default 0, so a page created through
                     * its constructor reports -1 until something assigns a position. Java
                     * deserialization of a stored page restores the saved value rather than
                     * rerunning this initializer.
                     */
                    public int position = -1;
                    /**
                     * Starts false and, like position, is not marked transient, so it is written
                     * along with the stored page data when the tree is serialized.
                     */
                    public boolean selected;       //已选中的自定义属性

                    /**
                     * Returns the page's element list wrapper by reference, or null for a page
                     * with no element list set.
                     */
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

                    public String getTags() {
                        return tags;
                    }

                    public void setTags(String tags) {
                        this.tags = tags;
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

                    public boolean isIs_delete() {
                        return is_delete;
                    }

                    public void setIs_delete(boolean is_delete) {
                        this.is_delete = is_delete;
                    }

                    /**
                     * Element list wrapper for one page; same by-reference storage as the cover
                     * wrappers, but with its own element type.
                     */
                    public static class TemplateElementListBean implements Serializable{
                        private List<TemplateElementSummaryBean> template_element_summary;

                        /**
                         * Live list or null; iterating without a null check throws
                         * NullPointerException on a page whose wrapper holds no list.
                         */
                        public List<TemplateElementSummaryBean> getTemplate_element_summary() {
                            return template_element_summary;
                        }

                        public void setTemplate_element_summary(List<TemplateElementSummaryBean> template_element_summary) {
                            this.template_element_summary = template_element_summary;
                        }

                        /**
                         * Element placed on a page, with seventeen fields against the cover
                         * elements' nineteen. It lacks fontfamily, text_style_html and
                         * text_style_json and instead holds one memory_page_media_item. Copying a
                         * cover element into a page element therefore drops the three text-style
                         * fields and needs the media item supplied separately.
                         */
                        public static class TemplateElementSummaryBean implements Serializable{

                            private int element_id;
                            private int template_id;
                            private int placeholder_number;
                            private double margin_top;
                            private double margin_left;
                            private double margin_top_percentage;
                            private double margin_left_percentage;
                            private boolean is_text;
                            /**
                             * At most one media item per element, null until set. Nothing ties it
                             * to is_text, so an element may hold is_text true and a media item at
                             * the same time.
                             */
                            private MemoryPageMediaItemBean memory_page_media_item;
                            private double width_percentage;
                            private double height_percentage;
                            private int media_shape;
                            private double width;
                            private double height;
                            private boolean text_vertical;
                            private double margin;
                            private int front_cover_parameter;

                            /**
                             * Returns the attached media item by reference, or null; callers
                             * reading its file fields must check for null first.
                             */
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
                             * Reads the stored flag only; it does not look at whether a media item
                             * is attached.
                             */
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
                             * Media attached to a page element. Several of its fields repeat ids
                             * that also exist on the enclosing objects, page_id, template_id and
                             * placeholder_number, and nothing here keeps those copies equal to the
                             * page's or the element's values.
                             */
                            public static class MemoryPageMediaItemBean implements Serializable{

                                /**
                                 * Its own int id, separate from the element's element_id; both
                                 * default to 0.
                                 */
                                private int id;
                                private int page_id;
                                private int template_id;
                                private int placeholder_number;
                                /**
                                 * file_uid is a String stored as given; no format, emptiness or
                                 * null check happens here.
                                 */
                                private String file_uid;
                                /**
                                 * file_type is a bare int; no constants or checks in these classes
                                 * restrict which values it may hold.
                                 */
                                private int file_type;
                                /**
                                 * Primitive boolean, so a media item built without setting it
                                 * reports false.
                                 */
                                private boolean is_edit_content;
                                /**
                                 * Public and written directly, unlike the private fields above; it
                                 * is still part of the serialized state because it is not
                                 * transient.
                                 */
                                public String file_ext;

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
                                 * The accessor pair takes the isIs_ and setIs_ spelling from the
                                 * field name is_edit_content, matching the other is_ flags in this
                                 * tree.
                                 */
                                public boolean isIs_edit_content() {
                                    return is_edit_content;
                                }

                                public void setIs_edit_content(boolean is_edit_content) {
                                    this.is_edit_content = is_edit_content;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
