/*
 * Shows a chat group's members and lets the current user join it. initData reads the user id from
 * the cache and the group id from the "targetId" extra. getQunMember then fetches the group and
 * shows either a join button, an "already a member" note or a "group full" note. joinGroup sends
 * the join request and reloads the members whether it succeeds or fails, so the same check
 * refreshes the screen.
 */
package com.renrolix.oldstreet.rongyun;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.adapter.GroupMemberIconAdapter;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends SayActivity {


    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    /**
     * Assigned only in getQunMember's onNext from the response; it is cut to its first 30 entries
     * in place when longer.
     */
    private List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> users;
    private String mUserId;
    private GroupMemberIconAdapter adapter;
    private String targetId;
    /**
     * Set by the latest successful load and sent with the join request.
     */
    private String group_name;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_add_group);
        // Six icons per row with scrolling disabled, so the at most 30 icons shown fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 5dp, converted to pixels, on the left, top and bottom; the right
                // offset stays zero.
                outRect.left = UiUtil.dip2px(AddGroupActivity.this, 5);
                outRect.left = UiUtil.dip2px(AddGroupActivity.this, 5);
                outRect.top = UiUtil.dip2px(AddGroupActivity.this, 5);
                outRect.bottom = UiUtil.dip2px(AddGroupActivity.this, 5);
            }
        });
        recy.setLayoutManager(gridLayoutManager);
        // The fetched member list reaches the adapter later through setData.
        adapter = new GroupMemberIconAdapter(this, users);
        recy.setAdapter(adapter);
        tvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                joinGroup();

            }
        });

    }

    @Override
    protected void initData() {
        mUserId = BaseApplication.getACache().getAsString("user_id");
        targetId = getIntent().getStringExtra("targetId");
        getQunMember();

    }

    /**
     * 获取群的成员
     */
    private void getQunMember() {
        StringHttp.getInstance().getRongGroupInfo(targetId).subscribe(new HttpSubscriber<ConversationGroupInfoBean>() {
            @Override
            public void onNext(ConversationGroupInfoBean conversationGroupInfoBean) {
                // A missing level of the response ends the callback without touching the views.
                if (conversationGroupInfoBean == null ||
                    conversationGroupInfoBean.getGet_im_group_response() == null ||
                    conversationGroupInfoBean.getGet_im_group_response().getIm_group() == null) {
                    return;
                }
                ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean im_group =
                    conversationGroupInfoBean.getGet_im_group_response().getIm_group();

                users = im_group.getGroup_users().getGroup_user();

                // A null member list or an empty group name also leaves the screen unchanged.
                if (users == null || TextUtils.isEmpty(im_group.getGroup_name())) {
                    return;
                }
                group_name = im_group.getGroup_name();
                boolean flag = false;
                for (ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean user : users) {
                    if (user.getUser_id().equals(mUserId)) {
                        tvAddGroup.setVisibility(View.GONE);
                        tvTishi.setText("您已是该群成员");
                        tvTishi.setVisibility(View.VISIBLE);
                        flag = true;
                        break;
                    }
                }
                // For non-members the limit is 200: with 200 members the group shows as full, and
                // with 199 the join button appears. A member sees the member note whatever the
                // size.
                if (!flag && users.size() >= 200) {
                    tvAddGroup.setVisibility(View.GONE);
                    tvTishi.setText("该群已满员");
                    tvTishi.setVisibility(View.VISIBLE);

                } else if (!flag && users.size() < 200) {
                    tvAddGroup.setVisibility(View.VISIBLE);
                    tvTishi.setVisibility(View.GONE);

                }
                // The title counts all members before trimming, so a 45-member group reads
                // "name(45人)" while the grid shows 30 icons.
                tvGroup.setText(im_group.getGroup_name() + "(" + users.size() + "人)");
                // 群内人数过多
                if (users.size() > 30) {
                    List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> listUser =
                        new ArrayList<>();
                    for (int i = 0; i < 30; i++) {
                        listUser.add(users.get(i));
                    }
                    users.clear();
                    users.addAll(listUser);
                }

                Log.e("TAG--->", "onNext: ---->" + users.size());
                adapter.setData(users);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 添加群成员
     */
    private void joinGroup() {
        // Both outcomes reload the group, so the button and note follow the server's current
        // membership.
        subscribe(StringHttp.getInstance().addFriendToGroup(targetId, mUserId, group_name), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse welcomeBeanResponse) {
                getQunMember();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getQunMember();
            }
        });

    }
}
