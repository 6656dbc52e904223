/*
 * Lists the members of one group, taken from the intent extras, and shows a manage entry only to
 * the group's owner. Each onResume clears the list and fetches pages of 200 members, one request
 * after another, until the reported total is covered; only then is the list shown. The owner's row
 * is kept out of the list and passed to the adapter on its own. Tapping manage opens
 * GroupMemberListManageActivity with the group id.
 */
package com.renrolix.oldstreet.rongyun;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupMemberListBean;
import com.renrolix.oldstreet.rongyun.adapter.GroupMemberListAdapter;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends SayActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_manage)
    TextView mTvManager;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;

    private LinearLayoutManager mLinearLayoutManager;
    private GroupMemberListAdapter mAdapter;
    /**
     * Both ids are replaced in initData(); getString may leave them null if the extra is missing.
     */
    private String mGroupId = "";
    private String mOwnerId = "";

    private int pagerNum = 1;    //第几页 1

    /**
     * Set when the owner appears in a response; it is not cleared on resume, so a value from an
     * earlier load stays.
     */
    private ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean ownerBean;
    private List<ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean> mListBeen = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_member_list);
        mIvBack.setOnClickListener(this);
        mTvManager.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new GroupMemberListAdapter(this, mListBeen);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null; the "touserid" extra carries the group id here.
        mGroupId = getIntent().getExtras().getString("touserid");
        mOwnerId = getIntent().getExtras().getString("group_owner_id");
        // The manage entry appears only when the owner id is non-empty and equals the "user_id"
        // stored in the app cache.
        if (!TextUtils.isEmpty(mOwnerId) && mOwnerId.equals(BaseApplication.getACache().getAsString("user_id"))) {
            mTvManager.setVisibility(View.VISIBLE);
        } else {
            mTvManager.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the list reflect changes made on the manage screen;
        // clearing first and resetting to page 1 keeps members from being added twice.
        mListBeen.clear();
        pagerNum = 1;
        getMyFriend();
    }

    private void getMyFriend() {
        subscribe(StringHttp.getInstance().getRongGroupUserListInfo(mGroupId, pagerNum + "", ""), new HttpSubscriber<ConversationGroupMemberListBean>() {
            @Override
            public void onNext(ConversationGroupMemberListBean bean) {
                // A missing response body shows the error view, and its retry starts again from
                // page 1.
                if(bean==null||bean.getGet_im_group_users_search_list_response()==null){
                    mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingFv.setProgressShown(true);
                            mListBeen.clear();
                            pagerNum = 1;
                            getMyFriend();
                        }
                    });
                    return;
                }
                // parseInt throws on a total that is not a number; a zero total or an empty member
                // list shows the empty view.
                if (Integer.parseInt(bean.getGet_im_group_users_search_list_response().getTotal_item()) > 0
                        && bean.getGet_im_group_users_search_list_response().getIm_group_users() != null
                        && bean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user() != null
                        && bean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user().size() > 0) {
                    for (ConversationGroupMemberListBean.GetImGroupUsersSearchListResponseBean.ImGroupUsersBean.ImGroupUserBean userBean : bean.getGet_im_group_users_search_list_response().getIm_group_users().getIm_group_user()) {
                        // With a null owner id every member goes into the list, and ownerBean is
                        // never set.
                        if (mOwnerId == null || !mOwnerId.equals(userBean.getUser_id())) {
                            mListBeen.add(userBean);
                        } else {
                            ownerBean = userBean;
                        }
                    }

                    int total_item = Integer.parseInt(bean.getGet_im_group_users_search_list_response().getTotal_item());
                    // Pages hold 200 members: a total of 450 requests page 2 (450 > 200), then
                    // page 3 (450 > 400), then stops, because 450 is not more than 600.
                    if (total_item > pagerNum * 200) {
                        pagerNum++;
                        getMyFriend();
                    } else {
                        // The list and the owner are shown only after the last page has been
                        // loaded.
                        mLoadingFv.delayShowContainer(true);
                        if (ownerBean!=null) {
                            mAdapter.setOwner(ownerBean);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mLoadingFv.setNoInfo("暂无好友");
                    mLoadingFv.setNoShown(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Retry shows progress and restarts the whole fetch from page 1.
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingFv.setProgressShown(true);
                        mListBeen.clear();
                        pagerNum = 1;
                        getMyFriend();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manage:
                // Fast repeated taps are ignored, so the manage screen opens only once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The group id is passed on under the same "touserid" key this screen reads.
                    bundle.putString("touserid", mGroupId);
                    JumperUtils.JumpTo(this, GroupMemberListManageActivity.class, bundle);
                }

                break;
        }
    }
}
