package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to laojie.book.article.edit (StringHttp), as the screens read it.
 */
public class EditArticleBean implements Serializable {
    private EditGangResponseBean edit_gang_response;

    public EditGangResponseBean getEdit_gang_response() {
        return edit_gang_response;
    }

    public static class EditGangResponseBean implements Serializable {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
