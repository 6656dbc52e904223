/*
 * Stand-in for RongCloud IM's IRongCallback (the RongCloud SDK is not served): the answers to a
 * send. onAttached when the message is stored, then onSuccess or onError; a media send also
 * reports its progress.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    /** The uploader that the sender of a media message drives with its own upload. */
    class MediaMessageUploader {
        private final Message message;
        private final String pushContent;
        private final String appData;
        private final ISendMediaMessageCallbackWithUploader callback;

        public MediaMessageUploader(Message message, String pushContent, String appData,
                                    ISendMediaMessageCallbackWithUploader callback) {
            this.message = message;
            this.pushContent = pushContent;
            this.appData = appData;
            this.callback = callback;
        }

        public Message getMessage() {
            return message;
        }
    }
}
