/*
 * Stand-in for RongCloud IM's LocationMessage (the RongCloud SDK is not served): a place, with its
 * name (poi) and a map picture. Encoded as JSON {latitude, longitude, poi, imgUri, content,
 * extra}.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {

    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;
    private String base64;
    private String extra;

    public LocationMessage() {
    }

    /** Rebuilds the content from its JSON bytes (see encode). */
    public LocationMessage(byte[] bytes) {
        JSONObject json = parse(bytes);
        lat = json.optDouble("latitude", 0);
        lng = json.optDouble("longitude", 0);
        poi = string(json, "poi");
        String imgUriText = string(json, "imgUri");
        imgUri = imgUriText == null ? null : Uri.parse(imgUriText);
        base64 = string(json, "content");
        extra = string(json, "extra");
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    @Override
    public byte[] encode() {
        // Unlike RongCloud's LocationMessage, this stub never writes a "user" object with the
        // sender's info.
        JSONObject json = new JSONObject();
        put(json, "latitude", lat);
        put(json, "longitude", lng);
        put(json, "poi", poi);
        put(json, "imgUri", imgUri == null ? null : imgUri.toString());
        put(json, "content", base64);
        put(json, "extra", extra);
        return toBytes(json);
    }

    @Override
    public String getDigest() {
        return "[位置] " + (poi == null ? "" : poi);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<LocationMessage> CREATOR = creator(LocationMessage.class);
}
