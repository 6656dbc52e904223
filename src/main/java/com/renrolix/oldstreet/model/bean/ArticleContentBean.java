/*
 * Models an article body as nested tags: tags holds one div, and the div holds a class name and a
 * list p of body items. Each PBean is text or an image, told apart by its class value (word or img
 * in the sample), with value holding the text or the image address. The getters and setters only
 * pass fields through; Gson fills the class key into classX through the SerializedName annotation.
 */
package com.renrolix.oldstreet.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleContentBean {

    /**
     * tags : {"div":{"class":"i-content","p":[{"class":"word","value":"快快快！注册我们"},{"isCoverImage":false,"class":"img","value":"..."}]}}
     */

    private TagsBean tags;

    public TagsBean getTags() {
        return tags;
    }

    public void setTags(TagsBean tags) {
        this.tags = tags;
    }

    public static class TagsBean {
        /**
         * div : {"class":"i-content","p":[{"class":"word","value":"快快快！注册我们"},{"isCoverImage":false,"class":"img","value":"..."}]}
         */

        private DivBean div;

        public DivBean getDiv() {
            return div;
        }

        public void setDiv(DivBean div) {
            this.div = div;
        }

        /**
         * The class name is kept in classX because class is a Java keyword; the annotation binds
         * it to the JSON key class.
         */
        public static class DivBean {

            /**
             * class : i-content
             * p : [{"class":"word","value":"快快快！注册我们"},{"isCoverImage":false,"class":"img","value":"..."}]
             */

            @SerializedName("class")
            private String classX;
            /**
             * Items in reading order; the list is null if the JSON has no p key, so check before
             * iterating.
             */
            private List<PBean> p;

            public String getClassX() {
                return classX;
            }

            public void setClassX(String classX) {
                this.classX = classX;
            }

            public List<PBean> getP() {
                return p;
            }

            public void setP(List<PBean> p) {
                this.p = p;
            }

            /**
             * thumb and index are public fields absent from the sample JSON. Unlike the private
             * fields, they have no accessors.
             */
            public static class PBean {
                /**
                 * class : word
                 * value : 快快快！注册我们
                 */

                @SerializedName("class")
                private String classX;
                private String value;
                private boolean isCoverImage; // 用于区分是否是封面

                public String thumb; // 全部缩略图地址
                public int index; // 大图的位置

                public String getClassX() {
                    return classX;
                }

                public void setClassX(String classX) {
                    this.classX = classX;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * The accessor name doubles the is prefix because the field itself is
                 * isCoverImage, which is also the JSON key.
                 */
                public boolean isIsCoverImage() {
                    return isCoverImage;
                }

                public void setIsCoverImage(boolean isCoverImage) {
                    this.isCoverImage = isCoverImage;
                }
            }
        }
    }

}
