/*
 * Turns the GPS tags of a photo into a nearby-places lookup, and reads the photo's EXIF date.
 * getLocation_placeId parses the latitude and longitude rationals into signed decimal degrees and
 * passes them to the aroundQuery request. getLocation_placeId2 makes the same request from
 * coordinates the caller already has. Both report through OnPictureLocationListener, handing over
 * the QueryBean only when it holds a place list, and null on the failure paths they handle.
 * getDate returns the raw EXIF date-time text.
 */
package com.renrolix.oldstreet.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.QueryBean;

import java.io.IOException;

public class PictureUtils {

    /**
     * Calls back with null when the image has no GPS tags, the lookup fails, or an IOException
     * occurs opening the file.
     */
    public static void getLocation_placeId(String mImagePath, final OnPictureLocationListener onPictureLocationListener) {
        try {
            ExifInterface exif = new ExifInterface(mImagePath);
            String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            // Both tags must be present; a photo with only one coordinate is treated like one with
            // none.
            if (TextUtils.isEmpty(LATITUDE) || TextUtils.isEmpty(LONGITUDE)) {
                if (onPictureLocationListener != null) {
                    onPictureLocationListener.onGetLocationPlaceid(null);
                }
                return;
            }
            //将Rational转换为浮点数坐标
            double latitude = convertRationalLatLonToFloat(LATITUDE);
            double longitude = convertRationalLatLonToFloat(LONGITUDE);
            // EXIF stores magnitudes only, and the S and W reference tags supply the sign, so the
            // sample above with ref S becomes -31.70388. A missing ref leaves the value positive.
            if ("S".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
                latitude = -latitude;
            }
            if ("W".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
                longitude = -longitude;
            }
            //返回的是一个请求，订阅即可


            StringHttp.getInstance().aroundQuery("1", null, String.valueOf(latitude), String.valueOf(longitude)).subscribe(new HttpSubscriber<QueryBean>() {
                @Override
                public void onNext(QueryBean queryBean) {
                    // A response without the around-places object or its place list counts as no
                    // result and yields null.
                    if (queryBean != null && queryBean.getGet_around_places_response() != null
                            && queryBean.getGet_around_places_response().getPlace_info_list() != null){
                        if (onPictureLocationListener != null) {
                            onPictureLocationListener.onGetLocationPlaceid(queryBean);
                        }else{
                            if (onPictureLocationListener != null) {
                                onPictureLocationListener.onGetLocationPlaceid(null);
                            }
                        }
                    }else{
                        if (onPictureLocationListener != null) {
                            onPictureLocationListener.onGetLocationPlaceid(null);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A request failure is reported as null, the same as a photo with no location.
                    if (onPictureLocationListener != null) {
                        onPictureLocationListener.onGetLocationPlaceid(null);
                    }

                }
            });


        } catch (IOException e) {
            // Only IOException is caught here. A malformed rational string throws an unchecked
            // parse or index exception, which reaches the caller instead of the listener.
            if (onPictureLocationListener != null) {
                onPictureLocationListener.onGetLocationPlaceid(null);
            }
        }
    }

    /**
     * Skips EXIF entirely; the coordinates go to the same query as decimal strings through
     * String.valueOf, so 31.70388 is sent as "31.70388".
     */
    public static void getLocation_placeId2(double latitude, double longitude, final OnPictureLocationListener onPictureLocationListener) {
        StringHttp.getInstance().aroundQuery("1", null, String.valueOf(latitude), String.valueOf(longitude)).subscribe(new HttpSubscriber<QueryBean>() {
            @Override
            public void onNext(QueryBean queryBean) {
                if (queryBean != null && queryBean.getGet_around_places_response() != null
                        && queryBean.getGet_around_places_response().getPlace_info_list() != null){
                    if (onPictureLocationListener != null) {
                        onPictureLocationListener.onGetLocationPlaceid(queryBean);
                    }else{
                        if (onPictureLocationListener != null) {
                            onPictureLocationListener.onGetLocationPlaceid(null);
                        }
                    }
                }else{
                    if (onPictureLocationListener != null) {
                        onPictureLocationListener.onGetLocationPlaceid(null);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (onPictureLocationListener != null) {
                    onPictureLocationListener.onGetLocationPlaceid(null);
                }

            }
        });

    }

    public static String getDate(String mImagePath) {
        try {
            ExifInterface exif = new ExifInterface(mImagePath);
            // Returns the DateTime tag as stored, in the EXIF form yyyy:MM:dd HH:mm:ss. The result
            // is null when the tag is absent or the file cannot be opened.
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            return dateTime;

        } catch (IOException e) {

        }
       return null;
    }



    /**
     * 将Rational转换为浮点数
     *
     * @param rationalString
     * @return
     */
    private static float convertRationalLatLonToFloat(String rationalString) {
        //rationalString=31/1, 1383885/32768, 0/1
        String[] parts = rationalString.split(",");

        //degree=31/1
        String[] pair;
        // Each of the three parts is numerator/denominator: degrees, then minutes, then seconds. A
        // minute counts 1/60 of a degree and a second 1/3600.
        pair = parts[0].split("/");
        double degrees=Double.parseDouble(pair[0].trim())/ Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minute = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());
        degrees=degrees+minute/60.0;

        pair = parts[2].split("/");
        double second = Double.parseDouble(pair[0].trim()) / Double.parseDouble(pair[1].trim());
        degrees=degrees+second/3600.0;

        // Narrowing to float keeps about seven significant digits, a step of roughly 2e-6 degrees
        // near 31.
        return (float) degrees;
    }




    /**
     * Receives the QueryBean when it has a place list, or null on each handled failure.
     */
    public interface OnPictureLocationListener {
        void onGetLocationPlaceid(QueryBean queryBean);
    }
}
