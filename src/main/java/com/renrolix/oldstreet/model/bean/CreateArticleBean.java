/*
 * Editor-side state for one article entry: how it was inserted, whether it is new, its text, time,
 * title, image paths, book name and author, and its body items.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CreateArticleBean {

    public int insertType; //是手动加的还是获取'或智能插入的'或编辑的 other add
    public boolean isAdd; //是否是新创建的条目
    public boolean isDefault;

    public String content; // remark
    public String time; // release_time
    public String title;

    public ArrayList<String> imgs; // (多张)图片路径集合
    public String bookname; // 织录名
    public String bookauther; //织录作者

    /**
     * Same item type as ArticleContentBean's p list, so a parsed body list can be assigned here
     * directly.
     */
    public List<ArticleContentBean.TagsBean.DivBean.PBean> pBeans;

}
