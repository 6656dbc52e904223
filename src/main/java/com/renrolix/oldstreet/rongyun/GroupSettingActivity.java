/*
 * Android screen for the settings of one RongIM group chat. initData reads the group id and
 * channel type from the launching intent and registers this activity as the click listener. Each
 * onResume shows the loading frame and starts two independent requests. getData loads the group
 * into mImGroupBean and fills in the name, member icons and quit label; getGang fills an optional
 * card. Taps open other screens keyed by targetId, or confirm leaving or dismissing the group. On
 * success, those requests remove the RongIM conversation, post an EventBus notice and close the
 * screen.
 */
package com.renrolix.oldstreet.rongyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.mate.GroupMateListActivity;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.ConversationGroupInfoBean;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.ToGangBean;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.view.LoadingFrameView;
import com.renrolix.oldstreet.widget.dialog.UserDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupSettingActivity extends SayActivity implements View.OnClickListener {

    /**
     * Taken from the intent extra "channeltype"; it is only forwarded to the chat-record search
     * screen.
     */
    private String channeltype;
    /**
     * Group id from the intent extra "touserid"; every request and every launched screen is keyed
     * by it, and getGang also parses it as an int.
     */
    private String targetId;
    private String groupName;

    /**
     * Stays -1 until initUserInfo stores the size of the loaded member list.
     */
    private int memberNum= -1;
    /**
     * Null until getData succeeds; isOwner reports false while it is null, and the invite and
     * member-list paths check it before reading it.
     */
    private ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean mImGroupBean;


    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    @BindView(R.id.iv_back)
    ImageView mivBack;
    @BindView(R.id.group_more)
    ImageView mGroupMore;
    @BindView(R.id.rl_user_info)
    RelativeLayout mArlUserInfo;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_member_num)
    TextView mTvMemberNum;
    @BindView(R.id.rl_check_all_member)
    RelativeLayout mArlCheckAllMember;
    @BindView(R.id.tv_quan_line)
    TextView mTvquanLine;
    @BindView(R.id.ll_jieban)
    LinearLayout mlljieban;
    @BindView(R.id.all_invite_member)
    LinearLayout mAllInviteMember;
    @BindView(R.id.ll_group_icon)
    LinearLayout mAllGroupMemberIcon;
    @BindView(R.id.all_find_chatting_records)
    LinearLayout mAllFindChattingRecords;
    @BindView(R.id.rl_gang_list)
    RelativeLayout mArlGangList;
    @BindView(R.id.all_create_group_chat)
    LinearLayout mAllCreateGroupChat;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_invite_line)
    TextView mTvinviteLine;
    @BindView(R.id.ll_message_data)
    LinearLayout mllMessageData;
    @BindView(R.id.iv_end)
    ImageView mivEnd;
    @BindView(R.id.circle_fresco_quan)
    SimpleDraweeView mMessageAvart;
    @BindView(R.id.tv_message_title)
    TextView mMessagetitle;
    @BindView(R.id.circle_quan_member)
    TextView mMessageMember;
    @BindView(R.id.circle_quan_count)
    TextView mMessageMemberCount;

    /**
     * Created on the first tap of the quit row and then reused for both the dismiss and the exit
     * confirmation.
     */
    private UserDialog userDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_group_setting);
    }

    @Override
    protected void initData() {
        // The extras are read here, before any request runs, because onResume and every click
        // handler rely on targetId.
        Intent intent = getIntent();
        targetId = intent.getStringExtra("touserid");
        channeltype = intent.getStringExtra("channeltype");

        // The gang card row is not registered here; initGangView gives it its own listener once
        // there is a gang to open.
        mivBack.setOnClickListener(this);
        mArlUserInfo.setOnClickListener(this);
        mArlCheckAllMember.setOnClickListener(this);
        mAllInviteMember.setOnClickListener(this);
        mAllFindChattingRecords.setOnClickListener(this);
        mArlGangList.setOnClickListener(this);
        mAllCreateGroupChat.setOnClickListener(this);
        mTvQuit.setOnClickListener(this);
        mlljieban.setOnClickListener(this);
        mGroupMore.setOnClickListener(this);

    }


    /**
     * Shows the card for one gang summary and fills it, falling back to a local drawable for a
     * missing image and a fixed title for a missing title.
     */
    private void initGangView(final ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean gangSummaryBean) {
        mllMessageData.setVisibility(View.VISIBLE);

        mllMessageData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The numeric gang id is concatenated onto an empty string so it is passed as a
                // String under "id".
                bundle.putString("id", ""+gangSummaryBean.getGang_id());
                JumperUtils.JumpTo(GroupSettingActivity.this, MateDetailActivity.class,bundle);
            }
        });

        String gang_title_img = gangSummaryBean.getGang_title_img();
        if (TextUtils.isEmpty(gang_title_img)) {
            FrescoUtils.loadLocalImage(R.drawable.icon_timeaxis_outurl,mMessageAvart);
        } else {
            FrescoUtils.loadImage(gang_title_img,mMessageAvart);
        }

        String gang_title = gangSummaryBean.getGang_title();
        if (TextUtils.isEmpty(gang_title)) {
            mMessagetitle.setText("标题");
        } else {
            mMessagetitle.setText(gang_title);
        }

        String user_name = gangSummaryBean.getUser_name();
        if (!TextUtils.isEmpty(user_name)) {
            mMessageMember.setText(user_name);
        } else {
           mMessageMember.setText("");
        }

        int enter_name_user_total_item = gangSummaryBean.getEnter_name_user_total_item();
        // A count of zero still shows "0人报名"; only a negative count hides the label.
        if (enter_name_user_total_item >= 0) {
            mMessageMemberCount.setVisibility(View.VISIBLE);
            mMessageMemberCount.setText(enter_name_user_total_item+ "人报名");
        } else {
            mMessageMemberCount.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        mLoadingFv.setProgressShown(true);
        getData();
        getGang();

    }

    /**
     * Compares the cached "user_id" with the group's creator_id; it returns false before the group
     * data has arrived.
     */
    private boolean isOwner() {
        if (mImGroupBean == null) {
            return false;
        }
        String creator_id = mImGroupBean.getCreator_id();
        String aCache = BaseApplication.getACache().getAsString("user_id");
        if (aCache.equals(creator_id)) {
            return true;
        }
        return false;
    }

    /**
     * Inflates at most six avatar views. For example, 10 avatars produce six views, and an empty
     * or null list hides the "check all members" row instead.
     */
    private void initMemberIcon(List<String> data) {
        if (data == null || data.size() == 0) {
            mArlCheckAllMember.setVisibility(View.GONE);
            return;
        }
        mArlCheckAllMember.setVisibility(View.VISIBLE);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i >= 6) {
                break;
            }
            View convertView = LayoutInflater.from(this).inflate(R.layout.item_member_icon_layout, null);
            SimpleDraweeView avatarView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_icon);
            FrescoUtils.loadImage(data.get(i),avatarView);
            list.add(convertView);
        }
        addIconView(list);

    }

    /**
     * Clears the container first, because onResume reloads the data every time and the icons would
     * otherwise pile up. It repeats the six-view cap.
     */
    private void addIconView(List<View> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mAllGroupMemberIcon.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            if (i >= 6) {
                break;
            }
            View view = data.get(i);
            mAllGroupMemberIcon.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_info:
                Bundle bundle = new Bundle();
                // The group bean may still be null here if the tap comes before getData has
                // finished.
                bundle.putSerializable("groupInfo", mImGroupBean);
                bundle.putString("targetId", targetId);
                JumperUtils.JumpTo(this, GroupEditorActivity.class, bundle);
                break;
            case R.id.rl_check_all_member:  //查看全部成员
                lookAllMember();
                break;
            case R.id.all_invite_member:   //邀请新成员
                Bundle bundle2 = new Bundle();
                // Collects the ids of the current members so the invite screen receives them under
                // "invite_friend_group_member". The list stays empty if the group or its users are
                // not loaded.
                ArrayList<String> group_member = new ArrayList<>();
                if (mImGroupBean != null) {
                    if (mImGroupBean.getGroup_users() != null && mImGroupBean.getGroup_users().getGroup_user() != null) {
                        List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> group_user = mImGroupBean.getGroup_users().getGroup_user();
                        for (ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean bean : group_user) {
                            group_member.add(bean.getUser_id());
                        }
                    }
                }

                bundle2.putStringArrayList("invite_friend_group_member",group_member);
                bundle2.putString("groupId",targetId);
                bundle2.putString("groupName",mImGroupBean != null ? mImGroupBean.getGroup_name() : null);
                JumperUtils.JumpTo(this, GroupInviteMoreFriendActivity.class,bundle2);
                break;

            case R.id.all_find_chatting_records: //查找聊天记录
                Bundle bundle1 = new Bundle();
                bundle1.putString("touserid", targetId);
                bundle1.putString("channeltype", channeltype);
                JumperUtils.JumpTo(this, ConversationRecordListActivity.class,bundle1);
                break;
            case R.id.rl_gang_list: //查看圈帮
                Bundle bundle3 = new Bundle();
                bundle3.putString("touserid", targetId);
                JumperUtils.JumpTo(this, GroupMateListActivity.class,bundle3);
                break;
            case R.id.all_create_group_chat: //创建群聊
                // A second tap that arrives too soon after the first is ignored, so the create
                // screen is not opened twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("touserid", targetId);
                    JumperUtils.JumpTo(this, GroupCreateFromGroupActivity.class,bundle4);
                } else {

                    return;
                }

                break;
            case R.id.tv_quit:
                // The group owner is asked to dismiss the group, and the confirm button calls
                // dismissGroup directly. Anyone else is asked to leave, which calls
                // exitGroup(false).
                if (this.isOwner()) {
                    if (this.userDialog == null) {
                        this.userDialog = new UserDialog(this);
                    }
                    this.userDialog.showSimpleDialog("您是群主哦，请问您是\n要将该群解散吗？", "否", "是", R.color.c333333, R.color.cff4800,  new View.OnClickListener() {
                        public void onClick(View v) {
                            userDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        public void onClick(View v) {
                            userDialog.dismiss();
                            dismissGroup();
                        }
                    });
                } else {
                    if (this.userDialog == null) {
                        this.userDialog = new UserDialog(this);
                    }
                    this.userDialog.showSimpleDialog("确定要退出该群吗？", "暂不退群", "退群", R.color.c333333, R.color.cff4800, new View.OnClickListener() {
                        public void onClick(View v) {
                            userDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        public void onClick(View v) {
                            userDialog.dismiss();
                            exitGroup(false);
                        }
                    });
                }

                break;

            case R.id.ll_jieban:
                Bundle bundle4 = new Bundle();
                bundle4.putString("touserid", targetId);
                bundle4.putString("groupName",mImGroupBean.getGroup_name());
                bundle4.putString("groupAvart",mImGroupBean.getAvatar());
                bundle4.putInt("PagerNum",1);
                bundle4.putInt("myRole",2);

                break;
            case R.id.group_more:
                Bundle bundle5 = new Bundle();
                bundle5.putString("targetId", targetId);
                JumperUtils.JumpTo(this, GroupEerWerMaActivity.class,bundle5);
                break;
        }
    }

    /**
     * Asks the server to remove the cached user from the group. A number_result that parses above
     * zero counts as success. With dismissG true it would go on to dismiss the group; the quit
     * dialog passes false.
     */
    private void exitGroup(final boolean dismissG) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        subscribe(StringHttp.getInstance().quiteGroupUser(targetId,BaseApplication.getACache().getAsString("user_id")), new HttpSubscriber<UserResponse>(this, true) {
            @Override
            public void onNext(UserResponse userResponse) {

                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                        if (dismissG) {
                            dismissGroup();
                        } else {
                            // The local conversation is removed before the EventBus notice is
                            // posted and the screen finishes.
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, null);
                            EventBus.getDefault().post("exitOrDissmiss", "EXIT_OR_DISMISS");
                            ToastUtils.showToast("操作成功，已退出");
                            finish();
                        }
                    }else {
                        // The error text prefers sub_msg over msg; if the error body has neither,
                        // no toast is shown. Only a missing error body gives the generic "服务器异常".
                        if (userResponse.error_response != null) {
                            if (userResponse.error_response.sub_msg != null) {
                                ToastUtils.showToast(userResponse.error_response.sub_msg);
                            } else if (userResponse.error_response.msg != null) {
                                ToastUtils.showToast(userResponse.error_response.msg);
                            }
                        } else {
                            ToastUtils.showToast("服务器异常");
                        }
                    }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
            }


        });
    }



    /**
     * Dismisses the group on the server using the same success test as exitGroup. On success it
     * notifies EXIT_OR_DISMISS subscribers, drops the RongIM conversation and closes this screen.
     */
    private void dismissGroup() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        subscribe(StringHttp.getInstance().dismissGroupUser(targetId), new HttpSubscriber<UserResponse>(this, true) {
            @Override
            public void onNext(UserResponse userResponse) {

                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                    EventBus.getDefault().post("exitOrDissmiss", "EXIT_OR_DISMISS");
                    ToastUtils.showToast("操作成功，群组已解散");
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,targetId,null);
                    finish();
                }else{
                    if (userResponse.error_response != null) {
                        if (userResponse.error_response.sub_msg != null) {
                            ToastUtils.showToast(userResponse.error_response.sub_msg);
                        } else if (userResponse.error_response.msg != null) {
                            ToastUtils.showToast(userResponse.error_response.msg);
                        }
                    } else {
                        ToastUtils.showToast("服务器异常");
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("请检查当前网络");
            }
        });
    }

    /**
     * Runs when a String event tagged "CREATE_GROUP_SUCCESS" is posted on the default EventBus,
     * and closes this screen.
     */
    @Subscriber(tag = "CREATE_GROUP_SUCCESS")
    public void createGroup(String data) {
        finish();
    }

    /**
     * The owner id is added only when the group is loaded and has a creator, so the member list
     * may open without it.
     */
    private void lookAllMember() {
        Bundle bundle1 = new Bundle();
        bundle1.putString("touserid", targetId);
        if (mImGroupBean != null && !TextUtils.isEmpty(mImGroupBean.getCreator_id())) {
            bundle1.putString("group_owner_id", mImGroupBean.getCreator_id());
        }
        JumperUtils.JumpTo(GroupSettingActivity.this, GroupMemberListActivity.class,bundle1);
    }


    /**
     * Loads the group info. This request is subscribed directly on the observable, while the other
     * requests go through the activity's subscribe helper.
     */
    private void getData() {
        StringHttp.getInstance().getRongGroupInfo(targetId).subscribe(new HttpSubscriber<ConversationGroupInfoBean>() {
            @Override
            public void onNext(ConversationGroupInfoBean groupInfoBean) {
                if (groupInfoBean != null && groupInfoBean.getGet_im_group_response()!= null && groupInfoBean.getGet_im_group_response().getIm_group()!= null) {
                    mLoadingFv.setContainerShown(true,0);
                    ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean im_group = groupInfoBean.getGet_im_group_response().getIm_group();
                    // mImGroupBean must be stored before isOwner runs on the next lines, because
                    // isOwner reads it.
                    mImGroupBean = im_group;
                    ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean group_users1 = im_group.getGroup_users();
                    mTvGroupName.setText(im_group.getGroup_name());
                    // The label only ever changes to "解散群" here and is never set back, so it
                    // relies on the layout's default text for non-owners.
                    if (isOwner()) {
                        mTvQuit.setText("解散群");
                    }
                    if (group_users1 != null) {
                        initUserInfo(group_users1);
                    }

                } else {

                    // A server error body shows its sub_msg in the no-info view. Anything else
                    // shows the error view, whose retry shows progress again and calls getData.
                    if (groupInfoBean != null && groupInfoBean.error_response != null) {
                        String sub_msg = groupInfoBean.error_response.sub_msg;
                        mLoadingFv.setNoInfo(sub_msg);
                        mLoadingFv.setNoShown(true);
                    } else {
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLoadingFv.setProgressShown(true);
                                getData();
                            }
                        });
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingFv.setProgressShown(true);
                        getData();
                    }
                });

            }
        });
    }

    /**
     * Fetches the gang list for this group and shows only the first summary. parseInt requires
     * targetId to be numeric.
     */
    private void getGang() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        subscribe(StringHttp.getInstance().getGangGroupList(1, 1, Integer.parseInt(targetId), null), new HttpSubscriber<ToGangBean>() {
            @Override
            public void onNext(ToGangBean gangBean) {
                // An incomplete response returns without touching the card, so it keeps whatever
                // visibility it already had. An empty list, or a request error, hides it.
                if (gangBean == null ||  gangBean.getGet_gang_response() == null || gangBean.getGet_gang_response().getGang_list() == null || gangBean.getGet_gang_response().getGang_list().getGang_summary() == null) {
                    return;
                }
                List<ToGangBean.GetGangResponseBean.GangListBean.GangSummaryBean> gang_summary = gangBean.getGet_gang_response().getGang_list().getGang_summary();
                if (gang_summary.size()> 0) {
                    initGangView(gang_summary.get(0));
                } else {
                    mllMessageData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mllMessageData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the member section from one pass over the member list. For example, 37 members display
     * as "37/200" and set memberNum to 37.
     */
    private void initUserInfo(ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean group_users) {
        List<ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean> group_user = group_users.getGroup_user();
        if( group_user == null){
            return;
        }
        mTvMemberNum.setText(group_user.size() + "/200");
        memberNum = group_user.size();
        List<String> data = new ArrayList<>();
        List<String> groupUserIds = new ArrayList<>();
        for (int i = 0; i < group_user.size(); i++) {
            // Avatars and user ids are collected in the same order, so entry i in both lists
            // belongs to the same member.
            data.add(group_users.getGroup_user().get(i).getAvatar());
            groupUserIds.add(group_users.getGroup_user().get(i).getUser_id());
        }
        initMemberIcon(data);

        // Only the owner's client rebuilds the group avatar from the member avatars, and it does
        // so on each successful load.
        if(isOwner()){
            initGroupAvatar(data);
        }

        //查看当前用户是否在群里  如果在群里才显示建立邦群
        if (groupUserIds.contains(BaseApplication.getACache().getAsString("user_id"))) {
            mTvquanLine.setVisibility(View.VISIBLE);
            mlljieban.setVisibility(View.VISIBLE);
        }else{
            mTvquanLine.setVisibility(View.GONE);
            mlljieban.setVisibility(View.GONE);
        }

    }


    /**
     * Hands the member avatar URLs to RongIMManager to build a group avatar. The resulting path is
     * then passed to updataInfo to save on the server.
     */
    private void initGroupAvatar(List<String> data){

        if (data == null || data.size() == 0) {
            return;
        }

        RongIMManager.getInstance().getGroupAvatar(this, data, new StringHttp.AvatarCallBack() {
            @Override
            public void resultData(String avatarPath) {

              updataInfo(avatarPath);

            }
        });
    }

    /**
     * Saves the new avatar together with the current group name and notice, with a missing notice
     * sent as an empty string. On success it refreshes RongIM's cached Group so conversation views
     * pick up the new avatar. A failure only gets the base onError handling.
     */
    private void updataInfo( final String avart){

        subscribe(
                StringHttp.getInstance().updateRongGroupInfo(targetId,avart, mImGroupBean.getGroup_name(),TextUtils.isEmpty(mImGroupBean.getNotice()) ? "" : mImGroupBean.getNotice()), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {

                if (userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {

                    Group group = new Group(targetId, mImGroupBean.getGroup_name(), Uri.parse(avart));
                    RongIM.getInstance().refreshGroupInfoCache(group);

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

         });


    }
}
