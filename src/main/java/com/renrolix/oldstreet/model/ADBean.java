/*
 * Holds an image-text list response as a chain of public fields: get_image_texts_response, then
 * image_texts, then the image_text list of ImageTextBean entries. There is no logic here, so
 * callers walk each level themselves and must allow any level to be null.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class ADBean implements Serializable {

    public GetImageTextsResponseBean get_image_texts_response;

    public static class GetImageTextsResponseBean {

        public ImageTextsBean image_texts;
        public String request_id;
        public String server_now_time;

        public static class ImageTextsBean {
            public List<ImageTextBean> image_text;

            public static class ImageTextBean {

                public String hyper_link;
                public int id;
                public String image;
                public String module_flag;
                public int parent_id;
                public double sort;
                public int text_type;
                public String title;
                public boolean display;
            }
        }
    }
}
