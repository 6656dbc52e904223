/*
 * Lets the user search for people by name while typing, then act on each result. Each text change
 * empties the shared result list and queues a search 500 ms later through mHandler. The handler
 * calls searchPerple, and its response fills mListBeen, which NewAdapter reads directly.
 * searchPerple shows the result list and hides the empty and retry panels, and its outcome may
 * swap in one of those panels; an empty box hides all three. Row controls follow a user (which
 * re-runs the search on success), open a private chat, or open the user's home page.
 */
package com.renrolix.oldstreet.rongyun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.SearchBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PeopleSearchActivity extends SayActivity {

    @BindView(R.id.per_rv)
    RecyclerView mRvPer;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.et_search)
    EditText mEtContent;
    @BindView(R.id.tv_cancel)
    TextView mTvBack;
    @BindView(R.id.repeat)
    LinearLayout mLLRepeat;
    @BindView(R.id.tv_try)
    TextView mTvTry;
    @BindView(R.id.empty)
    LinearLayout mLLEmpty;

    /**
     * Created in initData. The TextWatcher set in initUI calls notifyDataSetChanged on it, so
     * initData must run before the first text change.
     */
    private NewAdapter adapter;
    /**
     * Read in initData from the extra attention_fans_type, defaulting to 1 when the intent or its
     * extras are null. If extras exist but lack the key, getInt yields 0.
     */
    private int type = 1;
    /**
     * The adapter holds this same list object, so clear() and addAll() here change what the
     * RecyclerView shows, once notifyDataSetChanged() is called.
     */
    private List<SearchBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> mListBeen = new ArrayList<>();
    /**
     * Page number passed with each search request. This class keeps it at 1.
     */
    private int pageNum = 1;
    /**
     * Created on the main thread, so handleMessage runs there and may touch views. A what=111
     * message carries the query. The trim check skips whitespace-only text, but the untrimmed text
     * is what gets searched: " ab" is sent as " ab".
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==111){
                if (!TextUtils.isEmpty(msg.obj.toString().trim())){
                    searchPerple(msg.obj.toString());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending delayed search, so handleMessage cannot call searchPerple after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_people_search);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtContent.setText("");
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box cancels the queued search, empties the list and hides the list,
                // empty and retry panels, leaving a blank screen.
                if (TextUtils.isEmpty(s)) {
                    mIvClean.setVisibility(View.GONE);
                    mHandler.removeMessages(111);
                    unSubscribes();
                    mListBeen.clear();
                    adapter.notifyDataSetChanged();
                    mSmRl.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.GONE);
                    mLLRepeat.setVisibility(View.GONE);
                } else {
                    mIvClean.setVisibility(View.VISIBLE);
                    // delay the search so that fast typing only triggers one request
                    Message message = new Message();
                    message.what = 111;
                    // Concatenation turns the CharSequence into a String copy of the current text,
                    // so later edits to the Editable do not change the queued query.
                    message.obj = s + "";
                    // Removing the earlier message restarts the 500 ms window on every keystroke.
                    // Typing a, b and c 100 ms apart leaves only the message for "abc", handled
                    // 500 ms after the last key.
                    mHandler.removeMessages(111);
                    unSubscribes();
                    // The list is emptied now, before the delayed search, because searchPerple's
                    // onNext only appends. Without this clear, results for "ab" and "abc" would
                    // pile up in one list.
                    mListBeen.clear();
                    adapter. notifyDataSetChanged();
                    mHandler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent() != null ? getIntent().getExtras() != null ? getIntent().getExtras().getInt("attention_fans_type") : 1 : 1;
        // Pull-to-refresh and load-more end at once without fetching, so the list changes only
        // through typing, retry or a follow.
        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmRl.finishRefresh();
            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mSmRl.finishLoadMore();
            }
        });
        mRvPer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NewAdapter(mListBeen);
        mRvPer.setAdapter(adapter);
    }

    /**
     * Sends one request for realname on page pageNum through the activity's subscribe(). The list
     * view is shown first, and the response then either appends rows or switches to the empty or
     * retry panel.
     */
    private void searchPerple(final String realname) {
        mSmRl.setVisibility(View.VISIBLE);
        mLLEmpty.setVisibility(View.GONE);
        mLLRepeat.setVisibility(View.GONE);
        subscribe(StringHttp.getInstance().searchPeople(pageNum, realname), new HttpSubscriber<SearchBean>() {
            @Override
            public void onNext(SearchBean searchBean) {
                // A missing bean, response or results wrapper counts as malformed data and shows
                // the retry panel. A present wrapper with a null or empty result list means no
                // matches and shows the empty panel.
                if (searchBean != null && searchBean.getFollowers_query_response() != null&&searchBean.getFollowers_query_response().getFollow_other_query_results()!=null) {

                    if(searchBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result()!=null&&searchBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result().size()>0){
                        // Appends rather than replaces. Each caller clears mListBeen before a new
                        // search, so the list holds one query's results.
                        mListBeen.addAll(searchBean.getFollowers_query_response().getFollow_other_query_results().getFollow_other_query_result());
                        adapter.notifyDataSetChanged();
                    } else {
                        mSmRl.setVisibility(View.GONE);
                        mLLEmpty.setVisibility(View.VISIBLE);
                        mLLRepeat.setVisibility(View.GONE);

                    }
                } else {
                    //异常数据
                    mSmRl.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.GONE);
                    mLLRepeat.setVisibility(View.VISIBLE);
                    // The listener is set again on each failure so that it captures this call's
                    // realname. Clicking it clears the list and repeats the same query.
                    mTvTry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListBeen.clear();
                            adapter.notifyDataSetChanged();
                            searchPerple(realname);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                //异常数据
                mSmRl.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.GONE);
                mLLRepeat.setVisibility(View.VISIBLE);
                // Request errors get the same retry panel and retry handler as malformed data.
                mTvTry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListBeen.clear();
                        adapter.notifyDataSetChanged();
                        searchPerple(realname);
                    }
                });
            }
        });
    }

    /**
     * Adapter over the activity's result list, with one attention_people_item row per result.
     */
    public class NewAdapter extends RecyclerView.Adapter {

        private List<SearchBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> mData;

        private NewAdapter(List<SearchBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean> data) {
            // Keeps the caller's list object, so changes made through mListBeen are what this
            // adapter reads.
            this.mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PeopleSearchActivity.this).inflate(R.layout.attention_people_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;

            SearchBean.FollowersQueryResponseBean.FollowOtherQueryResultsBean.FollowOtherQueryResultBean.UserProfileBean user_profile = mData.get(position).getUser_profile();

            // A followed user shows the message icon and hides the follow button; otherwise the
            // reverse. Both branches set both views because a recycled holder keeps the previous
            // row's visibility.
            if(mData.get(position).isIs_followed_target()){
                vh.tvAttention.setVisibility(View.GONE);
                vh.ivMessage.setVisibility(View.VISIBLE);
            }else{
                vh.tvAttention.setVisibility(View.VISIBLE);
                vh.ivMessage.setVisibility(View.GONE);
            }
            final String url = user_profile.getAvatar();
            final String nick = user_profile.getRealname();
            final int userId = user_profile.getUser_id();
            final String sex = user_profile.getSex();
            String summary = user_profile.getSummary();
            // A missing summary sets an empty string, clearing text left by a recycled row.
            if (!TextUtils.isEmpty(summary)) {
                vh.tvSay.setText(summary);
            } else {
                vh.tvSay.setText("");
            }

            // Only an exact match of the male value selects icon_male. Any other value, including
            // null, gets icon_femal.
            if ("男".equals(sex)) {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_male), null);
            } else {
                vh.tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_femal), null);
            }
            vh.tvNick.setText(nick);
            FrescoUtils.loadImage(url, vh.simpleDraweeView);

            // Listeners are created again on every bind, so they capture this row's userId, nick
            // and url rather than those of the row the holder showed before.
            vh.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击添加关注
                    StringHttp.getInstance().addAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                        @Override
                        public void onNext(UserResponse userResponse) {
                            //添加关注
                            if (userResponse != null && userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {

                                mListBeen.clear();
                                adapter.notifyDataSetChanged();
                                searchPerple(mEtContent.getText().toString().trim());
                                EventBus.getDefault().post("", "addAttentionSuccess");
                            } else {
                                ToastUtils.showToast("添加关注失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtils.showToast("服务器异常");
                        }
                    });
                }
            });
            vh.ivMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user ID is passed to the chat as a decimal string.
                    RongIMManager.getInstance().startPrivateChat(PeopleSearchActivity.this, userId+"", nick, url);
                }
            });
            
            vh.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The home page receives the user's ID under the key user_id.
                    bundle.putInt("user_id", userId);
                    JumperUtils.JumpTo(PeopleSearchActivity.this, PersonalHomePagerActivity.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData == null ? 0 : mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_userInfo)
            RelativeLayout item;
            @BindView(R.id.sv_avatar)
            SimpleDraweeView simpleDraweeView;
            @BindView(R.id.tv_nick)
            TextView tvNick;
            @BindView(R.id.tv_say)
            TextView tvSay;
            @BindView(R.id.tv_attention)
            TextView tvAttention;
            @BindView(R.id.iv_message)
            ImageView ivMessage;

            public VH(View view) {
                super(view);
                // Binds the six annotated fields from the row view, so every one of their IDs must
                // exist in attention_people_item.
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK event finishes the activity. Repeats from a held key, and every
        // other key, return false, reporting them as not handled, without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }
}
