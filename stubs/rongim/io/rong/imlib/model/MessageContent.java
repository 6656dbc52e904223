/*
 * Stand-in for RongCloud IM's MessageContent (the RongCloud SDK is not served): the body of a
 * message. Each kind encodes itself as JSON (encode) and is rebuilt from those bytes by its
 * byte[] constructor; a parcel carries the same bytes, so every kind is Parcelable through its
 * CREATOR (made by creator()). getDigest is the text that lists and searches show for it.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

public abstract class MessageContent implements Parcelable {

    protected MessageContent() {
    }

    /** The JSON bytes of this content. */
    public abstract byte[] encode();

    /** The text that a conversation list or a search shows for this content. */
    public String getDigest() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** Reads the JSON object in the bytes; an empty object when they are not JSON. */
    protected static JSONObject parse(byte[] data) {
        if (data == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Writes the JSON object as bytes. */
    protected static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts a value unless it is null. */
    protected static void put(JSONObject json, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A string value, or null when missing. */
    protected static String string(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /** The Parcelable creator of a content kind, through its byte[] constructor. */
    protected static <T extends MessageContent> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                try {
                    return type.getConstructor(byte[].class).newInstance((Object) in.createByteArray());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
