/*
 * Sends follow, unfollow, like, jigsaw-like and delete requests through StringHttp, but only when
 * the user is logged in; otherwise nothing is sent and no listener method is called. Each method
 * turns the response into onSuccess or onError on an optional listener, which may be null. The
 * success test differs per method. A request error always reaches onError, but onLike and
 * onJigsawLike stay silent on a negative answer instead of reporting an error.
 */
package com.renrolix.oldstreet.utils;

import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.http.StringHttp;
import com.renrolix.oldstreet.model.UserResponse;
import com.renrolix.oldstreet.model.bean.CollectResponse;

public class SomeHttpUtils {
    /**
     * Both methods run on the subscriber's callback; neither is called when the login check fails.
     */
    public interface OnHttpRequestListener {
        void onSuccess();

        void onError();
    }

    /**
     * number_result is parsed with Integer.parseInt, so a decimal string is expected. For example,
     * "1" counts as success, while "0" or a missing response goes to onError.
     */
    public static void onFocus(long userId, final OnHttpRequestListener onHttpRequestListener) {
        if (BaseApplication.getInstance().checkLoginState()) {

            StringHttp.getInstance().addAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {
                    if (userResponse != null && userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {

                        if (onHttpRequestListener != null) {
                            onHttpRequestListener.onSuccess();
                        }

                    } else {
                        if (onHttpRequestListener != null) {
                            onHttpRequestListener.onError();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (onHttpRequestListener != null) {
                        onHttpRequestListener.onError();
                    }
                }
            });

        }
    }

    /**
     * Uses the same success test as onFocus, applied to the removal request.
     */
    public static void onFocusCancle(long userId, final OnHttpRequestListener onHttpRequestListener) {

        if (BaseApplication.getInstance().checkLoginState()) {
            StringHttp.getInstance().removeAttention(userId).subscribe(new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {
                    if (userResponse != null && userResponse.number_result_response != null && Integer.parseInt(userResponse.number_result_response.number_result) > 0) {

                        if (onHttpRequestListener != null) {
                            onHttpRequestListener.onSuccess();
                        }

                    } else {
                        if (onHttpRequestListener != null) {
                            onHttpRequestListener.onError();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (onHttpRequestListener != null) {
                        onHttpRequestListener.onError();
                    }
                }
            });

        }

    }

    /**
     * 点赞
     */
    public static void onLike(long chatTopicId, final OnHttpRequestListener onHttpRequestListener) {

        // Success needs chat_topic_like_result to be true. A false or incomplete response calls
        // neither listener method.
        if (BaseApplication.getInstance().checkLoginState()) {

            StringHttp.getInstance().addLike(chatTopicId).subscribe(new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {

                    if (userResponse != null && userResponse.add_chat_topic_like_response != null && userResponse.add_chat_topic_like_response.chat_topic_like_result) {

                        if (onHttpRequestListener != null) {
                            onHttpRequestListener.onSuccess();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (onHttpRequestListener != null) {
                        onHttpRequestListener.onError();
                    }
                }
            });

        }
    }

    /**
     * 拼图点赞
     */
    public static void onJigsawLike(long areaId, final OnHttpRequestListener onHttpRequestListener) {

        if (BaseApplication.getInstance().checkLoginState()) {

            // number_result is checked for null before parsing. A value of zero or below, or a
            // missing field, calls neither listener method.
            StringHttp.getInstance().addJigsawLike("17", areaId).subscribe(new HttpSubscriber<UserResponse>() {
                @Override
                public void onNext(UserResponse userResponse) {

                    if (userResponse != null && userResponse.number_result_response != null) {

                        if (userResponse.number_result_response.number_result != null) {

                            if (Integer.parseInt(userResponse.number_result_response.number_result) > 0) {
                                if (onHttpRequestListener != null) {
                                    onHttpRequestListener.onSuccess();
                                }
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (onHttpRequestListener != null) {
                        onHttpRequestListener.onError();
                    }
                }
            });

        }
    }

    /**
     * 删除旅程or路书
     */
    public static void deleteTour(String tourId, final OnHttpRequestListener onHttpRequestListener) {

        if (BaseApplication.getInstance().checkLoginState()) {

            StringHttp.getInstance().deleteTourOrRoad(tourId)
                    .subscribe(new HttpSubscriber<CollectResponse>() {
                        @Override
                        public void onNext(CollectResponse userResponse) {

                            // chat_topic_result is compared as a number here, unlike the string
                            // parsed in the follow methods. A value of 0 or below, or any missing
                            // level, goes to onError.
                            if (userResponse != null && userResponse.delete_chat_topic_response != null && userResponse.delete_chat_topic_response.chat_topic_result > 0) {
                                if (onHttpRequestListener != null) {
                                    onHttpRequestListener.onSuccess();
                                }
                            }else{

                                if (onHttpRequestListener != null) {
                                    onHttpRequestListener.onError();
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (onHttpRequestListener != null) {
                                onHttpRequestListener.onError();
                            }
                        }
                    });

        }
    }
}
