/*
 * Routes an opened push notification's text to a screen through one shared instance. When the
 * cached "life_state" entry is empty or "false", the message goes to SplashActivity unchanged.
 * Otherwise the JSON field "notification_type" picks the target activity and its extras, and
 * several types end in jumpFunction, which opens MainActivity with "type" set to "2". Each case
 * that passes extras stores a fresh Bundle in the shared mBundle field before jumping.
 */
package com.renrolix.oldstreet.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrolix.oldstreet.activity.MainActivity;
import com.renrolix.oldstreet.activity.SplashActivity;
import com.renrolix.oldstreet.activity.mate.MateDetailActivity;
import com.renrolix.oldstreet.activity.tour.QuestionAndAnswerDetailActivity;
import com.renrolix.oldstreet.activity.user.CertifyStatusActivity;
import com.renrolix.oldstreet.activity.user.UserOrderActivity;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.JumperUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息跳转页面
 */

public class NotificationUtil {
    /**
     * Replaced by a new Bundle in each case that passes extras, so it only holds the latest jump's
     * values.
     */
    private Bundle mBundle;

    /**
     * The holder class is initialised on first access, so Java class initialisation creates the
     * instance lazily and only once.
     */
    public static NotificationUtil getInstance() {
        return NotificationUtil.SingletonHolder.INSTANCE;
    }

    public void onNotificationOpened(Context context, String msg) {
        try {
            // Null or empty text ends the call without opening any screen.
            if (msg == null || msg.length() == 0) {
                return;
            }
            //跳转到app
            if (TextUtils.isEmpty(BaseApplication.getACache().getAsString("life_state")) ||
                BaseApplication.getACache().getAsString("life_state").equals("false")) {
                // If the cached "life_state" entry is empty or "false", the message is stored under
                // "notification_info" and passed to SplashActivity as "pushbundle". No type-based
                // routing happens on this path.
                Bundle bundle = new Bundle();
                bundle.putString("pushbundle", msg.toString());
                BaseApplication.getACache().put("notification_info", msg.toString());
                JumperUtils.JumpTo(context, SplashActivity.class, bundle);
                return;
            }

            // A substring test guards the parse. Text without "notification_type" opens nothing,
            // and text that contains it but is not valid JSON throws JSONException, which the
            // catch below handles.
            if (msg.contains("notification_type")) {
                JSONObject jsonObject = new JSONObject(msg);
                // getString throws when a key is missing, so a missing type, chatType, chaId,
                // questionId or mateId stops routing through the catch instead of yielding null.
                String type = jsonObject.getString("notification_type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "goodsSended":

                            JumperUtils.JumpTo(context, UserOrderActivity.class);
                            break;
                        case "newMessage":
                            //划分私聊，群聊
                            String chatType = jsonObject.getString("chatType");
                            if (!TextUtils.isEmpty(chatType)) {

                                String userId = jsonObject.getString("chaId");
                                if (chatType.equals("privateChat")) {
                                    RongIMManager.getInstance().startPrivateChat(context, userId, "", "");
                                } else {
                                    RongIMManager.getInstance().startGroupChat(context, userId, "", "");
                                }
                            }
                            jumpFunction(context);
                            break;
                        // These six types fall through to authorizationSuccess and only open
                        // MainActivity.
                        case "deleteFootmark":

                        case "deleteLink":
                        case "recommendLink":
                        case "travelNotes2Drafts":
                        case "deleteTravelNotes":

                        case "authorizationSuccess":
                            jumpFunction(context);
                            break;

                        case "answeredQuestion":
                            String questioninfo = jsonObject.getString("questionId");
                            if (!TextUtils.isEmpty(questioninfo)) {
                                mBundle = new Bundle();
                                // The question id is passed under the key "addressId".
                                mBundle.putString("addressId", questioninfo);
                                JumperUtils.JumpTo(context, QuestionAndAnswerDetailActivity.class, mBundle);
                            }
                            break;
                        case "registerMateSuccess":
                            String id = jsonObject.getString("mateId");
                            mBundle = new Bundle();
                            mBundle.putString("id", id);
                            JumperUtils.JumpTo(context, MateDetailActivity.class, mBundle);
                            break;
                        // Both authorization failures pass status -1 and an empty error text; they
                        // differ only in certifytype, "identity" here and "V" below.
                        case "authorizationFailed":
                            mBundle = new Bundle();
                            mBundle.putInt("statu", -1);
                            mBundle.putString("errorinfo", "");
                            mBundle.putString("certifytype", "identity");
                            JumperUtils.JumpTo(context, CertifyStatusActivity.class, mBundle);
                            break;
                        case "authorizationVFailed":
                            mBundle = new Bundle();
                            mBundle.putInt("statu", -1);
                            mBundle.putString("errorinfo", "");
                            mBundle.putString("certifytype", "V");
                            JumperUtils.JumpTo(context, CertifyStatusActivity.class, mBundle);
                            break;

                        // These two types open nothing, unlike unknown types, which reach default
                        // and open MainActivity.
                        case "firstLogin":
                        case "userGetTag":
                            break;
                        default:

                            jumpFunction(context);
                            break;
                    }

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jumpFunction(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        JumperUtils.JumpTo(context, MainActivity.class, bundle);
    }

    private static class SingletonHolder {
        static NotificationUtil INSTANCE = new NotificationUtil();
    }
}
