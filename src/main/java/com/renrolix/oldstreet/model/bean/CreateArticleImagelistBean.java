/*
 * One image address in a pick list with its chosen flag, false by default.
 */
package com.renrolix.oldstreet.model.bean;

public class CreateArticleImagelistBean {
    /**
     * isChoose : false
     */

    public String imgUrl;
    public boolean isChoose;

}
