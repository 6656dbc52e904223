/*
 * Runs a single chat screen on top of the Rong IM kit, reading the peer or group id, the title and
 * the conversation type from the launching Intent's URI. initUI sets up the header, and initData
 * embeds ConversationFragment1 and builds the typing-status and message-click listeners. onResume
 * installs those listeners globally and onPause removes them, so they must be built before the
 * first resume. EventBus tags carry typing hints, name updates, group membership and exit events
 * back into the header or end the screen. The shared BaseApplication.oldStreetBean drives an
 * optional place card that can be sent as a message, and recorded videos go through permission,
 * capture, upload and message-content rewrite.
 */
package com.renrolix.oldstreet.rongyun;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.OutUrlJSBridgeWebviewActivity;
import com.renrolix.oldstreet.activity.PersonalHomePagerActivity;
import com.renrolix.oldstreet.activity.article.ArticlePreviewActivity;
import com.renrolix.oldstreet.activity.bookmemory.BookMemoryListActivity;
import com.renrolix.oldstreet.activity.bookmemory.MemoryBookListActivity;
import com.renrolix.oldstreet.activity.jigsaw.JigsawDetailActivity;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.roadside.ArticleDetailActivity;
import com.renrolix.oldstreet.activity.roadside.RoadDetailActivity;
import com.renrolix.oldstreet.activity.tour.AddressDetailActivity;
import com.renrolix.oldstreet.activity.tour.TourDetailActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.base.SayActivity;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.http.UploadVideoUtil;
import com.renrolix.oldstreet.model.RongyunResponse;
import com.renrolix.oldstreet.utils.FrescoUtils;
import com.renrolix.oldstreet.utils.HttpSubscriber;
import com.renrolix.oldstreet.utils.JumperUtils;
import com.renrolix.oldstreet.utils.LogUtils;
import com.renrolix.oldstreet.utils.ShareUtils;
import com.renrolix.oldstreet.utils.SnapVideoUtils;
import com.renrolix.oldstreet.utils.ToastUtils;
import com.renrolix.oldstreet.widget.dialog.UserDialog;
import com.videopaly.VideoPlayUtils;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.MsgInterface;
import io.rong.imkit.PictureActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoInfo;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlInfo;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ConversationActivity extends SayActivity implements MsgInterface {

    @BindView(R.id.con_address_bt)
    TextView conAddressBt;
    @BindView(R.id.con_address_close)
    ImageView conAddressClose;
    @BindView(R.id.con_address_ll)
    LinearLayout conAddressLl;
    @BindView(R.id.con_address_name)
    TextView conAddressName;
    @BindView(R.id.con_address_sdv)
    SimpleDraweeView conAddressSdv;
    @BindView(R.id.con_address_where)
    TextView conAddressWhere;
    /**
     * Taken from the "targetId" query parameter; it is the peer's user id for PRIVATE chats and
     * the group id for GROUP chats, and it is compared against incoming typing and user-info
     * events.
     */
    private String targetId;
    private String title;
    /**
     * Parsed once in initUI from the URI's last path segment; it decides which header buttons
     * appear and is passed with every send.
     */
    private Conversation.ConversationType mConversationType;
    public static final String SOSOlIUDA_SYS_ACCOUNT = "61680";
    @BindView(R.id.tv_nick)
    TextView con_left;
    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.person_search)
    ImageView personSearch;
    @BindView(R.id.person_home)
    ImageView personHome;
    /**
     * Either the fragment already restored in R.id.conversation or a new one added in initData.
     */
    ConversationFragment1 conversationFragment;
    @BindView(R.id.group_more)
    ImageView groupMore;

    /**
     * While true, onMessageLongClick consumes the press and shows no menu; onResume sets it back
     * to false.
     */
    private boolean isSearch;
    public boolean isHideInput;
    // Shared by every chat screen: set on resume and cleared on pause, so the chat in front has its
    // own and none holds a closed one.
    private RongIMClient.TypingStatusListener typingStatusListener;
    /**
     * Built in initData and set on RongIM in onResume, then cleared in onPause, the same way as
     * the typing listener.
     */
    private RongIM.ConversationClickListener conversationClickListener;

    @Override
    protected void initUI() {
        // The Intent must carry a data URI; getData() returning null would throw here before any
        // layout is set.
        targetId = getIntent().getData().getQueryParameter("targetId");
        setContentView(R.layout.activity_conversation);
        con_left.setText("消息中心");
        title = getIntent().getData().getQueryParameter("title");
        // Locale.US keeps upper-casing independent of the device language, so a segment like
        // "private" becomes "PRIVATE". valueOf throws IllegalArgumentException for a segment that
        // names no ConversationType.
        String conversationType = getIntent().getData().getLastPathSegment().toUpperCase(Locale.US);
        mConversationType = Conversation.ConversationType.valueOf(conversationType);
        con_left.setText(title);
        // Private chats load the peer's user info and show the search and home buttons; group
        // chats show only the group-more button. Any other type shows none of these.
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            RongIMManager.getInstance().setCurrentUserInfo(targetId);
            personSearch.setVisibility(View.VISIBLE);
            personHome.setVisibility(View.VISIBLE);
        } else if (mConversationType == Conversation.ConversationType.GROUP) {
            groupMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //群聊右侧按钮的点击
        groupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("touserid", targetId);
                // mConversationType is GROUP whenever this button is visible, so "PERSON" is only
                // reached if the listener fires some other way.
                bundle.putString("channeltype", mConversationType == Conversation.ConversationType.GROUP ? "GROUP" : "PERSON");
                JumperUtils.JumpTo(ConversationActivity.this, GroupSettingActivity.class, bundle);
            }
        });

        personSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("touserid", targetId);
                bundle.putString("channeltype", mConversationType == Conversation.ConversationType.GROUP ? "GROUP" : "PERSON");
                JumperUtils.JumpTo(ConversationActivity.this, ConversationRecordListActivity.class, bundle);
            }
        });

        personHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // targetId must be numeric text here, or Integer.parseInt throws
                // NumberFormatException.
                bundle.putInt("user_id", Integer.parseInt(targetId));
                JumperUtils.JumpTo(ConversationActivity.this, PersonalHomePagerActivity.class, bundle);
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment itself, so it is
        // reused rather than stacked as a second copy.
        conversationFragment = (ConversationFragment1) fragmentManager.findFragmentById(R.id.conversation);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment1();
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
            // instance state has been saved.
            fragmentManager.beginTransaction().add(R.id.conversation, conversationFragment).commitAllowingStateLoss();

        }

        typingStatusListener = new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {

                //当输入状态的targetID与当前会话一致时，才需要显示
                if (targetId.equals(ConversationActivity.this.targetId)) {
                    int count = typingStatusSet.size();

                    if (count > 0) {
                        // Only the first status in the set is read; it is enough to tell text
                        // typing from voice recording.
                        Iterator iterator = typingStatusSet.iterator();
                        TypingStatus typingStatus = (TypingStatus) iterator.next();
                        String objectName = typingStatus.getTypingContentType();

                        // The content type is compared with the MessageTag values declared on the
                        // kit's own TextMessage and VoiceMessage classes, so no type strings are
                        // hard-coded here.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            EventBus.getDefault().post("对方正在输入", "MessageTag");

                        } else if (objectName.equals(voiceTag.value())) {
                            EventBus.getDefault().post("对方正在讲话", "MessageTag");

                        }
                    } else {
                        // An empty set means the peer stopped, so the saved title is posted to
                        // restore the header text through showMsgInputStatus.
                        EventBus.getDefault().post(title, "MessageTag");
                    }
                }
            }
        };

        //设置长按监听
        RongIM.getInstance();
        conversationClickListener = new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                Bundle bundle = new Bundle();
                // The portrait's user id must parse as an int, or this handler throws
                // NumberFormatException.
                bundle.putInt("user_id", Integer.parseInt(userInfo.getUserId()));
                JumperUtils.JumpTo(ConversationActivity.this, PersonalHomePagerActivity.class, bundle);
                return true;
            }

            //点击消息
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Returning true during a rapid second tap consumes it, so the kit does not run
                // its own handling either.
                if (ToastUtils.isFastClick()) {
                    return true;
                }

                if (message.getContent() instanceof ImageMessage) {
                    Intent intent = new Intent(ConversationActivity.this, PictureActivity.class);
                    intent.putExtra("message", message);
                    context.startActivity(intent);
                    return true;
                } else if (message.getContent() instanceof SnapVideoMessage) {
                    // Video and card messages store their payload as JSON in the content string;
                    // Gson returns null for empty JSON, and both null checks then skip playback
                    // while the click is still consumed.
                    CardUserInfo cardUserInfo = new Gson().fromJson(((SnapVideoMessage) message.getContent()).getContent(), CardUserInfo.class);
                    if (cardUserInfo != null) {
                        if (cardUserInfo.mediaInfo != null) {
                            SnapVideoUtils.playVedio(ConversationActivity.this, "视频播放", cardUserInfo.mediaInfo.videoId);
                        }
                    }
                    return true;
                } else if (message.getContent() instanceof WebUrlMessage) {
                    //点击消息游记、帖子、伙伴卡片

                    CardUserInfo cardUserInfo = new Gson().fromJson(((WebUrlMessage) message.getContent()).getContent(), CardUserInfo.class);
                    if (cardUserInfo != null) {
                        if (cardUserInfo.webUrlInfo != null) {

                            // travelID is the generic target id for every card type: a travel,
                            // address, book, article, mate or jigsaw id, or a full page URL for
                            // type 6.
                            String id = cardUserInfo.webUrlInfo.travelID;
                            // Card types route as follows: 0 road detail, 1 tour, 2 and 3 address,
                            // 5 and 9 the two book lists (keys "bookid" and "bookId"), 6 external
                            // web page, 7 article detail, 8 mate, 10 article preview, and 11
                            // jigsaw. Any other type, such as 4, opens nothing but still returns
                            // true.
                            if (1 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("travelId", id);
                                JumperUtils.JumpTo(context, TourDetailActivity.class, bundle);
                            } else if (cardUserInfo.webUrlInfo.type == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("travelId", id);
                                JumperUtils.JumpTo(context, RoadDetailActivity.class, bundle);
                            } else if (2 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("addressId", id);
                                JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                            } else if (3 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("addressId", id);
                                JumperUtils.JumpTo(context, AddressDetailActivity.class, bundle);
                            } else if (5 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bookid", id);
                                JumperUtils.JumpTo(context, BookMemoryListActivity.class, bundle);
                            } else if (9 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bookId", id);
                                JumperUtils.JumpTo(context, MemoryBookListActivity.class, bundle);

                            } else if (10 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("articleId", id);
                                bundle.putString("type", "0");
                                JumperUtils.JumpTo(context, ArticlePreviewActivity.class, bundle);

                            } else if (6 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                // For type 6 the card's logo becomes the share image and travelID
                                // is loaded as the outside URL.
                                String url = cardUserInfo.webUrlInfo.logo;
                                String out_url = id;
                                bundle.putString("shareImg", url);
                                bundle.putString("out_url", out_url);

                                JumperUtils.JumpTo(context, OutUrlJSBridgeWebviewActivity.class, bundle);

                            } else if (7 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("travelId", id);
                                JumperUtils.JumpTo(context, ArticleDetailActivity.class, bundle);

                            } else if (8 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                JumperUtils.JumpTo(context, MateDetailActivity.class, bundle);
                            } else if (11 == cardUserInfo.webUrlInfo.type) {
                                Bundle bundle = new Bundle();
                                bundle.putString("travelId", id);
                                JumperUtils.JumpTo(context, JigsawDetailActivity.class, bundle);
                            }

                        }
                    }
                    return true;
                }
                // Returning false lets the kit apply its default handling to every other message
                // type.
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {

                if (TextUtils.isEmpty(s)) {
                    return false;
                }

                return false;

            }

            @Override
            public boolean onMessageLongClick(final Context context, final View view, final Message message) {
                LogUtils.e("onMessageLongClick", message.getContent().getClass().getSimpleName());
                if (isSearch) {
                    return true;
                }
                // Only these seven content types get a menu; any other long-press returns false so
                // the kit can handle it.
                if (message.getContent() instanceof TextMessage || message.getContent() instanceof VoiceMessage ||
                        message.getContent() instanceof ImageMessage || message.getContent() instanceof LocationMessage ||
                        message.getContent() instanceof FileMessage || message.getContent() instanceof SnapVideoMessage ||
                        message.getContent() instanceof WebUrlMessage) {

                    // Text, image, voice, location and file messages get a menu led by Copy;
                    // snap-video and web-card messages go to the shorter menu below.
                    if (message.getContent() instanceof TextMessage || message.getContent() instanceof ImageMessage
                            || message.getContent() instanceof VoiceMessage || message.getContent() instanceof LocationMessage
                            || message.getContent() instanceof FileMessage) {

                        // The recall item is added only for the current user's own message (sender
                        // matches the cached "user_id") sent within the last 10 * 60 * 1000 =
                        // 600000 ms. Menu positions are 0 copy, 1 send to friend, 2 delete, 3
                        // recall.
                        OptionsPopupDialog popupDialog = OptionsPopupDialog.newInstance(context,
                                (message.getSenderUserId().equals(BaseApplication.getACache().getAsString("user_id"))
                                        && System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000) ?
                                        new String[]{"复制", "发送给朋友", "删除", "撤回"} : new String[]{"复制", "发送给朋友", "删除"});

                        popupDialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                // The 10-minute window is checked again at tap time, so recall
                                // does nothing if the menu stayed open until the message was older
                                // than 600000 ms.
                                if (System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000) {
                                    if (which == 3) {
                                        recallMessage(message);
                                    }
                                }

                                if (which == 0) {
                                    copyMessage(view, message);
                                } else if (which == 2) {
                                    deleteMessage(message);
                                } else if (which == 1) {
                                    sendFriend(message);
                                }

                            }
                        });
                        popupDialog.show();


                    } else {
                        final String[] list;
                        // Three cases: an own message that was SENT within 10 minutes gets send,
                        // delete and recall; any other SENT or RECEIVED message gets send and
                        // delete; anything else, such as a failed or sending message, gets delete
                        // only.
                        if (message.getSenderUserId().equals(BaseApplication.getACache().getAsString("user_id")) && System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000
                                && message.getSentStatus() == Message.SentStatus.SENT) {
                            list = new String[]{"发送给朋友", "删除", "撤回"};
                        } else if (message.getSentStatus() == Message.SentStatus.SENT || message.getSentStatus() == Message.SentStatus.RECEIVED) {
                            list = new String[]{"发送给朋友", "删除"};
                        } else {
                            list = new String[]{"删除"};
                        }
                        OptionsPopupDialog dialog = OptionsPopupDialog.newInstance(context, list);
                        dialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                if (System.currentTimeMillis() - message.getSentTime() <= 10 * 60 * 1000) {
                                    if (which == 2) {
                                        recallMessage(message);
                                    }
                                }

                                // Index 1 is delete in both the three- and two-item lists. Index 0
                                // means send, except in the one-item list, where it is delete; for
                                // example, a failed video offers ["删除"] and tapping it deletes.
                                if (which == 1) {
                                    deleteMessage(message);
                                } else if (which == 0) {
                                    // 只有"删除"一项时，第0项即为删除
                                    if (list.length == 1) {
                                        deleteMessage(message);
                                    } else {
                                        sendFriend(message);
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }
        };

        // The place card appears only when another screen has left a place in the shared bean
        // before opening this chat.
        if (BaseApplication.oldStreetBean != null) {
            setAddress();
        }

    }


    /**
     * 撤回消息
     *
     * @param message
     */
    private void recallMessage(final Message message) {
        // The second argument is the push text the kit sends along with the recall.
        RongIM.getInstance().recallMessage(message, "消息撤回");
    }

    /**
     * 复制消息
     *
     * @param view
     * @param message
     */
    private void copyMessage(View view, final Message message) {
        if (message.getContent() instanceof TextMessage) {
            // Only plain text can be copied; it goes through the framework clipboard service, and
            // every other content type shows a toast instead.
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(((TextMessage) message.getContent()).getContent());
        } else {
            ToastUtils.showToastOnlyOnce("此消息暂不支持复制");
        }
    }

    /**
     * 删除消息
     *
     * @param message
     */
    private void deleteMessage(Message message) {
        // Deletes the single local message by its id with no result callback, so failures are not
        // reported.
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);

    }

    /**
     * 发送给朋友
     *
     * @param message
     */
    private void sendFriend(Message message) {
        // Passes this activity and the raw message content to ShareUtils.SendToAttentionPeople,
        // which handles choosing the recipient.
        ShareUtils.SendToAttentionPeople(this, message.getContent());
    }

    /**
     * 收藏消息
     *
     * @param msg
     */
    private void collectionMessage(final Message msg) {
        String uid = "";
        // The server key is the message UId, or the message extra when the UId is empty; with both
        // empty no request is made. The numbered failure toasts mark the stage: -1 no key, -2
        // server returned no positive count, -3 request error.
        if (TextUtils.isEmpty(msg.getUId()) && TextUtils.isEmpty(msg.getExtra())) {
            ToastUtils.showToastOnlyOnce("收藏失败-1");
            return;
        } else {
            uid = TextUtils.isEmpty(msg.getUId()) ? msg.getExtra() : msg.getUId();
        }
        subscribe(StringHttp.getInstance().rongcloudchatcollectAdd(uid), new HttpSubscriber<RongyunResponse>(this) {
            @Override
            public void onNext(RongyunResponse rongyunResponse) {
                // Success requires a non-null response whose number_result is above zero; a null
                // body or a count of 0 is reported as failure -2.
                if (rongyunResponse != null && rongyunResponse.number_result_response != null
                        && rongyunResponse.number_result_response.number_result > 0) {
                    ToastUtils.showToastOnlyOnce("已收藏");
                } else {
                    ToastUtils.showToastOnlyOnce("收藏失败-2");
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs the subscriber's shared error handling before the specific
                // toast is shown.
                super.onError(e);
                ToastUtils.showToastOnlyOnce("收藏失败-3");
            }
        });
    }


    private List<UIMessage> filterMessage(List<UIMessage> msgs) {
        List<UIMessage> mUIMessages = msgs;
        if (conversationFragment.mListAdapter.getCount() > 0) {
            List<UIMessage> filterMessages = new ArrayList<UIMessage>();
            for (int i = 0; i < conversationFragment.mListAdapter.getCount(); i++) {
                for (UIMessage item : mUIMessages) {
                    if (!filterMessages.contains(item)) {
                        if (item.getMessageId() != conversationFragment.mListAdapter.getItem(i).getMessageId()) {
                            filterMessages.add(item);
                        }
                    }
                }
            }
            mUIMessages = filterMessages;
        }
        //保存过滤后的数据
        return mUIMessages;
    }

    @Subscriber(tag = "MessageTag")
    public void showMsgInputStatus(String messageTag) {
        // The two typing hints only change the header text. Any other string is treated as the
        // real title and saved, so the typing listener can restore it later.
        if ("对方正在输入".equals(messageTag) || "对方正在讲话".equals(messageTag)) {
            con_left.setText(messageTag);
        } else {
            title = messageTag;
            con_left.setText(messageTag);
        }
    }

    @Subscriber(tag = "UserinfoMessage")
    public void getUser(UserInfo userInfo) {
        // Name updates arrive for many users; only the one whose id equals targetId renames this
        // chat.
        if (targetId.equals(userInfo.getUserId())) {
            title = userInfo.getName();
            con_left.setText(userInfo.getName());
        }
    }

    @Subscriber(tag = "CREATE_GROUP_SUCCESS")
    public void createGroup(String CREATE_GROUP_SUCCESS) {
        finish();
    }

    /**
     * @param NOGroupMessage 当自己不再这个群聊时
     */

    @Subscriber(tag = "NOGroupMessage")
    public void refreshNoMessage(String NOGroupMessage) {

        con_left.setText("(null)(0)");
        ToastUtils.showToast("您已经不在本群");
        // The event payload is the group id; the conversation is removed from the local list
        // before the screen closes.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, NOGroupMessage, null);

        finish();


    }

    private List<UserInfo> groupUsersInfo;

    @Subscriber(tag = "userInfos")
    public void getGoupUserInfos(List<UserInfo> userInfos) {
        // A fresh list is stored on every event, and the group-members provider reads this field
        // on each request, so it always sees the latest members.
        groupUsersInfo = new ArrayList<>();
        groupUsersInfo.clear();
        groupUsersInfo.addAll(userInfos);
        // The @-member provider is registered only when the group has more than one member.
        if (groupUsersInfo.size() > 1) {
            regGroupAt();
        }

    }

    @Subscriber(tag = "delete_friend_success")
    private void delUserListener(Bundle bundle) {

        LogUtils.e("delUserLis", "delUserListener");
        // Only when "isback" is the string "true" is the private conversation for the deleted user
        // removed and the screen closed; otherwise the event is only logged.
        String isback = bundle.getString("isback");
        String userid = bundle.getString("userid");
        if ("true".equals(isback)) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userid, null);
            finish();
        }

    }


    @Override
    public void userCardJumper(int index) {
        // Ignores a tap that follows too quickly after the previous one.
        if (ToastUtils.isFastClick()) {
            return;
        }

        if (index == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("AtyClazz", 2);
            bundle.putString("title", title);
        } else if (index == 2) {

        } else if (index == 3) {


        } else if (index == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("conversationType", mConversationType.getName().toLowerCase());
            bundle.putString("targetId", targetId);
            bundle.putString("title", title);
        } else if (index == 5) {

        } else if (index == 6) {

        } else if (index == 7) {

        } else if (index == 8) {
            // Index 8 starts video recording; the result comes back through onActivityResult.
            recordVideo();
        }
    }

    private void recordVideo() {
        try {
            // All three permissions are requested together; recording starts only if every one is
            // granted, and otherwise a single denial toast is shown.
            Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO).build(), new AcpListener() {
                @Override
                public void onGranted() {

                    // The 30 passed here matches the threshold onActivityResult uses to decide
                    // whether a clip is sent without asking.
                    VideoPlayUtils.toVideoRecord(ConversationActivity.this, 30);
                }

                @Override
                public void onDenied(List<String> permissions) {

                    ToastUtils.showToastOnlyOnce("权限被拒绝~");

                }
            });
        } catch (ActivityNotFoundException| NullPointerException e) {
            // Catches a missing recorder activity or a null reference during the request, and
            // shows a toast instead of crashing.
            ToastUtils.showToastOnlyOnce("无法录制视频");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request and result codes must match, so a cancelled or unrelated result is
        // ignored.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE) {
            String videoPath = data.getStringExtra("saveVideoPath");
            final SnapVideoInfo videoInfo = new SnapVideoInfo();
            videoInfo.localCoverURL = SnapVideoUtils.getVideoFrameImgPath(videoPath);//本地封面地址
            videoInfo.localURL = videoPath;//本地视频地址
            // The duration decides the path: for example, time 12 is sent at once, while time 30
            // or more first asks for confirmation.
            videoInfo.time = SnapVideoUtils.getVideoDuration(videoPath);
            if (videoInfo.time < 30) {
                sendSnapVideoMessage(videoInfo);
            } else {

                final UserDialog dialog = new UserDialog(ConversationActivity.this);
                dialog.showSimpleDialog("是否发送视频", "取消", "确定",
                        R.color.c333333, R.color.cff4800,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                sendSnapVideoMessage(videoInfo);
                            }
                        });
            }


        }
    }

    public void sendSnapVideoMessage(final SnapVideoInfo videoInfo) {
        // The kit first stores the message locally and calls onAttached; the upload runs there,
        // and its outcome is reported through uploadImageStatusListener, which completes or fails
        // the send.
        RongIMManager.getInstance().sendSnapVideoMessage(targetId, videoInfo, mConversationType,
                new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                    @Override
                    public void onAttached(final io.rong.imlib.model.Message message, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                        LogUtils.d("video-msg", "--sendSnapVideoMessage--onAttached--messageId:" + message.getMessageId() + "--->");
                        // 执行上传
                        SnapVideoUtils.upload(getApplication(), String.valueOf(message.getMessageId()), videoInfo.localCoverURL, videoInfo.localURL, new SnapVideoUploadCallback() {
                            @Override
                            public void onUploadProgress(long currentSize, long totalSize) {
                                DecimalFormat df = new DecimalFormat("0");//格式化小数，不足的补0
                                // The progress percentage is rounded to a whole number by the "0"
                                // pattern, which uses half-even rounding. For example, 666 of 1000
                                // bytes gives 66.6, formatted as "67" and reported as 67.
                                String p = df.format((double) currentSize * 1.0 / totalSize * 100);//返回的是String类型的
                                int i = Integer.parseInt(p);
                                uploadImageStatusListener.update(i);
                                LogUtils.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadProgress--p:" + i + "--->");
                            }

                            @Override
                            public void onUploadFailed(String s, String s1) {
                                LogUtils.d("video-msg", "<--sendSnapVideoMessage--onAttached--onUploadFailed--code:" + s + "--message:" + s1 + "---");
                                // Marks the pending message as failed in the kit.
                                uploadImageStatusListener.error();
                            }

                            @Override
                            public void onUploadSucceed(String videoId, String coverUrl) {
                                // The message's JSON content is rewritten with the server videoId
                                // and coverURL, and progress is set to 1. This content is what
                                // onMessageClick later parses to play the video by its videoId.
                                SnapVideoMessage snapVideoMessage = (SnapVideoMessage) message.getContent();
                                Gson gson = new Gson();
                                CardUserInfo cardUserInfo = gson.fromJson(snapVideoMessage.getContent(), CardUserInfo.class);
                                if (cardUserInfo != null && cardUserInfo.mediaInfo != null) {

                                    SnapVideoInfo mediaInfo = cardUserInfo.mediaInfo;
                                    mediaInfo.coverURL = coverUrl;
                                    mediaInfo.videoId = videoId;
                                    mediaInfo.progress = 1;

                                    snapVideoMessage.setContent(gson.toJson(cardUserInfo));
                                    snapVideoMessage.setLocalPath(Uri.fromFile(new File(videoInfo.localURL)));
                                    // success() hands the cover URI to the kit, which then
                                    // completes sending the message.
                                    uploadImageStatusListener.success(Uri.parse(coverUrl));
                                    LogUtils.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadSucceed--success--mediainfo:-" + gson.toJson(cardUserInfo));

                                } else {
                                    // Content without mediaInfo cannot be rewritten, and only a
                                    // log line is written in that case.
                                    LogUtils.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadSucceed--error");

                                }

                            }
                        });

                        new UploadVideoUtil().uploadVideo(ConversationActivity.this, videoInfo.localURL, false, new UploadVideoUtil.UploadVideoListener() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void onProgressChanged(int percent) {

                            }

                            @Override
                            public void onError(String message) {

                            }

                            @Override
                            public void success(String url, String coverPagerUrl, int second, String thumb) {

                            }
                        });


                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {
                        //上传发送进度的回调
                        LogUtils.d("video-msg", "--sendSnapVideoMessage--onProgress--i:" + i + "--->");

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        LogUtils.d("video-msg", "<--sendSnapVideoMessage--onSuccess----");

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("video-msg", "<--sendSnapVideoMessage--onError--code:" + errorCode + "--");

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always re-enables the long-press menus.
        isSearch = false;
        RongIMClient.setTypingStatusListener(typingStatusListener);
        RongIM.setConversationClickListener(conversationClickListener);
        // Connection is requested on every resume; both outcomes are left unhandled here.
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onError() {


            }

            @Override
            public void onSuccess(String response) {

            }
        });

        if (mConversationType == Conversation.ConversationType.GROUP) {
            // Group info is refreshed each time a group chat comes to the front.
            RongIMManager.getInstance().setCurrentGroupInfo(targetId);
        }

    }

    @Override
    protected void onPause() {
        // Listeners are cleared before super.onPause so no click or typing event reaches this
        // screen once it leaves the front.
        RongIMClient.setTypingStatusListener(null);
        RongIM.setConversationClickListener(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared place bean ensures the card is not shown again when a later chat
        // opens.
        BaseApplication.oldStreetBean = null;
        super.onDestroy();


    }

    @Subscriber(tag = "EXIT_OR_DISMISS")
    public void dismissOrExit(String userId) {
        finish();
    }

    public void regGroupAt() {
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
                // Hands over whatever member list the latest "userInfos" event stored.
                callback.onGetGroupMembersResult(groupUsersInfo);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When a touch begins while a non-empty EditText has focus, the steps of
        // Activity.dispatchTouchEvent are repeated directly (user interaction, window dispatch,
        // then onTouchEvent). This skips any dispatch override in SayActivity for that touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View currentFocus = getCurrentFocus();

            if (currentFocus instanceof EditText && !TextUtils.isEmpty(((EditText) currentFocus).getText())) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    onUserInteraction();
                }
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    private void setAddress() {
        conAddressLl.setVisibility(View.VISIBLE);

        conAddressName.setText(BaseApplication.oldStreetBean.getmTitle());
        // The address line is filled only when the bean carries place details; otherwise it keeps
        // its layout text.
        if (BaseApplication.oldStreetBean.getPlaceDetailBean() != null
                && BaseApplication.oldStreetBean.getPlaceDetailBean().place_detail != null) {
            conAddressWhere.setText("地址：" + BaseApplication.oldStreetBean.getPlaceDetailBean().place_detail.address);

        }
        FrescoUtils.loadImage(BaseApplication.oldStreetBean.getmImgUrl(), conAddressSdv);
    }


    @OnClick({R.id.con_address_bt, R.id.con_address_close})
    public void onClick(View view) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // The card can only be acted on while the shared bean is set; the bean stays in place
        // after closing until onDestroy.
        if (BaseApplication.oldStreetBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.con_address_bt:
                conAddressLl.setVisibility(View.GONE);

                WebUrlInfo webUrlInfo = new WebUrlInfo();
                // Type 2 makes the sent card open AddressDetailActivity when tapped, with travelID
                // carrying the address id, as routed in onMessageClick.
                webUrlInfo.type = 2;
                webUrlInfo.logo = BaseApplication.oldStreetBean.getmImgUrl();
                webUrlInfo.title = BaseApplication.oldStreetBean.getmTitle();
                webUrlInfo.content = BaseApplication.oldStreetBean.getmDesc();
                webUrlInfo.travelID = BaseApplication.oldStreetBean.getAddressId();

                // Sent with no callback, so the result of the send is not observed here.
                RongIMManager.getInstance().sendTourMessage(targetId, webUrlInfo, mConversationType, null);
                break;
            case R.id.con_address_close:
                // Closing only hides the card; nothing is sent and the bean is kept.
                conAddressLl.setVisibility(View.GONE);

                break;
        }
    }
}
