/*
 * Gives empty no-op bodies for every OnOperationListener callback, so a caller can extend it and
 * override only the events it needs.
 */
package com.renrolix.oldstreet.widget.inter;

public class OnOperationAdapter implements OnOperationListener {
    @Override
    public void onLoadData() {

    }

    @Override
    public void onShareChose(String url, String content) {

    }

    @Override
    public void onUserClick() {

    }

    @Override
    public void onTabClick(int postion) {

    }

    @Override
    public void onComment(boolean isTalentOnline, int communityId, int position) {

    }

    @Override
    public void pack_upComment(int postion) {

    }

    @Override
    public void getSubComment(int sc_id, int position) {

    }
}
