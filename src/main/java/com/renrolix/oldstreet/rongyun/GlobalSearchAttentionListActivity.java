/*
 * Lists, page by page, the users the logged-in user follows that match a search key word, and
 * opens a private chat with a tapped one. initData reads the key word and asks for page 1; each
 * response is appended to listData, which the adapter shows directly because both hold the same
 * list. Pull-to-refresh empties the list and starts again from page 1, and load-more raises
 * pageNum until it reaches totalPage, worked out from the first page's total count. Every request
 * path ends by finishing the refresh and load-more indicators.
 */
package com.renrolix.oldstreet.rongyun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.FansBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 我的关注列表
 */
public class GlobalSearchAttentionListActivity extends SayActivity implements View.OnClickListener{
    /**
     * Sent with every request; read once from the intent extra key_word.
     */
    private String keyWord;
    /**
     * Page of the latest request, starting at 1; refresh resets it and load-more increments it
     * before requesting.
     */
    private int pageNum = 1;
    private NewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays 0 until a page-1 response sets it; until then pageNum 1 is already >= totalPage, so
     * load-more reports no more data.
     */
    private int totalPage;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_manage)
    TextView mTvManager;
    @BindView(R.id.swip)
    SmartRefreshLayout mSmRl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    /**
     * Same instance the adapter reads, so every change here is followed by notifyDataSetChanged.
     */
    private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> listData = new ArrayList<>();
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_global_search_list);

        mTvTitle.setText("关注对象");

        mIvBack.setOnClickListener(this);
        mTvManager.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new NewAdapter(listData);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mSmRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before resetting pageNum keeps page 1 from being appended after old
                // rows.
                listData.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                getMyAttention();

            }
        });

        mSmRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout2) {
                // At the last page no request is made; the no-more-data state is set after a 1000
                // ms delay. With totalPage 3, pages 2 and 3 are fetched, then the third load-more
                // stops here.
                if (pageNum >= totalPage){
                    mSmRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmRl.finishLoadMoreWithNoMoreData();
                        }
                    },1000);

                }else {
                    pageNum++;
                    getMyAttention();

                }
            }
        });

    }

    @Override
    protected void initData() {
        // getExtras must not be null, so the starting intent has to carry extras; a missing
        // key_word gives null.
        keyWord = this.getIntent().getExtras().getString("key_word");
        getMyAttention();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Requests page pageNum for the cached user filtered by keyWord, so callers set pageNum first;
     * the retry buttons call it again with whatever pageNum holds.
     */
    private void getMyAttention() {
        // The user id is cached as a string. With none cached, nothing is requested and both
        // refresh indicators are finished here.
        String userIdJson = BaseApplication.getACache().getAsString("user_id");
        if (TextUtils.isEmpty(userIdJson)){
            mSmRl.finishRefresh();
            mSmRl.finishLoadMore(1000);
            return;
        }
        // A cached id that is not a decimal integer makes parseInt throw here, before any request
        // is made.
        int userId = Integer.parseInt(userIdJson);
        subscribe(StringHttp.getInstance().getMyAttentionList(pageNum, userId,keyWord), new HttpSubscriber<FansBean>() {
            @Override
            public void onNext(FansBean fansBean) {

                // A missing object at any level of the nested response counts as an error: the
                // list is left unchanged and the error view offers a retry.
                if (fansBean == null || fansBean.getGet_followed_user_response() == null
                        || fansBean.getGet_followed_user_response().getUser_profile_list() == null
                        || fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile() == null){

                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMyAttention();
                        }
                    });
                }else {

                    listData.addAll(fansBean.getGet_followed_user_response().getUser_profile_list().getUser_profile());
                    mAdapter.notifyDataSetChanged();
                    mLoadingFv.showContainer(true);

                    // Only page 1 sets totalPage, so later pages keep the count taken from the
                    // first response.
                    if (pageNum == 1){
                        int totalNum = fansBean.getGet_followed_user_response().getTotal_item();
                        // Pages of 20: a total of 45 gives i = 2 with remainder 5, so totalPage =
                        // 3; 40 gives exactly 2; 0 gives 1 so an empty result still counts as one
                        // page. A negative total leaves totalPage as it was.
                        int i = totalNum / 20;
                        if (totalNum > 0 && totalNum % 20 == 0){
                            totalPage = i;
                        }else if (totalNum == 0){
                            totalPage = 1;
                        }else if (totalNum > 0 && totalNum % 20 != 0){
                            totalPage = i + 1;
                        }
                    }

                }
                // Both indicators are finished whichever of refresh or load-more started the
                // request; the load-more one after 1000 ms.
                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }

            @Override
            public void onError(Throwable e) {

                ToastUtils.showToast("请检查当前网络");
                // The rows already loaded stay; the retry repeats the request for the current
                // pageNum.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMyAttention();
                    }
                });

                mSmRl.finishRefresh();
                mSmRl.finishLoadMore(1000);
            }
        });
    }


    /**
     * Binds the shared list to rows of the search item layout; only the avatar and name parts of
     * each row are shown.
     */
    public class NewAdapter extends RecyclerView.Adapter {
        private List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> mData;

        private NewAdapter(List<FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean> listData) {
            this.mData = listData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(GlobalSearchAttentionListActivity.this).inflate(R.layout.item_global_search_list, parent, false);
            VH holder = new VH(rootView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VH vh = (VH) holder;

            // Holders are recycled, so each bind sets the visibility of every section again rather
            // than relying on the inflated state.
            vh.tvTop.setVisibility(View.GONE);
            vh.rlBottom.setVisibility(View.GONE);
            vh.rlContent.setVisibility(View.GONE);
            vh.llTitle.setVisibility(View.GONE);
            vh.llName.setVisibility(View.VISIBLE);

            final String avart = mData.get(position).getAvatar();//头像

            final String name = mData.get(position).getRealname();//用户姓名
            final int userId = mData.get(position).getUser_id();

            // An empty or null avatar URL falls back to the local default image.
            if (!TextUtils.isEmpty(avart)){
                FrescoUtils.loadImage(avart, vh.userIcon);
            }else {
                FrescoUtils.loadLocalImage(R.drawable.default_avatar_square, vh.userIcon);
            }


            if (!TextUtils.isEmpty(name)){
                vh.tvName.setText(name);
            }else {
                vh.tvName.setText("");
            }

            vh.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts an empty string tagged search_finish on the default EventBus before
                    // closing this screen, then starts the chat using the id, name and avatar
                    // captured when the row was bound.
                    EventBus.getDefault().post("","search_finish");
                    finish();
                    RongIMManager.getInstance().startPrivateChat(GlobalSearchAttentionListActivity.this,userId + "",name,avart);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.user_icon)
            SimpleDraweeView userIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.rc_searchlist_rl)
            RelativeLayout rlItem;
            @BindView(R.id.tv_top)
            TextView tvTop;
            @BindView(R.id.rl_content)
            RelativeLayout rlContent;
            @BindView(R.id.rl_bottom)
            RelativeLayout rlBottom;

            @BindView(R.id.ll_title)
            LinearLayout llTitle;
            @BindView(R.id.ll_name)
            LinearLayout llName;

            @BindView(R.id.rc_conversation_content1)
            TextView tvContent;
            @BindView(R.id.tv_bottom)
            TextView tvBottom;

            public VH(View itemView) {
                super(itemView);

                // Fills the annotated fields through the generated VH binding; every id must be
                // present in the inflated row.
                ButterKnife.bind(this,itemView);
            }
        }

    }
}
