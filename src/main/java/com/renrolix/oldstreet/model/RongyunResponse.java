/*
 * Response envelope for messaging data, in which real-time message lists, search results, a user's
 * chat list, a collected-message list and a numeric result each sit under their own response key.
 * Both search keys reuse the real-time message shape. CollectBean is the only Parcelable type
 * here, so a collected message with its MessageContent can travel in an Intent or Bundle; the
 * other nested classes are plain holders.
 */
package com.renrolix.oldstreet.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongyunResponse {


    /**
     * This type also backs get_search_list_response and get_search_info_list_response, so search
     * results arrive as RealTimeImBean items with the same fields.
     */
    public GetRealTimeMsgListResponseBean get_real_time_msg_list_response;

    public NumberResultResponseBean number_result_response;

    public GetUserChatListResponseBean get_user_chat_list_response;

    public GetCollectListResponseBean get_collect_list_response;

    public GetRealTimeMsgListResponseBean get_search_list_response;

    public GetRealTimeMsgListResponseBean get_search_info_list_response;

    public static class GetCollectListResponseBean {
        public int total_item;
        public String request_id;
        public CollectsBean collects;

        public static class CollectsBean {
            public List<CollectBean> collect;

            /**
             * A collected message that can cross component boundaries: the Parcel constructor and
             * writeToParcel must stay in step, and CREATOR links them for the framework.
             */
            public static class CollectBean implements Parcelable {
                public int id;
                public String source_user_id;
                /**
                 * Held as long here and sent with writeLong and readLong; reading it with readInt
                 * would shift every later field.
                 */
                public long create_time;

                /**
                 * MessageContent comes from the io.rong.imlib library and is the only nested
                 * Parcelable, so it is written with writeParcelable instead of a string.
                 */
                public MessageContent messageContent;
                public String content;
                public String object_name;
                public String user_id;
                public String real_name;
                public String portrait;
                public String file_path;

                /**
                 * Lets a parser or caller build an empty bean; the Parcel constructor is reached
                 * through CREATOR when rebuilding from a Parcel.
                 */
                public CollectBean() {

                }

                /**
                 * Reads must follow writeToParcel's order exactly: content, create_time, id,
                 * object_name, portrait, real_name, source_user_id, user_id, messageContent, then
                 * file_path.
                 * A new field must go at the same position in both methods.
                 */
                protected CollectBean(Parcel in) {
                    content = in.readString();
                    create_time = in.readLong();
                    id = in.readInt();
                    object_name = in.readString();
                    portrait = in.readString();
                    real_name = in.readString();
                    source_user_id = in.readString();
                    user_id = in.readString();
                    // Uses MessageContent's class loader to find the concrete message class;
                    // readParcelable returns null when writeParcelable wrote a null at this
                    // position.
                    messageContent = in.readParcelable(MessageContent.class.getClassLoader());
                    file_path = in.readString();
                }


                /**
                 * Returns 0 because no field holds a file descriptor, the only special content
                 * this flag reports.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Each write must use the same call type as its read: an int written with
                    // writeInt and read with readLong would misalign every field after it.
                    dest.writeString(content);
                    dest.writeLong(create_time);
                    dest.writeInt(id);
                    dest.writeString(object_name);
                    dest.writeString(portrait);
                    dest.writeString(real_name);
                    dest.writeString(source_user_id);
                    dest.writeString(user_id);
                    dest.writeParcelable(messageContent, flags);
                    dest.writeString(file_path);
                }

                /**
                 * The Parcelable contract needs this static CREATOR field; the framework calls
                 * createFromParcel to rebuild a CollectBean through the protected constructor.
                 */
                public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
                    @Override
                    public CollectBean createFromParcel(Parcel in) {
                        return new CollectBean(in);
                    }

                    @Override
                    public CollectBean[] newArray(int size) {
                        // Returns an array of the given size with every slot null, for the
                        // framework to fill.
                        return new CollectBean[size];
                    }
                };
            }
        }
    }

    public static class GetRealTimeMsgListResponseBean {
        public String request_id;
        /**
         * total_item is a String here but an int in GetCollectListResponseBean, so convert it
         * before doing arithmetic.
         */
        public String total_item;
        public RealTimeImsBean real_time_ims;

        public static class RealTimeImsBean {
            public List<RealTimeImBean> real_time_im;

            public static class RealTimeImBean {
                public String user_img;
                public String real_name;
                public String channel_type;
                public String content;
                public String object_name;
                public String to_user_id;
                public String fromuser_id;
                /**
                 * msg_time_stamp is a long here but a String in UserChatBean, so code comparing
                 * the two must convert one side.
                 */
                public long msg_time_stamp;
                public int id;
                public String file_path;
                public String msg_uid;
            }
        }
    }

    public static class GetUserChatListResponseBean {
        public String total_item;
        public String request_id;
        public UserChatsBean user_chats;

        public static class UserChatsBean {
            public List<UserChatBean> user_chat;

            public static class UserChatBean {
                public String avatar;
                public String channel_type;
                public String content;
                public String fromuser_id;
                public String to_user_id;
                /**
                 * Typed Object, so readers must check its runtime type before casting; toString
                 * prints it without quotes.
                 */
                public Object group_name;
                public String id;
                public String msg_time_stamp;
                public String object_name;
                public String real_name;
                public String target_id;
                public String user_id;

                /**
                 * Prints every field except target_id, so target_id will not appear in log output.
                 */
                @Override
                public String toString() {
                    return "UserChatBean{" +
                            "avatar='" + avatar + '\'' +
                            ", channel_type='" + channel_type + '\'' +
                            ", content='" + content + '\'' +
                            ", fromuser_id='" + fromuser_id + '\'' +
                            ", to_user_id='" + to_user_id + '\'' +
                            ", group_name=" + group_name +
                            ", id='" + id + '\'' +
                            ", msg_time_stamp='" + msg_time_stamp + '\'' +
                            ", object_name='" + object_name + '\'' +
                            ", real_name='" + real_name + '\'' +
                            ", user_id='" + user_id + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * number_result is an int here, unlike PackResponse.NumberResponse, which keeps its number as
     * a String.
     */
    public static class NumberResultResponseBean {

        public String request_id;
        public int number_result;
    }
}
