/*
 * Shows the comment list for one topic and lets the user page through top-level comments, expand
 * and collapse a comment's sub replies, and post a comment or a reply. Pull-to-refresh resets
 * page_num to 1 and load-more increments it; both call getListData, whose callback replaces or
 * appends replyLists and pushes it to the adapter. Row callbacks from the adapter arrive through
 * CommentOperationListener, which either picks a reply target through comment() or fetches more
 * sub replies through getSubList, using per-row page counters kept in subPages. The reply target
 * lives in parent_id and to_user_id: a row tap sets it, a hidden or small keyboard clears it, and
 * addComment reads it.
 */
package com.renrolix.oldstreet.activity;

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
import com.renrolix.oldstreet.model.CommentRoadTourBean;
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
 * 精品路线 详情-评论列表
 */

public class CommentRoadTourActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {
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
     * Page of top-level comments last requested; when it is 1 the response replaces the list
     * instead of being appended to it.
     */
    private int page_num = 1;
    private int screenHeight;
    /**
     * False only while the keyboard is reported open and taller than a quarter of the screen.
     */
    private boolean isDown = true;
    /**
     * Top-level comments given to the adapter; each carries its own sub reply list, which
     * expanding and collapsing edit in place.
     */
    private List<ChatTopicReplyBean> replyLists;
    private CommonTourAdapter adapter;
    private String topic_id;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * When a first page loads, this is assigned the same list object as replyLists, so sub list
     * sizes read through it follow the edits made by expand and collapse.
     */
    private List<ChatTopicReplyBean> noChangeLists;
    private int subNum = 0;
    /**
     * Maps a row position to how many sub reply pages have been requested for it; a missing key
     * reads as 0, collapsing the row removes its key, and a fresh first page clears them all.
     */
    private SparseIntArray subPages = new SparseIntArray();
    /**
     * Id of the top-level comment being replied to; 0 posts a new top-level comment.
     */
    private int parent_id;
    /**
     * Sent with each sub reply request; it keeps the previous getSubList value when the current
     * row has fewer than two sub replies.
     */
    private Integer max_reply_id = null;
    /**
     * Author being answered, or null for a top-level comment.
     */
    Integer to_user_id = null;
    private boolean tour;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_comment_road_tour);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // The screen height is the base for the keyboard-open threshold in onKeyboardChange.
        screenHeight = UiUtil.getScreenHeight(this);//获取屏幕高度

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
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecy.setLayoutManager(ll);
        // The adapter is built once here; later responses reach it only through setData.
        adapter = new CommonTourAdapter(this, replyLists, new CommentOperationListener());
        commentRecy.setAdapter(adapter);
        // The send label switches between two color resources depending on whether the box is
        // empty; text made only of spaces counts as non-empty here, while onClick trims it before
        // checking.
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
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // The keyboard counts as open only when it is taller than a quarter of the screen, e.g.
        // above 480 px on a 1920 px screen; any other report wipes the draft, the hint and the
        // reply target, so the next send posts a top-level comment.
        if (isShow && keyboardHeight > screenHeight / 4) {
            isDown = false;
        } else {
            isDown = true;
            commentEtSay.setText("");
            commentEtSay.setHint("谈谈您的看法");
            parent_id = 0;
            to_user_id = null;
        }
    }

    /**
     * Receives row actions from the adapter: reply taps go to comment(), expand taps advance that
     * row's page counter and fetch, and collapse taps trim the row back to two sub replies.
     */
    class CommentOperationListener extends OnOperationAdapter {
        @Override
        public void onComment(boolean isSub, int position, int sub_position) {
            super.onComment(isSub, position, sub_position);
            comment(isSub, position, sub_position);
        }

        @Override
        public void getSubComment(int position, int next_position) {
            super.getSubComment(position, next_position);
            // The row's own page, incremented on each expand tap of that row before the request,
            // and sent as the second getCommentList argument.
            subNum = subPages.get(position) + 1;
            subPages.put(position, subNum);
            // next_position from the adapter becomes the third request argument.
            getSubList(position, next_position);
        }

        @Override
        public void pack_upComment(int position) {
            super.pack_upComment(position);
            // Dropping the row's counter makes its next expand start again at sub page 1.
            subPages.delete(position);
            // Collapsing keeps only the first two sub replies, e.g. a row grown to 7 subs is cut
            // back to subs 0 and 1; rows with two or fewer sub replies are left alone.
            if (noChangeLists.get(position).subs.sub.size() > 1) {
                if (replyLists.get(position).subs.sub.size() > 2) {
                    ChatTopicReplyBean first = replyLists.get(position).subs.sub.get(0);
                    ChatTopicReplyBean end = replyLists.get(position).subs.sub.get(1);
                    replyLists.get(position).subs.sub.clear();
                    replyLists.get(position).subs.sub.add(first);
                    replyLists.get(position).subs.sub.add(end);
                    adapter.setData(replyLists);
                }
            }
        }
    }

    /**
     * Requests one page of up to 5 sub replies for the row at postion and appends them to that
     * row. When the row has at least two sub replies, the id of the second one becomes
     * max_reply_id, and a null id ends the call with no request.
     */
    private void getSubList(int postion, int page_num) {
        if (noChangeLists.size() > postion) {
            if (noChangeLists.get(postion).subs.sub.size() > 1) {
                max_reply_id = noChangeLists.get(postion).subs.sub.get(1).id;
                if (max_reply_id == null) {
                    return;
                }
            }
        }
        // Arguments are the topic id (it must parse as an integer or parseInt throws), the row's
        // counter subNum, the adapter's next_position, a page size of 5, and max_reply_id.
        subscribe(StringHttp.getInstance().getCommentList(Integer.parseInt(topic_id), subNum, page_num, 5, max_reply_id), new HttpSubscriber<CommentRoadTourBean>() {
            @Override
            public void onNext(CommentRoadTourBean commentListBean) {
                if (commentListBean != null && commentListBean.get_chat_topic_reply_list_response != null && commentListBean.get_chat_topic_reply_list_response.chat_topic_replys != null) {
                    if (commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply != null) {
                        if (commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply.size() > 0) {
                            // Replies are appended only when the row's sub_total is above 2; rows
                            // with 2 or fewer never grow.
                            if (replyLists.get(postion).sub_total > 2) {
                                List<ChatTopicReplyBean> noChangeLists = commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply;
                                replyLists.get(postion).subs.sub.addAll(noChangeLists);
                                adapter.setData(replyLists);
                            }

                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Fetches page page_num of top-level comments, 10 per page, passing 0 and null in the sub
     * reply slots.
     */
    private void getListData() {
        subscribe(StringHttp.getInstance().getCommentList(Integer.parseInt(topic_id), page_num, 0, 10, null), new HttpSubscriber<CommentRoadTourBean>() {
            @Override
            public void onNext(CommentRoadTourBean commentListBean) {
                // On page 1, a non-empty result replaces replyLists and shows the list; a null or
                // empty result shows the empty view and leaves replyLists as it was.
                if (page_num == 1) {
                    // A fresh first page restarts the sub reply counters.
                    subNum = 0;
                    subPages.clear();
                    if (commentListBean != null && commentListBean.get_chat_topic_reply_list_response != null && commentListBean.get_chat_topic_reply_list_response.chat_topic_replys != null) {
                        if (commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply != null) {
                            if (commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply.size() > 0) {
                                replyLists = commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply;
                                noChangeLists = replyLists;
                                commentRlList.setVisibility(View.VISIBLE);
                                commentRlNull.setVisibility(View.GONE);
                            } else {
                                commentRlList.setVisibility(View.GONE);
                                commentRlNull.setVisibility(View.VISIBLE);
                            }
                        } else {
                            commentRlList.setVisibility(View.GONE);
                            commentRlNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        commentRlList.setVisibility(View.GONE);
                        commentRlNull.setVisibility(View.VISIBLE);
                    }
                } else if (commentListBean != null && commentListBean.get_chat_topic_reply_list_response != null && commentListBean.get_chat_topic_reply_list_response.chat_topic_replys != null
                        && commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply != null) {
                    // Later pages append; a null page is skipped and an empty one adds nothing.
                    replyLists.addAll(commentListBean.get_chat_topic_reply_list_response.chat_topic_replys.chat_topic_reply);
                }
                adapter.setData(replyLists);
                // Both finish calls run whichever gesture started the request, so its indicator
                // stops either way.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back keeps paging aligned: if page 3 fails, page_num returns to 2 and
                // the next load-more asks for 3 again; page 1 is never lowered.
                if (page_num > 1) {
                    page_num--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void initData() {
        // topic_id must arrive as a numeric string extra, because every request parses it with
        // Integer.parseInt.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            topic_id = extras.getString("topic_id");
        }
        // Both lists start empty, so the collapse and paging code have a non-null list before the
        // first response arrives.
        noChangeLists = new ArrayList<>();
        replyLists = new ArrayList<>();
        getListData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_tv_title:
                finish();
                break;
            case R.id.comment_tv_send:
                // Sending needs a logged-in state, text that is not blank after trimming, and no
                // earlier tap within 1.5 s; the untrimmed text is what gets posted.
                if (BaseApplication.getInstance().checkLoginState()) {
                    if (!TextUtils.isEmpty(commentEtSay.getText().toString().trim())) {
                        if (!this.isFastDoubleClick()) {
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
     * Time of the last send tap, updated on every check, not only on accepted ones.
     */
    public long lastClickTime = 0;

    /**
     * Any call less than 1500 ms after the previous call counts as a double click, e.g. taps at 0,
     * 1000 and 2000 ms: the second and third are both rejected because each tap resets the
     * reference time.
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        return false;
    }

    /*
         上拉
         */
    private void loadMore() {
        // Page number rises before the request and is rolled back if it fails.
        page_num++;
        getListData();
    }

    /*
          下拉
          */
    private void refreshData() {
        // Resetting to 1 makes getListData replace the list and clear the sub reply counters.
        page_num = 1;
        getListData();
    }


    /**
     * Picks the reply target for a tapped row. A top-level tap replies to that comment and its
     * author; a sub reply tap keeps the parent comment's id as parent_id but addresses the sub
     * reply's author, so every reply attaches to a top-level comment.
     */
    private void comment(boolean isSub, int position, int sub_position) {
        // There is nothing to reply to while the list is empty.
        if (replyLists == null || replyLists.size() == 0) {
            return;
        }
        String conent = null;
        if (!isSub) {
            ChatTopicReplyBean beanParent = replyLists.get(position);
            if (beanParent != null && beanParent.from_user != null) {
                parent_id = beanParent.id;
                conent = beanParent.from_user.real_name;
                to_user_id = beanParent.user_id;
            }
        } else {
            ChatTopicReplyBean beanParent = replyLists.get(position);
            // An out-of-range sub_position leaves the previous target in place but still opens the
            // keyboard.
            if (beanParent != null && beanParent.subs != null && beanParent.subs.sub.size() > sub_position) {
                ChatTopicReplyBean beanSub = beanParent.subs.sub.get(sub_position);
                parent_id = beanParent.id;
                conent = beanSub.from_user.real_name;
                to_user_id = beanSub.user_id;
            }
        }
        openSoftKeyInput();
        // The hint changes only when an author name was found.
        if (!TextUtils.isEmpty(conent)) {
            commentEtSay.setHint("回复:" + conent);
        }
    }


    /**
     * Posts content under topic_id with the current parent_id and to_user_id.
     */
    public void addComment(String content) {
        subscribe(StringHttp.getInstance().addComment(Integer.parseInt(topic_id), parent_id, content, to_user_id), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                // A result above zero counts as success: the list reloads from page 1, the
                // keyboard closes, and true is posted under the tag tour_road_add_comment for
                // other subscribers; on failure the draft stays in the box.
                if (packResponse != null && packResponse.add_chat_topic_reply_response != null && packResponse.add_chat_topic_reply_response.chat_topic_reply_result > 0) {
                    refreshData();
                    closeSoftKeyInput();
                    EventBus.getDefault().post(true, "tour_road_add_comment");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyInput() {
        InputMethodManager inputManager = (InputMethodManager) commentEtSay.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEtSay, 2);
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) commentEtSay.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentEtSay.getApplicationWindowToken(), 0);
        }
    }
}
