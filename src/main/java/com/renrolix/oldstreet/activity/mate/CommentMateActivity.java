/*
 * Shows the replies for one topic and lets the user post a new comment or answer an existing one.
 * initData reads topic_id and starts the first page load. getListData fills replyLists, which the
 * adapter draws; pull-to-refresh and load-more change page_num before calling it again. Taps in
 * the adapter reach comment through CommentOperationListener, which stores the reply target in
 * parent_id and to_user_id and opens the keyboard, and the send button posts through addComment.
 * When the keyboard hides, the draft and reply target are cleared, so a target only lasts while
 * the keyboard stays up.
 */
package com.renrolix.oldstreet.activity.mate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.CommonTourAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ChatTopicReplyBean;
import com.renrolix.oldstreet.model.CommentPicBean;
import com.renrolix.oldstreet.model.PackResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.widget.inter.KeyboardChangeListener;
import com.renrolix.oldstreet.widget.inter.OnOperationAdapter;
import com.renrolix.oldstreet.widget.inter.TextWatchChangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 添加评论
 */
public class CommentMateActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {
    @BindView(R.id.comment_recy)
    RecyclerView commentRecy;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.comment_rl_list)
    RelativeLayout commentRlList;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.comment_rl_null)
    RelativeLayout commentRlNull;
    @BindView(R.id.comment_et_say)
    EditText commentEtSay;
    @BindView(R.id.comment_tv_send)
    TextView commentTvSend;
    @BindView(R.id.comment_tv_title)
    TextView commentTvTitle;

    /**
     * Page of entries with parent id 0. It starts at 1, loadMore raises it, refreshData resets it,
     * and it is lowered again when a later page fails.
     */
    private int page_num = 1;
    /**
     * False only while a keyboard taller than a quarter of the screen is shown; true otherwise.
     */
    private boolean isDown = true;
    private KeyboardChangeListener mKeyboardChangeListener;
    private int screenHeight;
    /**
     * Page number sent with the next sub-reply request, read from subPages just before getSubList
     * runs.
     */
    private int subNum = 0;
    /**
     * Maps a list position to the number of sub-reply pages already asked for. A missing key reads
     * as 0, so the first expand of position 3 asks for page 1 and the next for page 2.
     */
    private SparseIntArray subPages = new SparseIntArray();
    /**
     * Id of the second sub-reply of the expanded row, sent with sub-reply requests. It keeps its
     * last value between calls when no new one is found.
     */
    private Integer max_reply_id = null;
    /**
     * Id of the top-level comment being answered; 0 sends a new top-level comment.
     */
    private int parent_id;
    /**
     * Becomes the same list as replyLists whenever page 1 loads with results. It is read to check
     * how many sub-replies a row has.
     */
    private List<ChatTopicReplyBean> noChangeLists;
    private List<ChatTopicReplyBean> replyLists;
    private CommonTourAdapter adapter;
    private boolean tour;
    private String topic_id;
    /**
     * User being answered, or null for a top-level comment; passed as-is to addPicComment.
     */
    Integer to_user_id = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_comment_road_tour);
        // The listener reports keyboard height changes back to onKeyboardChange.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // Cached once for the keyboard-height threshold in onKeyboardChange.
        screenHeight = UiUtil.getScreenHeight(this);
        commentTvTitle.setOnClickListener(this);
        commentTvSend.setOnClickListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();

            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecy.setLayoutManager(manager);
        adapter = new CommonTourAdapter(this, replyLists, new CommentOperationListener());
        commentRecy.setAdapter(adapter);
        // Whitespace-only text counts as non-empty here, so the color follows the raw text, while
        // onClick checks the trimmed text.
        commentEtSay.addTextChangedListener(new TextWatchChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(commentEtSay.getText().toString())) {
                    commentTvSend.setTextColor(getResources().getColor(R.color.ce2e2e2));
                } else {
                    commentTvSend.setTextColor(getResources().getColor(R.color.cff4800));
                }

            }
        });

    }

    @Override
    public void onKeyboardChange(boolean isKeyboardShow, int keyboardHeight) {
        // A shown keyboard counts only when it is taller than a quarter of the screen, for example
        // above 480 px on a 1920 px screen. Smaller reports are treated like a hide.
        if (isKeyboardShow && keyboardHeight > (screenHeight / 4)) {
            isDown = false;

        } else {
            isDown = true;
            // Hiding the keyboard drops the draft and restores the default hint and a top-level
            // target, so the next send is a new comment unless a reply is picked again.
            commentEtSay.setText("");
            commentEtSay.setHint("谈谈您的看法");
            parent_id = 0;
            to_user_id = null;
        }
    }


    class CommentOperationListener extends OnOperationAdapter {
        @Override
        public void onComment(boolean isSub, int position, int sub_child) {
            super.onComment(isSub, position, sub_child);
            comment(isSub, position, sub_child);

        }

        @Override
        public void getSubComment(int position, int id) {
            super.getSubComment(position, id);
            // Each expand asks for the next page for that row, so repeated taps on one position
            // step through pages 1, 2 and 3.
            subNum = subPages.get(position) + 1;
            subPages.put(position, subNum);
            getSubList(position, id);
        }

        @Override
        public void pack_upComment(int position) {
            super.pack_upComment(position);

            // Collapses only when the row shows more than two sub-replies. The list is cut back to
            // its first two entries, and the row's page count is dropped so the next expand starts
            // again at page 1.
            if (noChangeLists.get(position).subs.sub.size() > 1 && replyLists.get(position).subs.sub.size() > 2) {

                ChatTopicReplyBean temp = replyLists.get(position).subs.sub.get(0);
                ChatTopicReplyBean temp1 = replyLists.get(position).subs.sub.get(1);
                replyLists.get(position).subs.sub.clear();
                replyLists.get(position).subs.sub.add(temp);
                replyLists.get(position).subs.sub.add(temp1);
                adapter.setData(replyLists);
                subPages.delete(position);
            }

        }
    }

    /**
     * Loads the next five replies under one comment. subNum acts as the page number; each
     * comment keeps its own count, which restarts on collapse and when page 1 reloads.
     */
    private void getSubList(int position, int id) {

        // This guard keeps get(position) in range. With fewer than two sub-replies, max_reply_id
        // keeps its previous value.
        if (noChangeLists.size() > position) {
            if (noChangeLists.get(position).subs.sub.size() > 1) {
                max_reply_id = noChangeLists.get(position).subs.sub.get(1).id;
                if (max_reply_id == null) return;

            }
        }

        // Requests five sub-replies of comment id. topic_id must parse as an int, or parseInt
        // throws.
        subscribe(StringHttp.getInstance().getPicComment(Integer.parseInt(topic_id), subNum, id, 5, max_reply_id, 0, "Activity"),
                new HttpSubscriber<CommentPicBean>(){
                    @Override
                    public void onNext(CommentPicBean comment) {

                        // Results are appended only when the row's sub_total is above 2; an empty
                        // or partly null response changes nothing.
                        if (comment != null && comment.get_common_reply_list_response != null
                                && comment.get_common_reply_list_response.common_replys != null
                                && comment.get_common_reply_list_response.common_replys.common_reply != null
                                && comment.get_common_reply_list_response.common_replys.common_reply.size() > 0 && replyLists.get(position).sub_total > 2) {

                            List<ChatTopicReplyBean> temp = comment.get_common_reply_list_response.common_replys.common_reply;

                            replyLists.get(position).subs.sub.addAll(temp);
                            adapter.setData(replyLists);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getListData() {
        // Asks for page page_num with ten entries and parent id 0.
        subscribe(StringHttp.getInstance().getPicComment(Integer.parseInt(topic_id), page_num, 0, 10, null, 0, "Activity"),
                new HttpSubscriber<CommentPicBean>(){
                    @Override
                    public void onNext(CommentPicBean comment) {
                        // Page 1 replaces the list and restarts every row's sub-reply paging,
                        // since row positions may now hold different comments.
                        if (page_num == 1) {
                            subNum = 0;
                            subPages.clear();
                            if (comment != null && comment.get_common_reply_list_response != null
                                    && comment.get_common_reply_list_response.common_replys != null
                                    && comment.get_common_reply_list_response.common_replys.common_reply != null
                                    && comment.get_common_reply_list_response.common_replys.common_reply.size() > 0) {
                                replyLists = comment.get_common_reply_list_response.common_replys.common_reply;
                                noChangeLists = replyLists;
                                commentRlList.setVisibility(View.VISIBLE);
                                commentRlNull.setVisibility(View.GONE);
                            } else {
                                // An empty or missing first page shows the empty-state layout
                                // instead of the list.
                                commentRlList.setVisibility(View.GONE);
                                commentRlNull.setVisibility(View.VISIBLE);
                            }
                        } else if (comment != null && comment.get_common_reply_list_response != null
                                && comment.get_common_reply_list_response.common_replys != null
                                && comment.get_common_reply_list_response.common_replys.common_reply != null) {
                            // Later pages are appended. An empty page adds nothing but still ends
                            // the loading animation below.
                            replyLists.addAll(comment.get_common_reply_list_response.common_replys.common_reply);
                        }
                        adapter.setData(replyLists);
                        // Both finish calls run because this same callback serves pull-to-refresh
                        // and load-more.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made by loadMore so a retry asks for the same page;
                        // page 1 is never lowered.
                        if (page_num > 1) {
                            page_num--;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });

    }

    private void comment(boolean isSub, int position, int child_sub) {

        // With no rows there is nothing to reply to, so the keyboard is not opened.
        if (replyLists == null || replyLists.size() == 0) {
            return;
        }

        String hint = null;
        // parent_id is always the top-level row's id. Only to_user_id and the hint differ between
        // answering the row itself and answering one of its sub-replies.
        if (!isSub) {
            // 父评论
            ChatTopicReplyBean temp = replyLists.get(position);
            if (temp != null && temp.from_user != null) {
                parent_id = temp.id;
                hint = temp.from_user.real_name;
                to_user_id = temp.user_id;
            }

        } else {
            // 子评论
            ChatTopicReplyBean parentTemp = replyLists.get(position);
            // The size check keeps child_sub in range. If the row or the author is missing, the
            // keyboard still opens with the earlier target and hint.
            if (parentTemp != null && parentTemp.subs != null && parentTemp.subs.sub.size() > child_sub
                    && parentTemp.subs.sub.get(child_sub).from_user != null) {
                ChatTopicReplyBean childTemp = parentTemp.subs.sub.get(child_sub);
                parent_id = parentTemp.id;
                hint = childTemp.from_user.real_name;
                to_user_id = childTemp.user_id;
            }
        }
        openSoftKeyInput();
        if (!TextUtils.isEmpty(hint)) {
            commentEtSay.setHint("回复:" + hint);
        }
    }

    public void addComment(String content) {

        // Sends content with the current parent_id and to_user_id, so the target set in comment
        // applies only if the keyboard was not hidden in between.
        subscribe(StringHttp.getInstance().addPicComment(Integer.parseInt(topic_id), parent_id, content, to_user_id, 0, "Activity"),
                new HttpSubscriber<PackResponse>(){
                    @Override
                    public void onNext(PackResponse pr) {
                        // Only a positive common_reply_result counts as success. The list then
                        // reloads from page 1, the keyboard closes, and an event tagged
                        // tour_road_add_comment carries true to subscribers.
                        if (pr != null && pr.add_common_reply_response != null
                                && pr.add_common_reply_response.common_reply_result > 0) {
                            refreshData();
                            closeSoftKeyInput();
                            EventBus.getDefault().post(true, "tour_road_add_comment");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The keyboard stays open on error, so the draft and reply target are kept.
                    }
                });
    }


    @Override
    protected void initData() {

        // topic_id stays null without extras. Every request parses it, so it must be a numeric
        // string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topic_id = bundle.getString("topic_id");

        }

        // Both lists start empty so comment and the sub-reply checks see non-null lists before the
        // first response arrives.
        noChangeLists = new ArrayList<>();
        replyLists = new ArrayList<>();
        getListData();

    }

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_tv_title:
                finish();
                break;
            case R.id.comment_tv_send:
                // Without a login state nothing happens. Once the trimmed text is non-empty, the
                // untrimmed text is sent.
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (!TextUtils.isEmpty(commentEtSay.getText().toString().trim())) {
                        if (!isFastDoubleClick()) {
                            addComment(commentEtSay.getText().toString());
                        }

                    } else {
                        ToastUtils.showToast("请输入评论内容");
                    }
                }

                break;
        }
    }

    /**
     * 判断按钮点击是否多次快速点击
     */
    public boolean isFastDoubleClick() {
        // lastClickTime is updated on every call, even on rejected taps. So taps at 0, 500 and
        // 1000 ms reject the second and third, each being within 800 ms of the tap before. The
        // first call compares with 0 and passes.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        return false;
    }

    private void loadMore() {
        // The page number advances before the request and is rolled back if the request fails.
        page_num = page_num + 1;
        getListData();
    }

    private void refreshData() {
        page_num = 1;
        getListData();
    }

    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) commentEtSay.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even without an explicit user request; the
        // resulting height report sets isDown to false.
        imm.showSoftInput(commentEtSay, InputMethodManager.SHOW_FORCED);

    }

    /**
     * 关闭键盘
     */
    private void closeSoftKeyInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) commentEtSay.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Hides only while the input method is active; the text box's window token names the
        // window to hide from.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(commentEtSay.getApplicationWindowToken(), 0);
        }

    }

}
