package com.renrolix.oldstreet.widget.inter;

/**
 * 操作 事件
 */

public interface OnOperationListener {

    /**
     * 刷新数据
     */
    void onLoadData();

    /**
     * 分享选择框 分享
     */
    void onShareChose(String url,String content);

    /**
     * 用户点击
     */
    void onUserClick();

    /**
     * tap  点击
     * @param postion
     */
    void onTabClick(int postion);

    /**
     * 评论  按钮
     */
    void onComment(boolean isTalentOnline, int communityId ,int position);

    /**
     * 收起
     */
    void pack_upComment(int postion);

    /**
     * 查看子评论
     */
    void getSubComment(int sc_id , int position);
}
