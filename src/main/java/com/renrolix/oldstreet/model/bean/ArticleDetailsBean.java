/*
 * Mirrors a nested answer holding one article: its title, content, share link, update time and
 * author id. Screens reach it through getGet_bookarticledetails_response and then getBook_item,
 * checking each for null. share_url is public with no getter, while every other field is private
 * and read through a getter.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.book.article.details.get (StringHttp), as the screens read it.
 */
public class ArticleDetailsBean implements Serializable {
    private GetBookarticledetailsResponseBean get_bookarticledetails_response;

    public GetBookarticledetailsResponseBean getGet_bookarticledetails_response() {
        return get_bookarticledetails_response;
    }

    public static class GetBookarticledetailsResponseBean implements Serializable {
        private BookItemBean book_item;

        public BookItemBean getBook_item() {
            return book_item;
        }

        public static class BookItemBean implements Serializable {
            private String article_content;
            private String article_title;
            /**
             * Public and without a getter, unlike its neighbours, so callers read it as a field.
             */
            public String share_url;
            /**
             * An int, while user_id beside it is a string.
             */
            private int update_time;
            private String user_id;

            public String getArticle_content() {
                return article_content;
            }

            public String getArticle_title() {
                return article_title;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
