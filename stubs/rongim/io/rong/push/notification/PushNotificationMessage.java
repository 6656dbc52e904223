/*
 * Stand-in for RongCloud push's PushNotificationMessage (the RongCloud SDK is not served, and no
 * push service reaches this machine): what a push notification says: the conversation, the sender
 * and the text.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only five strings, while RongCloud's PushNotificationMessage carries more, such as the
 * push title and push data, and parcels them in its own field order.
 */
public class PushNotificationMessage implements Parcelable {

    private String conversationType;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String pushContent;

    public PushNotificationMessage() {
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType);
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(senderId);
        dest.writeString(pushContent);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            PushNotificationMessage m = new PushNotificationMessage();
            m.conversationType = in.readString();
            m.targetId = in.readString();
            m.targetUserName = in.readString();
            m.senderId = in.readString();
            m.pushContent = in.readString();
            return m;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
