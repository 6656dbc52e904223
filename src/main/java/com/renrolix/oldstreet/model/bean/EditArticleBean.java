package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.book.article.edit.
 */
public class EditArticleBean implements Serializable {

    private EditGangResponseBean edit_gang_response;

    public EditGangResponseBean getEdit_gang_response() {
        return edit_gang_response;
    }

    public void setEdit_gang_response(EditGangResponseBean edit_gang_response) {
        this.edit_gang_response = edit_gang_response;
    }

    public static class EditGangResponseBean implements Serializable {

        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
