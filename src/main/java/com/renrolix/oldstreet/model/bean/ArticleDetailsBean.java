package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.book.article.details.get.
 */
public class ArticleDetailsBean implements Serializable {

    private GetBookarticledetailsResponseBean get_bookarticledetails_response;

    public GetBookarticledetailsResponseBean getGet_bookarticledetails_response() {
        return get_bookarticledetails_response;
    }

    public void setGet_bookarticledetails_response(GetBookarticledetailsResponseBean get_bookarticledetails_response) {
        this.get_bookarticledetails_response = get_bookarticledetails_response;
    }

    public static class GetBookarticledetailsResponseBean implements Serializable {

        private BookItemBean book_item;

        public BookItemBean getBook_item() {
            return book_item;
        }

        public void setBook_item(BookItemBean book_item) {
            this.book_item = book_item;
        }

        public static class BookItemBean implements Serializable {

            private String article_title;
            private String article_content;
            private String user_id;
            public String share_url;
            private int update_time;

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public String getArticle_content() {
                return article_content;
            }

            public void setArticle_content(String article_content) {
                this.article_content = article_content;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }
        }
    }
}
