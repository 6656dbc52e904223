/*
 * Hosts the RongIM conversation list in a fragment and wires the toolbar around it: back, global
 * search, a followed-people page, and a drop-down menu with contacts, group invite, QR scanning
 * and people search. initData adds or reuses the list fragment, pulls remote history if the client
 * is already connected, installs a click listener and registers on the RongIM event bus. onResume
 * reconnects every time the screen shows, and onDestroy undoes the registration and the listener.
 * When a conversation is removed from the list, the event handler asks the server to delete it
 * too.
 */
package com.renrolix.oldstreet.rongyun;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.MyFocusActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.utils.UiUtil;
import com.renrolix.oldstreet.zxing.CaptureActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationListActivity extends SayActivity {

    @BindView(R.id.rl_guid)
    RelativeLayout rlGuid;
    @BindView(R.id.rong_fragment)
    FrameLayout mRongFragment;
    @BindView(R.id.iv_back)
    ImageView mIVback;
    @BindView(R.id.con_search)
    ImageView mIVSearch;
    @BindView(R.id.con_more)
    ImageView mIVMore;
    @BindView(R.id.tv_attention)
    TextView mTVAttention;
    /**
     * The fragment shown in rong_fragment, either newly added or found again after recreation.
     */
    private ConversationListFragment conversationListFragment;
    private boolean isShow;
    private int topNum = 0;
    /**
     * Built once in initUI and reused for every tap on the more button.
     */
    private PopupWindow mPopWindows;
    private String MENU_LIST;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_conversationlist);
        mIVback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        initPopWindow();
        mIVSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(ConversationListActivity.this, ConversationGlobalSearchActivity.class);
            }
        });
        mIVMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindows != null) {
                    // Moves the menu 80 dp left of the button's left edge so it opens below and
                    // leftward; the value is converted to pixels for the current screen density.
                    int dip2px = UiUtil.dip2px(ConversationListActivity.this, 80);
                    mPopWindows.showAsDropDown(mIVMore, -dip2px, 0);
                }
            }
        });
        mTVAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(ConversationListActivity.this, AttentionPeopleActivity.class);
            }
        });
        // The guide overlay shows until the user taps it once. The tap stores a value under
        // "guid_th", so later visits find a non-empty value and leave it hidden.
        String asString = BaseApplication.getACache().getAsString("guid_th");
        if (TextUtils.isEmpty(asString)) {
            rlGuid.setVisibility(View.VISIBLE);
        }
        rlGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuid.setVisibility(View.GONE);
                BaseApplication.getACache().put("guid_th", "guid_th");
            }
        });
    }

    @Override
    protected void initData() {
        MENU_LIST = "menu_list" + BaseApplication.getACache().getAsString("user_id");
        setFragment();
        // History is fetched only when the client is already connected; otherwise nothing is
        // requested here.
        if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIMManager.getInstance().getRemoteHistoryMessages();
        }
        // Every callback returns false, leaving portrait and item clicks to the kit's own
        // handling.
        RongIM.getInstance().setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }
        });
        // The check prevents a second registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initPopWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_conversation_list, null, false);
        View tvTxl = popupWindowView.findViewById(R.id.tv_txl);
        tvTxl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu entry closes the popup before the login check, so the menu also closes
                // when the user is not logged in.
                mPopWindows.dismiss();
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                JumperUtils.JumpTo(ConversationListActivity.this, MyFocusActivity.class);
            }
        });
        View tvQ = popupWindowView.findViewById(R.id.tv_ql);
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindows.dismiss();
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                JumperUtils.JumpTo(ConversationListActivity.this, GroupInviteFriendActivity.class);
            }
        });

        View tvSys = popupWindowView.findViewById(R.id.tv_sys);
        tvSys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindows.dismiss();
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }

                // Scanning needs camera and storage access. The capture screen opens only after
                // both are granted; otherwise a short toast asks the user to turn them back on.
                Acp.getInstance(ConversationListActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                JumperUtils.JumpTo(ConversationListActivity.this, CaptureActivity.class);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.toastShort("您已禁止权限，需要重新开启");
                            }
                        });

            }
        });
        View tvFriend = popupWindowView.findViewById(R.id.tv_friend);
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindows.dismiss();
                if (!BaseApplication.getInstance().checkLoginState()) {
                    return;
                }
                JumperUtils.JumpTo(ConversationListActivity.this, PeopleSearchActivity.class);
            }
        });
        // The fourth argument makes the popup focusable, so it takes touches and the back key;
        // wrap-content sizing follows the menu layout.
        mPopWindows = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background is set because dismissing on an outside touch depends on
        // the popup having a background drawable on older platform versions.
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopWindows.setBackgroundDrawable(cd);
        mPopWindows.setOutsideTouchable(true);
        mPopWindows.setTouchable(true);
        mPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Adds a new list fragment, tagged with its class's simple name, into rong_fragment, unless a
     * restored one with that tag already exists. The URI
     * lists each conversation type as not aggregated.
     */
    public void setFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ConversationListFragment restored = (ConversationListFragment) supportFragmentManager.findFragmentByTag(ConversationListFragment.class.getSimpleName());
        if (restored != null) {
            conversationListFragment = restored;
            return;
        }
        FragmentTransaction supportFragmentManagerTransaction = supportFragmentManager.beginTransaction();
        conversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + BaseApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(), "false")//设置聊天室会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//设置客服会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();

        conversationListFragment.setUri(uri);
        supportFragmentManagerTransaction.add(R.id.rong_fragment, conversationListFragment, conversationListFragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // add may then be lost if the activity is restored.
        supportFragmentManagerTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with empty callbacks, so connection results are ignored here.
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the registration in initData; setting the behavior listener to null stops the
        // kit from referencing this activity through it.
        EventBus.getDefault().unregister(this);
        RongIM.getInstance().setConversationListBehaviorListener(null);
    }

    /**
     * Runs on the main thread when the RongIM bus reports a removed conversation. It asks the
     * server to delete the same chat, converts the kit's conversation type through RongIMManager,
     * and ignores the reply.
     */
    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        LogUtils.e("onEventMainThread", "ConversationRemoveEvent");

        subscribe(StringHttp.getInstance().rongcloudchatdelete(event.getTargetId(), RongIMManager.getInstance().getConversationType(event.getType())),

                new HttpSubscriber() {

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
