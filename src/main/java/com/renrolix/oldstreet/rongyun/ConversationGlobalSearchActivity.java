/*
 * Runs a keyword search across chats, followed users and groups, and feeds the results into one
 * RecyclerView adapter. Each text change clears the three result lists at once and posts a delayed
 * message to a static handler. Only the last message within 500 ms survives, and its handler calls
 * setUrl, which reads the current text and starts the request. The response fills the lists and
 * hands each one, with its server total, to the adapter; otherwise it shows an empty frame or a
 * retry view. onDestroy drops pending messages so no search starts after the screen is gone.
 */
package com.renrolix.oldstreet.rongyun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGlobalSearchBean;
import com.renrolix.oldstreet.rongyun.adapter.ConversationGlobalSearchListAdapter;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ConversationGlobalSearchActivity extends SayActivity implements View.OnClickListener {
    /**
     * Followed-user rows from the latest response, given to the adapter together with the followed
     * total.
     */
    private List<ConversationGlobalSearchBean.GetUserGlobalSearchResponseBean.GlobalSearchBean.UserProfileListBean.UserProfileBean>
            attentionList = new ArrayList<>();
    /**
     * Group rows from the latest response, given to the adapter together with the group total.
     */
    private List<ConversationGlobalSearchBean.GetUserGlobalSearchResponseBean.GlobalSearchBean.ImGroupsBean.ImGroupBean>
            groupList = new ArrayList<>();
    /**
     * Chat-record rows from the latest response, given to the adapter together with the chat
     * total.
     */
    private List<ConversationGlobalSearchBean.GetUserGlobalSearchResponseBean.GlobalSearchBean.UserChatsBean.UserChatBean>
            recordList = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search_cancle)
    TextView mTvCancel;
    @BindView(R.id.fl_no_search)
    FrameLayout mFlNoSearch;
    @BindView(R.id.recyclerViewOne)
    RecyclerView mRecyclerViewAttention;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    /**
     * Debounces typing; it holds the activity only weakly, so a queued search message does not
     * keep a closed screen in memory.
     */
    private Handler mHandler = new myHandler(this);
    private ConversationGlobalSearchListAdapter mAdapterAtt;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversation_global_search_list);
        mIvClear.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapterAtt = new ConversationGlobalSearchListAdapter(this);
        mRecyclerViewAttention.setLayoutManager(layoutManager);
        mRecyclerViewAttention.setAdapter(mAdapterAtt);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text cancels any pending search, hides the clear icon and the no-result
                // frame, and empties the lists. Non-empty text replaces the pending message with
                // one due 500 ms later. For example, typing "a" and then "ab" 100 ms later gives a
                // single search at about 600 ms, for "ab". The lists are cleared right away so old
                // rows vanish while the search waits.
                if (TextUtils.isEmpty(s)) {
                    mHandler.removeMessages(111);
                    mIvClear.setVisibility(View.GONE);
                    mFlNoSearch.setVisibility(View.GONE);
                    unSubscribes();
                    refreshData(true);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    Message message = new Message();
                    message.what = 111;
                    // The handler uses this text snapshot only to skip whitespace-only input; the
                    // search itself rereads the EditText.
                    message.obj = s + "";
                    mHandler.removeMessages(111);
                    unSubscribes();
                    refreshData(true);
                    mHandler.sendMessageDelayed(message, 500);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so a queued 111 cannot fire
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static, so it carries no implicit reference to the outer activity; the cast in handleMessage
     * assumes it was built with a ConversationGlobalSearchActivity.
     */
    static class myHandler extends Handler {
        // 持有弱引用HandlerActivity,GC回收时会被回收掉.
        WeakReference<Activity> mActivity;

        myHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 111:
                    // Skip the search if the activity has already been collected or is finishing.
                    Activity activity = mActivity.get();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // For example, the input "   " passes the isEmpty check in the text watcher
                    // but trims to empty here, so no request is sent.
                    if (!TextUtils.isEmpty(msg.obj.toString().trim())) {
                        ((ConversationGlobalSearchActivity) activity).setUrl();
                    }
                    break;
            }
        }
    }


    @Override
    protected void initData() {
        // Starts the loading frame in its custom state; a search that finds results switches it to
        // the container.
        mLoadingFv.setCustomShown(true);
        mEtSearch.requestFocus();
        // The keyboard is forced open 200 ms later through the field's own message queue, after
        // focus has been requested.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);


    }

    /**
     * Reads the trimmed text itself instead of the message payload, so it always searches what is
     * in the box now; the error view's retry also calls it.
     */
    private void setUrl() {
        unSubscribes();
        final String trim = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        subscribe(StringHttp.getInstance().getGlobalSearchList(trim),
                new HttpSubscriber<ConversationGlobalSearchBean>() {
                    @Override
                    public void onNext(ConversationGlobalSearchBean conversationGlobalSearchBean) {
                        // A missing response or global_search section is treated like a failure
                        // and offers a retry.
                        if (conversationGlobalSearchBean == null || conversationGlobalSearchBean.getGet_user_global_search_response() == null
                                || conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search() == null) {
                            mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setUrl();
                                }
                            });
                            return;
                        }
                        int recordCount = conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getChat_total();
                        int attentionCount = conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getFollowed_total();
                        int groupCount = conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getGroup_total();
                        // Only the three totals decide whether anything was found; the text
                        // watcher has already emptied the lists, so no old rows stay listed.
                        if (recordCount == 0 && attentionCount == 0 && groupCount == 0) {
                            mFlNoSearch.setVisibility(View.VISIBLE);
                            return;
                        }
                        mFlNoSearch.setVisibility(View.GONE);
                        mLoadingFv.setContainerShown(true, 0);

                        // A section goes to the adapter, with its total, only when it is present
                        // and non-empty.
                        if (conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_chats() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_chats().getUser_chat() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_chats().getUser_chat().size() > 0) {
                            recordList.addAll(conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_chats().getUser_chat());
                            mAdapterAtt.setRecordList(recordList, recordCount);
                        }
                        if (conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_profile_list() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_profile_list().getUser_profile() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_profile_list().getUser_profile().size() > 0) {
                            attentionList.addAll(conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getUser_profile_list().getUser_profile());
                            mAdapterAtt.setAttentionList(attentionList, attentionCount);
                        }
                        if (conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getIm_groups() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getIm_groups().getIm_group() != null
                                && conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getIm_groups().getIm_group().size() > 0) {
                            groupList.addAll(conversationGlobalSearchBean.getGet_user_global_search_response().getGlobal_search().getIm_groups().getIm_group());
                            mAdapterAtt.setGroupList(groupList, groupCount);
                        }
                        // The keyword is passed last, and refreshData(false) redraws without
                        // clearing the lists that were just filled.
                        mAdapterAtt.setKeyWord(trim);
                        refreshData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors show the same retry view as a malformed
                        // response.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setUrl();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text runs the watcher's empty branch, which also resets the lists
                // and the pending search.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_cancle:
                finish();
                break;
        }

    }

    /**
     * true empties all three lists before the redraw; false only redraws.
     */
    private void refreshData(boolean b) {
        if (b) {
            attentionList.clear();
            groupList.clear();
            recordList.clear();
        }

        mAdapterAtt.notifyDataSetChanged();
    }


    /**
     * Closes the screen when an event tagged "search_finish" is posted on that bus.
     */
    @Subscriber(tag = "search_finish")
    public void searchFinish(String s) {
        ConversationGlobalSearchActivity.this.finish();
    }
}
