/*
 * Shows a paged list of comments for one object named by intent extras, and lets the user reply to
 * a top-level comment or to a sub-reply and expand or collapse the sub-replies under each row.
 * initData reads object_id, fromType and object_type, then calls getListData for page 1.
 * Pull-to-refresh resets page_num to 1 and load-more raises it; both go through getListData, which
 * replaces or extends replyLists and pushes it to the adapter. Adapter callbacks reach
 * CommentOperationListener, which sets the reply target through comment() or fetches and trims
 * sub-replies. addComment posts with that target and reloads page 1 on success. Leaving through
 * the title or the back key posts addCount on the event bus under "pic_add_comment".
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
import android.view.KeyEvent;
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

public class CommentPictureActivity extends SayActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener {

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
     * One-based page of top-level comments. loadMore raises it before the request, refreshData
     * resets it to 1, and a failed request past page 1 rolls it back.
     */
    private int page_num = 1;
    private CommonTourAdapter adapter;
    /**
     * Every request runs this through Integer.parseInt, so it must be a numeric string; a null
     * value makes the parse throw.
     */
    private String object_id;
    /**
     * Rows handed to the adapter. A non-empty page-1 result replaces it, later pages append to it,
     * and getSubList grows the sub list of single rows.
     */
    private List<ChatTopicReplyBean> replyLists;

    private int fromType = 0;
    //评论数
    private int addCount = 0;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Used only as the threshold in onKeyboardChange.
     */
    private int screenHeight;
    private boolean isDown = true;
    /**
     * On each non-empty page-1 load this is assigned the same list object as replyLists, so later
     * changes to replyLists also show through it.
     */
    private List<ChatTopicReplyBean> noChangeLists;
    private boolean tour;
    /**
     * Sub-reply page number sent by the most recent getSubList request.
     */
    private int subNum = 0;
    /**
     * Maps a row position to how many times that row has been expanded. A collapse deletes the
     * entry and a page-1 load clears the whole map.
     */
    private SparseIntArray subPages = new SparseIntArray();
    private String object_type;
    /**
     * User being replied to, set by comment() and reset to null when the keyboard hides.
     */
    Integer to_user_id = null;
    /**
     * Id of the top-level comment that a reply attaches to. It stays 0 until comment() picks a row
     * and returns to 0 when the keyboard hides.
     */
    private int parent_id;
    /**
     * Sent with sub-reply requests and taken from the id of the row's second sub-reply.
     */
    private Integer max_reply_id = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_comment_road_tour);
        // Registers this activity for keyboard show and hide events, which drive the reply-target
        // reset in onKeyboardChange.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        screenHeight = UiUtil.getScreenHeight(this);
        commentTvTitle.setOnClickListener(this);
        commentTvSend.setOnClickListener(this);
        // Load-more and refresh both end in getListData, which finishes both indicators whatever
        // the outcome.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        //初始化布局管理者
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局方向为垂直方向，此处不设置也可以，因为默认就是垂直
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //把布局设置给recyclerview
        commentRecy.setLayoutManager(manager);
        //实例化适配器
        adapter = new CommonTourAdapter(this, replyLists, new CommentOperationListener());
        commentRecy.setAdapter(adapter);
        // Only a visual cue: an all-whitespace entry still gets the second color, but onClick
        // checks the trimmed text and rejects it.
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

        // Example: on a 1920-pixel screen the threshold is 480, so a 700-pixel keyboard counts as
        // shown. Any other event clears the draft, restores the default hint and drops the reply
        // target, so the next send is not a reply.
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

    //评论
    class CommentOperationListener extends OnOperationAdapter {
        @Override
        public void onComment(boolean isSub, int position, int commentPosition) {
            super.onComment(isSub, position, commentPosition);
            comment(isSub, position, commentPosition);
        }

        @Override
        public void getSubComment(int position, int offset) {
            super.getSubComment(position, offset);
            // Example: the first expand of row 3 reads 0 from subPages and requests page 1; the
            // next expand of row 3 requests page 2.
            subNum = subPages.get(position) + 1;
            subPages.put(position, subNum);
            getSubList(position, offset);
        }

        @Override
        public void pack_upComment(int position) {
            super.pack_upComment(position);
            // Deleting the count makes the next expand of this row start again from page 1.
            subPages.delete(position);
            // Cuts the row back to its first two sub-replies only when more than two are loaded;
            // rows with two or fewer stay unchanged.
            if (noChangeLists.get(position).subs.sub.size() > 1) {
                if (replyLists.get(position).subs.sub.size() > 2) {
                    ChatTopicReplyBean topicReplyBean = replyLists.get(position).subs.sub.get(0);
                    ChatTopicReplyBean topicReplyBean1 = replyLists.get(position).subs.sub.get(1);
                    replyLists.get(position).subs.sub.clear();
                    replyLists.get(position).subs.sub.add(topicReplyBean);
                    replyLists.get(position).subs.sub.add(topicReplyBean1);
                    adapter.setData(replyLists);
                }
            }
        }
    }

    /**
     * 查看子回复
     *
     * @param position
     * @param offset
     */
    private void getSubList(final int position, int offset) {
        // Skips the request when the row's second sub-reply has a null id. If the row has fewer
        // than two sub-replies, max_reply_id keeps its previous value.
        if (noChangeLists.size() > position) {
            if (noChangeLists.get(position).subs.sub.size() > 1) {
                max_reply_id = noChangeLists.get(position).subs.sub.get(1).id;
                if (max_reply_id == null) {
                    return;
                }
            }
        }
        // subNum is the row's sub-reply page number, and each expand of that row raises it by one.
        // It restarts when the row collapses or page 1 reloads. Sub-replies are fetched 5 at a time.
        subscribe(StringHttp.getInstance().getPicComment(Integer.parseInt(object_id), subNum, offset, 5, max_reply_id
                , fromType, object_type), new HttpSubscriber<CommentPicBean>() {
            @Override
            public void onNext(CommentPicBean comment) {
                if (comment != null && comment.get_common_reply_list_response != null && comment.get_common_reply_list_response.common_replys != null
                        && comment.get_common_reply_list_response.common_replys.common_reply != null && comment.get_common_reply_list_response.common_replys.common_reply.size() > 0) {
                    // Results are dropped for rows whose sub_total is 2 or less; for other rows
                    // the results are appended to the row's sub list.
                    if (!(replyLists.get(position).sub_total > 2)) {
                        return;
                    }
                    List<ChatTopicReplyBean> data = comment.get_common_reply_list_response.common_replys.common_reply;
                    replyLists.get(position).subs.sub.addAll(data);
                    adapter.setData(replyLists);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 查看评论列表
     */
    private void getListData() {
        // Top-level pages hold 10 items, with offset 0 and no max reply id.
        subscribe(StringHttp.getInstance().getPicComment(Integer.parseInt(object_id), page_num, 0, 10, null, fromType, object_type),
                new HttpSubscriber<CommentPicBean>() {
                    @Override
                    public void onNext(CommentPicBean comment) {
                        // A page-1 load resets all sub-reply paging, because the rows may have
                        // changed.
                        if (page_num == 1) {
                            subNum = 0;
                            subPages.clear();
                            if (comment != null && comment.get_common_reply_list_response != null && comment.get_common_reply_list_response.common_replys != null
                                    && comment.get_common_reply_list_response.common_replys.common_reply != null && comment.get_common_reply_list_response.common_replys.common_reply.size() > 0) {
                                replyLists = comment.get_common_reply_list_response.common_replys.common_reply;
                                noChangeLists = replyLists;
                                commentRlList.setVisibility(View.VISIBLE);
                                commentRlNull.setVisibility(View.GONE);
                            } else {
                                commentRlList.setVisibility(View.GONE);
                                commentRlNull.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages append whatever arrives; an empty page adds nothing.
                            if (comment != null && comment.get_common_reply_list_response != null && comment.get_common_reply_list_response.common_replys != null
                                    && comment.get_common_reply_list_response.common_replys.common_reply != null) {
                                replyLists.addAll(comment.get_common_reply_list_response.common_replys.common_reply);
                            }
                        }
                        adapter.setData(replyLists);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolling back means the next load-more asks for the same page again.
                        if (page_num > 1) {
                            page_num--;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 评论
     *
     * @param isSub
     * @param position
     * @param commentPosition
     */
    private void comment(boolean isSub, int position, int commentPosition) {
        // Nothing happens until at least one row is loaded.
        if (replyLists == null || replyLists.size() == 0) {
            return;
        }
        String realName = null;
        // For a top-level reply the row itself is both parent and target. A row without from_user
        // leaves the previous target in place.
        if (!isSub) {
            ChatTopicReplyBean replyBean = replyLists.get(position);
            if (replyBean != null && replyBean.from_user != null) {
                parent_id = replyBean.id;
                realName = replyBean.from_user.real_name;
                to_user_id = replyBean.user_id;
            }
        } else {
            // For a reply to a sub-reply, the parent stays the top-level row while the target user
            // becomes the sub-reply's author. An out-of-range commentPosition leaves the previous
            // target unchanged.
            ChatTopicReplyBean replyBean = replyLists.get(position);
            if (replyBean != null) {
                if (replyBean.subs != null) {
                    if (replyBean.subs.sub.size() > commentPosition) {
                        ChatTopicReplyBean topicReplyBean = replyBean.subs.sub.get(commentPosition);
                        parent_id = replyBean.id;
                        realName = topicReplyBean.from_user.real_name;
                        to_user_id = topicReplyBean.user_id;
                    }
                }
            }
        }
        // The keyboard opens even when no target was found; the hint changes only when a name is
        // known.
        openSoftKeyInput();
        if (!TextUtils.isEmpty(realName)) {
            commentEtSay.setHint("回复" + realName);
        }
    }

    /**
     * 添加评论
     *
     * @param content
     */
    public void addComment(String content) {
        // parent_id and to_user_id are whatever comment() or the last keyboard reset left.
        subscribe(StringHttp.getInstance().addPicComment(Integer.parseInt(object_id),
                parent_id, content, to_user_id, fromType, object_type), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse bean) {
                if (bean != null && bean.add_common_reply_response != null) {
                    // Only a positive result counts as success. It reloads page 1, hides the
                    // keyboard and raises the count reported when the screen closes.
                    if (bean.add_common_reply_response.common_reply_result > 0) {
                        refreshData();
                        closeSoftKeyInput();
                        addCount++;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras leave object_id null, and getListData then fails in parseInt.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            object_id = extras.getString("object_id");
            fromType = extras.getInt("fromType", 0);
            object_type = extras.getString("object_type");
        }
        // Empty lists let the size checks in comment() and getSubList work before any data
        // arrives.
        noChangeLists = new ArrayList<>();
        replyLists = new ArrayList<>();
        getListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_tv_send:
                // Requires a logged-in state. Emptiness is tested on trimmed text, but the
                // untrimmed text is what gets sent.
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
            case R.id.comment_tv_title:
                // Tapping the title acts like the back key: it reports how many comments were
                // added, then closes.
                EventBus.getDefault().post(addCount, "pic_add_comment");
                finish();
                break;
        }
    }

    /**
     * Example: taps at 1000 and 1500 ms give an interval of 500, so the second tap is rejected; a
     * tap at 2400 gives 900 and is accepted. lastClickTime also updates on rejected taps, so
     * steady rapid tapping keeps being rejected.
     */
    public boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastClickTime;
        lastClickTime = curTime;
        if (0 < interval && interval < 800) {
            return true;
        } else {
            return false;
        }
    }

    public long lastClickTime = 0;

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The page number is raised before the request and is rolled back if the request
        // fails.
        page_num++;
        getListData();
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Reloads page 1; the list is replaced only when the result is non-empty.
        page_num = 1;
        getListData();
    }

    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) commentEtSay.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though the request was not started by a tap on
        // the field.
        imm.showSoftInput(commentEtSay, InputMethodManager.SHOW_FORCED);
    }

    private void closeSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) commentEtSay.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentEtSay.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down action and returns true, so the default back handling never
        // runs; the count is posted first, as on a title tap.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(addCount, "pic_add_comment");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
